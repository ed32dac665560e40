package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 2000-2999 (see ProjectedCsTable).
 */
final class CsCodeTable2000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and joins CsCodeTable3000's, which starts at 3000.
		return ProjectedCsTable.lookup (code, 2000, 2999);
	}
}
