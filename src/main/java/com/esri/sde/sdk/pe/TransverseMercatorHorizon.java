package com.esri.sde.sdk.pe;

/**
 * Rows 43005 Gauss_Kruger and 43006 Transverse_Mercator: the GCS horizon, and the PCS horizon (the
 * GCS horizon traced through TransverseMercator's forward). The GCS horizon is the band of ±8° of
 * longitude around the central meridian, pole to pole: there TransverseMercator's series stay
 * within 1 cm of the exact transverse Mercator both ways (checked against
 * TransverseMercatorComplex); beyond it their error grows quickly (about 2 cm at 10°, 4 m
 * at 20° on the equator). A 6° zone fits with room.
 * band() builds the band horizons of Cassini and TransverseMercatorComplex too.
 */
final class TransverseMercatorHorizon
{
	private static final double BAND = Math.toRadians (8.0);

	static HorizonBuilder horizon ()
	{
		return band (BAND);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), TransverseMercator.forward ());
	}

	/**
	 * The lon/lat box of the given half width around the central meridian, pole to pole; it
	 * replicates both ways, as it may cross the ±180° meridian.
	 */
	static HorizonBuilder band (final double half)
	{
		return (sphere, parm) -> {
			double lon0 = PeMath.delta (parm[2]);
			// Only longitude is limited; for example lon0 = 175° with half = 8° spans 167° to
			// 183°.
			double[] box = {lon0 - half, -ProjectionSolver.HALF_PI, lon0 + half, ProjectionSolver.HALF_PI};
			return new PeHorizon[] {ProjectedHorizon.part (1, 0, 1, 3, box)};
		};
	}
}
