package com.esri.sde.sdk.pe;

/**
 * The GCS horizon of the world projections: one lon/lat box, the whole globe in a longitude
 * window centred on the central meridian (parameter 2), its ends pulled in by 2e-7 so neither
 * lies on the cut, replicating as ProjectionFactory's polar horizon does.
 */
final class WorldHorizon
{
	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			double offlon = PeMath.delta (parm[2]);
			offlon += (offlon > 0.0) ? -3.141592653589793 : 3.141592653589793;

			double west = (offlon > 2e-07) ? offlon - 6.283185307179586 : offlon;
			int replicate = (PeMacros.PE_ABS (offlon) <= 2e-07) ? 2 : 3;
			double[] box = {west + 2e-07, -1.5707963267948966, west + 6.283185307179586 - 2e-07, 1.5707963267948966};
			return new PeHorizon[] {ProjectedHorizon.part (1, 0, 1, replicate, box)};
		};
	}
}
