/*
 * Eckert V as per-point lambdas for Sinusoidal's drivers, with scales from K.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43011 Eckert_V (sphere, R = a).
 * x = R·Δλ·(1 + cosφ)/√(2+π), y = 2R·φ/√(2+π).
 */
final class EckertV
{
	private static final CoefficientSource K = Sinusoidal.scaled (1.0 / Math.sqrt (2.0 + Math.PI), 2.0 / Math.sqrt (2.0 + Math.PI));

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (K, (k, p) -> p[0] /= 1.0 + Math.cos (p[1]));
	}

	static CoordTransform forward ()
	{
		// The width factor 1 + cosφ is 2 on the equator and 1 at the poles; y is linear in φ and
		// needs no lambda step.
		return Sinusoidal.forward (K, (k, p) -> p[0] *= 1.0 + Math.cos (p[1]));
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
