package com.esri.sde.sdk.pe;

/**
 * A constants function: values that depend only on the sphere and the parameters, computed once
 * and handed to the projection functions.
 *
 * \ingroup PeProjection
 */
public interface CoefficientSource
{
	/**
	 * @param sphere {a, e²}.
	 * @param parm The 16 projection parameters, angles in radians.
	 * @return The constants in values, with their layout in dims.
	 */
	GridData compute (double[] sphere, double[] parm);
}
