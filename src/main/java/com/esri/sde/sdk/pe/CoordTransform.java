package com.esri.sde.sdk.pe;

/**
 * A projection function: the forward (lon/lat radians to x/y metres) or inverse direction of one
 * projection.
 *
 * \ingroup PeProjection
 */
public interface CoordTransform
{
	/**
	 * Converts n interleaved coordinate pairs in place.
	 *
	 * @param sphere {a, e²}: semi-major axis in metres and eccentricity squared.
	 * @param parm The 16 projection parameters, angles in radians; false easting and northing are
	 *        not applied here.
	 * @param n The number of pairs.
	 * @param coord The pairs, (lon, lat) in radians or (x, y) in metres.
	 * @param err Error codes per point, or null.
	 * @param constants The values of the projection's constants function, or null, in which case
	 *        the function computes them.
	 * @return The number of pairs converted.
	 */
	int transform (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants);
}
