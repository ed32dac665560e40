package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43045 Flat_Polar_Quartic (McBryde-Thomas, sphere, R = a): a() inverse, b() forward,
 * c() PCS horizon, d() constants (values = {R/√(3√2+6), 2√3·R/√(2+√2)}).
 * sin(θ/2) + sinθ = (1 + √2/2)·sinφ, x = R·Δλ·(1 + 2cosθ/cos(θ/2))/√(3√2+6),
 * y = 2√3·R·sin(θ/2)/√(2+√2).
 */
final class be
{
	private static final double C = 1.0 + Math.sqrt (0.5);
	private static final DoubleUnaryOperator G = t -> Math.sin (t / 2.0) + Math.sin (t);
	private static final DoubleUnaryOperator DG = t -> Math.cos (t / 2.0) / 2.0 + Math.cos (t);

	static CoordTransform a ()
	{
		return fv.inverse (d (), (k, p) -> {
			double theta = 2.0 * fv.asin (p[1]);
			p[0] /= width (theta);
			p[1] = (Math.abs (theta) > fv.HALF_PI + 1e-10) ? Double.NaN : fv.asin (G.applyAsDouble (theta) / C);
		});
	}

	static CoordTransform b ()
	{
		return fv.forward (d (), (k, p) -> {
			double theta = fv.theta (G, DG, C * Math.sin (p[1]));
			p[0] *= width (theta);
			p[1] = Math.sin (theta / 2.0);
		});
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource d ()
	{
		return fv.scaled (1.0 / Math.sqrt (3.0 * Math.sqrt (2.0) + 6.0), 2.0 * Math.sqrt (3.0) / Math.sqrt (2.0 + Math.sqrt (2.0)));
	}

	private static double width (double theta)
	{
		return 1.0 + 2.0 * Math.cos (theta) / Math.cos (theta / 2.0);
	}
}
