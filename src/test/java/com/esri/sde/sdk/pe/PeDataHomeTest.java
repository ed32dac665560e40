/*
 * Tests how PeDataHome resolves its data and object-edit home folders, builds file paths from
 * them, and splits definition lines into tokens. The homes are static, set by callbacks and a
 * setter, so resetHomes clears both callbacks and the PEOBJEDITHOME system property after each
 * test. Several tests read the real environment and allow for it being set or unset.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

public class PeDataHomeTest
{
	private static final String SEP = File.separator;

	@After
	public void resetHomes()
	{
		PeDataHome.setDataHomeFunc(null);
		PeDataHome.setObjEditHomeFunc(null);
		System.clearProperty("PEOBJEDITHOME");
	}

	@Test
	public void dataHomeComesFromCallbackThenEnvironmentThenBundle()
	{
		PeDataHome.setDataHomeFunc(() -> "callback-home");
		assertEquals("callback-home", PeDataHome.getDataHome());
		// A callback that returns null gives a null home and a null path, with no fallback to the
		// environment.
		PeDataHome.setDataHomeFunc(() -> null);
		assertNull(PeDataHome.getDataHome());
		assertNull(PeDataHome.getPath());

		PeDataHome.setDataHomeFunc(null);
		String env = System.getenv("PEDATAHOME");
		// Without a callback, the PEDATAHOME variable wins if set; otherwise the test expects the
		// value "bundle-data-home".
		assertEquals(env != null ? env : "bundle-data-home", PeDataHome.getDataHome());
	}

	@Test
	public void objectEditHomeComesFromCallbackThenSetterThenEnvironment()
	{
		String env = System.getenv("PEOBJEDITHOME");
		// The test is skipped unless PEOBJEDITHOME is set in the environment.
		assumeTrue(env != null);
		assertEquals(env, PeDataHome.getObjEditHome());

		// The setter overrides the environment, and the callback below overrides the setter.
		PeDataHome.setObjectEditHome("set-home");
		assertEquals("set-home", PeDataHome.getObjEditHome());
		assertEquals("set-home" + SEP + "datum", PeDataHome.buildObjEditPath("datum"));

		PeDataHome.setObjEditHomeFunc(() -> "callback-home");
		assertEquals("callback-home" + SEP + "projcs", PeDataHome.buildObjEditPath("projcs"));
		// An empty name gives no path.
		assertNull(PeDataHome.buildObjEditPath(""));

		// A null from the callback gives a null path, with no fallback to the setter's value.
		PeDataHome.setObjEditHomeFunc(() -> null);
		assertNull(PeDataHome.buildObjEditPath("datum"));
	}

	@Test
	public void dataPathsAreBuiltFromHomeFoldersNameAndType()
	{
		PeDataHome.setDataHomeFunc(() -> "pe");
		assertEquals("pe" + SEP, PeDataHome.getPath());
		// The DataSet_ prefix is dropped, the name's slash becomes a separator, and the type is
		// appended after a dot.
		assertEquals("pe" + SEP + "db" + SEP + "abc" + SEP + "xyz.dat",
			PeDataHome.buildDataPath("db", null, "DataSet_abc/xyz", "dat"));
		// A second folder nests under the first; a name that already ends in the type is not given
		// it twice.
		assertEquals("pe" + SEP + "a" + SEP + "b" + SEP + "x.gsb",
			PeDataHome.buildDataPath("a", "b", "x.gsb", ".gsb"));
	}

	@Test
	public void definitionLinesSplitIntoWordsAndNumbers() throws PeProjectionException
	{
		// Commas, quotes and brackets only separate tokens; numbers, signed ones included, become
		// Doubles and other words Strings, under the keys key0 to key5.
		Hashtable t = PeDataHome.parseTokens("UNIT 9036, \"Kilometer\" [1000.0] -2 Ab1");
		assertEquals("UNIT", t.get("key0"));
		assertEquals(9036.0, (Double) t.get("key1"), 0.0);
		assertEquals("Kilometer", t.get("key2"));
		assertEquals(1000.0, (Double) t.get("key3"), 0.0);
		assertEquals(-2.0, (Double) t.get("key4"), 0.0);
		assertEquals("Ab1", t.get("key5"));
		assertEquals(6, t.size());
	}
}
