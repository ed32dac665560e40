package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43012 Eckert_IV (sphere, R = a; Snyder §32). Constants: values = {2R/√(π(4+π)),
 * 2R·√(π/(4+π))}, used by the forward and inverse and by row 43112 (EckertIVAuxiliarySphere). θ +
 * sinθ·cosθ + 2·sinθ = (2 + π/2)·sinφ, x = 2/√(π(4+π))·R·Δλ·(1 + cosθ), y = 2·√(π/(4+π))·R·sinθ.
 */
final class EckertIV
{
	/**
	 * G(π/2) = π/2 + 2, so φ = ±π/2 gives θ = ±π/2.
	 */
	private static final DoubleUnaryOperator G = t -> t + Math.sin (t) * Math.cos (t) + 2.0 * Math.sin (t);
	/**
	 * DG is G's derivative: 1 + cos 2θ + 2cos θ = 2cos θ(1 + cos θ).
	 */
	private static final DoubleUnaryOperator DG = t -> 2.0 * Math.cos (t) * (1.0 + Math.cos (t));

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (constants (), (k, p) -> {
			// The scaled y is sin θ. x is divided by 1 + cos θ before p[1] becomes φ.
			double theta = Sinusoidal.asin (p[1]);
			p[0] /= 1.0 + Math.cos (theta);
			p[1] = Sinusoidal.asin (G.applyAsDouble (theta) / (2.0 + Sinusoidal.HALF_PI));
		});
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (constants (), (k, p) -> {
			double theta = Sinusoidal.theta (G, DG, (2.0 + Sinusoidal.HALF_PI) * Math.sin (p[1]));
			p[0] *= 1.0 + Math.cos (theta);
			p[1] = Math.sin (theta);
		});
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return Sinusoidal.scaled (2.0 / Math.sqrt (Math.PI * (4.0 + Math.PI)), 2.0 * Math.sqrt (Math.PI / (4.0 + Math.PI)));
	}
}
