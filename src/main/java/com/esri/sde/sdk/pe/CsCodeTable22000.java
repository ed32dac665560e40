package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 22000-24999 (see ProjectedCsTable).
 */
final class CsCodeTable22000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable25000's, which starts at 25000.
		return ProjectedCsTable.lookup (code, 22000, 24999);
	}
}
