package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43010 Eckert_VI (sphere, R = a). Constants: values = {R/√(2+π), 2R/√(2+π)}, used by the
 * forward and inverse and by row 43110 (EckertVIAuxiliarySphere).
 * θ + sinθ = (1 + π/2)·sinφ, x = R·Δλ·(1 + cosθ)/√(2+π), y = 2R·θ/√(2+π).
 */
final class EckertVI
{
	private static final double C = 1.0 / Math.sqrt (2.0 + Math.PI);
	/**
	 * G(π/2) = π/2 + 1, so the poles give θ = ±π/2.
	 */
	private static final DoubleUnaryOperator G = t -> t + Math.sin (t);
	private static final DoubleUnaryOperator DG = t -> 1.0 + Math.cos (t);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (constants (), (k, p) -> {
			// p[1] holds θ here. x is divided by 1 + cos θ before p[1] is replaced by φ.
			p[0] /= 1.0 + Math.cos (p[1]);
			p[1] = Sinusoidal.asin (G.applyAsDouble (p[1]) / (1.0 + Sinusoidal.HALF_PI));
		});
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (constants (), (k, p) -> {
			// θ goes into p[1] first because the x width reads cos θ from it.
			p[1] = Sinusoidal.theta (G, DG, (1.0 + Sinusoidal.HALF_PI) * Math.sin (p[1]));
			p[0] *= 1.0 + Math.cos (p[1]);
		});
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return Sinusoidal.scaled (C, 2.0 * C);
	}
}
