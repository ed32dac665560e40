/*
 * Lets a horizon function be written as solve and solveScalar: the two horizons overloads below
 * pass their arguments straight through to those methods.
 */
package com.esri.sde.sdk.pe;

/**
 * A horizon function whose methods are written as solve and solveScalar.
 */
interface Solver extends HorizonBuilder
{
	PeHorizon[] solve (double[] sphere, double[] parm) throws PeProjectionException;

	PeHorizon[] solveScalar (double a, double b, double c, double d, double e, double f) throws PeProjectionException;

	default PeHorizon[] horizons (double[] sphere, double[] parm) throws PeProjectionException
	{
		return solve (sphere, parm);
	}

	/**
	 * The six scalars reach solveScalar in the same order, unchecked, so any PeProjectionException
	 * comes from solveScalar.
	 */
	default PeHorizon[] horizons (double a, double b, double c, double d, double e, double f)
		throws PeProjectionException
	{
		return solveScalar (a, b, c, d, e, f);
	}
}
