package com.esri.sde.sdk.pe;

/**
 * Row 43037 Hotine_Oblique_Mercator_Azimuth_Center: a inverse, b forward (HorizonRefiner's
 * oblique Mercator, u from the centre), c PCS horizon (HorizonFactory's GCS horizon traced
 * through b).
 */
final class br
{
	static CoordTransform a ()
	{
		return HorizonRefiner.inverse (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE);
	}

	static CoordTransform b ()
	{
		return HorizonRefiner.forward (HorizonFactory.newParamSolver (), HorizonRefiner.CENTRE);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (HorizonFactory.newHorizonSolver (), b ());
	}
}
