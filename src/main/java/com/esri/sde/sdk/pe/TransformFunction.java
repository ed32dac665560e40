package com.esri.sde.sdk.pe;

/**
 * A horizontal transformation function of an HTMETHOD: converts points of a plane in place.
 *
 * \ingroup PeCoord
 */
public interface TransformFunction
{
	/**
	 * Converts n interleaved (x, y) pairs in place.
	 *
	 * @param coefficients The transformation's coefficients: A0, A1, A2, B0, B1, B2 for the affine
	 *        transformation x' = A0 + A1·x + A2·y, y' = B0 + B1·x + B2·y; the same followed by C1, C2
	 *        for the projective one x' = (A0 + A1·x + A2·y)/(C1·x + C2·y + 1),
	 *        y' = (B0 + B1·x + B2·y)/(C1·x + C2·y + 1). The inverse function takes the coefficients
	 *        of the forward one.
	 * @param n The number of pairs.
	 * @param coord The pairs.
	 * @return The number of pairs converted; a pair that cannot be converted becomes NaN.
	 */
	int transform (double[] coefficients, int n, double[] coord);
}
