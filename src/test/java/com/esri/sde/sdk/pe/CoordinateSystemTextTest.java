/*
 * Checks how the coordinate system text readers and writers treat geographic, projected and
 * vertical systems, datums and HV coordinate systems. Each system is read from text, printed back,
 * and compared for equality, and objects built in Java must print the same text. Readers skip
 * unknown clauses and unknown parameters, but throw PeProjectionException when a required part is
 * missing or malformed. The last test encodes degree coordinates with PeGeoref and decodes them
 * back, including inputs that fail to decode.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CoordinateSystemTextTest
{
	/**
	 * GCS is also embedded in PCS, so both texts must keep the same spheroid and unit.
	 */
	static final String GCS = "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],"
		+ "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]";
	static final String PCS = "PROJCS[\"WGS_1984_UTM_Zone_33N\"," + GCS + ",PROJECTION[\"Transverse_Mercator\"],"
		+ "PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"Central_Meridian\",15.0],PARAMETER[\"Scale_Factor\",0.9996],"
		+ "PARAMETER[\"Latitude_Of_Origin\",0.0],UNIT[\"Meter\",1.0],AUTHORITY[\"EPSG\",32633]]";
	static final String VCS = "VERTCS[\"NAVD_1988\",VDATUM[\"North_American_Vertical_Datum_1988\"],"
		+ "PARAMETER[\"Vertical_Shift\",0.0],PARAMETER[\"Direction\",1.0],UNIT[\"Meter\",1.0]]";

	@Test
	public void systemsReadPrintAndReadBackEqual() throws Exception
	{
		PeGeographicCS gcs = PeGeographicCS.fromString(GCS);
		assertEquals(GCS, gcs.toString());
		assertEquals(2, gcs.getStatus());
		assertEquals(6378137.0, gcs.getDatum().getSpheroid().getAxis(), 0.0);

		// Text ahead of the PROJCS keyword is skipped by the reader.
		PeProjectedCS pcs = PeProjectedCS.fromString("junk before " + PCS);
		// Plain toString drops the AUTHORITY clause; toString(1) keeps it, and toString(2) output
		// must read back as an equal system.
		assertEquals(PCS.replace(",AUTHORITY[\"EPSG\",32633]", ""), pcs.toString());
		assertEquals(PCS, pcs.toString(1));
		assertTrue(pcs.isEqual(PeProjectedCS.fromString(pcs.toString(2))));
		// Parameters sit in fixed slots, as the Java-built system shows: 0 False_Easting, 1
		// False_Northing, 2 Central_Meridian, 5 Scale_Factor, 6 Latitude_Of_Origin.
		assertEquals(0.9996, pcs.getParameters()[5].getValue(), 0.0);

		PeVertCS vcs = PeVertCS.fromString(VCS);
		assertEquals(VCS, vcs.toString());
		assertTrue(vcs.isEqual((PeObject) vcs.clone()));
		// Swapping VDATUM for an ellipsoidal DATUM makes the reader return a PeDatum, and the
		// result must differ from the original.
		PeVertCS ellipsoidal = PeVertCS.fromString(VCS.replace("VDATUM[\"North_American_Vertical_Datum_1988\"]",
			"DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]]"));
		assertTrue(ellipsoidal.getDatum() instanceof PeDatum);
		assertFalse(ellipsoidal.isEqual(vcs));
	}

	@Test
	public void objectsBuiltInJavaPrintTheTextTheyAreReadFrom() throws Exception
	{
		// The spheroid constructor takes the flattening, 1/298.257223563, while the text carries
		// its inverse.
		PeGeographicCS gcs = new PeGeographicCS("GCS_WGS_1984",
			new PeDatum("D_WGS_1984", new PeSpheroid("WGS_1984", 6378137.0, 1.0 / 298.257223563)),
			new PePrimeMeridian("Greenwich", 0.0), new PeUnit("Degree", 0.0174532925199433));
		// Sixteen slots indexed as the parser fills them; a null slot is a parameter the system
		// lacks.
		PeParameters[] p = new PeParameters[16];
		p[0] = new PeParameters("False_Easting", 500000.0);
		p[2] = new PeParameters("Central_Meridian", 15.0);
		p[5] = new PeParameters("Scale_Factor", 0.9996);
		p[6] = new PeParameters("Latitude_Of_Origin", 0.0);
		PeProjectedCS pcs = new PeProjectedCS("WGS_1984_UTM_Zone_33N", gcs,
			new PeProjection("Transverse_Mercator", null, null, null, null, null, null, null), p, new PeUnit("Meter", 1.0));
		// The code supplies the AUTHORITY clause that toString(1) and toString(2) print.
		pcs.setCode(32633, "EPSG", "");

		String text = pcs.toString(2);
		PeProjectedCS read = PeProjectedCS.fromString(text);
		assertEquals(text, read.toString(2));
		assertTrue(read.isEqual(pcs));
		// Without the code's clause, the Java-built system prints exactly what PCS reads as.
		assertEquals(PeProjectedCS.fromString(PCS).toString(), pcs.toString());
		// Setting False_Northing to 10000000 in a new system must make it unequal to pcs.
		p[1] = new PeParameters("False_Northing", 10000000.0);
		assertFalse(pcs.isEqual(new PeProjectedCS("WGS_1984_UTM_Zone_33N", gcs, pcs.getProjection(), p, pcs.getUnit())));
	}

	@Test
	public void readersSkipUnknownPartsAndRejectMissingOnes() throws Exception
	{
		// An unknown clause, with a nested clause of its own, is skipped and leaves a system equal
		// to the plain GCS.
		PeGeographicCS gcs = PeGeographicCS.fromString(GCS.replace("PRIMEM", "EXTRA[\"x\",ONE[1]],PRIMEM"));
		assertTrue(gcs.isEqual(PeGeographicCS.fromString(GCS)));
		// An unknown parameter name is dropped, so slot 5 stays null.
		PeProjectedCS pcs = PeProjectedCS.fromString(PCS.replace("Scale_Factor", "No_Such_Parameter"));
		assertNull(pcs.getParameters()[5]);

		// The four bad texts are a missing UNIT, a non-numeric axis, a misspelt GEOGCS, and a
		// PROJCS without PROJECTION.
		for (String bad : new String[] {GCS.replace("UNIT", "NOUNIT"), GCS.replace("6378137.0", "x"),
			GCS.replace("GEOGCS", "GEOGCX"), PCS.replace("PROJECTION[\"Transverse_Mercator\"],", "")})
		{
			try
			{
				// For the PROJCS text, the embedded GCS is read first and is valid, so the
				// exception must come from PeProjectedCS.fromString. fail runs only if neither
				// call throws.
				PeGeographicCS.fromString(bad.startsWith("PROJCS") ? bad.substring(bad.indexOf("GEOGCS")) : bad);
				if (bad.startsWith("PROJCS"))
					PeProjectedCS.fromString(bad);
				fail(bad);
			}
			catch (PeProjectionException expected)
			{
			}
		}
	}

	@Test
	public void hvDatumsAreReadByKind() throws Exception
	{
		assertTrue(PeHVDatum.fromString("VDATUM[\"NAVD_1988\"]") instanceof PeVDatum);
		// An inverse flattening of 0 is read as a sphere, with flattening 0.0, and prints back
		// unchanged.
		PeHVDatum datum = PeHVDatum.fromString("DATUM[\"D\",SPHEROID[\"S\",6370997.0,0.0]]");
		assertTrue(datum instanceof PeDatum);
		assertEquals(0.0, ((PeDatum) datum).getSpheroid().getFlattening(), 0.0);
		assertEquals("DATUM[\"D\",SPHEROID[\"S\",6370997.0,0.0]]", datum.toString());
		assertFalse(datum.isEqual(PeHVDatum.fromString("VDATUM[\"D\"]")));
		assertNull(PeHVDatum.fromString(null));
		try
		{
			// A bare SPHEROID is neither datum kind and must throw.
			PeHVDatum.fromString("SPHEROID[\"S\",1.0,0.0]");
			fail();
		}
		catch (PeProjectionException expected)
		{
		}
	}

	@Test
	public void hvCoordSysReadsTaggedAndBareText() throws Exception
	{
		PeHVCoordSys tagged = PeHVCoordSys.fromString("HVCOORDSYS[\"hv\"," + PCS + "," + VCS + "]");
		assertEquals("hv", tagged.getName());
		assertTrue(tagged.getCoordsys() instanceof PeProjectedCS);

		// Without the HVCOORDSYS tag, the pair reads with a null name and type 16, and it still
		// equals the tagged system.
		PeHVCoordSys bare = PeHVCoordSys.fromString(PCS + "," + VCS);
		assertNull(bare.getName());
		assertEquals(16, bare.getType());
		assertTrue(bare.isEqual(tagged));
		assertEquals(tagged.toString(1), ((PeHVCoordSys) bare.clone()).toString(1));
		bare.delete();

		assertTrue(PeHVCoordSys.fromString(GCS).getCoordsys() instanceof PeGeographicCS);
	}

	@Test
	public void georefEncodesAndDecodesWithDegrees() throws Exception
	{
		PeGeographicCS gcs = PeGeographicCS.fromString(GCS);
		// Three longitude, latitude pairs in degrees.
		double[] pts = {-0.5, -33.9, 151.2, 89.999, 179.9999, 0.0};
		String[] refs = new String[3];
		// The count returned is the number of points encoded. Precision 4 gives 12-character
		// references and precision 2 gives 8.
		assertEquals(3, PeGeoref.geog_to_georef(gcs, 3, pts, 4, false, refs));
		assertEquals("MDQM30000600", refs[0]);
		assertEquals("YMBQ12005994", refs[1]);
		assertEquals("ZGQA59990000", refs[2]);

		PeGeoref.geog_to_georef(gcs, 1, pts, 2, true, refs);
		assertEquals("MDQM3006", refs[0]);

		String[] in = {"MDQM30000600", "XMLQ1200599", "zz", "MKP", "ZGQA59990000"};
		double[] out = new double[10];
		// Of the five inputs only the first and last decode, so the count is 2 and the failed
		// slots hold NaN. The fifth decodes to longitude 179.99983333, not to the 179.9999 that
		// produced it.
		assertEquals(2, PeGeoref.georef_to_geog(gcs, 5, in, out));
		assertEquals(-0.5, out[0], 1e-9);
		assertEquals(-33.9, out[1], 1e-9);
		assertTrue(Double.isNaN(out[2]) && Double.isNaN(out[7]));
		assertEquals(179.99983333, out[8], 1e-8);
	}
}
