/*
 * Checks that TokenReader flattens bracketed definition text into a list of tokens, each with its
 * nesting depth, and returns 0 on success or a negative code on bad input. The two helpers wrap
 * the reader: nodes renders the result for one string comparison, and parse runs a fresh reader
 * without a start keyword.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TokenReaderTest
{
	private static String nodes(TokenReader tr)
	{
		StringBuilder sb = new StringBuilder();
		// Writes each token as name/depth, separated by single blanks, e.g. "A/0 1/1".
		for (int i = 0; i < tr.getCount(); i++)
			sb.append(i == 0 ? "" : " ").append(tr.getToken(i)).append('/').append(tr.getLevel(i));
		return sb.toString();
	}

	private static int parse(String text)
	{
		return new TokenReader().tokenize(text, null);
	}

	@Test
	public void geogtranFlattensIntoNamesAndDepths()
	{
		String gcs = "GEOGCS[\"GCS_A\",DATUM[\"D_A\",SPHEROID[\"S\",6378206.4,294.97]],PRIMEM[\"Greenwich\",0.0],"
			+ "UNIT[\"Degree\",0.0174532925199433],AUTHORITY[\"EPSG\",4267]]";
		TokenReader tr = new TokenReader();
		// With "GEOGTRAN" as keyword the reader starts there, so "prefix" and "trailing" never
		// show up as tokens.
		assertEquals(0, tr.tokenize("prefix " + "GEOGTRAN[ \"T\" ," + gcs + "," + gcs.replace("4267", "4269")
			+ ",METHOD[\"NTv2\"],PARAMETER[\"Dataset_x\",0.0]] trailing", "GEOGTRAN"));
		// The two GEOGCS blocks differ only in their authority code, so g stops before it and each
		// code is appended with depth 3.
		String g = "GEOGCS/1 GCS_A/2 DATUM/2 D_A/3 SPHEROID/3 S/4 6378206.4/4 294.97/4 PRIMEM/2 Greenwich/3 0.0/3 "
			+ "UNIT/2 Degree/3 0.0174532925199433/3 AUTHORITY/2 EPSG/3 ";
		assertEquals("GEOGTRAN/0 T/1 " + g + "4267/3 " + g + "4269/3 METHOD/1 NTv2/2 PARAMETER/1 Dataset_x/2 0.0/2",
			nodes(tr));
	}

	@Test
	public void quotedNamesLoseInnerBlanksAndMayCloseWithParentheses()
	{
		TokenReader tr = new TokenReader();
		// The blanks around "x y" are dropped and the one between is kept.
		assertEquals(0, tr.tokenize("A[\"  x y  \",1]", null));
		assertEquals("A/0 x y/1 1/1", nodes(tr));

		tr = new TokenReader();
		// Parentheses open and close levels just as brackets do.
		assertEquals(0, tr.tokenize("A(\"x\",B(\"y\"))", null));
		assertEquals("A/0 x/1 B/1 y/2", nodes(tr));
	}

	/**
	 * The timeout fails the test if any malformed text makes a parse hang.
	 */
	@Test(timeout = 5000)
	public void malformedTextGivesErrorCodes()
	{
		assertEquals(-3, parse(null));
		assertEquals(-3, parse("   "));
		assertEquals(-5, parse("[A]"));
		assertEquals(-5, parse("A[\"x\"y]"));
		assertEquals(-5, parse("A[B[1]x]"));
		assertEquals(-6, parse("A[B[1]"));
		assertEquals(-6, parse("A[\"x]"));
		assertNotEquals(0, parse("A[B\"x[y\"]"));

		StringBuilder wide = new StringBuilder("A[");
		StringBuilder many = new StringBuilder("A[");
		// Both lists hold 301 numbers after "A["; only the width of each number differs, five
		// digits against one, and they expect different codes.
		for (int i = 0; i < 300; i++)
		{
			wide.append("12345,");
			many.append(i % 10).append(',');
		}
		assertEquals(-4, parse(wide.append("1]").toString()));
		assertEquals(-1, parse(many.append("1]").toString()));

		// the reader of a failed parse reads the next text
		TokenReader tr = new TokenReader();
		assertEquals(-5, tr.tokenize("[A]", null));
		assertEquals(0, tr.tokenize("A[1]", null));
		assertEquals("A/0 1/1", nodes(tr));
	}
}
