/*
 * Eckert III as per-point lambdas for Sinusoidal's drivers, where the y scale is twice the x scale
 * C.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43013 Eckert_III (sphere, R = a).
 * x = 2/√(π(4+π))·R·Δλ·(1 + √(1 − (2φ/π)²)), y = 4/√(π(4+π))·R·φ.
 */
final class EckertIII
{
	private static final double C = 2.0 / Math.sqrt (Math.PI * (4.0 + Math.PI));
	private static final CoefficientSource K = Sinusoidal.scaled (C, 2.0 * C);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (K, (k, p) -> p[0] /= width (p[1]));
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (K, (k, p) -> p[0] *= width (p[1]));
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	private static double width (double phi)
	{
		double r = phi / Sinusoidal.HALF_PI;
		// The width is 2 on the equator and 1 at ±π/2; the max keeps a latitude rounded just past
		// a pole from giving a NaN root.
		return 1.0 + Math.sqrt (Math.max (0.0, 1.0 - r * r));
	}
}
