/*
 * Checks the HTMETHOD table: reading a method from text and writing it back with its authority,
 * looking rows up by code and by a loosely written name, and round trips through the affine and
 * projective plane transformations, including a singular affine whose inverse fails.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaneTransformationTest
{
	@Test
	public void htmethodsComeFromTheTableByTextCodeAndName() throws Exception
	{
		PeHTMethod affine = PeHTMethod.fromString("HTMETHOD[\"Affine_Parametric\"]");
		assertEquals(PeHTMethsDefs.PE_HTMTH_AFFINE_PARAMETRIC, affine.getCode());
		assertEquals("HTMETHOD[\"Affine_Parametric\",AUTHORITY[\"ESRI\",119624]]", affine.toString(1));
		assertTrue(affine.isEqual(PeHTMethod.fromString(affine.toString(1))));

		PeHTMethList list = new PeHTMethList();
		PeHTMethod projective = list.getHTMethod(PeHTMethsDefs.PE_HTMTH_2D_PROJECTIVE_PARAMETRIC);
		assertEquals("2D_Projective_Parametric", projective.getName());
		assertTrue(list.getHTMethod("2d projective parametric").getInverse() != null);
		assertNull(list.getHTMethod(1));
		assertNull(list.getHTMethod("Unknown"));
		// One past the last index gives -1.
		assertEquals(-1, list.getCode(list.getSize()));
	}

	/**
	 * Runs the forward on a copy of all the points, checks only the first against (x0, y0), then
	 * inverts in place back to the inputs within 1e-6.
	 */
	private static void roundTrip(PeHTMethod method, double[] c, double[] xy, double x0, double y0) throws Exception
	{
		double[] p = xy.clone();
		assertEquals(xy.length / 2, method.getForward().transform(c, xy.length / 2, p));
		assertEquals(x0, p[0], 1e-12);
		assertEquals(y0, p[1], 1e-12);
		assertEquals(xy.length / 2, method.getInverse().transform(c, xy.length / 2, p));
		assertArrayEquals(xy, p, 1e-6);
	}

	@Test
	public void affineAndProjectiveInvertExactly() throws Exception
	{
		double[] xy = {1.0, 2.0, -300.5, 17.25, 1e5, -2e5};
		PeHTMethList list = new PeHTMethList();
		// x' = 10 + 2·1 - 1·2 = 10, y' = -5 + 0.5·1 + 3·2 = 1.5
		roundTrip(list.getHTMethod("Affine_Parametric"), new double[] {10, 2, -1, -5, 0.5, 3}, xy, 10.0, 1.5);
		// w = 0.001·1 + 0.002·2 + 1 = 1.005; x' = (10 + 2 - 2)/w, y' = (-5 + 0.5 + 6)/w
		roundTrip(list.getHTMethod("2D_Projective_Parametric"), new double[] {10, 2, -1, -5, 0.5, 3, 1e-3, 2e-3},
			xy, 10.0 / 1.005, 1.5 / 1.005);

		// The linear part [[1, 2], [2, 4]] has determinant 1·4 − 2·2 = 0, so the inverse converts
		// no point and leaves NaN.
		double[] singular = {0.0, 1.0, 2.0, 0.0, 2.0, 4.0};
		double[] p = {1.0, 1.0};
		assertEquals(0, list.getHTMethod("Affine_Parametric").getInverse().transform(singular, 1, p));
		assertTrue(Double.isNaN(p[0]));
	}
}
