package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 27000-29999 (see ProjectedCsTable).
 */
final class CsCodeTable27000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable30000's, which starts at 30000.
		return ProjectedCsTable.lookup (code, 27000, 29999);
	}
}
