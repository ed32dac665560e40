package com.esri.sde.sdk.pe;

/**
 * The constants a geographic transformation loaded (PeGeogTransformations.loadConstants). GridData
 * extends this class: a loaded NTv2 grid is a GridData, and one loader (GridSource) serves both
 * the vertical methods, which take a GridData, and the geographic ones, which take this set.
 *
 * \ingroup PeCoord
 */
public abstract class PeGTConstants
{
	/**
	 * @return The constants; never null for a loaded set (empty when it holds none).
	 */
	public abstract double[] getValues ();

	/**
	 * Releases the constants.
	 */
	public abstract void delete ();
}
