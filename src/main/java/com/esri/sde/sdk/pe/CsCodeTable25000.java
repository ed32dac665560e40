package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 25000-26999 (see ProjectedCsTable).
 */
final class CsCodeTable25000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable27000's, which starts at 27000.
		return ProjectedCsTable.lookup (code, 25000, 26999);
	}
}
