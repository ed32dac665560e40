package com.esri.sde.sdk.pe;

/**
 * A projection function whose method is written as project.
 */
interface Projector extends CoordTransform
{
	int project (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants);

	/**
	 * This routes CoordTransform's transform to project, so an implementation only needs to supply
	 * project.
	 */
	default int transform (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		return project (sphere, parm, n, coord, err, constants);
	}
}
