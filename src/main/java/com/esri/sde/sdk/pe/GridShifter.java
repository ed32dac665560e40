package com.esri.sde.sdk.pe;

/**
 * A projection function whose method is written as shift.
 */
interface GridShifter extends CoordTransform
{
	int shift (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants);

	/**
	 * Lets a lambda written for shift stand wherever a CoordTransform is expected.
	 */
	default int transform (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		return shift (sphere, parm, n, coord, err, constants);
	}
}
