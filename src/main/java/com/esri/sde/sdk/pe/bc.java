package com.esri.sde.sdk.pe;

/**
 * Row 43002 Equidistant_Cylindrical, on the sphere R = a (e² ignored: the row is the sphere form,
 * its ellipsoid is reduced to a sphere by the auxiliary-sphere row 43102): x = R·cosφ1·Δλ,
 * y = R·φ, φ1 the standard parallel (slot 3). a inverse, b forward, c PCS horizon (cn.a()
 * traced); constants() the constants of row 43102 (bd), values {R·cosφ1, R}, read by a and b
 * when given. fo (Plate_Carree) runs forward and inverse with φ1 = 0.
 */
final class bc
{
	static CoordTransform a ()
	{
		return (sphere, parm, n, coord, err, k) -> inverse (k != null ? k : values (sphere, parm[3]), parm[2], n, coord);
	}

	static CoordTransform b ()
	{
		return (sphere, parm, n, coord, err, k) -> forward (k != null ? k : values (sphere, parm[3]), parm[2], n, coord);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm[3]));
	}

	static double[] values (double[] sphere, double phi1)
	{
		return new double[] {sphere[0] * Math.cos (phi1), sphere[0]};
	}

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
