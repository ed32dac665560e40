package com.esri.sde.sdk.pe;

/**
 * Row 43025 Hotine_Oblique_Mercator_Two_Point_Natural_Origin: a inverse, b forward
 * (HorizonRefiner's oblique Mercator on bu's azimuth form of the two points, u from the natural
 * origin), c PCS horizon (bu's GCS horizon traced through b).
 */
final class bw
{
	static CoordTransform a ()
	{
		return HorizonRefiner.inverse (bu.b (), 0);
	}

	static CoordTransform b ()
	{
		return HorizonRefiner.forward (bu.b (), 0);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (bu.a (), b ());
	}
}
