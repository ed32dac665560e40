package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 30000-31999 (see ProjectedCsTable).
 */
final class CsCodeTable30000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable32000's, which starts at 32000.
		return ProjectedCsTable.lookup (code, 30000, 31999);
	}
}
