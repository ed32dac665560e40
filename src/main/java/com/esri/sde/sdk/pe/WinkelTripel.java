package com.esri.sde.sdk.pe;

/**
 * Row 43042 Winkel_Tripel, sphere form (R = a). Constants {R, cosφ1} (as Winkel I), φ1 the standard
 * parallel (parm[3]). The mean of the equirectangular and Aitoff (Aitoff.aitoff): x = R·(λ·cosφ1 +
 * x_aitoff)/2, y = R·(φ + y_aitoff)/2. The inverse has no closed form: Newton's method on the
 * forward, with a difference Jacobian, until the forward reproduces the point.
 */
final class WinkelTripel
{
	private static final double PI = Math.PI;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (WinkelI::constants, WinkelTripel::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (WinkelI::constants, WinkelTripel::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return WinkelI::constants;
	}

	// the forward on the unit sphere, doubled: (λ·cosφ1 + x_aitoff, φ + y_aitoff)
	private static void unit (double cosphi1, double lam, double phi, double[] out)
	{
		Aitoff.aitoff (lam, phi, out);
		out[0] += lam * cosphi1;
		out[1] += phi;
	}

	private static boolean fwd (double[] k, double[] p)
	{
		unit (k[1], p[0], p[1], p);
		p[0] *= k[0] / 2.0;
		p[1] *= k[0] / 2.0;
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		// The targets are on the doubled unit sphere, the scale that unit() works in.
		double x = 2.0 * p[0] / k[0];
		double y = 2.0 * p[1] / k[0];
		// The starting guess inverts the doubled forward as ((1 + cosφ1)·λ, 2φ), its form near the
		// equator and the central meridian. The clamps keep the guess in range.
		double lam = Math.max (-PI, Math.min (PI, x / (1.0 + k[1])));
		double phi = Math.max (-PI / 2.0, Math.min (PI / 2.0, y / 2.0));
		double[] f = new double[2];
		double[] fl = new double[2];
		double[] fp = new double[2];
		// These are forward differences: each step costs one extra forward for λ and one for φ.
		final double h = 1e-7;
		for (int i = 0; i < 60; i++)
		{
			unit (k[1], lam, phi, f);
			unit (k[1], lam + h, phi, fl);
			unit (k[1], lam, phi + h, fp);
			double a11 = (fl[0] - f[0]) / h, a12 = (fp[0] - f[0]) / h;
			double a21 = (fl[1] - f[1]) / h, a22 = (fp[1] - f[1]) / h;
			double det = a11 * a22 - a12 * a21;
			double dx = f[0] - x, dy = f[1] - y;
			// Cramer's rule solves the Newton step J·(dλ, dφ) = f − target.
			double dlam = (a22 * dx - a12 * dy) / det;
			double dphi = (a11 * dy - a21 * dx) / det;
			lam = Math.max (-PI, Math.min (PI, lam - dlam));
			phi = Math.max (-PI / 2.0, Math.min (PI / 2.0, phi - dphi));
			// The negated test also stops on NaN, as happens when det is 0.
			if (!(Math.abs (dlam) + Math.abs (dphi) > 1e-14))
				break;
		}
		unit (k[1], lam, phi, f);
		p[0] = lam;
		p[1] = phi;
		// The result is true only if the forward reproduces the point within 1e-10 on the doubled
		// unit sphere. Either way p holds the last iterate.
		return Math.abs (f[0] - x) + Math.abs (f[1] - y) < 1e-10;
	}
}
