package com.esri.sde.sdk.pe;

/**
 * Row 43025 Hotine_Oblique_Mercator_Two_Point_Natural_Origin: HorizonRefiner's oblique Mercator
 * on HotineTwoPoint's azimuth form of the two points, u from the natural origin. PCS horizon:
 * HotineTwoPoint's GCS horizon traced through the forward.
 */
final class HotineTwoPointNaturalOrigin
{
	static CoordTransform inverse ()
	{
		return HorizonRefiner.inverse (HotineTwoPoint.constants (), 0);
	}

	static CoordTransform forward ()
	{
		// Flags 0: u counts from the natural origin, and the grid turns by the central line's
		// azimuth, not XY_Plane_Rotation.
		return HorizonRefiner.forward (HotineTwoPoint.constants (), 0);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (HotineTwoPoint.horizon (), forward ());
	}
}
