package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43009 Mollweide (sphere, R = a; Snyder §31): a() inverse, b() forward, c() PCS horizon,
 * d() constants. 2θ + sin 2θ = π·sinφ, x = (2√2/π)·R·Δλ·cosθ, y = √2·R·sinθ. The unit shapes
 * serve cl (43109) and bl (43059, Goode_Homolosine) too.
 */
final class ck
{
	static final double CX = 2.0 * Math.sqrt (2.0) / Math.PI;
	static final double CY = Math.sqrt (2.0);
	private static final DoubleUnaryOperator G = t -> 2.0 * t + Math.sin (2.0 * t);
	private static final DoubleUnaryOperator DG = t -> 2.0 + 2.0 * Math.cos (2.0 * t);

	static CoordTransform a ()
	{
		return fv.inverse (d (), ck::inverse);
	}

	static CoordTransform b ()
	{
		return fv.forward (d (), ck::forward);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	/** values = {CX·R, CY·R}. */
	static CoefficientSource d ()
	{
		return fv.scaled (CX, CY);
	}

	static void forward (double[] k, double[] p)
	{
		double theta = fv.theta (G, DG, Math.PI * Math.sin (p[1]));
		p[0] *= Math.cos (theta);
		p[1] = Math.sin (theta);
	}

	static void inverse (double[] k, double[] p)
	{
		double theta = fv.asin (p[1]);
		// at a pole (cos θ = 0) every longitude meets: take the central one
		p[0] = (Math.abs (p[1]) >= 1.0) ? 0.0 : p[0] / Math.cos (theta);
		p[1] = fv.asin (G.applyAsDouble (theta) / Math.PI);
	}
}
