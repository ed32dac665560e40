package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43009 Mollweide (sphere, R = a; Snyder §31). 2θ + sin 2θ = π·sinφ, x = (2√2/π)·R·Δλ·cosθ, y =
 * √2·R·sinθ. The unit shapes serve MollweideAuxiliarySphere (43109) and GoodeHomolosine (43059)
 * too.
 */
final class Mollweide
{
	static final double CX = 2.0 * Math.sqrt (2.0) / Math.PI;
	static final double CY = Math.sqrt (2.0);
	/**
	 * G(θ) = π·sin φ defines θ, and DG is its derivative. At the poles θ = ±π/2, G = ±π and DG =
	 * 0.
	 */
	private static final DoubleUnaryOperator G = t -> 2.0 * t + Math.sin (2.0 * t);
	private static final DoubleUnaryOperator DG = t -> 2.0 + 2.0 * Math.cos (2.0 * t);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (constants (), Mollweide::inverse);
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (constants (), Mollweide::forward);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	/** values = {CX·R, CY·R}. */
	static CoefficientSource constants ()
	{
		return Sinusoidal.scaled (CX, CY);
	}

	static void forward (double[] k, double[] p)
	{
		// p holds the unit shape. The forward leaves y as sin θ and x·cos θ, without CX and CY.
		double theta = Sinusoidal.theta (G, DG, Math.PI * Math.sin (p[1]));
		p[0] *= Math.cos (theta);
		p[1] = Math.sin (theta);
	}

	static void inverse (double[] k, double[] p)
	{
		double theta = Sinusoidal.asin (p[1]);
		// at a pole (cos θ = 0) every longitude meets: take the central one
		p[0] = (Math.abs (p[1]) >= 1.0) ? 0.0 : p[0] / Math.cos (theta);
		// sin φ = (2θ + sin 2θ)/π, the defining equation read the other way.
		p[1] = Sinusoidal.asin (G.applyAsDouble (theta) / Math.PI);
	}
}
