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
		Files.write(new File(home.getRoot(), file).toPath(), java.util.Arrays.asList(lines));
		PeDataHome.setObjEditHomeFunc(() -> home.getRoot().getPath());
	}

	private static void assertFound(PeObject obj, String name, int status, String auth, int code)
	{
		assertEquals(name, obj.getName());
		assertEquals(status, obj.getStatus());
		assertEquals(code, obj.getCode());
		assertEquals("AUTHORITY[\"" + auth + "\"," + code + "]", obj.getAuth().toString());
	}

	@Test
	public void eachKindByCodeFromTableRemapSpecialAndFallback() throws Exception
	{
		assertFound(PeFactory.spheroid(7030), "WGS_84", 4, "EPSG", 7030);
		assertEquals(1.0 / 298.257223563, PeFactory.spheroid(7030).getFlattening(), 1e-15);
		assertFound(PeFactory.spheroid(107001), "WGS_1966", 4, "PE", 107001);
		assertNull(PeFactory.spheroid(107908));
		assertNull(PeFactory.spheroid(7046));

		assertFound(PeFactory.datum(6326), "D_WGS_1984", 4, "EPSG", 6326);
		assertFound(PeFactory.datum(106001), "D_WGS_1966", 16, "EPSG", 6760);
		assertFound(PeFactory.datum(6233), "D_Gandajika_1970", 32, "EPSG", 6233);
		assertFound(PeFactory.datum(6635), "D_ST87_Ouvea", 64, "EPSG", 6635);
		assertNull(PeFactory.datum(6999));

		assertFound(PeFactory.geogcs(4326), "GCS_WGS_1984", 4, "EPSG", 4326);
		assertNotSame(PeFactory.geogcs(4326), PeFactory.geogcs(4326));
		assertFound(PeFactory.geogcs(37001), "GCS_WGS_1966", 16, "EPSG", 4760);
		assertFound(PeFactory.geogcs(4233), "GCS_Gandajika_1970", 32, "EPSG", 4233);
		assertFound(PeFactory.geogcs(4635), "GCS_ST87_Ouvea", 64, "EPSG", 4635);
		assertNull(PeFactory.geogcs(4999));

		assertFound(PeFactory.primem(8903), "Paris", 4, "EPSG", 8903);
		assertNull(PeFactory.primem(8999));

		assertFound(PeFactory.unit(109003), "Chain", 4, "PE", 109003);
		assertNull(PeFactory.unit(9299));

		assertFound(PeFactory.vdatum(5103), "North_American_Vertical_Datum_1988", 4, "EPSG", 5103);
		assertFound(PeFactory.vdatum(105101), "Dansk_Vertical_Reference_1990", 16, "EPSG", 5206);
		assertNull(PeFactory.vdatum(5999));

		assertFound(PeFactory.vertcs(5703), "NAVD_1988", 4, "EPSG", 5703);
		assertFound(PeFactory.vertcs(105701), "DVR90", 16, "EPSG", 5799);
		assertTrue(PeFactory.vertcs(115700).getDatum() instanceof PeDatum);
		assertNull(PeFactory.vertcs(5999));

		assertEquals("PARAMETER[\"Central_Meridian\",0.0]", PeFactory.parameter(100010).toString());
		assertNull(PeFactory.parameter(100004));
	}
}
