package com.esri.sde.sdk.pe;

/**
 * Row 43048 Times (Moir), sphere form (R = a): a() inverse, b() forward, c() PCS horizon,
 * d() constants {R}. With T = tan(φ/2) and S = sin(π·T/4):
 * x = R·λ·(0.74482 − 0.34588·S²), y = 1.70711·R·T.
 */
final class gb
{
	static CoordTransform a ()
	{
		return a.inverse (a::radius, gb::inv);
	}

	static CoordTransform b ()
	{
		return a.forward (a::radius, gb::fwd);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource d ()
	{
		return a::radius;
	}

	private static double width (double t)
	{
		double s = Math.sin (Math.PI / 4.0 * t);
		return 0.74482 - 0.34588 * s * s;
	}

	private static boolean fwd (double[] k, double[] p)
	{
		double t = Math.tan (p[1] / 2.0);
		p[0] = k[0] * p[0] * width (t);
		p[1] = k[0] * 1.70711 * t;
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		double t = p[1] / (1.70711 * k[0]);
		p[0] = p[0] / (k[0] * width (t));
		p[1] = 2.0 * Math.atan (t);
		return true;
	}
}
