package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 6000-21999 (see ProjectedCsTable).
 */
final class CsCodeTable6000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable22000's, which starts at 22000.
		return ProjectedCsTable.lookup (code, 6000, 21999);
	}
}
