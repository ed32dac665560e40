package com.esri.sde.sdk.pe;

/**
 * Row 43011 Eckert_V (sphere, R = a): a() inverse, b() forward, c() PCS horizon.
 * x = R·Δλ·(1 + cosφ)/√(2+π), y = 2R·φ/√(2+π).
 */
final class w
{
	private static final CoefficientSource K = fv.scaled (1.0 / Math.sqrt (2.0 + Math.PI), 2.0 / Math.sqrt (2.0 + Math.PI));

	static CoordTransform a ()
	{
		return fv.inverse (K, (k, p) -> p[0] /= 1.0 + Math.cos (p[1]));
	}

	static CoordTransform b ()
	{
		return fv.forward (K, (k, p) -> p[0] *= 1.0 + Math.cos (p[1]));
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
