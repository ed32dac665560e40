package com.esri.sde.sdk.pe;

/**
 * Row 43001 Plate_Carree: the equidistant cylindrical (EquidistantCylindrical) on the sphere R = a
 * with the equator true to scale, x = R·Δλ, y = R·φ. PCS horizon: WorldHorizon.horizon() traced.
 */
final class PlateCarree
{
	static CoordTransform inverse ()
	{
		// The 0.0 puts the true-scale parallel on the equator, and parm[2] is passed on as the
		// central meridian.
		return (sphere, parm, n, coord, err, k) ->
			EquidistantCylindrical.inverse (EquidistantCylindrical.values (sphere, 0.0), parm[2], n, coord);
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, k) ->
			EquidistantCylindrical.forward (EquidistantCylindrical.values (sphere, 0.0), parm[2], n, coord);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
