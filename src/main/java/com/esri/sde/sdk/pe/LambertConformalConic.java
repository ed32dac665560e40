package com.esri.sde.sdk.pe;

/**
 * Row 43020 Lambert_Conformal_Conic (Snyder §15, ellipsoid or sphere): Central_Meridian (slot 2),
 * Latitude_Of_Origin (slot 6), Scale_Factor (slot 5; 0, i.e. unset, counts as 1). One standard
 * parallel when Standard_Parallel_2 (slot 4) is unset (0): the cone touches Standard_Parallel_1
 * (slot 3), n = sin φ1; else the secant cone through slots 3 and 4. The pole the cone cannot
 * reach gives NaN.
 * GCS horizon: Albers.horizon() (the world less a cap round that pole); PCS horizon: the GCS
 * horizon traced; constants {n, ρ0, a·k0·F}, ρ = a·k0·F·t^n.
 */
final class LambertConformalConic
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			// Inverts ρ = a·k0·F·t^n: t = (ρ/k[2])^(1/n), χ = π/2 − 2·atan t, and χ is then turned
			// back into geodetic φ.
			return Albers.uncone (k, parm[2], n, coord,
				rho -> PeMath.chi_to_phi (sphere[1], Math.PI / 2.0 - 2.0 * Math.atan (Math.pow (rho / k[2], 1.0 / k[0]))));
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			return Albers.cone (k, parm[2], n, coord, phi -> radius (sphere[1], k[0], k[2], phi));
		};
	}

	static HorizonBuilder horizon ()
	{
		return Albers.horizon ();
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		double e2 = sphere[1];
		double p1 = parm[3];
		// An unset slot 4 is taken equal to slot 3, so PE_EQ below picks the tangent cone.
		double p2 = (parm[4] == 0.0) ? p1 : parm[4];
		double k0 = (parm[5] == 0.0) ? 1.0 : parm[5];
		// Tangent cone: n = sin φ1. Secant cone: n = ln(m1/m2)/ln(t1/t2), through both standard
		// parallels.
		double n = PeMacros.PE_EQ (p1, p2) ? Math.sin (p1)
			: Math.log (Albers.m (e2, p1) / Albers.m (e2, p2)) / Math.log (t (e2, p1) / t (e2, p2));
		// This is a·k0·F with F = m1/(n·t1^n), so ρ = scale·t^n equals a·k0·m1/n on the first
		// standard parallel.
		double scale = sphere[0] * k0 * Albers.m (e2, p1) / (n * Math.pow (t (e2, p1), n));
		return new double[] {n, radius (e2, n, scale, parm[6]), scale};
	}

	// t = tan(π/4 − χ/2), χ the conformal latitude
	private static double t (double e2, double phi)
	{
		// On a sphere χ = φ, so φ = 0 gives t = tan(π/4) = 1.
		return Math.tan (Math.PI / 4.0 - PeMath.phi_to_chi (e2, phi) / 2.0);
	}

	private static double radius (double e2, double n, double scale, double phi)
	{
		if (PeMacros.PE_EQ (Math.abs (phi), Math.PI / 2.0))
			return (phi * n > 0.0) ? 0.0 : Double.NaN;
		return scale * Math.pow (t (e2, phi), n);
	}
}
