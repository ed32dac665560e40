/*
 * Checks the projection table: lookups by code and by name, a PROJECTION name in PROJCS text
 * resolving to its row, six families checked against proj4j reference values, and a sweep over
 * every row. The sweep gives all rows one parameter set, converts a point forward and back, checks
 * the horizon columns present, and collects failures so that one run names every failing code.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The projection table: lookups, PROJECTION names read from text, and every row converting a
 * point both ways with its horizons. Reference values from proj4j.
 */
public class PeProjListTest
{
	/**
	 * Geographic text on the WGS 84 spheroid with the degree unit; projectionsReadFromText swaps
	 * its inverse flattening for 0.0 to get a sphere.
	 */
	private static final String WGS = "GEOGCS[\"g\",DATUM[\"d\",SPHEROID[\"s\",6378137.0,298.257223563]],"
		+ "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]";

	@Test
	public void lookups () throws PeProjectionException
	{
		PeProjList list = new PeProjList ();
		assertEquals ("Albers", list.getProjection (43007).getName ());
		assertEquals (43007, list.getProjection (43007).getCode ());
		assertEquals (43007, PeProjectedCS.fromString ("PROJCS[\"x\"," + WGS + ",PROJECTION[\"Albers\"],UNIT[\"Meter\",1.0]]")
			.getProjection ().getCode ());
		// Looking up the name "Lambert_Conformal_Conic_2SP" yields the row whose own name is
		// "Lambert_Conformal_Conic".
		assertEquals ("Lambert_Conformal_Conic", list.getProjection ("Lambert_Conformal_Conic_2SP").getName ());
		assertNull (list.getProjection (43000));
		// The table has 71 rows; index 0 holds code 43001, and index 71, one past the end, gives
		// -1 rather than throwing.
		assertEquals (71, list.getSize ());
		assertEquals (43001, list.getCode (0));
		assertEquals (-1, list.getCode (71));
	}

	@Test
	public void projectionsReadFromText () throws PeProjectionException
	{
		// one row of each family: name, parameters, proj4j definition, inverse flattening
		String[][] rows = {
			{"Mercator", "\"Central_Meridian\",10.0],PARAMETER[\"Standard_Parallel_1\",0.0", "+proj=merc +lon_0=10"},
			{"Sinusoidal", "\"Central_Meridian\",10.0", "+proj=sinu +lon_0=10", "0.0"},
			{"Lambert_Conformal_Conic_2SP", "\"Central_Meridian\",10.0],PARAMETER[\"Standard_Parallel_1\",30.0],"
				+ "PARAMETER[\"Standard_Parallel_2\",60.0],PARAMETER[\"Latitude_Of_Origin\",40.0", "+proj=lcc +lon_0=10 +lat_1=30 +lat_2=60 +lat_0=40"},
			{"Lambert_Azimuthal_Equal_Area", "\"Central_Meridian\",10.0],PARAMETER[\"Latitude_Of_Origin\",40.0", "+proj=laea +lon_0=10 +lat_0=40"},
			{"Hotine_Oblique_Mercator_Azimuth_Natural_Origin", "\"Longitude_Of_Center\",10.0],PARAMETER[\"Latitude_Of_Center\",40.0],"
				+ "PARAMETER[\"Azimuth\",30.0],PARAMETER[\"Scale_Factor\",1.0", "+proj=omerc +lonc=10 +lat_0=40 +alpha=30 +gamma=30 +k=1 +no_uoff"},
			{"New_Zealand_Map_Grid", "\"Central_Meridian\",173.0],PARAMETER[\"Latitude_Of_Origin\",-41.0", "+proj=nzmg +lon_0=173 +lat_0=-41"},
		};
		for (String[] row : rows)
		{
			boolean sphere = row.length > 3;
			PeProjectedCS pcs = PeProjectedCS.fromString ("PROJCS[\"x\"," + WGS.replace ("298.257223563", sphere ? "0.0" : "298.257223563")
				+ ",PROJECTION[\"" + row[0] + "\"],PARAMETER[" + row[1] + "],PARAMETER[\"False_Easting\",500000.0],UNIT[\"Meter\",1.0]]");
			// Only the New_Zealand_Map_Grid row starts with 'N', so it gets a point near its own
			// origin (174°, -40°) and every other row gets 12°, 45°.
			double lon = (row[0].charAt (0) == 'N') ? 174.0 : 12.0;
			double lat = (row[0].charAt (0) == 'N') ? -40.0 : 45.0;
			// The proj4j definition gets the same false easting of 500000 m as the PROJCS text,
			// and either a sphere of radius a or the WGS 84 ellipsoid to match.
			double[] r = ProjectionCheck.reference (row[2] + " +x_0=500000 +y_0=0" + (sphere ? " +R=6378137" : " +ellps=WGS84"), lon, lat);
			ProjectionCheck.assertRoundTrip (pcs, lon, lat, r[0], r[1], 1e-3);
		}
	}

	@Test
	public void everyRowConvertsAndHasHorizons () throws PeProjectionException
	{
		PeProjList list = new PeProjList ();
		PeGeographicCS wgs = ProjectionCheck.gcs (6378137.0, 298.257223563);
		StringBuilder failed = new StringBuilder ();
		for (int i = 0; i < list.getSize (); i++)
		{
			int code = list.getCode (i);
			// One parameter set serves all rows; only code 43049 gets a Height of 1e7 m, and the
			// others get 0.
			PeProjectedCS pcs = ProjectionCheck.pcs (wgs, list.getProjection (code), "Central_Meridian", 10.0,
				"Standard_Parallel_1", 30.0, "Standard_Parallel_2", 60.0, "Latitude_Of_Origin", 40.0, "Scale_Factor", 1.0,
				"Azimuth", 30.0, "Longitude_Of_1st_Point", 0.0, "Longitude_Of_2nd_Point", 20.0, "Longitude_Of_Center", 10.0,
				"Latitude_Of_Center", 40.0, "Height", (code == 43049) ? 1e7 : 0.0);
			double[] c = {11.0, 41.0};
			try
			{
				assertEquals (1, PeCSTransformations.geogToProj (pcs, 1, c));
				assertEquals (1, PeCSTransformations.projToGeog (pcs, 1, c));
				assertEquals (11.0, c[0], 1e-8);
				assertEquals (41.0, c[1], 1e-8);
				// Checks four columns when column 2 exists, two when only column 1 does, and
				// otherwise column 0 alone.
				ProjectionCheck.assertHorizons (pcs, (pcs.horizons (2) != null) ? 4 : (pcs.horizons (1) != null) ? 2 : 1);
			}
			catch (Throwable t)
			{
				// Catching Throwable keeps the loop going past a failing row, so the final
				// assertion's message lists each failing code with its error.
				failed.append (code).append (": ").append (t).append ('\n');
			}
		}
		assertEquals ("", failed.toString ());
	}
}
