/*
 * Craster parabolic forward and inverse as per-point lambdas for Sinusoidal's drivers, with
 * constants() giving the x and y scales.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43046 Craster_Parabolic (sphere, R = a). Constants: values = {√(3/π)·R, √(3π)·R}.
 * x = √(3/π)·R·Δλ·(2cos(2φ/3) − 1), y = √(3π)·R·sin(φ/3).
 */
final class CrasterParabolic
{
	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (constants (), (k, p) -> {
			p[1] = 3.0 * Sinusoidal.asin (p[1]);
			// This runs after p[1] becomes φ, because the divisor needs φ; 2cos(2φ/3) − 1 is 1 on
			// the equator and 0 at ±90°.
			p[0] /= 2.0 * Math.cos (2.0 * p[1] / 3.0) - 1.0;
		});
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (constants (), (k, p) -> {
			p[0] *= 2.0 * Math.cos (2.0 * p[1] / 3.0) - 1.0;
			p[1] = Math.sin (p[1] / 3.0);
		});
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return Sinusoidal.scaled (Math.sqrt (3.0 / Math.PI), Math.sqrt (3.0 * Math.PI));
	}
}
