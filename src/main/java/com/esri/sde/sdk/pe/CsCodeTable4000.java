package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 4000-5999 (see ProjectedCsTable).
 */
final class CsCodeTable4000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable6000's, which starts at 6000.
		return ProjectedCsTable.lookup (code, 4000, 5999);
	}
}
