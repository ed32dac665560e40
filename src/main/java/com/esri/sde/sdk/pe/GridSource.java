package com.esri.sde.sdk.pe;

/**
 * A grid loader: one loader shape for the vertical methods (VTConstantFunction) and the
 * geographic ones (PeGTConstFunc); the grid it loads is both a GridData and a PeGTConstants.
 */
interface GridSource extends VTConstantFunction, PeGTConstFunc
{
	/**
	 * The returned grid serves both loader interfaces.
	 */
	GridData load (String name);
}
