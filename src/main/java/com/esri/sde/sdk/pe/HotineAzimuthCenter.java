package com.esri.sde.sdk.pe;

/**
 * Row 43037 Hotine_Oblique_Mercator_Azimuth_Center: HorizonRefiner's oblique Mercator, u from
 * the centre. PCS horizon: HorizonFactory's GCS horizon traced through the forward.
 */
final class HotineAzimuthCenter
{
	static CoordTransform inverse ()
	{
		return HorizonRefiner.inverse (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE);
	}

	static CoordTransform forward ()
	{
		// CENTRE: u counts from the centre, so the centre maps to u = 0 before the rotation.
		return HorizonRefiner.forward (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (HorizonFactory.newHorizonSolver (), forward ());
	}
}
