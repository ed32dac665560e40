package com.esri.sde.sdk.pe;

/**
 * Row 43013 Eckert_III (sphere, R = a): a() inverse, b() forward, c() PCS horizon.
 * x = 2/√(π(4+π))·R·Δλ·(1 + √(1 − (2φ/π)²)), y = 4/√(π(4+π))·R·φ.
 */
final class t
{
	private static final double C = 2.0 / Math.sqrt (Math.PI * (4.0 + Math.PI));
	private static final CoefficientSource K = fv.scaled (C, 2.0 * C);

	static CoordTransform a ()
	{
		return fv.inverse (K, (k, p) -> p[0] /= width (p[1]));
	}

	static CoordTransform b ()
	{
		return fv.forward (K, (k, p) -> p[0] *= width (p[1]));
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	private static double width (double phi)
	{
		double r = phi / fv.HALF_PI;
		return 1.0 + Math.sqrt (Math.max (0.0, 1.0 - r * r));
	}
}
