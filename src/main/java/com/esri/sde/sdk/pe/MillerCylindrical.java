package com.esri.sde.sdk.pe;

/**
 * Row 43003 Miller_Cylindrical, a sphere-only projection (R = a): x = R·Δλ,
 * y = 1.25·R·ln tan(π/4 + 0.4·φ). PCS horizon: WorldHorizon.horizon() traced; constants() the
 * constants of row 43103 (MillerCylindricalAuxiliarySphere), values {R}, read by forward and
 * inverse when given.
 */
final class MillerCylindrical
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			// Constants given, such as the auxiliary sphere's, replace a as the radius.
			double r = (k != null) ? k[0] : sphere[0];
			int count = 0;
			for (int i = 0; i < n; i++)
				count += ProjectionSolver.put (coord, i, PeMath.delta (coord[2 * i] / r + parm[2]),
					ProjectionSolver.latitude (2.5 * Math.atan (Math.exp (0.8 * coord[2 * i + 1] / r)) - 0.625 * Math.PI));
			return count;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, k) -> {
			double r = (k != null) ? k[0] : sphere[0];
			int count = 0;
			for (int i = 0; i < n; i++)
				count += ProjectionSolver.put (coord, i, r * PeMath.delta (coord[2 * i] - parm[2]),
					1.25 * r * Math.log (Math.tan (Math.PI / 4.0 + 0.4 * ProjectionSolver.latitude (coord[2 * i + 1]))));
			return count;
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (new double[] {sphere[0]});
	}
}
