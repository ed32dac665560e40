package com.esri.sde.sdk.pe;

/**
 * Latitude series in 18 cells: cells 0..8 hold the coefficients c1..c9 that take a geodetic
 * latitude φ to an auxiliary latitude, aux = φ + Σ ck·sin(2kφ); cells 9..17 those of the way
 * back, φ = aux + Σ dk·sin(2k·aux). On a sphere all cells are 0.
 */
final class ProjectionSeries
{
	private static final int TERMS = 9;
	private static final int SAMPLES = 36;

	/**
	 * Fills the 18 cells of series for the ellipsoid e².
	 *
	 * @param type 3 for the authalic latitude; any other value for the conformal latitude.
	 */
	static void fillSeries (double e2, double[] series, int type)
	{
		// Only the first 18 cells are cleared. On a sphere they all stay zero, so both sums return
		// the latitude unchanged.
		java.util.Arrays.fill (series, 0, 2 * TERMS, 0.0);
		if (PeMacros.PE_SPHERE (e2))
			return;

		// aux − φ and φ − aux are odd and π-periodic, so equally spaced samples over one period
		// give their sine coefficients exactly up to the (negligible) aliased terms.
		for (int j = 0; j < SAMPLES; j++)
		{
			// Samples sit at the midpoints of 36 equal steps across (−π/2, π/2), never on the
			// poles. For example, j = 0 gives −π/2 + π/72.
			double x = -Math.PI / 2.0 + (j + 0.5) * Math.PI / SAMPLES;
			double ahead = auxiliary (e2, x, type) - x;
			double back = geodetic (e2, x, type) - x;
			for (int k = 1; k <= TERMS; k++)
			{
				// This is 2/N times the sine, the discrete projection onto sin(2kx) over one
				// period.
				double s = 2.0 / SAMPLES * Math.sin (2.0 * k * x);
				series[k - 1] += ahead * s;
				series[TERMS + k - 1] += back * s;
			}
		}
	}

	/**
	 * The auxiliary latitude of the geodetic latitude lat.
	 */
	static double seriesForward (double e2, double lat, double[] series)
	{
		return sum (lat, series, 0);
	}

	/**
	 * The geodetic latitude of the auxiliary latitude lat.
	 */
	static double seriesInverse (double e2, double lat, double[] series)
	{
		return sum (lat, series, TERMS);
	}

	private static double sum (double lat, double[] series, int offset)
	{
		double value = lat;
		for (int k = 1; k <= TERMS; k++)
			value += series[offset + k - 1] * Math.sin (2.0 * k * lat);
		return value;
	}

	private static double auxiliary (double e2, double phi, int type)
	{
		return (type == 3) ? PeMath.phi_to_beta (e2, phi) : PeMath.phi_to_chi (e2, phi);
	}

	// The geodetic latitude whose auxiliary latitude is aux, by fixed-point steps (the derivative
	// of aux(φ) differs from 1 by about e²).
	private static double geodetic (double e2, double aux, int type)
	{
		double phi = aux;
		for (int i = 0; i < 20; i++)
			phi += aux - auxiliary (e2, phi, type);
		return phi;
	}
}
