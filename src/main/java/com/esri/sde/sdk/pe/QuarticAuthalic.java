/*
 * Quartic authalic on the sphere, built on Sinusoidal's pseudocylindrical wrappers: each Shape
 * lambda maps between (Δλ, φ) and unit (X, Y), and K scales X by R and Y by 2R.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43022 Quartic_Authalic (sphere, R = a).
 * x = R·Δλ·cosφ/cos(φ/2), y = 2R·sin(φ/2).
 */
final class QuarticAuthalic
{
	/**
	 * Scales {R, 2R}, so the unit Y is sin(φ/2).
	 */
	private static final CoefficientSource K = Sinusoidal.scaled (1.0, 2.0);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (K, (k, p) -> {
			double phi = 2.0 * Sinusoidal.asin (p[1]);
			p[0] *= Math.cos (phi / 2.0) / Math.cos (phi);
			p[1] = phi;
		});
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (K, (k, p) -> {
			p[0] *= Math.cos (p[1]) / Math.cos (p[1] / 2.0);
			p[1] = Math.sin (p[1] / 2.0);
		});
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
