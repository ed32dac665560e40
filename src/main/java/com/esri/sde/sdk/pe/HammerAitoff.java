package com.esri.sde.sdk.pe;

/**
 * Row 43044 Hammer_Aitoff, sphere form (R = a).
 */
final class HammerAitoff
{
	static CoordTransform inverse ()
	{
		return Aitoff.inverse (Aitoff::radius, HammerAitoff::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (Aitoff::radius, HammerAitoff::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	// x = 2√2·R·cosφ·sin(λ/2)/D, y = √2·R·sinφ/D, D = √(1 + cosφ·cos(λ/2))
	private static boolean fwd (double[] k, double[] p)
	{
		double cosphi = Math.cos (p[1]);
		// Holds the factor shared by x and y. For λ within ±π, cos(λ/2) ≥ 0, so the divisor is at
		// least 1.
		double d = Math.sqrt (2.0 / (1.0 + cosphi * Math.cos (p[0] / 2.0))) * k[0];
		p[0] = 2.0 * d * cosphi * Math.sin (p[0] / 2.0);
		p[1] = d * Math.sin (p[1]);
		return true;
	}

	// z² = 1 − (x/4R)² − (y/2R)² ≥ 1/2 inside the ellipse; λ = 2·atan2(z·x/2R, 2z² − 1), φ = asin(z·y/R)
	private static boolean inv (double[] k, double[] p)
	{
		double x = p[0] / k[0];
		double y = p[1] / k[0];
		double z2 = 1.0 - x * x / 16.0 - y * y / 4.0;
		// z² < 1/2 outside the ellipse; for example x = 2√2R, y = 0 gives z² = 1/2 exactly. The
		// 1e-12 lets edge points through.
		if (z2 < 0.5 - 1e-12)
			return false;
		double z = Math.sqrt (z2);
		// 2z² − 1 may round below 0 at the edge (a pole among them): hold it there
		p[0] = 2.0 * Math.atan2 (z * x / 2.0, Math.max (2.0 * z2 - 1.0, 0.0));
		// Clamped so that rounding past ±1 at a pole gives ±π/2, not NaN.
		p[1] = Math.asin (Math.min (1.0, Math.max (-1.0, z * y)));
		return true;
	}
}
