package com.esri.sde.sdk.pe;

/**
 * Rows 43005 Gauss_Kruger and 43006 Transverse_Mercator: a GCS horizon, b PCS horizon (a traced
 * through bh's forward). The GCS horizon is the band of ±8° of longitude around the central
 * meridian, pole to pole: there bh's series stay within 1 cm of the exact transverse Mercator
 * both ways (checked against gd); beyond it their error grows quickly (about 2 cm at 10°, 4 m
 * at 20° on the equator). A 6° zone fits with room.
 * band() builds the band horizons of Cassini (h) and Transverse_Mercator_Complex (gd) too.
 */
final class gc
{
	private static final double BAND = Math.toRadians (8.0);

	static HorizonBuilder a ()
	{
		return band (BAND);
	}

	static HorizonBuilder b ()
	{
		return ProjectedHorizon.of (a (), bh.b ());
	}

	/**
	 * The lon/lat box of the given half width around the central meridian, pole to pole; it
	 * replicates both ways, as it may cross the ±180° meridian.
	 */
	static HorizonBuilder band (final double half)
	{
		return (sphere, parm) -> {
			double lon0 = PeMath.delta (parm[2]);
			double[] box = {lon0 - half, -ProjectionSolver.HALF_PI, lon0 + half, ProjectionSolver.HALF_PI};
			return new PeHorizon[] {ProjectedHorizon.part (1, 0, 1, 3, box)};
		};
	}
}
