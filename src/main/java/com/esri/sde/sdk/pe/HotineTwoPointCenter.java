package com.esri.sde.sdk.pe;

/**
 * Row 43035 Hotine_Oblique_Mercator_Two_Point_Center: HorizonRefiner's oblique Mercator on
 * HotineTwoPoint's azimuth form of the two points, u from the centre. PCS horizon:
 * HotineTwoPoint's GCS horizon traced through the forward.
 */
final class HotineTwoPointCenter
{
	static CoordTransform inverse ()
	{
		return HorizonRefiner.inverse (HotineTwoPoint.constants (), HorizonRefiner.CENTRE);
	}

	static CoordTransform forward ()
	{
		// Same constants as the natural-origin form; only CENTRE moves the origin of u to the
		// centre.
		return HorizonRefiner.forward (HotineTwoPoint.constants (), HorizonRefiner.CENTRE);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (HotineTwoPoint.horizon (), forward ());
	}
}
