package com.esri.sde.sdk.pe;

/**
 * Row 43015 Eckert_I (sphere, R = a).
 * x = 2·√(2/(3π))·R·Δλ·(1 − |φ|/π), y = 2·√(2/(3π))·R·φ.
 */
final class EckertI
{
	private static final double C = 2.0 * Math.sqrt (2.0 / (3.0 * Math.PI));
	private static final CoefficientSource K = Sinusoidal.scaled (C, C);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (K, (k, p) -> p[0] /= 1.0 - Math.abs (p[1]) / Math.PI);
	}

	static CoordTransform forward ()
	{
		// The width factor 1 − |φ|/π is 1 on the equator and 1/2 at the poles, so the poles are
		// lines.
		return Sinusoidal.forward (K, (k, p) -> p[0] *= 1.0 - Math.abs (p[1]) / Math.PI);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
