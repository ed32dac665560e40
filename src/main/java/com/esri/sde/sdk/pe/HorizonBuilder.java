package com.esri.sde.sdk.pe;

/**
 * A horizon function: the area in which a projection is valid, in lon/lat radians (a GCS horizon)
 * or in x/y metres (a PCS horizon).
 *
 * \ingroup PeProjection
 */
public interface HorizonBuilder
{
	/**
	 * @param sphere {a, e²}.
	 * @param parm The 16 projection parameters, angles in radians.
	 * @return The horizons, or null when there is none.
	 */
	PeHorizon[] horizons (double[] sphere, double[] parm) throws PeProjectionException;

	/**
	 * The horizons from six scalar arguments, for the functions that offer that form.
	 *
	 * @return The horizons, or null when the function has no such form.
	 */
	default PeHorizon[] horizons (double a, double b, double c, double d, double e, double f)
		throws PeProjectionException
	{
		// Null means there is no six-argument form; callers fall back to the array form.
		return null;
	}
}
