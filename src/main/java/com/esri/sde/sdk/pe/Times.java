package com.esri.sde.sdk.pe;

/**
 * Row 43048 Times (Moir), sphere form (R = a). Constants {R}. With T = tan(φ/2) and S = sin(π·T/4):
 * x = R·λ·(0.74482 − 0.34588·S²), y = 1.70711·R·T.
 */
final class Times
{
	static CoordTransform inverse ()
	{
		return Aitoff.inverse (Aitoff::radius, Times::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (Aitoff::radius, Times::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return Aitoff::radius;
	}

	private static double width (double t)
	{
		double s = Math.sin (Math.PI / 4.0 * t);
		return 0.74482 - 0.34588 * s * s;
	}

	private static boolean fwd (double[] k, double[] p)
	{
		double t = Math.tan (p[1] / 2.0);
		// width depends on T alone; at φ = 0, T = 0 gives x = 0.74482·R·λ.
		p[0] = k[0] * p[0] * width (t);
		p[1] = k[0] * 1.70711 * t;
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		// T comes from y alone, so x can then be divided by the same width the forward used.
		double t = p[1] / (1.70711 * k[0]);
		p[0] = p[0] / (k[0] * width (t));
		p[1] = 2.0 * Math.atan (t);
		return true;
	}
}
