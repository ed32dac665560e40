package com.esri.sde.sdk.pe;

/**
 * The 2D projective parametric transformation (HTMETHOD 2D_Projective_Parametric) and its exact
 * inverse; coefficients A0, A1, A2, B0, B1, B2, C1, C2 (see TransformFunction).
 */
final class ProjectiveParametricTransforms
{
	static TransformFunction forward ()
	{
		return (c, n, coord) -> apply (matrix (c), n, coord);
	}

	static TransformFunction inverse ()
	{
		// This works on the adjugate, so the code never divides by a determinant.
		return (c, n, coord) -> apply (invert (matrix (c)), n, coord);
	}

	/**
	 * The 3x3 matrix, by rows, of (x', y', 1) ~ M·(x, y, 1); affine coefficients have no C1, C2.
	 */
	static double[] matrix (double[] c)
	{
		double c1 = (c.length > 6) ? c[6] : 0.0;
		double c2 = (c.length > 7) ? c[7] : 0.0;
		// The rows are (A1, A2, A0), (B1, B2, B0) and (C1, C2, 1). With six coefficients the last
		// row is (0, 0, 1) and w is always 1.
		return new double[] {c[1], c[2], c[0], c[4], c[5], c[3], c1, c2, 1.0};
	}

	/**
	 * The inverse matrix (the adjugate; the common factor 1/det cancels in the division).
	 */
	static double[] invert (double[] m)
	{
		return new double[] {
			m[4] * m[8] - m[5] * m[7], m[2] * m[7] - m[1] * m[8], m[1] * m[5] - m[2] * m[4],
			m[5] * m[6] - m[3] * m[8], m[0] * m[8] - m[2] * m[6], m[2] * m[3] - m[0] * m[5],
			m[3] * m[7] - m[4] * m[6], m[1] * m[6] - m[0] * m[7], m[0] * m[4] - m[1] * m[3]};
	}

	static int apply (double[] m, int n, double[] coord)
	{
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			double x = coord[2 * i];
			double y = coord[2 * i + 1];
			// w is 0 on the line the transformation sends to infinity, and everywhere for the
			// inverse of a singular affine transformation
			double w = m[6] * x + m[7] * y + m[8];
			// Points where w is exactly 0 become NaN and are left out of the count.
			coord[2 * i] = (w == 0.0) ? Double.NaN : (m[0] * x + m[1] * y + m[2]) / w;
			coord[2 * i + 1] = (w == 0.0) ? Double.NaN : (m[3] * x + m[4] * y + m[5]) / w;
			if (w != 0.0)
				count++;
		}
		return count;
	}
}
