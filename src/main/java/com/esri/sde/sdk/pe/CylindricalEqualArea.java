package com.esri.sde.sdk.pe;

/**
 * Row 43034 Cylindrical_Equal_Area, sphere and ellipsoid (Snyder 10-15, 10-16): x = a·k1·Δλ,
 * y = a·q(φ)/(2·k1) = (a·qp/(2·k1))·sinβ, β the authalic latitude, k1 = cosφ1/w(φ1), φ1 the
 * standard parallel (slot 3). PCS horizon: WorldHorizon.horizon() traced.
 */
final class CylindricalEqualArea
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, count, coord, err, k) -> {
			double[] v = (k != null) ? k : values (sphere, parm);
			// Slots 3..20 are the 18 authalic series terms. On a sphere they are zero.
			double[] series = java.util.Arrays.copyOfRange (v, 3, 21);
			int done = 0;
			// y/v[2] is sin β, so an |y| past v[2] gives NaN from asin. The series then turns β
			// into φ.
			for (int i = 0; i < count; i++)
				done += ProjectionSolver.put (coord, i, PeMath.delta (coord[2 * i] / v[1] + parm[2]),
					ProjectionSeries.seriesInverse (sphere[1], Math.asin (coord[2 * i + 1] / v[2]), series));
			return done;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, count, coord, err, k) -> {
			double[] v = (k != null) ? k : values (sphere, parm);
			int done = 0;
			for (int i = 0; i < count; i++)
				done += ProjectionSolver.put (coord, i, v[1] * PeMath.delta (coord[2 * i] - parm[2]),
					v[2] * Math.sin (PeMath.phi_to_beta (sphere[1], ProjectionSolver.latitude (coord[2 * i + 1]))));
			return done;
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	/**
	 * values: 0 k1, 1 a·k1 (as Mercator's), 2 a·qp/(2·k1) = Rq²/(a·k1) (Rq the authalic radius),
	 * 3..20 the authalic latitude series (ProjectionSeries, type 3; zeros on a sphere).
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		// The copy keeps ProjectionSolver's k1 and a·k1 in slots 0 and 1 and zero-fills the rest
		// up to 21.
		double[] v = java.util.Arrays.copyOf (ProjectionSolver.values (sphere, parm[3]), 21);
		double rq = PeMath.auth_r (sphere[0], sphere[1]);
		// Since Rq² = a²·qp/2, this equals a·qp/(2·k1). On a sphere Rq = a, so the value is a/k1.
		v[2] = rq * rq / v[1];
		double[] series = new double[18];
		ProjectionSeries.fillSeries (sphere[1], series, 3);
		System.arraycopy (series, 0, v, 3, 18);
		return v;
	}
}
