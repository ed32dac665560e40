package com.esri.sde.sdk.pe;

/**
 * A transformation function: converts points between two systems, forward or inverse, with a
 * method's parameters and its loaded constants (a vertical method, or a grid-based geographic
 * method such as NTv2).
 *
 * \ingroup PeCoord
 */
public interface CoordFunction
{
	/**
	 * Converts count interleaved coordinate pairs in place.
	 *
	 * @param srcParams The parameters of the source system, or null.
	 * @param dstParams The parameters of the target system, or null.
	 * @param methodParams The method's parameter values by slot, or null.
	 * @param gridName The name of the method's data set, used when no constants are given.
	 * @param count The number of pairs.
	 * @param coords The pairs, changed in place.
	 * @param auxCoords Further values per point (such as heights), or null.
	 * @param ints The loaded integer constants, or null.
	 * @param floats The loaded float constants, or null.
	 * @param doubles The loaded double constants, or null.
	 * @return The number of pairs converted.
	 */
	int shift (double[] srcParams, double[] dstParams, double[] methodParams, String gridName, int count,
		double[] coords, double[] auxCoords, int[] ints, float[] floats, double[] doubles);
}
