package com.esri.sde.sdk.pe;

/**
 * Row 43035 Hotine_Oblique_Mercator_Two_Point_Center: a inverse, b forward (HorizonRefiner's
 * oblique Mercator on bu's azimuth form of the two points, u from the centre), c PCS horizon
 * (bu's GCS horizon traced through b).
 */
final class bv
{
	static CoordTransform a ()
	{
		return HorizonRefiner.inverse (bu.b (), HorizonRefiner.CENTRE);
	}

	static CoordTransform b ()
	{
		return HorizonRefiner.forward (bu.b (), HorizonRefiner.CENTRE);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (bu.a (), b ());
	}
}
