package com.esri.sde.sdk.pe;

/**
 * Row 43054 Rectified_Skew_Orthomorphic_Center: HorizonRefiner's oblique Mercator, u from the
 * centre, x/y rectified by XY_Plane_Rotation. PCS horizon: HorizonFactory's GCS horizon traced
 * through the forward.
 */
final class RectifiedSkewOrthomorphicCenter
{
	static CoordTransform inverse ()
	{
		// The CENTRE and RECTIFIED flags must match those of forward() for the pair to undo each
		// other.
		return HorizonRefiner.inverse (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE | HorizonRefiner.RECTIFIED);
	}

	static CoordTransform forward ()
	{
		return HorizonRefiner.forward (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE | HorizonRefiner.RECTIFIED);
	}

	static HorizonBuilder projectedHorizon ()
	{
		// The horizon is traced through this same forward.
		return ProjectedHorizon.of (HorizonFactory.newHorizonSolver (), forward ());
	}
}
