package com.esri.sde.sdk.pe;

/**
 * Row 43053 Rectified_Skew_Orthomorphic_Natural_Origin: a inverse, b forward (HorizonRefiner's
 * oblique Mercator, u from the natural origin, x/y rectified by XY_Plane_Rotation), c PCS horizon
 * (HorizonFactory's GCS horizon traced through b).
 */
final class fu
{
	static CoordTransform a ()
	{
		return HorizonRefiner.inverse (HorizonFactory.newParamSolver (), HorizonRefiner.RECTIFIED);
	}

	static CoordTransform b ()
	{
		return HorizonRefiner.forward (HorizonFactory.newParamSolver (), HorizonRefiner.RECTIFIED);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (HorizonFactory.newHorizonSolver (), b ());
	}
}
