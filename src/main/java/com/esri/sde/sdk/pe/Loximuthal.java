package com.esri.sde.sdk.pe;

/**
 * Row 43023 Loximuthal, sphere form (R = a).
 * Central parallel φ1 in parm[6] (Central_Parallel or Latitude_Of_Origin). With L(φ) = ln tan(π/4 + φ/2):
 * y = R·(φ − φ1), x = R·λ·(φ − φ1)/(L(φ) − L(φ1)); near φ1 the quotient is cos of the mean
 * latitude (its limit, exact to the square of φ − φ1), at a pole x = 0. Both ways are closed
 * forms. Its constants (not a table column) are {R, φ1, L(φ1)}.
 */
final class Loximuthal
{
	private static final double PI = Math.PI;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (Loximuthal::constants, Loximuthal::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (Loximuthal::constants, Loximuthal::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	private static GridData constants (double[] sphere, double[] parm)
	{
		return GridData.of (sphere[0], parm[6], lnTan (parm[6]));
	}

	private static double lnTan (double phi)
	{
		return Math.log (Math.tan (PI / 4.0 + phi / 2.0));
	}

	// (φ − φ1)/(L(φ) − L(φ1)): x per unit of R·λ
	private static double width (double[] k, double phi)
	{
		double d = phi - k[1];
		// Within 1e-5 of φ1 the quotient is cos((φ+φ1)/2). Its error is of order d², about 1e-10,
		// and it avoids 0/0.
		if (Math.abs (d) < 1e-5)
			return Math.cos ((phi + k[1]) / 2.0);
		// At a pole ln tan(π/4 + φ/2) is infinite, so the width is 0 and x = 0.
		if (Math.abs (phi) >= PI / 2.0 - 1e-15)
			return 0.0;
		return d / (lnTan (phi) - k[2]);
	}

	private static boolean fwd (double[] k, double[] p)
	{
		p[0] = k[0] * p[0] * width (k, p[1]);
		p[1] = k[0] * (p[1] - k[1]);
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		double phi = p[1] / k[0] + k[1];
		// Past a pole by more than 1e-12 there is no point. The small slack keeps rounding at the
		// pole inside.
		if (Math.abs (phi) > PI / 2.0 + 1e-12)
			return false;
		double w = width (k, phi);
		// At a pole every longitude meets, so the central one is taken.
		p[0] = (w == 0.0) ? 0.0 : p[0] / (k[0] * w);
		p[1] = phi;
		return true;
	}
}
