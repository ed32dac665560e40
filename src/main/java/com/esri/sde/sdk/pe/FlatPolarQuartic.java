/*
 * Flat-polar quartic as per-point lambdas for Sinusoidal's drivers: forward solves G(θ) = C·sinφ
 * and scales x by width(θ), which is 3 at θ = 0 and 1 at ±π/2.
 */
package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43045 Flat_Polar_Quartic (McBryde-Thomas, sphere, R = a). Constants: values =
 * {R/√(3√2+6), 2√3·R/√(2+√2)}.
 * sin(θ/2) + sinθ = (1 + √2/2)·sinφ, x = R·Δλ·(1 + 2cosθ/cos(θ/2))/√(3√2+6),
 * y = 2√3·R·sin(θ/2)/√(2+√2).
 */
final class FlatPolarQuartic
{
	/**
	 * C = 1 + √2/2 ≈ 1.7071 equals G(π/2) = sin(π/4) + 1, so φ = ±90° gives θ = ±π/2.
	 */
	private static final double C = 1.0 + Math.sqrt (0.5);
	private static final DoubleUnaryOperator G = t -> Math.sin (t / 2.0) + Math.sin (t);
	private static final DoubleUnaryOperator DG = t -> Math.cos (t / 2.0) / 2.0 + Math.cos (t);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (constants (), (k, p) -> {
			double theta = 2.0 * Sinusoidal.asin (p[1]);
			p[0] /= width (theta);
			// A y that puts |θ| past π/2 lies beyond the flat pole line, so φ becomes NaN; the
			// width was taken from θ before p[1] is replaced.
			p[1] = (Math.abs (theta) > Sinusoidal.HALF_PI + 1e-10) ? Double.NaN : Sinusoidal.asin (G.applyAsDouble (theta) / C);
		});
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (constants (), (k, p) -> {
			double theta = Sinusoidal.theta (G, DG, C * Math.sin (p[1]));
			p[0] *= width (theta);
			p[1] = Math.sin (theta / 2.0);
		});
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return Sinusoidal.scaled (1.0 / Math.sqrt (3.0 * Math.sqrt (2.0) + 6.0), 2.0 * Math.sqrt (3.0) / Math.sqrt (2.0 + Math.sqrt (2.0)));
	}

	private static double width (double theta)
	{
		return 1.0 + 2.0 * Math.cos (theta) / Math.cos (theta / 2.0);
	}
}
