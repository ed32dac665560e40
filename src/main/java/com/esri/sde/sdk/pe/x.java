package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43010 Eckert_VI (sphere, R = a): a() inverse, b() forward, c() PCS horizon; d() constants
 * (values = {R/√(2+π), 2R/√(2+π)}), used by the forward and inverse and by row 43110 (y).
 * θ + sinθ = (1 + π/2)·sinφ, x = R·Δλ·(1 + cosθ)/√(2+π), y = 2R·θ/√(2+π).
 */
final class x
{
	private static final double C = 1.0 / Math.sqrt (2.0 + Math.PI);
	private static final DoubleUnaryOperator G = t -> t + Math.sin (t);
	private static final DoubleUnaryOperator DG = t -> 1.0 + Math.cos (t);

	static CoordTransform a ()
	{
		return fv.inverse (d (), (k, p) -> {
			p[0] /= 1.0 + Math.cos (p[1]);
			p[1] = fv.asin (G.applyAsDouble (p[1]) / (1.0 + fv.HALF_PI));
		});
	}

	static CoordTransform b ()
	{
		return fv.forward (d (), (k, p) -> {
			p[1] = fv.theta (G, DG, (1.0 + fv.HALF_PI) * Math.sin (p[1]));
			p[0] *= 1.0 + Math.cos (p[1]);
		});
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource d ()
	{
		return fv.scaled (C, 2.0 * C);
	}
}
