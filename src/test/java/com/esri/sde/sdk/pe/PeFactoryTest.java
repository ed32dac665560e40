/*
 * Tests PeFactory lookups by code for each kind of object, projected conversions compared with
 * proj4j, and user definition files that override or add codes. assertFound checks name, status,
 * code and printed authority together. write puts a file into a temporary folder and points the
 * object-edit home callback at it, and resetHome clears the callback afterwards. Table lookups,
 * remapped codes and unknown codes are compared in one test, and each user-file feature is tested
 * on its own.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

public class PeFactoryTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@After
	public void resetHome()
	{
		PeDataHome.setObjEditHomeFunc(null);
	}

	/** Writes a user definition file into the object-edit home and points the home at it. */
	private void write(String file, String... lines) throws Exception
	{
		// Each file is named after the kind it defines; repeated calls in one test share the same
		// home folder.
		Files.write(new File(home.getRoot(), file).toPath(), java.util.Arrays.asList(lines));
		PeDataHome.setObjEditHomeFunc(() -> home.getRoot().getPath());
	}

	private static void assertFound(PeObject obj, String name, int status, String auth, int code)
	{
		assertEquals(name, obj.getName());
		assertEquals(status, obj.getStatus());
		assertEquals(code, obj.getCode());
		// The authority prints as AUTHORITY["auth",code], with the code as returned, not as
		// requested.
		assertEquals("AUTHORITY[\"" + auth + "\"," + code + "]", obj.getAuth().toString());
	}

	@Test
	public void eachKindByCodeFromTableRemapSpecialAndFallback() throws Exception
	{
		assertFound(PeFactory.spheroid(7030), "WGS_84", 4, "EPSG", 7030);
		assertEquals(1.0 / 298.257223563, PeFactory.spheroid(7030).getFlattening(), 1e-15);
		assertFound(PeFactory.spheroid(107001), "WGS_1966", 4, "PE", 107001);
		// Unknown codes return null rather than throwing.
		assertNull(PeFactory.spheroid(107908));
		assertNull(PeFactory.spheroid(7046));

		assertFound(PeFactory.datum(6326), "D_WGS_1984", 4, "EPSG", 6326);
		// A lookup can return another code: 106001 comes back as EPSG 6760.
		assertFound(PeFactory.datum(106001), "D_WGS_1966", 16, "EPSG", 6760);
		assertFound(PeFactory.datum(6233), "D_Gandajika_1970", 32, "EPSG", 6233);
		assertFound(PeFactory.datum(6635), "D_ST87_Ouvea", 64, "EPSG", 6635);
		assertNull(PeFactory.datum(6999));

		assertFound(PeFactory.geogcs(4326), "GCS_WGS_1984", 4, "EPSG", 4326);
		// Each call builds a new object rather than returning a shared one.
		assertNotSame(PeFactory.geogcs(4326), PeFactory.geogcs(4326));
		assertFound(PeFactory.geogcs(37001), "GCS_WGS_1966", 16, "EPSG", 4760);
		assertFound(PeFactory.geogcs(4233), "GCS_Gandajika_1970", 32, "EPSG", 4233);
		assertFound(PeFactory.geogcs(4635), "GCS_ST87_Ouvea", 64, "EPSG", 4635);
		assertNull(PeFactory.geogcs(4999));

		assertFound(PeFactory.primem(8903), "Paris", 4, "EPSG", 8903);
		assertNull(PeFactory.primem(8999));

		assertFound(PeFactory.unit(109003), "Chain", 4, "PE", 109003);
		assertNull(PeFactory.unit(9299));
		// The factor is compared exactly, with a tolerance of 0.
		assertEquals(1.0000135965, PeFactory.unit(9031).getUnitFactor(), 0.0);

		assertFound(PeFactory.vdatum(5103), "North_American_Vertical_Datum_1988", 4, "EPSG", 5103);
		assertFound(PeFactory.vdatum(105101), "Dansk_Vertical_Reference_1990", 16, "EPSG", 5206);
		assertNull(PeFactory.vdatum(5999));

		assertFound(PeFactory.vertcs(5703), "NAVD_1988", 4, "EPSG", 5703);
		assertFound(PeFactory.vertcs(105701), "DVR90", 16, "EPSG", 5799);
		// The datum of this vertical system must be a PeDatum.
		assertTrue(PeFactory.vertcs(115700).getDatum() instanceof PeDatum);
		assertNull(PeFactory.vertcs(5999));

		assertEquals("Transverse_Mercator", PeFactory.projection(43006).getName());
		assertNull(PeFactory.projection(43999));

		assertFound(PeFactory.projcs(32633), "WGS_84_UTM_zone_33N", 4, "EPSG", 32633);
		assertNotSame(PeFactory.projcs(32633), PeFactory.projcs(32633));
		assertFound(PeFactory.projcs(102758), "NAD83_Wyoming_West_ftUS", 16, "EPSG", 3739);
		assertFound(PeFactory.projcs(2979), "K0_1949_UTM_zone_42S", 32, "EPSG", 2979);
		assertNull(PeFactory.projcs(2046)); // a method the library lacks (south orientated)
		assertNull(PeFactory.projcs(4087)); // and the ellipsoidal equidistant cylindrical
		assertNull(PeFactory.projcs(102999));

		assertEquals("PARAMETER[\"Central_Meridian\",0.0]", PeFactory.parameter(100010).toString());
		assertNull(PeFactory.parameter(100004));
	}

	@Test
	public void epsgProjectedSystemsConvertAsTheReference() throws Exception
	{
		// proj4j builds the expected projection from each EPSG code.
		CRSFactory reference = new CRSFactory();
		// degrees, minutes and seconds and US feet; an easting in another unit; Mercator by its
		// scale; north orientated Krovak; a one-parallel cone in grads from Paris; the pseudo
		// Mercator; a south polar stereographic; a Hotine grid turned by its azimuth
		for (int code : new int[] {3739, 26814, 2934, 5514, 27572, 3857, 3031, 3078})
		{
			PeProjectedCS pcs = PeFactory.projcs(code);
			Projection p = reference.createFromName("EPSG:" + code).getProjection();
			// The test point lies 0.37° east and 0.29° north of the projection origin; for 3031 a
			// fixed latitude of −75.5 is used instead.
			double lon = p.getProjectionLongitudeDegrees() + 0.37, lat = (code == 3031) ? -75.5 : p.getProjectionLatitudeDegrees() + 0.29;
			ProjCoordinate expected = p.project(new ProjCoordinate(lon, lat), new ProjCoordinate());
			double unit = pcs.getGeogCS().getUnit().getUnitFactor();
			// The input is given in the GCS's angular unit: radians divided by the unit factor, so
			// grads for the Paris-based 27572 and degrees elsewhere.
			double[] point = {Math.toRadians(lon) / unit, Math.toRadians(lat) / unit}, xy = point.clone();
			// Exactly one point must convert; x and y must match within 0.01, and the inverse must
			// return the input within 1e-8.
			assertEquals(1, PeCSTransformations.geogToProj(pcs, 1, xy));
			assertEquals(code + " x", expected.x, xy[0], 0.01);
			assertEquals(code + " y", expected.y, xy[1], 0.01);
			PeCSTransformations.projToGeog(pcs, 1, xy);
			assertEquals(point[0], xy[0], 1e-8);
			assertEquals(point[1], xy[1], 1e-8);
		}

		// a Hotine grid turned by another angle: the example of EPSG Guidance Note 7-2
		PeProjectedCS borneo = PeFactory.projcs(29873);
		assertEquals("Rectified_Skew_Orthomorphic_Center", borneo.getProjection().getName());
		// Both values are built from degrees, minutes and seconds; the expected easting and
		// northing match the figures given in ObliqueMercatorProjectionsTest.
		double[] xy = {PeMacros.PE_DD(115, 48, 19.8196), PeMacros.PE_DD(5, 23, 14.1129)};
		PeCSTransformations.geogToProj(borneo, 1, xy);
		assertEquals(679245.73, xy[0], 0.01);
		assertEquals(596562.78, xy[1], 0.01);
	}

	@Test
	public void userFilesOverrideAndAddCodesPassingOverOtherLines() throws Exception
	{
		// A line with another kind's keyword is passed over; the user DATUM 6326 takes spheroid
		// 7022, which prints as International_1924.
		write("datum", "SPHEROID 6326 x 7030", "DATUM 6001 D_Other 7030", "DATUM 6326 D_Mine 7022");
		// The empty line and the stray DATUM line are passed over; GCS 104999 then draws its
		// datum, 6326, from the user file.
		write("geogcs", "DATUM 4326 x 1 2 3", "", "GEOGCS 104999 GCS_Mine 8903 9105 6326");
		write("primem", "PRIMEM 8901 Other 1", "PRIMEM 108999 Mine 12.5");
		write("unit", "UNIT 9002 Other 1", "UNIT 9001 Metre_Mine 1.0");
		write("vdatum", "VDATUM 5100 Other", "VDATUM 105999 Mine_Datum");
		// The expected text below shows what the 102999 line gives: Transverse_Mercator on 4326,
		// three parameters, and Foot_US as the unit.
		write("projcs", "PROJCS 102998 x 4326 43006 9001", "GEOGCS 102999 x 1 2 3",
			"PROJCS 102999 Mine_TM 4326 43006 100001 500000 9003 100010 15 100003 0.9996");
		// The vertical system takes the user datum 105999 from the vdatum file written above.
		write("vertcs", "VDATUM 105998 x 1", "VERTCS 105998 Mine_VCS 105999 100006 2.5 9003 100007 -1");

		assertFound(PeFactory.datum(6326), "D_Mine", 8, "CUSTOM", 6326);
		assertEquals("International_1924", PeFactory.datum(6326).getSpheroid().getName());
		assertFound(PeFactory.datum(6001), "D_Other", 8, "CUSTOM", 6001);

		PeGeographicCS gcs = PeFactory.geogcs(104999);
		assertFound(gcs, "GCS_MINE", 8, "CUSTOM", 104999);
		assertEquals("GEOGCS[\"GCS_MINE\",DATUM[\"D_Mine\",SPHEROID[\"International_1924\",6378388.0,297.0]],"
			+ "PRIMEM[\"Paris\",2.337229166666667],UNIT[\"Grad\",0.015707963267948967]]", gcs.toString());

		assertFound(PeFactory.primem(108999), "Mine", 8, "CUSTOM", 108999);
		assertEquals("PRIMEM[\"Mine\",12.5]", PeFactory.primem(108999).toString());
		assertFound(PeFactory.unit(9001), "Metre_Mine", 8, "CUSTOM", 9001);
		assertFound(PeFactory.vdatum(105999), "Mine_Datum", 8, "CUSTOM", 105999);

		PeProjectedCS pcs = PeFactory.projcs(102999);
		assertFound(pcs, "Mine_TM", 8, "CUSTOM", 102999);
		assertEquals("PROJCS[\"Mine_TM\"," + PeFactory.geogcs(4326) + ",PROJECTION[\"Transverse_Mercator\"],"
			+ "PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"Central_Meridian\",15.0],PARAMETER[\"Scale_Factor\",0.9996],"
			+ "UNIT[\"Foot_US\",0.30480060960121924]]", pcs.toString());

		PeVertCS vcs = PeFactory.vertcs(105998);
		assertFound(vcs, "Mine_VCS", 8, "CUSTOM", 105998);
		assertEquals("VERTCS[\"Mine_VCS\",VDATUM[\"Mine_Datum\"],PARAMETER[\"Vertical_Shift\",2.5],"
			+ "PARAMETER[\"Direction\",-1.0],UNIT[\"Foot_US\",0.30480060960121924]]", vcs.toString());

		// no file entry: the built-in table again
		assertFound(PeFactory.primem(8903), "Paris", 4, "EPSG", 8903);
	}

	@Test
	public void userUnitTakesItsFactorNotItsCode() throws Exception
	{
		// Code 109999 is not in the table, so its factor can only come from the file.
		write("unit", "UNIT 109999 Pace 0.75");
		assertEquals(0.75, PeFactory.unit(109999).getUnitFactor(), 0.0);
	}

	@Test
	public void userValuesWithASignAreRead() throws Exception
	{
		// A leading plus sign on a value is accepted in every kind of file.
		write("unit", "UNIT 109999 Pace +0.75");
		write("primem", "PRIMEM 108999 Mine +12.5");
		write("projcs", "PROJCS 102999 Mine_TM 4326 43006 100001 +500000 9001");
		write("vdatum", "VDATUM 105999 Mine_Datum");
		write("vertcs", "VERTCS 105998 Mine_VCS 105999 100006 +2.5 9001");
		assertEquals(0.75, PeFactory.unit(109999).getUnitFactor(), 0.0);
		assertEquals("PRIMEM[\"Mine\",12.5]", PeFactory.primem(108999).toString());
		assertTrue(PeFactory.projcs(102999).toString().contains("PARAMETER[\"False_Easting\",500000.0]"));
		assertTrue(PeFactory.vertcs(105998).toString().contains("PARAMETER[\"Vertical_Shift\",2.5]"));
	}

	@Test
	public void userVerticalDatumIsBuiltFromItsName() throws Exception
	{
		// A user line for 5100 replaces that vertical datum with one built from the given name.
		write("vdatum", "VDATUM 5100 My_Sea_Level");
		assertEquals("VDATUM[\"My_Sea_Level\"]", PeFactory.vdatum(5100).toString());
	}
}
