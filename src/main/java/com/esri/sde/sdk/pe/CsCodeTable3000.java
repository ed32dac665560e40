package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 3000-3999 (see ProjectedCsTable).
 */
final class CsCodeTable3000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable4000's, which starts at 4000.
		return ProjectedCsTable.lookup (code, 3000, 3999);
	}
}
