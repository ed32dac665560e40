package com.esri.sde.sdk.pe;

/**
 * Row 43030 Robinson, sphere form (R = a); Robinson_ARC_INFO (RobinsonVariant) shares all of it.
 * Robinson's table (Snyder and Voxland, An Album of Map Projections, 1989) gives, every 5° of
 * latitude, the parallel's length X and distance from the equator Y: x = 0.8487·R·X(φ)·λ, y =
 * 1.3523·R·Y(φ)·sign φ, between the rows a cubic spline in the row index t = |φ|/5°: X with X'(0) =
 * 0 (X is even), Y with Y''(0) = 0 (Y is odd), both not-a-knot at the pole. The inverse solves Y(t)
 * = y by Newton's method within its 5° band. Constants: {R, the spline's second derivatives of X at
 * rows 0..18, then those of Y}.
 */
final class Robinson
{
	private static final double[] X = {1.0000, 0.9986, 0.9954, 0.9900, 0.9822, 0.9730, 0.9600, 0.9427, 0.9216, 0.8962,
		0.8679, 0.8350, 0.7986, 0.7597, 0.7186, 0.6732, 0.6213, 0.5722, 0.5322};
	private static final double[] Y = {0.0000, 0.0620, 0.1240, 0.1860, 0.2480, 0.3100, 0.3720, 0.4340, 0.4958, 0.5571,
		0.6176, 0.6769, 0.7346, 0.7903, 0.8435, 0.8936, 0.9394, 0.9761, 1.0000};
	/**
	 * The table has 19 rows, every 5° from 0° to 90°.
	 */
	private static final int N = 19;
	/**
	 * 5° in radians, the spacing of the table rows.
	 */
	private static final double STEP = Math.PI / 36.0;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (constants (), Robinson::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (constants (), Robinson::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> {
			// The layout is R, then the 19 moments of X from k[1], then the 19 moments of Y from
			// k[20].
			double[] k = new double[1 + 2 * N];
			k[0] = sphere[0];
			moments (X, true, k, 1);
			moments (Y, false, k, 1 + N);
			return GridData.of (k);
		};
	}

	/**
	 * The spline's second derivatives M into k from index at: M(i−1) + 4M(i) + M(i+1) =
	 * 6·(y(i+1) − 2y(i) + y(i−1)) inside; at row 0 the first derivative 0 (even) or the second
	 * derivative 0 (odd); at the pole M(16) − 2M(17) + M(18) = 0 (not-a-knot).
	 */
	private static void moments (double[] y, boolean even, double[] k, int at)
	{
		double[][] m = new double[N][N + 1];
		if (even)
		{
			// For the even X, X'(0) = 0 becomes 2M0 + M1 = 6(y1 − y0).
			m[0][0] = 2.0;
			m[0][1] = 1.0;
			m[0][N] = 6.0 * (y[1] - y[0]);
		}
		else
			m[0][0] = 1.0;
		for (int i = 1; i < N - 1; i++)
		{
			m[i][i - 1] = 1.0;
			m[i][i] = 4.0;
			m[i][i + 1] = 1.0;
			m[i][N] = 6.0 * (y[i + 1] - 2.0 * y[i] + y[i - 1]);
		}
		// Not-a-knot: M16 − 2M17 + M18 = 0 keeps the third derivative the same on both sides of
		// row 17.
		m[N - 1][N - 3] = 1.0;
		m[N - 1][N - 2] = -2.0;
		m[N - 1][N - 1] = 1.0;

		// Gaussian elimination with partial pivoting, then back substitution.
		for (int c = 0; c < N; c++)
		{
			int p = c;
			for (int r = c + 1; r < N; r++)
				if (Math.abs (m[r][c]) > Math.abs (m[p][c]))
					p = r;
			double[] t = m[c];
			m[c] = m[p];
			m[p] = t;
			for (int r = c + 1; r < N; r++)
			{
				double f = m[r][c] / m[c][c];
				for (int j = c; j <= N; j++)
					m[r][j] -= f * m[c][j];
			}
		}
		for (int r = N - 1; r >= 0; r--)
		{
			double s = m[r][N];
			for (int j = r + 1; j < N; j++)
				s -= m[r][j] * k[at + j];
			k[at + r] = s / m[r][r];
		}
	}

	// the spline of table y (moments from k[at]) at row index t; derivative too when d
	private static double spline (double[] y, double[] k, int at, double t, boolean d)
	{
		// The index is clamped so that t = 18, the pole, uses the last interval with u = 1.
		int i = Math.min ((int) t, N - 2);
		double u = t - i;
		double v = 1.0 - u;
		double mi = k[at + i];
		double mj = k[at + i + 1];
		if (d)
			return y[i + 1] - y[i] + ((1.0 - 3.0 * v * v) * mi + (3.0 * u * u - 1.0) * mj) / 6.0;
		return y[i] * v + y[i + 1] * u + ((v * v * v - v) * mi + (u * u * u - u) * mj) / 6.0;
	}

	private static boolean fwd (double[] k, double[] p)
	{
		// t is capped at 18, so latitudes past 90° read the pole row.
		double t = Math.min (Math.abs (p[1]) / STEP, N - 1.0);
		p[0] = 0.8487 * k[0] * spline (X, k, 1, t, false) * p[0];
		p[1] = Math.copySign (1.3523 * k[0] * spline (Y, k, 1 + N, t, false), p[1]);
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		double y = Math.abs (p[1]) / (1.3523 * k[0]);
		// A |y| above the pole row, beyond 1e-12 of slack, has no latitude.
		if (y > 1.0 + 1e-12)
			return false;
		int i = 0;
		// Y rises with the row, so the first row above y closes the 5° band that holds it.
		while (i < N - 2 && Y[i + 1] < y)
			i++;
		// Newton's method starts from linear interpolation within the band.
		double t = i + (y - Y[i]) / (Y[i + 1] - Y[i]);
		for (int j = 0; j < 30; j++)
		{
			double d = (spline (Y, k, 1 + N, t, false) - y) / spline (Y, k, 1 + N, t, true);
			// Each step is kept inside the band [i, i + 1].
			t = Math.max (i, Math.min (i + 1.0, t - d));
			// Written as !(>) so that a NaN step also stops the loop.
			if (!(Math.abs (d) > 1e-15))
				break;
		}
		// The table's X values are at least 0.5322.
		p[0] = p[0] / (0.8487 * k[0] * spline (X, k, 1, t, false));
		p[1] = Math.copySign (t * STEP, p[1]);
		return true;
	}
}
