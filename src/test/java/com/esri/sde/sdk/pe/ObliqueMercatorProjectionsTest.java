package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The Hotine oblique Mercator rows. Reference values: proj4j's omerc, natural-origin form
 * (+no_uoff, the centre's value subtracted for the centre rows), rotated by +gamma (the azimuth
 * where the row is not rectified). The azimuth system is the EPSG Guidance Note 7-2 example
 * Timbalai 1948 / RSO Borneo; proj4j gives its published E 679245.73 m, N 596562.78 m.
 */
public class ObliqueMercatorProjectionsTest
{
	/**
	 * Degrees, minutes and seconds of the Borneo example, as decimal degrees.
	 */
	private static final double AZIMUTH = 53.0 + 18.0 / 60.0 + 56.9537 / 3600.0;
	private static final double GAMMA = 53.0 + 7.0 / 60.0 + 48.3685 / 3600.0;
	private static final double LON = 115.0 + 48.0 / 60.0 + 19.8196 / 3600.0;
	private static final double LAT = 5.0 + 23.0 / 60.0 + 14.1129 / 3600.0;

	private static PeProjectedCS pcs (PeGeographicCS gcs, int code, Object... parameters) throws PeProjectionException
	{
		return ProjectionCheck.pcs (gcs, new PeProjList ().getProjection (code), parameters);
	}

	// The projected point (lon, lat), less the centre's when centre is given.
	private static double[] reference (String definition, double lon, double lat, double[] centre)
	{
		// +no_uoff gives natural-origin coordinates. Subtracting the centre's projected point
		// moves the origin to the centre.
		double[] r = ProjectionCheck.reference (definition + " +no_uoff", lon, lat);
		// With no centre, nothing is subtracted.
		double[] c = (centre == null) ? new double[2] : ProjectionCheck.reference (definition + " +no_uoff", centre[0], centre[1]);
		return new double[] {r[0] - c[0], r[1] - c[1]};
	}

	private static void check (PeProjectedCS pcs, String definition, double lon, double lat, double[] centre)
		throws PeProjectionException
	{
		double[] r = reference (definition, lon, lat, centre);
		ProjectionCheck.assertRoundTrip (pcs, lon, lat, r[0], r[1], 1e-3);
		ProjectionCheck.assertHorizons (pcs, 2);
	}

	@Test
	public void azimuthRows () throws PeProjectionException
	{
		PeGeographicCS everest = ProjectionCheck.gcs (6377298.556, 300.8017);
		String borneo = "+proj=omerc +a=6377298.556 +b=6356097.5503009 +k=0.99984 +lat_0=4 +lonc=115 +alpha=" + AZIMUTH;
		double[] centre = {115.0, 4.0};
		// Each row holds a projection code, the rotation the reference uses, and the centre to
		// subtract (null for natural origin).
		Object[][] rows = {{43036, AZIMUTH, null}, {43037, AZIMUTH, centre}, {43053, GAMMA, null}, {43054, GAMMA, centre}};
		for (Object[] row : rows)
			check (pcs (everest, (Integer) row[0], "Scale_Factor", 0.99984, "Azimuth", AZIMUTH, "Longitude_Of_Center", 115.0,
				"Latitude_Of_Center", 4.0, "XY_Plane_Rotation", GAMMA), borneo + " +gamma=" + row[1], LON, LAT, (double[]) row[2]);

		// south of the equator, an azimuth past 90° (the same central line as -60°)
		PeProjectedCS south = pcs (ProjectionCheck.gcs (6378137.0, 298.257223563), 43037, "Scale_Factor", 1.0,
			"Azimuth", 120.0, "Longitude_Of_Center", -60.0, "Latitude_Of_Center", -30.0);
		// An azimuth of 120° and one of −60° give the same central line, and the reference takes
		// the latter.
		check (south, "+proj=omerc +ellps=WGS84 +k=1 +lat_0=-30 +lonc=-60 +alpha=-60 +gamma=-60", -55.0, -25.0,
			new double[] {-60.0, -30.0});
	}

	@Test
	public void twoPointRows () throws PeProjectionException
	{
		// two points across the antimeridian, south of the equator
		PeGeographicCS wgs = ProjectionCheck.gcs (6378137.0, 298.257223563);
		double[][] points = {{170.0, -30.0}, {-160.0, -45.0}};
		for (int code : new int[] {43025, 43035})
		{
			PeProjectedCS pcs = pcs (wgs, code, "Scale_Factor", 1.0, "Latitude_Of_Center", -40.0,
				"Longitude_Of_1st_Point", 170.0, "Latitude_Of_1st_Point", -30.0, "Longitude_Of_2nd_Point", -160.0, "Latitude_Of_2nd_Point", -45.0);
			// form[7] is used as the azimuth and form[10] as the centre longitude, both in
			// radians.
			double[] form = HotineTwoPoint.azimuthForm (PeCSTransformations.sphere (wgs),
				PeCSTransformations.parameters (pcs));
			double alpha = Math.toDegrees (form[7]);
			double[] centre = {Math.toDegrees (form[10]), -40.0};
			String definition = "+proj=omerc +ellps=WGS84 +k=1 +lat_0=-40 +lonc=" + centre[0] + " +alpha=" + alpha;
			// the central line (v = 0, x of the unrotated grid) passes through both points
			for (double[] p : points)
				assertEquals (0.0, reference (definition + " +gamma=0", p[0], p[1], null)[0], 1e-3);
			// Only 43035 measures from the centre, so only it has the centre subtracted.
			check (pcs, definition + " +gamma=" + alpha, -175.0, -35.0, (code == 43035) ? centre : null);
		}
	}

	@Test
	public void horizonsOfTheNaturalOriginRow () throws PeProjectionException
	{
		PeGeographicCS wgs = ProjectionCheck.gcs (6378137.0, 298.257223563);
		// oblique: one ring around the excluded cut and the two poles of the central line
		PeHorizon g = pcs (wgs, 43036, "Scale_Factor", 1.0, "Azimuth", 30.0, "Longitude_Of_Center", 0.0,
			"Latitude_Of_Center", 45.0).getHorizonGcs ()[0];
		// A GCS horizon of kind 1 that is not inclusive: the ring marks the region left out.
		assertEquals (1, g.getKind ());
		assertEquals (0, g.getInclusive ());
		// centre on the equator, so the cut runs through the antipode on the equator: a ring too
		assertEquals (1, pcs (wgs, 43036, "Scale_Factor", 1.0, "Azimuth", 30.0, "Longitude_Of_Center", 0.0,
			"Latitude_Of_Center", 0.0).getHorizonGcs ()[0].getKind ());
		// a hair off the equator along it (near-normal Mercator): a box
		PeProjectedCS normal = pcs (wgs, 43036, "Scale_Factor", 1.0, "Azimuth", 90.0, "Longitude_Of_Center", 10.0,
			"Latitude_Of_Center", 1e-7);
		ProjectionCheck.assertHorizons (normal, 2);
		assertEquals (0, normal.getHorizonGcs ()[0].getKind ());
		assertEquals (0, normal.getHorizonPcs ()[0].getKind ());
	}

	/** The excluded GCS ring traced into x/y encloses the map: its inside is valid, not replicated. */
	@Test
	public void tracedRingsHoldTheMapInside () throws PeProjectionException
	{
		for (String name : new String[] {"Hotine_Oblique_Mercator_Azimuth_Natural_Origin", "Hotine_Oblique_Mercator_Azimuth_Center"})
		{
			PeProjectedCS pcs = ProjectionCheck.text (name, "Scale_Factor", 1.0, "Azimuth", 30.0, "Longitude_Of_Center", 0.0,
				"Latitude_Of_Center", 45.0);
			// The same ring is exclusive in GCS but inclusive once traced into x/y.
			assertEquals (0, pcs.getHorizonGcs ()[0].getInclusive ());
			PeHorizon h = pcs.getHorizonPcs ()[0];
			assertEquals (name, 1, h.getInclusive ());
			assertEquals (name, 0, h.getReplicate ());
		}
	}
}
