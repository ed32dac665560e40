package com.esri.sde.sdk.pe;

/**
 * Row 43040 New_Zealand_Map_Grid: the published complex-polynomial projection (Reilly 1973; EPSG
 * method 9811) with its published coefficients, on the semi-major axis a given. The latitude
 * difference from Latitude_Of_Origin (slot 6), in units of 10^5 arc-seconds, gives the isometric
 * latitude difference by the A series; with the longitude difference from Central_Meridian (slot 2)
 * it forms ζ, and z = Σ Bₖζᵏ gives northing a·Re z and easting a·Im z. The inverse starts from the
 * published C and D series and refines both by Newton's method.
 * GCS horizon: the lon/lat box ±12° round the origin, New Zealand with its outlying islands, where
 * the series holds and stays single-valued; PCS horizon: that box traced through the forward.
 */
final class NewZealandMapGrid
{
	/**
	 * One unit is 10^5 arc-seconds, about 27.78°, expressed in radians.
	 */
	private static final double UNIT = Math.toRadians (1e5 / 3600.0);
	private static final double[] A = {0.6399175073, -0.1358797613, 0.063294409, -0.02526853, 0.0117879, -0.0055161, 0.0026906,
		-0.001333, 0.00067, -0.00034};
	/** Complex coefficients as (real, imaginary) pairs. */
	private static final double[] B = {0.7557853228, 0, 0.249204646, 0.003371507, -0.001541739, 0.041058560, -0.10162907, 0.01727609,
		-0.26623489, -0.36249218, -0.6870983, -1.1651967};
	private static final double[] C = {1.3231270439, 0, -0.577245789, -0.007809598, 0.508307513, -0.112208952, -0.15094762, 0.18200602,
		1.01418179, 1.64497696, 1.9660549, 2.5127645};
	private static final double[] D = {1.5627014243, 0.5185406398, -0.03333098, -0.1052906, -0.0368594, 0.007317, 0.01220, 0.00394,
		-0.0013};

	/** Σ kᵖ·cₖ·zᵏ⁻ᵖ for k from 1 (p = 0: the series; p = 1: its derivative), complex, into out. */
	private static void series (double[] c, double re, double im, int p, double[] out)
	{
		// p = 0 starts the power at ζ¹. p = 1 starts it at ζ⁰ = 1 and weights each term by k,
		// which gives the derivative.
		double sr = 0.0, si = 0.0, zr = (p == 0) ? re : 1.0, zi = (p == 0) ? im : 0.0;
		for (int k = 0; k < c.length / 2; k++)
		{
			double f = (p == 0) ? 1.0 : k + 1;
			sr += f * (c[2 * k] * zr - c[2 * k + 1] * zi);
			si += f * (c[2 * k] * zi + c[2 * k + 1] * zr);
			double t = zr * re - zi * im;
			zi = zr * im + zi * re;
			zr = t;
		}
		out[0] = sr;
		out[1] = si;
	}

	/** Σ cₖ·xᵏ for k from 1, or its derivative. */
	private static double series (double[] c, double x, boolean derivative)
	{
		double s = 0.0;
		// Horner's scheme. The plain branch multiplies each cₖ by x once more, so the sum starts
		// at x¹. The derivative branch gives Σ k·cₖ·xᵏ⁻¹.
		for (int k = c.length; k > 0; k--)
			s = s * x + (derivative ? k * c[k - 1] : c[k - 1] * x);
		return s;
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] z = new double[2];
			for (int i = 0; i < n; i++)
			{
				// ψ is the isometric latitude difference, from Δφ in units of 10^5 arc-seconds.
				double psi = series (A, (coord[2 * i + 1] - parm[6]) / UNIT, false);
				// ζ = ψ + i·Δλ, with Δλ wrapped by delta.
				series (B, psi, PeMath.delta (coord[2 * i] - parm[2]), 0, z);
				// Easting is a·Im z and northing is a·Re z. False easting and northing are not
				// added here.
				coord[2 * i] = sphere[0] * z[1];
				coord[2 * i + 1] = sphere[0] * z[0];
			}
			return n;
		};
	}

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] s = new double[2], ds = new double[2];
			for (int i = 0; i < n; i++)
			{
				// z = (N + i·E)/a, the forward's output read back.
				double zr = coord[2 * i + 1] / sphere[0], zi = coord[2 * i] / sphere[0];
				series (C, zr, zi, 0, s);
				double re = s[0], im = s[1];
				// Eight fixed Newton steps on B(ζ) = z, with no convergence test. Each step
				// divides by B′ as f·conj(B′)/|B′|².
				for (int it = 0; it < 8; it++)
				{
					series (B, re, im, 0, s);
					series (B, re, im, 1, ds);
					double fr = s[0] - zr, fi = s[1] - zi, den = ds[0] * ds[0] + ds[1] * ds[1];
					re -= (fr * ds[0] + fi * ds[1]) / den;
					im -= (fi * ds[0] - fr * ds[1]) / den;
				}
				double dphi = series (D, re, false);
				// D gives the starting Δφ from ψ. Newton on the A series then refines it.
				for (int it = 0; it < 8; it++)
					dphi -= (series (A, dphi, false) - re) / series (A, dphi, true);
				coord[2 * i] = PeMath.delta (parm[2] + im);
				coord[2 * i + 1] = parm[6] + dphi * UNIT;
			}
			// Every point is counted as converted, because no NaN is produced.
			return n;
		};
	}

	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			double w = Math.toRadians (12.0);
			double[] box = {parm[2] - w, parm[6] - w, parm[2] + w, parm[6] + w};
			return new PeHorizon[] {ProjectedHorizon.part (1, 0, 1, 0, box)};
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}
}
