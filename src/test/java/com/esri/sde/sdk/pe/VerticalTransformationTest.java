/*
 * Checks vertical transformations: VERTTRAN and VTMETHOD text must print back unchanged and
 * compare equal, and a transformation's grid constants are loaded through a caller's function.
 * Constants come from the dataset name in the parameter list and can be unloaded again.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerticalTransformationTest
{
	/**
	 * One system uses a VDATUM and the other a DATUM with a spheroid, so both forms get parsed.
	 */
	private static final String VCS1 = "VERTCS[\"NAVD_1988\",VDATUM[\"North_American_Vertical_Datum_1988\"],"
		+ "PARAMETER[\"Vertical_Shift\",0.0],PARAMETER[\"Direction\",1.0],UNIT[\"Meter\",1.0]]";
	private static final String VCS2 = "VERTCS[\"WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,"
		+ "298.257223563]],PARAMETER[\"Vertical_Shift\",0.0],PARAMETER[\"Direction\",1.0],UNIT[\"Meter\",1.0]]";

	@Test
	public void verttranAndMethodReadPrintAndReadBackEqual() throws Exception
	{
		PeVTMethod method = new PeVTMethod("VTMETHOD[\"Geoid_Offset\",AUTHORITY[\"EPSG\",9999]]");
		assertEquals("VTMETHOD[\"Geoid_Offset\",AUTHORITY[\"EPSG\",9999]]", method.toString(1));
		// Built from text alone, the method has no forward function.
		assertNull(method.getForward());

		String text = "VERTTRAN[\"NAVD_1988_To_WGS_1984\"," + VCS1 + "," + VCS2 + ",VTMETHOD[\"Geoid_Offset\"],"
			+ "PARAMETER[\"Dataset_g2012\",0.0]]";
		PeVerttran vt = PeVerttran.fromString(text);
		assertEquals(text, vt.toString());
		assertEquals(2, vt.getStatus());
		PeVerttran again = PeVerttran.fromString(vt.toString());
		// Reading the printed text back must give an equal object, and so must a clone.
		assertTrue(again.isEqual((PeObject) vt));
		assertTrue(vt.isEqual((PeObject) vt.clone()));
		assertFalse(vt.isEqual((PeObject) PeVerttran.fromString(text.replace("g2012", "g2018"))));
		// Equality depends on parameter names and on which system is source and which is target.
		assertFalse(vt.isEqual((PeObject) PeVerttran.fromString(text.replace(VCS1 + "," + VCS2, VCS2 + "," + VCS1))));
	}

	@Test
	public void constantsLoadThroughTheCallersFunction() throws Exception
	{
		// Returns a grid only for the g2012 dataset and null for any other name.
		VTConstantFunction loader = name -> {
			if (!name.equals("Dataset_g2012"))
				return null;
			GridData g = new GridData();
			g.values = new double[] {0.5, 1.5, 2.5};
			return g;
		};
		PeVTMethod method = new PeVTMethod("Geoid_Offset", null, null, loader);
		// Only slot 15 is filled, and its name is what selects the dataset.
		PeParameters[] params = new PeParameters[16];
		params[15] = new PeParameters("Dataset_g2012", 0.0);
		PeVerttran vt = new PeVerttran("vt", null, PeVertCS.fromString(VCS1), PeVertCS.fromString(VCS2), method, params);

		// The count returned is the number of grid values: the three supplied here.
		assertEquals(3, vt.loadConstants());
		assertTrue(vt.isConstLoaded());
		assertEquals(2.5, vt.getVTConstants().getConstants()[2], 0.0);
		vt.unloadConstants();
		assertFalse(vt.isConstLoaded());

		params[15] = new PeParameters("Dataset_missing", 0.0);
		// When the loader returns null, nothing is loaded and the count is 0.
		assertEquals(0, new PeVerttran("vt", null, PeVertCS.fromString(VCS1), PeVertCS.fromString(VCS2), method, params)
			.loadConstants());
		// A method built here is not listed in a new PeVTMethList.
		assertNull(new PeVTMethList().getVTMethod("Geoid_Offset"));
	}
}
