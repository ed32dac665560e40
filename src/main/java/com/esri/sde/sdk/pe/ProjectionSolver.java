package com.esri.sde.sdk.pe;

/**
 * Row 43004 Mercator, sphere and ellipsoid: x = a·k1·Δλ, y = a·k1·ψ(φ), with ψ the isometric
 * latitude and k1 = cosφ1/w(φ1), φ1 the latitude of true scale (slot 3). forwardSolve / forward()
 * forward, inverseSolve / inverse() inverse, horizon() GCS horizon (the longitude window of
 * WorldHorizon.horizon(), latitude ±89°: the poles go to infinity), projectedHorizon() PCS horizon
 * (traced), constants() constants. ProjectionFactory (Mercator_Auxiliary_Sphere, 43104) runs
 * forwardSolve / inverseSolve on its auxiliary sphere with its own constants. Also holds the point
 * helpers (put, latitude) the cylindrical, transverse, conic and azimuthal rows share.
 */
final class ProjectionSolver
{
	static final double HALF_PI = Math.PI / 2.0;

	private static final double LIMIT = Math.toRadians (89.0);

	static CoordTransform forward ()
	{
		return ProjectionSolver::forwardSolve;
	}

	static CoordTransform inverse ()
	{
		return ProjectionSolver::inverseSolve;
	}

	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			PeHorizon[] h = WorldHorizon.horizon ().horizons (sphere, parm);
			// Box slots 1 and 3 are ymin and ymax. Only latitude is cut to ±89°; the longitude
			// window is kept.
			h[0].coord[1] = -LIMIT;
			h[0].coord[3] = LIMIT;
			return h;
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	/**
	 * values: 0 k1 = cosφ1/w(φ1) (cosφ1 on a sphere), 1 a·k1, the x scale (x = values[1]·Δλ).
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm[3]));
	}

	static double[] values (double[] sphere, double phi1)
	{
		// Example: on a sphere with φ1 = 60°, k1 = 0.5, so x = a·Δλ/2.
		double k1 = Math.cos (phi1) / PeMath.latitudeFactor (sphere[1], phi1);
		return new double[] {k1, sphere[0] * k1};
	}

	static int forwardSolve (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		// Constants, when supplied, are used instead of slot 3. Index 1 is the scale a·k1.
		double scale = (constants != null ? constants : values (sphere, parm[3]))[1];
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			double phi = coord[2 * i + 1];
			// ψ = ln tan(π/4 + χ/2), with χ the conformal latitude. At or past a pole y is NaN,
			// and put then rejects the point.
			double y = (Math.abs (phi) < HALF_PI) ? scale * Math.log (Math.tan (Math.PI / 4.0 + PeMath.phi_to_chi (sphere[1], phi) / 2.0)) : Double.NaN;
			count += put (coord, i, scale * PeMath.delta (coord[2 * i] - parm[2]), y);
		}
		return count;
	}

	static int inverseSolve (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		double scale = (constants != null ? constants : values (sphere, parm[3]))[1];
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			// This inverts ψ through the Gudermannian, χ = atan(sinh(y/scale)), and then turns the
			// conformal latitude back into a geodetic one.
			double chi = Math.atan (Math.sinh (coord[2 * i + 1] / scale));
			count += put (coord, i, PeMath.delta (coord[2 * i] / scale + parm[2]), PeMath.chi_to_phi (sphere[1], chi));
		}
		return count;
	}

	/**
	 * Stores the pair (u, v) as point i and returns 1, or stores NaN, NaN and returns 0 when
	 * either is not finite.
	 */
	static int put (double[] coord, int i, double u, double v)
	{
		// A NaN or infinite value in either coordinate rejects the whole point, so a half-valid
		// pair is never stored.
		boolean ok = Double.isFinite (u) && Double.isFinite (v);
		coord[2 * i] = ok ? u : Double.NaN;
		coord[2 * i + 1] = ok ? v : Double.NaN;
		return ok ? 1 : 0;
	}

	/**
	 * The latitude, rounding slips past a pole (1e-10) pulled back onto it; beyond that NaN.
	 */
	static double latitude (double phi)
	{
		// Example: π/2 + 1e-11 becomes π/2, while π/2 + 1e-9 becomes NaN.
		return (Math.abs (phi) <= HALF_PI + 1e-10) ? Math.max (-HALF_PI, Math.min (HALF_PI, phi)) : Double.NaN;
	}
}
