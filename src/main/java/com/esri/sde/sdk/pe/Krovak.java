package com.esri.sde.sdk.pe;

/**
 * Row 43039 Krovak (EPSG Guidance Note 7-2, method 9819): the ellipsoid goes conformally onto a
 * Gauss sphere, then a conformal cone is laid on that sphere in an oblique aspect. Parameters:
 * Pseudo_Standard_Parallel_1 (slot 3), Scale_Factor on it (5), Azimuth (7, the co-latitude of the
 * cone's axis), Longitude_Of_Center (10), Latitude_Of_Center (11), X_Scale (13), Y_Scale (14) and
 * XY_Plane_Rotation (15). The cone gives (Xp, Yp), southing and westing; the grid is then
 * x' = X_Scale·Xp, y' = Y_Scale·Yp turned anticlockwise by the rotation. 1, 1, 0 keep the classic
 * south-west oriented axes (x southing, y westing); −1, 1, 90° give x = −Yp, y = −Xp, the east-north
 * form (EPSG method 1041). An unset (0) X_Scale or Y_Scale counts as 1.
 * GCS horizon: the world box of WorldHorizon.horizon() with a second, excluding part: the cap of 1°
 * round the point opposite the cone's axis, where the cone runs to infinity. PCS horizon: the
 * image of the rest: the cone's sector bounded by the image of the cap's edge, inside
 * valid; built in x/y, as the box traced through the forward does not bound it. Constants:
 * values = {B, t0, n, r0·tan^n(π/4 + φp/2), cos α, sin α} (Gauss sphere exponent and constant, cone
 * constant, scaled cone radius, cone axis co-latitude).
 */
final class Krovak
{
	private static final double Q = Math.PI / 4.0;
	/**
	 * Radius of the cap left out round the point opposite the cone's axis.
	 */
	private static final double CAP = Math.toRadians (1.0);

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> {
			GridData g = new GridData ();
			g.dims = new int[] {2, 6};
			g.values = constants (sphere, parm);
			return g;
		};
	}

	private static double[] constants (double[] sphere, double[] parm)
	{
		// c2 is cos²φc, so c2·c2 below is cos⁴φc.
		double e2 = sphere[1], s = Math.sin (parm[11]), c2 = Math.cos (parm[11]) * Math.cos (parm[11]);
		// B, the Gauss sphere exponent; it is 1 on a sphere (e² = 0).
		double b = Math.sqrt (1.0 + e2 * c2 * c2 / (1.0 - e2));
		// The Gauss sphere radius: a√(1 − e²)/(1 − e²sin²φc).
		double a = sphere[0] * Math.sqrt (1.0 - e2) / (1.0 - e2 * s * s);
		// t0 makes φc land on Gauss-sphere latitude asin(sin φc / B).
		double t0 = Math.tan (Q + Math.asin (s / b) / 2.0) / Math.pow (Math.tan (Q + PeMath.phi_to_chi (e2, parm[11]) / 2.0), b);
		double n = Math.sin (parm[3]);
		// ρ0 = k0·A/tan φp is stored times tan^n(π/4 + φp/2), so the forward divides by a single
		// power.
		double rho = parm[5] * a / Math.tan (parm[3]) * Math.pow (Math.tan (Q + parm[3] / 2.0), n);
		return new double[] {b, t0, n, rho, Math.cos (parm[7]), Math.sin (parm[7])};
	}

	/** The grid scales and rotation {X_Scale, Y_Scale, cos, sin}. */
	private static double[] grid (double[] parm)
	{
		// 0 stands for an unset scale and reads as 1; a negative scale flips that axis.
		return new double[] {(parm[13] == 0.0) ? 1.0 : parm[13], (parm[14] == 0.0) ? 1.0 : parm[14], Math.cos (parm[15]), Math.sin (parm[15])};
	}

	/** (Xp, Yp) into the grid at coord[i], coord[i + 1]. */
	private static void place (double[] g, double xp, double yp, double[] coord, int i)
	{
		// Scale first, then turn anticlockwise. For example −1, 1, 90° give cos 0 and sin 1, so x
		// = −Yp and y = −Xp.
		coord[i] = g[0] * xp * g[2] - g[1] * yp * g[3];
		coord[i + 1] = g[0] * xp * g[3] + g[1] * yp * g[2];
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] c = (constants != null) ? constants : constants (sphere, parm), g = grid (parm);
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				// U, the Gauss-sphere latitude: the conformal latitude's tan term raised to B and
				// scaled by t0.
				double u = 2.0 * Math.atan (c[1] * Math.pow (Math.tan (Q + PeMath.phi_to_chi (sphere[1], coord[2 * i + 1]) / 2.0), c[0])) - 2.0 * Q;
				// V = B·(λ0 − λ), with the difference wrapped before scaling.
				double v = -c[0] * PeMath.delta (coord[2 * i] - parm[10]);
				// T and D: the oblique latitude and longitude about the cone axis at co-latitude
				// α.
				double t = Math.asin (c[4] * Math.sin (u) + c[5] * Math.cos (u) * Math.cos (v));
				double d = Math.atan2 (Math.cos (u) * Math.sin (v), c[4] * Math.cos (u) * Math.cos (v) - c[5] * Math.sin (u));
				// r grows without bound as T nears −90°, the point opposite the axis; the finite
				// check below catches that.
				double r = c[3] / Math.pow (Math.tan (Q + t / 2.0), c[2]);
				place (g, r * Math.cos (c[2] * d), r * Math.sin (c[2] * d), coord, 2 * i);
				// Non-finite points become NaN in both coordinates and are not counted.
				if (Double.isFinite (coord[2 * i]) && Double.isFinite (coord[2 * i + 1]))
					count++;
				else
					coord[2 * i] = coord[2 * i + 1] = Double.NaN;
			}
			return count;
		};
	}

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] c = (constants != null) ? constants : constants (sphere, parm), g = grid (parm);
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				// The inverse of place: the rotation is undone first, then the scales.
				double x = coord[2 * i] * g[2] + coord[2 * i + 1] * g[3], y = coord[2 * i + 1] * g[2] - coord[2 * i] * g[3];
				double xp = x / g[0], yp = y / g[1];
				// the apex has no direction: 0 (X_Scale −1 makes it −0.0, whose atan2 is π)
				double d = (xp == 0.0 && yp == 0.0) ? 0.0 : Math.atan2 (yp, xp) / c[2];
				// The apex (radius 0) gives T = +90°.
				double t = 2.0 * Math.atan (Math.pow (c[3] / Math.hypot (xp, yp), 1.0 / c[2])) - 2.0 * Q;
				// |D| past π lies outside the cone's sector, so it gives NaN; 1e-12 allows for
				// rounding at the edge.
				if (Math.abs (d) > Math.PI * (1.0 + 1e-12))
					coord[2 * i] = coord[2 * i + 1] = Double.NaN;
				else
				{
					geographic (sphere, parm, c, t, d, coord, 2 * i);
					count++;
				}
			}
			return count;
		};
	}

	/** The lon/lat of oblique latitude t and longitude d on the Gauss sphere, into coord[i], coord[i + 1]. */
	private static void geographic (double[] sphere, double[] parm, double[] c, double t, double d, double[] coord, int i)
	{
		// Turns back from the cone axis onto the Gauss sphere, then undoes B and t0 to reach the
		// ellipsoid.
		double u = Math.asin (c[4] * Math.sin (t) - c[5] * Math.cos (t) * Math.cos (d));
		double v = Math.atan2 (Math.cos (t) * Math.sin (d), c[5] * Math.sin (t) + c[4] * Math.cos (t) * Math.cos (d));
		// λ = λ0 − V/B, wrapped into ±π.
		coord[i] = PeMath.delta (parm[10] - v / c[0]);
		coord[i + 1] = PeMath.chi_to_phi (sphere[1], 2.0 * Math.atan (Math.pow (Math.tan (Q + u / 2.0) / c[1], 1.0 / c[0])) - 2.0 * Q);
	}

	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			// 361 points for D from −180° to 180° inclusive, so the ring ends on its first point.
			double[] c = constants (sphere, parm), ll = new double[2], xyz = new double[3 * 361];
			for (int i = 0; i <= 360; i++)
			{
				// Oblique latitude CAP − 90°: the circle 1° from the point opposite the axis.
				geographic (sphere, parm, c, CAP - Math.PI / 2.0, Math.toRadians (i - 180), ll, 0);
				System.arraycopy (Fuller.vec (ll[0], ll[1]), 0, xyz, 3 * i, 3);
			}
			PeHorizon box = WorldHorizon.horizon ().horizons (sphere, parm)[0];
			// The world box first, then the cap as the excluding part.
			return new PeHorizon[] {ProjectedHorizon.part (2, 0, 1, box.replicate, box.coord),
				ProjectedHorizon.part (2, 1, 0, 0, Fuller.lonLat (xyz, 0.0))};
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return (sphere, parm) -> {
			// The first and last pairs stay 0, 0 (the apex), so the ring runs apex, arc, apex and
			// closes.
			double[] c = constants (sphere, parm), g = grid (parm), ring = new double[2 * 363];
			// At T = CAP − 90°, tan(π/4 + T/2) = tan(CAP/2), so r is the sector's largest radius.
			double r = c[3] / Math.pow (Math.tan (CAP / 2.0), c[2]);
			for (int i = 0; i <= 360; i++)
			{
				// θ = n·D for D from −180° to 180°, matching the forward's n·D.
				double theta = c[2] * Math.toRadians (i - 180);
				place (g, r * Math.cos (theta), r * Math.sin (theta), ring, 2 * i + 2);
			}
			return new PeHorizon[] {ProjectedHorizon.part (1, 1, 1, 0, ring)};
		};
	}
}
