package com.esri.sde.sdk.pe;

/**
 * Row 43019 Winkel_II, sphere form (R = a).
 * The mean of the equirectangular with standard parallel φ1 (parm[3]) and the elliptical
 * projection x = R·λ·cosθ, y = R·(π/2)·sinθ, where 2θ + sin2θ = π·sinφ:
 * x = R·λ·(cosθ + cosφ1)/2, y = R·(φ/2 + (π/4)·sinθ). Constants as Winkel I.
 * The inverse solves y for φ by Newton's method (y grows with φ), then x gives λ.
 */
final class WinkelII
{
	private static final double PI = Math.PI;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (WinkelI::constants, WinkelII::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (WinkelI::constants, WinkelII::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	/**
	 * θ of 2θ + sin2θ = π·sinφ, by Newton's method from 2θ = 2·asin(2φ/π).
	 */
	static double theta (double phi)
	{
		double k = PI * Math.sin (phi);
		// This is the starting guess for 2θ. The clamp keeps asin's argument within [-1, 1] when φ
		// rounds past ±π/2.
		double t = 2.0 * Math.asin (Math.max (-1.0, Math.min (1.0, 2.0 * phi / PI)));
		for (int i = 0; i < 60; i++)
		{
			// This is a Newton step on t + sin t − π·sinφ. The negated test below also stops on a
			// NaN step, which can occur because 1 + cos t is 0 at t = ±π.
			double d = (t + Math.sin (t) - k) / (1.0 + Math.cos (t));
			if (!(Math.abs (d) > 1e-15))
				break;
			t -= d;
		}
		return t / 2.0;
	}

	private static boolean fwd (double[] k, double[] p)
	{
		double theta = theta (p[1]);
		p[0] = k[0] * p[0] * (Math.cos (theta) + k[1]) / 2.0;
		p[1] = k[0] * (p[1] / 2.0 + PI / 4.0 * Math.sin (theta));
		return true;
	}

	// dy/dφ = R·(1/2 + π²·cosφ/(16·cosθ)), at least R/2
	private static boolean inv (double[] k, double[] p)
	{
		double y = p[1] / k[0];
		// At φ = ±π/2, θ is ±π/2 and y is π/4 + π/4 = π/2, the largest reachable value. Beyond
		// that no latitude exists.
		if (Math.abs (y) > PI / 2.0 + 1e-12)
			return false;
		double phi = y;
		double theta = 0.0;
		for (int i = 0; i < 60; i++)
		{
			theta = theta (phi);
			double cos = Math.cos (theta);
			double d = (phi / 2.0 + PI / 4.0 * Math.sin (theta) - y)
				/ (0.5 + ((cos > 1e-12) ? PI * PI * Math.cos (phi) / (16.0 * cos) : 0.0));
			phi = Math.max (-PI / 2.0, Math.min (PI / 2.0, phi - d));
			if (!(Math.abs (d) > 1e-14))
				break;
		}
		// θ is computed again for the φ left after the last step.
		theta = theta (phi);
		p[0] = 2.0 * p[0] / (k[0] * (Math.cos (theta) + k[1]));
		p[1] = phi;
		return true;
	}
}
