package com.esri.sde.sdk.pe;

/**
 * Row 43001 Plate_Carree: the equidistant cylindrical (bc) on the sphere R = a with the equator
 * true to scale, x = R·Δλ, y = R·φ. a inverse, b forward, c PCS horizon (cn.a() traced).
 */
final class fo
{
	static CoordTransform a ()
	{
		return (sphere, parm, n, coord, err, k) -> bc.inverse (bc.values (sphere, 0.0), parm[2], n, coord);
	}

	static CoordTransform b ()
	{
		return (sphere, parm, n, coord, err, k) -> bc.forward (bc.values (sphere, 0.0), parm[2], n, coord);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
