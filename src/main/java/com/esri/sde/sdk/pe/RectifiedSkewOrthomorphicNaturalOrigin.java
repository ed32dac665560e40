package com.esri.sde.sdk.pe;

/**
 * Row 43053 Rectified_Skew_Orthomorphic_Natural_Origin: HorizonRefiner's oblique Mercator, u from
 * the natural origin, x/y rectified by XY_Plane_Rotation. PCS horizon: HorizonFactory's GCS
 * horizon traced through the forward.
 */
final class RectifiedSkewOrthomorphicNaturalOrigin
{
	static CoordTransform inverse ()
	{
		// Without CENTRE, u is measured from the natural origin. This flag set must match
		// forward()'s.
		return HorizonRefiner.inverse (HorizonFactory.newParamSolver (), HorizonRefiner.RECTIFIED);
	}

	static CoordTransform forward ()
	{
		return HorizonRefiner.forward (HorizonFactory.newParamSolver (), HorizonRefiner.RECTIFIED);
	}

	static HorizonBuilder projectedHorizon ()
	{
		// The horizon is traced through this same forward.
		return ProjectedHorizon.of (HorizonFactory.newHorizonSolver (), forward ());
	}
}
