package com.esri.sde.sdk.pe;

/**
 * Rows 43005 Gauss_Kruger and 43006 Transverse_Mercator: the ellipsoidal series form (Snyder,
 * Map Projections: A Working Manual, 8-9 to 8-10 forward, 8-17 to 8-25 inverse, carried one
 * order further with the A⁷, A⁸ / D⁷, D⁸ terms of Redfearn's series), the meridian distance by
 * Helmert's series in n and the footpoint latitude by its inverse series (Snyder 3-26); on a
 * sphere the exact spherical form (TransverseMercatorComplex's). Scale factor slot 5, latitude of
 * origin slot 6. Horizons: TransverseMercatorHorizon.
 * arc, foot and values serve Cassini as well.
 */
final class TransverseMercator
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			// On a sphere e'² = 0 and the exact spherical form is used; constants() then supplies
			// that form's layout in k.
			if (PeMacros.PE_SPHERE (sphere[1]))
				return TransverseMercatorComplex.inverse ().transform (sphere, parm, n, coord, err, k);
			double[] v = (k != null) ? k : values (sphere, parm[5], parm[6]);
			double e2 = sphere[1], ep2 = v[1];
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				// The footpoint latitude of the meridian distance M0 + y/k0.
				double phi1 = foot (v, v[2] + coord[2 * i + 1] / v[0]);
				double c = Math.cos (phi1), t = Math.tan (phi1), tt = t * t, cc = ep2 * c * c, w = PeMath.latitudeFactor (e2, phi1);
				// D = x·W/(a·k0) = x/(k0·ν1), since ν = a/W.
				double d = coord[2 * i] * w / (sphere[0] * v[0]), d2 = d * d;
				// t·W²/(1 − e²) is tan φ1·ν1/ρ1.
				double phi = phi1 - t * w * w / (1.0 - e2) * d2 * (0.5 - d2 * ((5 + 3 * tt + 10 * cc - 4 * cc * cc - 9 * ep2) / 24
					- d2 * ((61 + 90 * tt + 298 * cc + 45 * tt * tt - 252 * ep2 - 3 * cc * cc) / 720
					- d2 * (1385 + 3633 * tt + 4095 * tt * tt + 1575 * tt * tt * tt) / 40320)));
				// The longitude series is in D/cos φ1, so it is divided by c only at the end.
				double lam = d * (1 - d2 * ((1 + 2 * tt + cc) / 6 - d2 * ((5 - 2 * cc + 28 * tt - 3 * cc * cc + 8 * ep2 + 24 * tt * tt) / 120
					- d2 * (61 + 662 * tt + 1320 * tt * tt + 720 * tt * tt * tt) / 5040))) / c;
				count += ProjectionSolver.put (coord, i, PeMath.delta (parm[2] + lam), phi);
			}
			return count;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			if (PeMacros.PE_SPHERE (sphere[1]))
				return TransverseMercatorComplex.forward ().transform (sphere, parm, n, coord, err, k);
			double[] v = (k != null) ? k : values (sphere, parm[5], parm[6]);
			double ep2 = v[1];
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				double phi = ProjectionSolver.latitude (coord[2 * i + 1]);
				double c = Math.cos (phi), t = Math.tan (phi), tt = t * t, cc = ep2 * c * c;
				// A = Δλ·cos φ, and ν = a/W is the prime-vertical radius.
				double a = PeMath.delta (coord[2 * i] - parm[2]) * c, a2 = a * a, nu = sphere[0] / PeMath.latitudeFactor (sphere[1], phi);
				double x = nu * a * (1 + a2 * ((1 - tt + cc) / 6 + a2 * ((5 - 18 * tt + tt * tt + 72 * cc - 58 * ep2) / 120
					+ a2 * (61 - 479 * tt + 179 * tt * tt - tt * tt * tt) / 5040)));
				// Northing is counted from the latitude of origin, as M(φ) − M0.
				double y = arc (v, phi) - v[2] + nu * t * a2 * (0.5 + a2 * ((5 - tt + 9 * cc + 4 * cc * cc) / 24
					+ a2 * ((61 - 58 * tt + tt * tt + 600 * cc - 330 * ep2) / 720 + a2 * (1385 - 3111 * tt + 543 * tt * tt - tt * tt * tt) / 40320)));
				// k0 is applied last to both axes, so x and the series stay unscaled.
				count += ProjectionSolver.put (coord, i, v[0] * x, v[0] * y);
			}
			return count;
		};
	}

	/**
	 * values on an ellipsoid: 0 k0, 1 e'², 2 M0 (meridian distance of the latitude of origin),
	 * 3..11 the meridian-arc series (see values()); on a sphere TransverseMercatorComplex's constants.
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (PeMacros.PE_SPHERE (sphere[1])
			? TransverseMercatorComplex.constants ().compute (sphere, parm).values : values (sphere, parm[5], parm[6]));
	}

	/**
	 * The series constants for scale k and latitude of origin phi0: 0 k, 1 e'², 2 M0, 3..11 the
	 * meridian-arc series of PeMath.meridianSeries (B at 3).
	 */
	static double[] values (double[] sphere, double k, double phi0)
	{
		// The series goes in from index 3, leaving 0..2 for k, e'² and M0; arc and foot read it
		// from there.
		double[] v = PeMath.meridianSeries (sphere[0], sphere[1], new double[12], 3);
		v[0] = k;
		// e'² = e²/(1 − e²); for example e² = 0.00669438 gives about 0.0067395.
		v[1] = sphere[1] / (1.0 - sphere[1]);
		v[2] = arc (v, phi0);
		return v;
	}

	/**
	 * The meridian distance of phi from the series in v.
	 */
	static double arc (double[] v, double phi)
	{
		return PeMath.meridianArc (v, 3, phi);
	}

	/**
	 * The footpoint latitude of the meridian distance m.
	 */
	static double foot (double[] v, double m)
	{
		return PeMath.footpoint (v, 3, m);
	}
}
