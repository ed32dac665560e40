package com.esri.sde.sdk.pe;

/**
 * Row 43002 Equidistant_Cylindrical, on the sphere R = a (e² ignored: the row is the sphere form,
 * its ellipsoid is reduced to a sphere by the auxiliary-sphere row 43102): x = R·cosφ1·Δλ,
 * y = R·φ, φ1 the standard parallel (slot 3). PCS horizon: WorldHorizon.horizon() traced;
 * constants() the constants of row 43102 (EquidistantCylindricalAuxiliarySphere), values
 * {R·cosφ1, R}, read by forward and inverse when given. PlateCarree runs forward and inverse with
 * φ1 = 0.
 */
final class EquidistantCylindrical
{
	static CoordTransform inverse ()
	{
		// Given constants must be values(sphere, parm[3]). Passing null recomputes them on every
		// call.
		return (sphere, parm, n, coord, err, k) -> inverse (k != null ? k : values (sphere, parm[3]), parm[2], n, coord);
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, k) -> forward (k != null ? k : values (sphere, parm[3]), parm[2], n, coord);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm[3]));
	}

	static double[] values (double[] sphere, double phi1)
	{
		// cos φ1 near zero (φ1 near ±π/2) makes k[0] tiny, and the inverse divides by it.
		return new double[] {sphere[0] * Math.cos (phi1), sphere[0]};
	}

	/**
	 * k is {R·cosφ1, R} and lon0 is the central meridian in radians. These are shared with
	 * PlateCarree.
	 */
	static int forward (double[] k, double lon0, int n, double[] coord)
	{
		int count = 0;
		for (int i = 0; i < n; i++)
			count += ProjectionSolver.put (coord, i, k[0] * PeMath.delta (coord[2 * i] - lon0),
				k[1] * ProjectionSolver.latitude (coord[2 * i + 1]));
		return count;
	}

	static int inverse (double[] k, double lon0, int n, double[] coord)
	{
		int count = 0;
		for (int i = 0; i < n; i++)
			count += ProjectionSolver.put (coord, i, PeMath.delta (coord[2 * i] / k[0] + lon0),
				ProjectionSolver.latitude (coord[2 * i + 1] / k[1]));
		return count;
	}
}
