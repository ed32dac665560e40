package com.esri.sde.sdk.pe;

/**
 * Row 43046 Craster_Parabolic (sphere, R = a): a() inverse, b() forward, c() PCS horizon,
 * d() constants (values = {√(3/π)·R, √(3π)·R}).
 * x = √(3/π)·R·Δλ·(2cos(2φ/3) − 1), y = √(3π)·R·sin(φ/3).
 */
final class l
{
	static CoordTransform a ()
	{
		return fv.inverse (d (), (k, p) -> {
			p[1] = 3.0 * fv.asin (p[1]);
			p[0] /= 2.0 * Math.cos (2.0 * p[1] / 3.0) - 1.0;
		});
	}

	static CoordTransform b ()
	{
		return fv.forward (d (), (k, p) -> {
			p[0] *= 2.0 * Math.cos (2.0 * p[1] / 3.0) - 1.0;
			p[1] = Math.sin (p[1] / 3.0);
		});
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource d ()
	{
		return fv.scaled (Math.sqrt (3.0 / Math.PI), Math.sqrt (3.0 * Math.PI));
	}
}
