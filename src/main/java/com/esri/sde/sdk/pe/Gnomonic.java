package com.esri.sde.sdk.pe;

/**
 * Row 43047 Gnomonic (Snyder §22, sphere of radius a): Longitude_Of_Center (slot 10),
 * Latitude_Of_Center (slot 11). Points 90° or more from the centre give NaN.
 * GCS horizon: the cap of radius 90° − CircleHorizon.MARGIN round the centre; PCS horizon: the GCS
 * horizon traced; constants {a, sin φ0, cos φ0}.
 */
final class Gnomonic
{
	static CoordTransform inverse ()
	{
		// Only the radial function differs from AzimuthalEquidistant's frame. Here it is atan,
		// undoing the gnomonic tan c.
		return (sphere, parm, n, coord, err, constants) -> AzimuthalEquidistant.unproject (values (sphere, parm, constants), parm[10], n, coord,
			s -> Math.atan (s));
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> AzimuthalEquidistant.project (values (sphere, parm, constants), parm[10], n, coord,
			cosc -> (cosc > 0.0) ? 1.0 / cosc : Double.NaN);
	}

	static HorizonBuilder horizon ()
	{
		// The margin keeps the cap short of 90°, where the forward's 1/cos c blows up.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], 0.0, parm[10], parm[11], Math.PI / 2.0 - CircleHorizon.MARGIN, 0.25);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm, null));
	}

	private static double[] values (double[] sphere, double[] parm, double[] constants)
	{
		// Given constants are used as they are; otherwise they are built from a and
		// Latitude_Of_Center on every call.
		return (constants != null) ? constants : AzimuthalEquidistant.sphere (sphere[0], parm[11]);
	}
}
