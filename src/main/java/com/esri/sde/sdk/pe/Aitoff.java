package com.esri.sde.sdk.pe;

/**
 * Row 43043 Aitoff, sphere form (R = a).
 * <p>
 * Also the pieces shared by the world projections of rows 43018, 43019, 43021, 43023, 43024,
 * 43029, 43129, 43030, 43042, 43043, 43044, 43048 and 43057: the point loops of their forward
 * and inverse functions ({@link #forward}, {@link #inverse}), the GridData of their constants
 * ({@link #radius}), and the unit-sphere Aitoff that Winkel Tripel averages.
 */
final class Aitoff
{
	private static final double PI = Math.PI;

	/**
	 * The projection of one point: p holds (λ from the central meridian, φ) or (x, y) and
	 * receives the other; false when the point cannot be converted.
	 */
	interface Point
	{
		boolean map (double[] k, double[] p);
	}

	static CoordTransform inverse ()
	{
		return inverse (Aitoff::radius, Aitoff::inv);
	}

	static CoordTransform forward ()
	{
		return forward (Aitoff::radius, Aitoff::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	/**
	 * A forward function: longitudes are taken from the central meridian (parm[2]) into
	 * [-π, π]; k is the row's constants, computed by constants when not given.
	 */
	static CoordTransform forward (CoefficientSource constants, Point f)
	{
		// A k passed in skips computing the constants on each call; parm[2] is the central
		// meridian taken off before f runs.
		return (sphere, parm, n, coord, err, k) ->
			run ((k != null) ? k : constants.compute (sphere, parm).values, parm[2], n, coord, f, true);
	}

	/**
	 * An inverse function: points whose longitude falls outside [-π, π] or latitude outside
	 * [-π/2, π/2] lie off the map and become NaN.
	 */
	static CoordTransform inverse (CoefficientSource constants, Point f)
	{
		return (sphere, parm, n, coord, err, k) ->
			run ((k != null) ? k : constants.compute (sphere, parm).values, parm[2], n, coord, f, false);
	}

	private static int run (double[] k, double lon0, int n, double[] coord, Point f, boolean forward)
	{
		double[] p = new double[2];
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			// Forward wraps λ − λ0 into [-π, π] before mapping. Inverse hands x over as it is and
			// adds λ0 back afterwards.
			p[0] = forward ? PeMath.delta (coord[2 * i] - lon0) : coord[2 * i];
			p[1] = coord[2 * i + 1];
			// A point fails when f refuses it or gives NaN or infinity. Inverse only also fails it
			// when it lands outside the lon/lat range; 1e-9 of slack lets rounding at the edges
			// through.
			boolean ok = f.map (k, p) && Double.isFinite (p[0]) && Double.isFinite (p[1])
				&& (forward || (Math.abs (p[0]) <= PI + 1e-9 && Math.abs (p[1]) <= PI / 2 + 1e-9));
			// A failed point becomes NaN in both slots, and only the points that succeed are
			// counted.
			coord[2 * i] = !ok ? Double.NaN : forward ? p[0] : PeMath.delta (p[0] + lon0);
			coord[2 * i + 1] = ok ? p[1] : Double.NaN;
			if (ok)
				count++;
		}
		return count;
	}

	/**
	 * The constants of the sphere-only rows without a constants column: {R}.
	 */
	static GridData radius (double[] sphere, double[] parm)
	{
		return GridData.of (sphere[0]);
	}

	/**
	 * Aitoff on the unit sphere, (λ, φ) to (x, y) in out: with cos α = cosφ·cos(λ/2),
	 * x = 2·cosφ·sin(λ/2)·α/sinα, y = sinφ·α/sinα.
	 */
	static void aitoff (double lam, double phi, double[] out)
	{
		double cosphi = Math.cos (phi);
		double alpha = Math.acos (cosphi * Math.cos (lam / 2.0));
		// At α = 0 (λ = φ = 0) α/sinα is 0/0, so its limit of 1 is used instead.
		double s = (alpha == 0.0) ? 1.0 : alpha / Math.sin (alpha);
		out[0] = 2.0 * cosphi * Math.sin (lam / 2.0) * s;
		out[1] = Math.sin (phi) * s;
	}

	private static boolean fwd (double[] k, double[] p)
	{
		// Passing p as out is fine here, because aitoff holds λ and φ as values before it writes.
		aitoff (p[0], p[1], p);
		p[0] *= k[0];
		p[1] *= k[0];
		return true;
	}

	/**
	 * Aitoff is the equatorial azimuthal equidistant of (λ/2, φ) with x doubled, so its inverse
	 * is that projection's inverse: c = √((x/2R)² + (y/R)²) ≤ π/2.
	 */
	private static boolean inv (double[] k, double[] p)
	{
		double x = p[0] / (2.0 * k[0]);
		double y = p[1] / k[0];
		double c = Math.hypot (x, y);
		// Points more than a quarter turn from the centre lie outside the Aitoff outline. The
		// 1e-12 lets points on the rim through.
		if (c > PI / 2.0 + 1e-12)
			return false;
		double s = (c == 0.0) ? 1.0 : Math.sin (c) / c;
		// at c = π/2 (a pole, or the map's edge) cos c may round below 0: hold it there
		p[0] = 2.0 * Math.atan2 (x * s, Math.max (Math.cos (c), 0.0));
		p[1] = Math.asin (y * s);
		return true;
	}
}
