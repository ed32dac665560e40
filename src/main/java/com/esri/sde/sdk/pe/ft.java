package com.esri.sde.sdk.pe;

/**
 * Row 43054 Rectified_Skew_Orthomorphic_Center: a inverse, b forward (HorizonRefiner's oblique
 * Mercator, u from the centre, x/y rectified by XY_Plane_Rotation), c PCS horizon
 * (HorizonFactory's GCS horizon traced through b).
 */
final class ft
{
	static CoordTransform a ()
	{
		return HorizonRefiner.inverse (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE | HorizonRefiner.RECTIFIED);
	}

	static CoordTransform b ()
	{
		return HorizonRefiner.forward (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE | HorizonRefiner.RECTIFIED);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (HorizonFactory.newHorizonSolver (), b ());
	}
}
