package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43012 Eckert_IV (sphere, R = a; Snyder §32): a() inverse, b() forward, c() PCS horizon;
 * d() constants (values = {2R/√(π(4+π)), 2R·√(π/(4+π))}), used by the forward and inverse and
 * by row 43112 (v). θ + sinθ·cosθ + 2·sinθ = (2 + π/2)·sinφ,
 * x = 2/√(π(4+π))·R·Δλ·(1 + cosθ), y = 2·√(π/(4+π))·R·sinθ.
 */
final class u
{
	private static final DoubleUnaryOperator G = t -> t + Math.sin (t) * Math.cos (t) + 2.0 * Math.sin (t);
	private static final DoubleUnaryOperator DG = t -> 2.0 * Math.cos (t) * (1.0 + Math.cos (t));

	static CoordTransform a ()
	{
		return fv.inverse (d (), (k, p) -> {
			double theta = fv.asin (p[1]);
			p[0] /= 1.0 + Math.cos (theta);
			p[1] = fv.asin (G.applyAsDouble (theta) / (2.0 + fv.HALF_PI));
		});
	}

	static CoordTransform b ()
	{
		return fv.forward (d (), (k, p) -> {
			double theta = fv.theta (G, DG, (2.0 + fv.HALF_PI) * Math.sin (p[1]));
			p[0] *= 1.0 + Math.cos (theta);
			p[1] = Math.sin (theta);
		});
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource d ()
	{
		return fv.scaled (2.0 / Math.sqrt (Math.PI * (4.0 + Math.PI)), 2.0 * Math.sqrt (Math.PI / (4.0 + Math.PI)));
	}
}
