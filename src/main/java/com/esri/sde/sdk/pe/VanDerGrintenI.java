package com.esri.sde.sdk.pe;

/**
 * Row 43029 Van_der_Grinten_I, sphere form (R = a). Constants {R} (not a column of this row; row
 * 43129, VanDerGrintenIAuxiliarySphere, hands them to the auxiliary-sphere path). Forward and the
 * closed-form inverse (a cubic in φ) after Snyder, Map Projections: A Working Manual. The world
 * lies in the circle of radius πR.
 */
final class VanDerGrintenI
{
	private static final double PI = Math.PI;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (Aitoff::radius, VanDerGrintenI::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (Aitoff::radius, VanDerGrintenI::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return Aitoff::radius;
	}

	/**
	 * The forward on the circle of radius 1 (πR) for |λ| and θ = asin(2|φ|/π), into out.
	 */
	private static void unit (double lam, double theta, double[] out)
	{
		// At θ = 0, g and pp divide by zero, and x is linear in λ: λ = π gives 1.
		if (theta < 1e-15)
		{
			out[0] = lam / PI;
			out[1] = 0.0;
		}
		else if (lam < 1e-15 || theta >= PI / 2.0 - 1e-15)
		{
			out[0] = 0.0;
			out[1] = Math.tan (theta / 2.0);
		}
		else
		{
			double sin = Math.sin (theta);
			double cos = Math.cos (theta);
			// aa is |π/λ − λ/π|/2, which is finite once λ > 0.
			double aa = 0.5 * Math.abs (PI / lam - lam / PI);
			double a2 = aa * aa;
			double g = cos / (sin + cos - 1.0);
			double pp = g * (2.0 / sin - 1.0);
			double p2 = pp * pp;
			double q = a2 + g;
			double gp = g - p2;
			out[0] = (aa * gp + Math.sqrt (a2 * gp * gp - (p2 + a2) * (g * g - p2))) / (p2 + a2);
			out[1] = (pp * q - aa * Math.sqrt ((a2 + 1.0) * (p2 + a2) - q * q)) / (p2 + a2);
		}
	}

	private static boolean fwd (double[] k, double[] p)
	{
		double lam = p[0];
		double phi = p[1];
		// Signs are folded away and restored afterwards, so unit sees only the first quadrant; min
		// keeps asin defined when |φ| rounds past π/2.
		unit (Math.abs (lam), Math.asin (Math.min (1.0, Math.abs (2.0 * phi / PI))), p);
		p[0] = Math.copySign (PI * k[0] * p[0], lam);
		p[1] = Math.copySign (PI * k[0] * p[1], phi);
		return true;
	}

	/**
	 * λ in closed form and φ from the cubic; where the cubic's roots nearly meet (near the poles
	 * and the bounding circle) it loses digits, so θ is then refined by Newton's method on the
	 * forward's y, which varies smoothly with θ.
	 */
	private static boolean inv (double[] k, double[] p)
	{
		double x = p[0] / (PI * k[0]);
		double y = p[1] / (PI * k[0]);
		double x2 = x * x;
		double y2 = y * y;
		double s = x2 + y2;
		// Points outside the unit circle, beyond a small tolerance, are not part of the world and
		// are rejected.
		if (s > 1.0 + 1e-12)
			return false;
		// Near x = 0 the formula divides by zero, so λ is taken as 0 there.
		double lam = (x2 < 1e-30) ? 0.0 : PI * (s - 1.0 + Math.sqrt (1.0 + 2.0 * (x2 - y2) + s * s)) / (2.0 * x);
		double phi = 0.0;
		if (y2 > 1e-30)
		{
			double c1 = -Math.abs (y) * (1.0 + s);
			double c2 = c1 - 2.0 * y2 + x2;
			double c3 = -2.0 * c1 + 1.0 + 2.0 * y2 + s * s;
			double d = y2 / c3 + (2.0 * c2 * c2 * c2 / (c3 * c3 * c3) - 9.0 * c1 * c2 / (c3 * c3)) / 27.0;
			double a1 = (c1 - c2 * c2 / (3.0 * c3)) / c3;
			double m1 = 2.0 * Math.sqrt (-a1 / 3.0);
			double t1 = Math.acos (Math.max (-1.0, Math.min (1.0, 3.0 * d / (a1 * m1)))) / 3.0;
			phi = PI * (-m1 * Math.cos (t1 + PI / 3.0) - c2 / (3.0 * c3));
		}
		// The cubic's φ is only the starting θ for the refinement below.
		double theta = Math.asin (Math.min (1.0, 2.0 * phi / PI));
		double[] q = new double[2];
		// At most 10 steps. h turns negative above θ = 1 so that θ + h never passes π/2. The !(… >
		// 1e-15) test also stops on a NaN step.
		for (int i = 0; i < 10 && theta > 0.0; i++)
		{
			double h = (theta > 1.0) ? -1e-7 : 1e-7;
			unit (Math.abs (lam), theta, q);
			double f = q[1];
			unit (Math.abs (lam), theta + h, q);
			double step = (f - Math.abs (y)) * h / (q[1] - f);
			theta = Math.max (0.0, Math.min (PI / 2.0, theta - step));
			if (!(Math.abs (step) > 1e-15))
				break;
		}
		// The final φ comes from the refined θ, not from the cubic.
		phi = PI / 2.0 * Math.sin (theta);
		p[0] = lam;
		p[1] = Math.copySign (phi, y);
		return true;
	}
}
