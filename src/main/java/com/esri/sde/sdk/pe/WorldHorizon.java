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
			// offlon is the meridian opposite the centre: a central meridian of 30° gives −150°.
			offlon += (offlon > 0.0) ? -Math.PI : Math.PI;

			double west = (offlon > 2e-07) ? offlon - 2.0 * Math.PI : offlon;
			// replicate is 2 only when the cut lies within 2e-7 of 0, which means a central
			// meridian of ±180°.
			int replicate = (PeMacros.PE_ABS (offlon) <= 2e-07) ? 2 : 3;
			double[] box = {west + 2e-07, -Math.PI / 2.0, west + 2.0 * Math.PI - 2e-07, Math.PI / 2.0};
			return new PeHorizon[] {ProjectedHorizon.part (1, 0, 1, replicate, box)};
		};
	}
}
