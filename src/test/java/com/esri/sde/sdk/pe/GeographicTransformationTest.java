/*
 * Tests an NTv2 grid-shift transformation by writing a small grid file into a temporary data home
 * and shifting points through it. setUp points the data home at a temporary folder holding an ntv2
 * subfolder, and writeGrid writes .gsb files there. transformation builds a GEOGTRAN naming that
 * dataset, and forward shifts every test point. Each nested subfile's shifts are linear and carry
 * a distinct offset, so each result shows which subfile served the point. The tests cover loaded
 * and unloaded transformations, the reverse direction, both byte orders, missing and truncated
 * files, and text round trips.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeographicTransformationTest
{
	/**
	 * Both ends of the transformation share this spheroid; transformation makes the target by
	 * renaming Test to Other.
	 */
	private static final String GCS = "GEOGCS[\"GCS_Test\",DATUM[\"D_Test\",SPHEROID[\"GRS_1980\",6378137.0,298.257222101]],"
		+ "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.017453292519943295]]";

	/*
	 * Subfiles {south, north, east, west (degrees, east positive), step, shift offset}: a parent,
	 * its child and the child's child. Each one's shifts are linear in lon and lat, so bilinear
	 * interpolation gives them exactly, and the offset tells which subfile a point used.
	 */
	private static final double[][] SUBFILES = {
		{50, 52, 12, 10, 1, 0}, {50.5, 51.5, 11.5, 10.5, 0.5, 10}, {50.75, 51.25, 11.25, 10.75, 0.25, 20}};
	/**
	 * Subfile names padded to the 8-byte label width; each child names the previous entry as its
	 * parent.
	 */
	private static final String[] NAMES = {"PARENT  ", "CHILD   ", "GRAND   "};

	/*
	 * (lon, lat) degrees and the subfile offset expected: parent, child and grandchild interiors,
	 * the parent's north and west edges, the child's west edge; the last point lies outside.
	 */
	private static final double[] POINTS = {10.25, 50.25, 11.4, 51.4, 11.0, 51.1, 10.25, 52.0, 10.0, 50.25, 10.5, 50.6,
		20.0, 20.0};
	/**
	 * One offset for each of the first six points; the seventh lies outside every subfile and must
	 * come back unchanged.
	 */
	private static final double[] OFFSETS = {0, 10, 20, 0, 0, 10};

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Before
	public void setUp() throws Exception
	{
		home.newFolder("ntv2");
		// The ntv2 folder exists before the callback points the home at its parent, so grids
		// written later are found.
		PeDataHome.setDataHomeFunc(() -> home.getRoot().getPath());
	}

	@After
	public void tearDown()
	{
		// Clears the static home callback so that later tests see the default home.
		PeDataHome.setDataHomeFunc(null);
	}

	private static double latShift(double lon, double lat, double offset)
	{
		// The latitude shift in arc-seconds is linear and negative, moving points south. For
		// example, (10.25, 50.25) with offset 0 gives −(0.125 + 0.0625) = −0.1875".
		return -(offset + 0.5 * (lat - 50) + 0.25 * (lon - 10));
	}

	/* The longitude shift, positive west as in the file: every point moves east (and south). */
	private static double westShift(double lon, double lat, double offset)
	{
		// At (10, 50) with offset 0 the shift is −1" west, i.e. 1" east.
		return -(1 + offset + 0.25 * (lat - 50) + 0.5 * (lon - 10));
	}

	private static void label(ByteBuffer b, String label, String text)
	{
		// Labels and texts are padded or cut to exactly 8 bytes; with null text the caller writes
		// an 8-byte binary value instead (a padded int or a double).
		b.put((label + "        ").substring(0, 8).getBytes());
		if (text != null)
			b.put((text + "        ").substring(0, 8).getBytes());
	}

	/* An NTv2 file: overview header, then per subfile its header and records, then END. */
	private File writeGrid(String name, ByteOrder order) throws Exception
	{
		// 4096 bytes is ample: each subfile here has 3×3 nodes, so 27 records of 16 bytes plus the
		// header records.
		ByteBuffer b = ByteBuffer.allocate(4096).order(order);
		String[] counts = {"NUM_OREC", "NUM_SREC", "NUM_FILE"};
		for (int i = 0; i < 3; i++)
		{
			label(b, counts[i], null);
			// NUM_OREC and NUM_SREC are 11 and NUM_FILE is the subfile count; each int is followed
			// by a zero int to fill the 8-byte slot.
			b.putInt(i < 2 ? 11 : SUBFILES.length).putInt(0);
		}
		label(b, "GS_TYPE", "SECONDS");
		label(b, "VERSION", "NTv2.0");
		label(b, "SYSTEM_F", "TEST_A");
		label(b, "SYSTEM_T", "TEST_B");
		for (String axis : new String[] {"MAJOR_F", "MINOR_F", "MAJOR_T", "MINOR_T"})
		{
			label(b, axis, null);
			b.putDouble(6378137.0);
		}
		for (int s = 0; s < SUBFILES.length; s++)
		{
			double[] f = SUBFILES[s];
			label(b, "SUB_NAME", NAMES[s]);
			label(b, "PARENT", (s == 0) ? "NONE" : NAMES[s - 1]);
			label(b, "CREATED", "20260101");
			label(b, "UPDATED", "20260101");
			String[] keys = {"S_LAT", "N_LAT", "E_LONG", "W_LONG", "LAT_INC", "LONG_INC"};
			// NTv2 longitudes are positive west, so the east and west bounds are negated; every
			// bound and increment is written in seconds.
			double[] values = {f[0], f[1], -f[2], -f[3], f[4], f[4]};
			for (int k = 0; k < 6; k++)
			{
				label(b, keys[k], null);
				b.putDouble(values[k] * 3600);
			}
			// Nodes per side: (north − south)/step + 1, which is 3 for every subfile here, e.g.
			// (52 − 50)/1 + 1. Each subfile spans the same number of degrees in both axes, so n
			// serves for both.
			int n = (int) Math.round((f[1] - f[0]) / f[4]) + 1;
			label(b, "GS_COUNT", null);
			b.putInt(n * n).putInt(0);
			for (int row = 0; row < n; row++)
				for (int col = 0; col < n; col++)
				{
					// Rows step north from the south bound, and columns step west from the east
					// bound.
					double lat = f[0] + row * f[4], lon = f[2] - col * f[4];
					// Each record holds the latitude shift and the west-positive longitude shift
					// as floats, then two zero accuracy values.
					b.putFloat((float) latShift(lon, lat, f[5])).putFloat((float) westShift(lon, lat, f[5]))
						.putFloat(0).putFloat(0);
				}
		}
		label(b, "END", null);
		b.putDouble(0);
		File file = new File(home.getRoot(), "ntv2/" + name + ".gsb");
		// Only the bytes written so far go to the file.
		Files.write(file.toPath(), Arrays.copyOf(b.array(), b.position()));
		return file;
	}

	private static PeGeogTransformations transformation(String dataset) throws Exception
	{
		// The dataset name after Dataset_ matches the file name that writeGrid takes.
		return PeGeogTransformations.fromString("GEOGTRAN[\"Test_A_To_Test_B\"," + GCS + "," + GCS.replace("Test", "Other")
			+ ",METHOD[\"NTv2\"],PARAMETER[\"Dataset_" + dataset + "\",0.0]]");
	}

	private static double[] forward(PeGeogTransformations gt)
	{
		// geogToGeog shifts in place, so a copy is used; only the six points inside the grid count
		// as transformed.
		double[] coord = POINTS.clone();
		assertEquals(OFFSETS.length, PeCSTransformations.geogToGeog(gt, POINTS.length / 2, coord, 0));
		return coord;
	}

	@Test
	public void ntv2GridShiftsPointsBothWaysLoadedOrFromTheFile() throws Exception
	{
		writeGrid("test", ByteOrder.LITTLE_ENDIAN);
		PeGeogTransformations gt = transformation("test");
		// Loading reports six constants per subfile, 18 here.
		assertEquals(6 * SUBFILES.length, gt.loadConstants());
		double[] coord = forward(gt);
		for (int i = 0; i < OFFSETS.length; i++)
		{
			double lon = POINTS[2 * i], lat = POINTS[2 * i + 1];
			// The longitude subtracts the west-positive shift. For point 0, westShift = −1.1875",
			// so lon becomes 10.25 + 1.1875/3600.
			assertEquals("lon " + i, lon - westShift(lon, lat, OFFSETS[i]) / 3600, coord[2 * i], 1e-12);
			assertEquals("lat " + i, lat + latShift(lon, lat, OFFSETS[i]) / 3600, coord[2 * i + 1], 1e-12);
		}
		assertEquals(20.0, coord[12], 1e-12);
		assertEquals(20.0, coord[13], 1e-12);

		// A fresh transformation without loadConstants must give the same results.
		assertArrayEquals(coord, forward(transformation("test")), 1e-12);

		// Back for the first five points: the child's west edge is a step in the shifts, where the
		// iteration need not settle.
		int reverse = PeMacros.PE_TRANSFORM_REVERSE(0);
		for (PeGeogTransformations t : new PeGeogTransformations[] {gt, transformation("test")})
		{
			double[] back = coord.clone();
			// Both the loaded transformation and a fresh one must return the five points to within
			// 1e-7 degrees.
			assertEquals(5, PeCSTransformations.geogToGeog(t, 5, back, reverse));
			assertArrayEquals(Arrays.copyOf(POINTS, 10), Arrays.copyOf(back, 10), 1e-7);
		}
	}

	@Test
	public void gridsInEitherByteOrderLoadAlikeAndBrokenOrMissingOnesLoadNothing() throws Exception
	{
		writeGrid("test", ByteOrder.LITTLE_ENDIAN);
		double[] expected = forward(transformation("test"));
		// The same grid is rewritten big-endian, and results must match the little-endian ones
		// whether loaded or not.
		writeGrid("test", ByteOrder.BIG_ENDIAN);
		PeGeogTransformations gt = transformation("test");
		assertEquals(6 * SUBFILES.length, gt.loadConstants());
		assertArrayEquals(expected, forward(gt), 1e-12);
		assertArrayEquals(expected, forward(transformation("test")), 1e-12);

		assertEquals(0, transformation("missing").loadConstants());
		File file = writeGrid("broken", ByteOrder.LITTLE_ENDIAN);
		// The file is cut to its first 100 bytes, inside the 11 header records of 16 bytes each.
		Files.write(file.toPath(), Arrays.copyOf(Files.readAllBytes(file.toPath()), 100));
		PeGeogTransformations broken = transformation("broken");
		assertEquals(0, broken.loadConstants());
		double[] coord = POINTS.clone();
		// With nothing loaded, no point is counted and the coordinates stay as given.
		assertEquals(0, PeCSTransformations.geogToGeog(broken, POINTS.length / 2, coord, 0));
		assertArrayEquals(POINTS, coord, 1e-12);
	}

	@Test
	public void geogtranReadPrintAndReadBackEqual() throws Exception
	{
		PeGeogTransformations gt = transformation("test");
		String text = gt.toString();
		// The printed text ends with the method and the dataset parameter, and reading it back
		// prints identically with status 2.
		assertTrue(text.endsWith(",METHOD[\"NTv2\"],PARAMETER[\"Dataset_test\",0.0]]"));
		PeGeogTransformations again = PeGeogTransformations.fromString(text);
		assertEquals(text, again.toString());
		assertEquals(2, again.getStatus());
		// The PeObject casts select that overload of isEqual; a clone is equal, while another
		// dataset or another GCS name is not.
		assertTrue(again.isEqual((PeObject) gt));
		assertTrue(gt.isEqual((PeObject) gt.clone()));
		assertFalse(gt.isEqual((PeObject) transformation("other")));
		assertFalse(gt.isEqual((PeObject) PeGeogTransformations.fromString(text.replace("\"GCS_Test\"", "\"GCS_X\""))));
	}
}
