package com.esri.sde.sdk.pe;

/**
 * Row 43021 Polyconic (American), ellipsoidal form (sphere when e² = 0), latitude of
 * origin φ0 in parm[6].
 * Forward after Snyder, Map Projections: A Working Manual: with E = λ·sinφ,
 * x = N·cotφ·sinE, y = M(φ) − M(φ0) + N·cotφ·(1 − cosE); on the equator x = a·λ, y = −M(φ0).
 * The inverse solves for φ the condition that the point lies on the parallel's circle,
 * (x² + (Y − M)²)·tanφ = 2·(Y − M)·N with Y = y + M(φ0), by Newton's method, then E follows
 * from x and y; a point for which the iteration does not settle is off the map.
 * <p>
 * Also the meridian arc M(φ) and its inverse (PeMath's meridian-arc series) that Bonne
 * shares. Constants: {a, e², B, c2, c4, c6, c8, d2, d4, d6, d8, M(φ0)} where
 * M = B·(φ + Σ c2k·sin2kφ) and φ = μ + Σ d2k·sin2kμ, μ = M/B.
 */
final class Polyconic
{
	private static final double PI = Math.PI;
	/**
	 * This is the slot of M(φ0), right after the eleven meridian-arc values. constants() sizes the
	 * array ARC + 1 for it.
	 */
	static final int ARC = 11;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (constants (), Polyconic::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (constants (), Polyconic::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> {
			// M(φ0) is worked out once per parameter set and stored in the one extra slot, so the
			// per-point code only reads it.
			double[] k = arc (sphere, 1);
			k[ARC] = meridian (k, parm[6]);
			return GridData.of (k);
		};
	}

	/**
	 * {a, e², B, c2..c8, d2..d8} (PeMath.meridianSeries at 2) followed by extra zeros.
	 */
	static double[] arc (double[] sphere, int extra)
	{
		double[] k = PeMath.meridianSeries (sphere[0], sphere[1], new double[ARC + extra], 2);
		k[0] = sphere[0];
		k[1] = sphere[1];
		return k;
	}

	/**
	 * The meridian arc from the equator to φ.
	 */
	static double meridian (double[] k, double phi)
	{
		return PeMath.meridianArc (k, 2, phi);
	}

	/**
	 * The latitude whose meridian arc is m; NaN beyond a pole.
	 */
	static double footpoint (double[] k, double m)
	{
		// m/B is the rectifying latitude μ. Past π/2, with 1e-12 of slack for rounding, no
		// latitude has that arc.
		return (Math.abs (m / k[2]) > PI / 2.0 + 1e-12) ? Double.NaN : PeMath.footpoint (k, 2, m);
	}

	/**
	 * The radius of the parallel over a: cosφ/√(1 − e²·sin²φ).
	 */
	static double parallel (double[] k, double phi)
	{
		return Math.cos (phi) / PeMath.latitudeFactor (k[1], phi);
	}

	private static boolean fwd (double[] k, double[] p)
	{
		double lam = p[0];
		double phi = p[1];
		// On the equator cotφ is infinite, so the limit is used instead: x = a·λ and y = −M(φ0).
		if (Math.abs (phi) < 1e-12)
		{
			p[0] = k[0] * lam;
			p[1] = -k[ARC];
			return true;
		}
		// r is a·N·cotφ. The term 2·r·sin²(E/2) equals r·(1 − cosE) without the cancellation that
		// 1 − cosE suffers for small E.
		double r = k[0] * parallel (k, phi) / Math.sin (phi);
		double e = lam * Math.sin (phi);
		double s = Math.sin (e / 2.0);
		p[0] = r * Math.sin (e);
		p[1] = meridian (k, phi) - k[ARC] + 2.0 * r * s * s;
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		double x = p[0] / k[0];
		double y = (p[1] + k[ARC]) / k[0];
		// Here y already holds Y/a, so a zero means the point lies on the image of the equator: φ
		// = 0 and λ = x/a.
		if (Math.abs (y) < 1e-15)
		{
			p[0] = x;
			p[1] = 0.0;
			return true;
		}
		double e2 = k[1];
		// Start from Y, clamped to ±1.5 rad so that tan and 1/cos² stay finite on the first step.
		double phi = Math.max (-1.5, Math.min (1.5, y));
		int i = 0;
		for (; i < 60; i++)
		{
			double w = PeMath.latitudeFactor (e2, phi);
			double sin = Math.sin (phi), cos = Math.cos (phi);
			double n = 1.0 / w;
			double t = sin / cos;
			double dy = y - meridian (k, phi) / k[0];
			double m1 = (1.0 - e2) / (w * w * w);
			double n1 = e2 * sin * cos / (w * w * w);
			double h = x * x + dy * dy;
			double g = h * t - 2.0 * dy * n;
			double g1 = -2.0 * dy * m1 * t + h / (cos * cos) + 2.0 * m1 * n - 2.0 * dy * n1;
			// The clamp keeps each step just off the poles, where tanφ and 1/cos²φ blow up.
			double next = Math.max (-PI / 2.0 + 1e-12, Math.min (PI / 2.0 - 1e-12, phi - g / g1));
			// The test is written as !(>) so that a NaN step also counts as settled and ends the
			// loop.
			boolean settled = !(Math.abs (next - phi) > 1e-14);
			phi = next;
			if (settled)
				break;
		}
		// With N = 1/w, tn is tanφ/N. E then follows from sinE = x·tn and 1 − cosE = (Y − M)·tn.
		double tn = Math.tan (phi) * PeMath.latitudeFactor (e2, phi);
		double e = Math.atan2 (x * tn, 1.0 - (y - meridian (k, phi) / k[0]) * tn);
		p[0] = e / Math.sin (phi);
		p[1] = phi;
		// The point counts as on the map only if the loop settled within its 60 steps.
		return i < 60;
	}
}
