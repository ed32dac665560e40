package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG codes 32000-32767 (see ProjectedCsTable).
 */
final class CsCodeTable32000
{
	static PeProjectedCS lookup (int code)
	{
		// The range is inclusive and starts right after CsCodeTable30000's ends at 31999.
		return ProjectedCsTable.lookup (code, 32000, 32767);
	}
}
