package com.esri.sde.sdk.pe;

/**
 * Row 43041 Orthographic (Snyder §20, sphere of radius a): Longitude_Of_Center (slot 10),
 * Latitude_Of_Center (slot 11). Points of the far hemisphere (cos c < -1e-10) give NaN, as do
 * x/y beyond the radius.
 * PCS horizon: the GCS horizon traced (the circle of radius a); GCS horizon: the hemisphere round
 * the centre; constants {a, sin φ0, cos φ0}.
 */
final class Orthographic
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> AzimuthalEquidistant.unproject (values (sphere, parm, constants), parm[10], n, coord,
			s -> (s > 1.0 + 1e-10) ? Double.NaN : Math.asin (Math.min (s, 1.0)));
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> AzimuthalEquidistant.project (values (sphere, parm, constants), parm[10], n, coord,
			cosc -> (cosc < -1e-10) ? Double.NaN : 1.0);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static HorizonBuilder horizon ()
	{
		// e² is passed as 0, because the projection is on the sphere of radius a. The horizon is a
		// ring π/2 from the centre.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], 0.0, parm[10], parm[11], Math.PI / 2.0, 0.25);
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm, null));
	}

	private static double[] values (double[] sphere, double[] parm, double[] constants)
	{
		return (constants != null) ? constants : AzimuthalEquidistant.sphere (sphere[0], parm[11]);
	}
}
