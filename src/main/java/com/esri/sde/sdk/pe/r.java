package com.esri.sde.sdk.pe;

/**
 * Row 43015 Eckert_I (sphere, R = a): a() inverse, b() forward, c() PCS horizon.
 * x = 2·√(2/(3π))·R·Δλ·(1 − |φ|/π), y = 2·√(2/(3π))·R·φ.
 */
final class r
{
	private static final double C = 2.0 * Math.sqrt (2.0 / (3.0 * Math.PI));
	private static final CoefficientSource K = fv.scaled (C, C);

	static CoordTransform a ()
	{
		return fv.inverse (K, (k, p) -> p[0] /= 1.0 - Math.abs (p[1]) / Math.PI);
	}

	static CoordTransform b ()
	{
		return fv.forward (K, (k, p) -> p[0] *= 1.0 - Math.abs (p[1]) / Math.PI);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
