package com.esri.sde.sdk.pe;

/**
 * Row 43056 Transverse_Mercator_Complex: the transverse Mercator by Krüger's series in the third
 * flattening n carried to n⁶ (coefficients as in Karney, "Transverse Mercator with an accuracy of
 * a few nanometers", J. Geodesy 85, 2011): the conformal latitude χ and Δλ give the spherical
 * transverse Mercator (ξ', η'), which the series takes to (ξ, η); x = k0·A·η,
 * y = k0·A·(ξ − ξ0), A the rectifying radius, ξ0 that of the latitude of origin (slot 6), k0 the
 * scale factor (slot 5). On a sphere (n = 0) it is the exact spherical form. Also the sphere form
 * of rows 43005/43006 (TransverseMercator).
 * GCS horizon: the band of ±60° of longitude around the central meridian, pole to pole. The
 * terms grow like n^j·e^(2jη') towards the singular point (90° from the central meridian on the
 * equator); at 60° on the equator the last term kept is 0.3 mm and the first one dropped about
 * 0.01 mm, and forward and inverse agree to 0.01 mm.
 */
final class TransverseMercatorComplex
{
	private static final double BAND = Math.toRadians (60.0);

	// Krüger's coefficients: per j = 1..6, the coefficients of n¹..n⁶ of αj (forward) and βj
	// (inverse).
	private static final double[][] ALPHA = {
		{1.0 / 2, -2.0 / 3, 5.0 / 16, 41.0 / 180, -127.0 / 288, 7891.0 / 37800},
		{0, 13.0 / 48, -3.0 / 5, 557.0 / 1440, 281.0 / 630, -1983433.0 / 1935360},
		{0, 0, 61.0 / 240, -103.0 / 140, 15061.0 / 26880, 167603.0 / 181440},
		{0, 0, 0, 49561.0 / 161280, -179.0 / 168, 6601661.0 / 7257600},
		{0, 0, 0, 0, 34729.0 / 80640, -3418889.0 / 1995840},
		{0, 0, 0, 0, 0, 212378941.0 / 319334400}};
	private static final double[][] BETA = {
		{1.0 / 2, -2.0 / 3, 37.0 / 96, -1.0 / 360, -81.0 / 512, 96199.0 / 604800},
		{0, 1.0 / 48, 1.0 / 15, -437.0 / 1440, 46.0 / 105, -1118711.0 / 3870720},
		{0, 0, 17.0 / 480, -37.0 / 840, -209.0 / 4480, 5569.0 / 90720},
		{0, 0, 0, 4397.0 / 161280, -11.0 / 504, -830251.0 / 7257600},
		{0, 0, 0, 0, 4583.0 / 161280, -108847.0 / 3991680},
		{0, 0, 0, 0, 0, 20648693.0 / 638668800}};

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			double[] v = (k != null) ? k : values (sphere, parm);
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				// This undoes the forward's scaling and false origin: ξ = (y + k0·A·ξ0)/(k0·A), η
				// = x/(k0·A).
				double xi = (coord[2 * i + 1] + v[1]) / v[0];
				double eta = coord[2 * i] / v[0];
				// The β series (from index 8) takes (ξ, η) back to the spherical (ξ', η').
				double xip = xi - sum (v, 8, xi, eta, true);
				double etap = eta - sum (v, 8, xi, eta, false);
				// tan χ = sin ξ'/√(sinh²η' + cos²ξ'), using atan2 and hypot so the poles come out
				// exactly.
				double chi = Math.atan2 (Math.sin (xip), Math.hypot (Math.sinh (etap), Math.cos (xip)));
				count += ProjectionSolver.put (coord, i, PeMath.delta (parm[2] + Math.atan2 (Math.sinh (etap), Math.cos (xip))),
					PeMath.chi_to_phi (sphere[1], chi));
			}
			return count;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			double[] v = (k != null) ? k : values (sphere, parm);
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				double lam = PeMath.delta (coord[2 * i] - parm[2]);
				double chi = PeMath.phi_to_chi (sphere[1], ProjectionSolver.latitude (coord[2 * i + 1]));
				// atan2 keeps ξ' in the correct quadrant past 90° of longitude.
				double xi = Math.atan2 (Math.sin (chi), Math.cos (chi) * Math.cos (lam));
				// On the equator at Δλ = ±90° the argument is 1 and η' is infinite; the ±60° band
				// keeps points away from there.
				double eta = atanh (Math.cos (chi) * Math.sin (lam));
				count += ProjectionSolver.put (coord, i, v[0] * (eta + sum (v, 2, xi, eta, false)),
					v[0] * (xi + sum (v, 2, xi, eta, true)) - v[1]);
			}
			return count;
		};
	}

	static HorizonBuilder horizon ()
	{
		return TransverseMercatorHorizon.band (BAND);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	/**
	 * values: 0 k0·A, 1 k0·A·ξ0, 2..7 α1..α6, 8..13 β1..β6.
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		double root = Math.sqrt (1.0 - sphere[1]);
		// The third flattening is n = (a − b)/(a + b), with b/a = √(1 − e²); e² = 0 gives n = 0,
		// so every α and β vanishes.
		double n = (1.0 - root) / (1.0 + root);
		double n2 = n * n;
		double[] v = new double[14];
		// The rectifying radius A = a/(1 + n)·(1 + n²/4 + n⁴/64 + n⁶/256), scaled by k0.
		v[0] = parm[5] * sphere[0] / (1.0 + n) * (1.0 + n2 / 4.0 + n2 * n2 / 64.0 + n2 * n2 * n2 / 256.0);
		// Horner over p = 5..0 leaves v[2 + j] = Σ ALPHA[j][p]·n^(p+1), a polynomial in n from n¹
		// to n⁶.
		for (int j = 0; j < 6; j++)
			for (int p = 5; p >= 0; p--)
			{
				v[2 + j] = (v[2 + j] + ALPHA[j][p]) * n;
				v[8 + j] = (v[8 + j] + BETA[j][p]) * n;
			}
		// On the central meridian η' = 0 and ξ' = χ, so ξ0 is the α-corrected conformal latitude
		// of origin; v[1] is taken off every forward y.
		double xi0 = PeMath.phi_to_chi (sphere[1], parm[6]);
		v[1] = v[0] * (xi0 + sum (v, 2, xi0, 0.0, true));
		return v;
	}

	// Σ cj·sin(2jξ)·cosh(2jη) (north) or Σ cj·cos(2jξ)·sinh(2jη), cj = v[first + j − 1]: the
	// series of ξ and η (α) or of ξ' and η' (β).
	private static double sum (double[] v, int first, double xi, double eta, boolean north)
	{
		double s = 0.0;
		for (int j = 1; j <= 6; j++)
			s += v[first + j - 1] * (north ? Math.sin (2 * j * xi) * Math.cosh (2 * j * eta) : Math.cos (2 * j * xi) * Math.sinh (2 * j * eta));
		return s;
	}

	private static double atanh (double x)
	{
		// The formula gives ±infinity at ±1 and NaN beyond.
		return 0.5 * Math.log ((1.0 + x) / (1.0 - x));
	}
}
