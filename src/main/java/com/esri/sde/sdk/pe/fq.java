package com.esri.sde.sdk.pe;

/**
 * Row 43022 Quartic_Authalic (sphere, R = a): a() inverse, b() forward, c() PCS horizon.
 * x = R·Δλ·cosφ/cos(φ/2), y = 2R·sin(φ/2).
 */
final class fq
{
	private static final CoefficientSource K = fv.scaled (1.0, 2.0);

	static CoordTransform a ()
	{
		return fv.inverse (K, (k, p) -> {
			double phi = 2.0 * fv.asin (p[1]);
			p[0] *= Math.cos (phi / 2.0) / Math.cos (phi);
			p[1] = phi;
		});
	}

	static CoordTransform b ()
	{
		return fv.forward (K, (k, p) -> {
			p[0] *= Math.cos (p[1]) / Math.cos (p[1] / 2.0);
			p[1] = Math.sin (p[1] / 2.0);
		});
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
