package com.esri.sde.sdk.pe;

/**
 * Row 43028 Cassini (Cassini-Soldner): on a sphere the exact form (Snyder 13-1 to 13-4),
 * on an ellipsoid the series form (Snyder 13-5 to 13-11, EPSG method 9806), the meridian
 * distance and footpoint latitude from TransverseMercator. Latitude of origin slot 6; the scale factor (slot 5)
 * multiplies x and y, an unset one (0) counting as 1 since most definitions leave it out.
 * GCS horizon: the band of ±2° of longitude around the central meridian, pole to pole: there the
 * ellipsoidal series stay within 1 cm of the exact Cassini-Soldner projection (geodesic offsets
 * from the central meridian) both ways; at 3° the inverse is already 1 cm off, at 10° the
 * forward 2 m. The sphere form is exact but keeps the same band.
 */
final class Cassini
{
	private static final double BAND = Math.toRadians (2.0);

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			double[] v = (k != null) ? k : values (sphere, parm);
			double e2 = sphere[1];
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				// The scale factor v[0] is divided out here; forward multiplies by it.
				double x = coord[2 * i] / v[0], y = coord[2 * i + 1] / v[0], phi, lam;
				if (PeMacros.PE_SPHERE (e2))
				{
					// On the sphere, d is the latitude along the central meridian: (y + v[2]) /
					// v[3].
					double d = (y + v[2]) / v[3];
					phi = Math.asin (Math.sin (d) * Math.cos (x / v[3]));
					lam = Math.atan2 (Math.tan (x / v[3]), Math.cos (d));
				}
				else
				{
					// On the ellipsoid, the series start from the footpoint latitude at meridian
					// distance v[2] + y.
					double phi1 = TransverseMercator.foot (v, v[2] + y);
					double c = Math.cos (phi1), t = Math.tan (phi1), tt = t * t, w = PeMath.latitudeFactor (e2, phi1);
					// Here w = √(1 − e²·sin²φ1), so d = x/ν1 with ν1 = a/w, the prime-vertical
					// radius at the footpoint.
					double d = x * w / sphere[0], d2 = d * d;
					phi = phi1 - t * w * w / (1.0 - e2) * d2 * (0.5 - d2 * (1 + 3 * tt) / 24);
					lam = d * (1 - d2 * tt * (1.0 / 3 - d2 * (1 + 3 * tt) / 15)) / c;
				}
				count += ProjectionSolver.put (coord, i, PeMath.delta (parm[2] + lam), phi);
			}
			return count;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			double[] v = (k != null) ? k : values (sphere, parm);
			double e2 = sphere[1];
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				double lam = PeMath.delta (coord[2 * i] - parm[2]);
				double phi = ProjectionSolver.latitude (coord[2 * i + 1]), c = Math.cos (phi), x, y;
				if (PeMacros.PE_SPHERE (e2))
				{
					// On the sphere, x = R·asin(cosφ·sinλ) and y = R·atan2(sinφ, cosφ·cosλ) −
					// v[2].
					x = v[3] * Math.asin (c * Math.sin (lam));
					y = v[3] * Math.atan2 (Math.sin (phi), c * Math.cos (lam)) - v[2];
				}
				else
				{
					// nu = a/√(1 − e²·sin²φ) is the prime-vertical radius at φ.
					double t = Math.tan (phi), tt = t * t, cc = v[1] * c * c, nu = sphere[0] / PeMath.latitudeFactor (e2, phi);
					double a = lam * c, a2 = a * a;
					x = nu * a * (1 - a2 * tt * (1.0 / 6 + a2 * (8 - tt + 8 * cc) / 120));
					y = TransverseMercator.arc (v, phi) - v[2] + nu * t * a2 * (0.5 + a2 * (5 - tt + 6 * cc) / 24);
				}
				count += ProjectionSolver.put (coord, i, v[0] * x, v[0] * y);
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
	 * values: TransverseMercator.values with the scale factor and the latitude of origin (on a sphere v3 = R and
	 * v2 = R·φ0).
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		// A slot-5 value of 0 means unset and counts as 1; used as it stands, it would zero x and
		// y.
		return TransverseMercator.values (sphere, (parm[5] == 0.0) ? 1.0 : parm[5], parm[6]);
	}
}
