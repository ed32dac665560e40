package com.esri.sde.sdk.pe;

/**
 * Row 43024 Bonne, ellipsoidal form (sphere when e² = 0); standard parallel φ1 in parm[3]. After
 * Snyder, Map Projections: A Working Manual: with m = cosφ/√(1 − e²sin²φ) and the meridian arc M of
 * Polyconic, c = a·m1/sinφ1, ρ = c + M(φ1) − M(φ), E = a·m·λ/ρ: x = ρ·sinE,
 * y = c − ρ·cosE. With φ1 = 0 it is the sinusoidal: x = a·m·λ, y = M(φ).
 * Constants: Polyconic's meridian-arc layout {a, e², B, c2..c8, d2..d8} then {M(φ1), c} (c = 0 for the
 * sinusoidal).
 */
final class Bonne
{
	private static final int M1 = Polyconic.ARC;

	static CoordTransform inverse ()
	{
		return Aitoff.inverse (constants (), Bonne::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (constants (), Bonne::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> {
			double[] k = Polyconic.arc (sphere, 2);
			double phi1 = parm[3];
			k[M1] = Polyconic.meridian (k, phi1);
			// c = a·m1/sinφ1 is infinite at φ1 = 0, so c = 0 is stored there to mark the
			// sinusoidal case.
			k[M1 + 1] = (Math.abs (phi1) < 1e-10) ? 0.0 : k[0] * Polyconic.parallel (k, phi1) / Math.sin (phi1);
			return GridData.of (k);
		};
	}

	private static boolean fwd (double[] k, double[] p)
	{
		double am = k[0] * Polyconic.parallel (k, p[1]);
		double m = Polyconic.meridian (k, p[1]);
		double c = k[M1 + 1];
		if (c == 0.0)
		{
			p[0] = am * p[0];
			p[1] = m;
			return true;
		}
		double rho = c + k[M1] - m;
		// At ρ = 0, the cone's apex, E is taken as 0, which maps the point to (0, c).
		double e = (rho == 0.0) ? 0.0 : am * p[0] / rho;
		p[0] = rho * Math.sin (e);
		p[1] = c - rho * Math.cos (e);
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		double c = k[M1 + 1];
		double x = p[0];
		double y = p[1];
		// ρ takes c's sign, so a southern φ1 (c < 0) is measured from the other side.
		double rho = (c == 0.0) ? 0.0 : Math.copySign (Math.hypot (x, c - y), c);
		double phi = Polyconic.footpoint (k, (c == 0.0) ? y : c + k[M1] - rho);
		double am = k[0] * Polyconic.parallel (k, phi);
		// Near a pole the parallel shrinks to a point, so the longitude is set to 0 instead of
		// dividing by almost 0.
		if (am < 1e-9 * k[0])
			p[0] = 0.0;
		else
			p[0] = (c == 0.0) ? x / am : rho * Math.atan2 (x / rho, (c - y) / rho) / am;
		p[1] = phi;
		return !Double.isNaN (phi);
	}
}
