/*
 * Checks that PeString compares names ignoring case, blanks, dashes and underscores, that its
 * prefix forms are bounded by the first or the second argument's length, and that the microradian
 * to arc-second macro converts correctly.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PeStringTest
{
	@Test
	public void namesCompareWithoutCaseBlanksDashesAndUnderscores()
	{
		assertTrue(PeString.equals("WGS_1984", "wgs 1984"));
		assertTrue(PeString.equals("WGS-1984", "W_G_S1984"));
		assertTrue(PeString.equals("", "__"));
		assertFalse(PeString.equals("WGS_1984", "WGS_1972"));
		assertFalse(PeString.equals("GRS", "GRS_1980"));
		// A null never matches, not even another null.
		assertFalse(PeString.equals(null, null));
		// Eight characters less the one underscore give 7.
		assertEquals(7, PeString.ignoreLength("GRS_1980"));
	}

	@Test
	public void prefixComparisonsAreBoundedByOneSide()
	{
		assertTrue(PeString.equalsLen1("GRS", "grs_1980"));
		assertFalse(PeString.equalsLen1("GRS_1980", "GRS"));
		assertTrue(PeString.equalsLen2("GRS_1980", "GRS"));
		assertTrue(PeString.equalsLen2("VDATUM[\"x\"]", "VDATUM"));
		assertFalse(PeString.equalsLen2("DATUM[\"x\"]", "VDATUM"));
		assertTrue(PeString.equalsLen1("", "anything"));
		assertFalse(PeString.equalsLen2(null, "DATUM"));
	}

	@Test
	public void microradiansConvertToArcSeconds()
	{
		// 10^6 microradians make one radian, which is 206264.806 arc seconds.
		assertEquals(206264.806, PeMacros.PE_MURAD_TO_SEC(1000000.0), 1e-3);
	}
}
