package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Helpers of the projection tests: systems built in Java, reference values from proj4j, and the
 * checks every projection row gets.
 */
final class ProjectionCheck
{
	/**
	 * A GCS in degrees on the spheroid (a, inverse flattening; 0 for a sphere).
	 */
	static PeGeographicCS gcs (double a, double inverseFlattening) throws PeProjectionException
	{
		// An inverse flattening of 0 marks a sphere; f is set to 0 rather than 1/0, which would be
		// infinite.
		double f = (inverseFlattening == 0.0) ? 0.0 : 1.0 / inverseFlattening;
		return new PeGeographicCS ("GCS", new PeDatum ("D", new PeSpheroid ("S", a, f)),
			new PePrimeMeridian ("Greenwich", 0.0), new PeUnit ("Degree", Math.PI / 180.0));
	}

	/**
	 * A metre PCS over gcs, its parameters given as "Name", value pairs in degrees or metres.
	 */
	static PeProjectedCS pcs (PeGeographicCS gcs, PeProjection projection, Object... nameValue)
		throws PeProjectionException
	{
		// One slot per parameter index; a name given twice keeps its last value, and slots never
		// named stay null.
		PeParameters[] p = new PeParameters[16];
		for (int i = 0; i < nameValue.length; i += 2)
		{
			// Pairs must alternate String and Number; an odd count throws
			// ArrayIndexOutOfBoundsException.
			PeParameters q = new PeParameters ((String) nameValue[i], ((Number) nameValue[i + 1]).doubleValue ());
			p[q.getIndex ()] = q;
		}
		return new PeProjectedCS ("PCS", gcs, projection, p, new PeUnit ("Meter", 1.0));
	}

	/** Krovak's parameters of EPSG 5514, the east-north form (its last three pairs). */
	static final Object[] KROVAK = {"Pseudo_Standard_Parallel_1", 78.5, "Scale_Factor", 0.9999, "Azimuth", 30.28813975277778,
		"Longitude_Of_Center", 24.83333333333333, "Latitude_Of_Center", 49.5, "X_Scale", -1.0, "Y_Scale", 1.0, "XY_Plane_Rotation", 90.0};

	/**
	 * A metre PCS read from PROJCS text over WGS 84 with the usual degree unit, whose 90° lies a
	 * rounding step beyond π/2; parameters as "Name", value pairs.
	 */
	static PeProjectedCS text (String projection, Object... nameValue) throws PeProjectionException
	{
		StringBuilder s = new StringBuilder ("PROJCS[\"P\"," + CoordinateSystemTextTest.GCS + ",PROJECTION[\"" + projection + "\"],");
		for (int i = 0; i < nameValue.length; i += 2)
			s.append ("PARAMETER[\"" + nameValue[i] + "\"," + nameValue[i + 1] + "],");
		return PeProjectedCS.fromString (s + "UNIT[\"Meter\",1.0]]");
	}

	/**
	 * The same system with the degree unit π/180 to the last digit.
	 */
	static PeProjectedCS exact (PeProjectedCS pcs) throws PeProjectionException
	{
		// If toString does not print the degree unit as this exact literal, nothing is replaced
		// and the system is read back unchanged.
		return PeProjectedCS.fromString (pcs.toString ().replace ("0.0174532925199433]", "0.017453292519943295]"));
	}

	/**
	 * A projection of a table row with its name and functions, without extra horizons.
	 */
	static PeProjection row (String name, CoordTransform forward, CoordTransform inverse, HorizonBuilder gcs,
		HorizonBuilder pcs, CoefficientSource constants) throws PeProjectionException
	{
		// No face columns (the two nulls), so only the GCS and PCS horizons exist.
		return new PeProjection (name, forward, inverse, gcs, pcs, null, null, constants);
	}

	/**
	 * x/y metres of a lon/lat point in degrees, by proj4j's projection of the definition.
	 */
	static double[] reference (String proj4Definition, double lon, double lat)
	{
		ProjCoordinate out = new ProjCoordinate ();
		// ProjCoordinate takes x as longitude and y as latitude, both in degrees.
		new CRSFactory ().createFromParameters ("reference", proj4Definition).getProjection ()
			.project (new ProjCoordinate (lon, lat), out);
		return new double[] {out.x, out.y};
	}

	/**
	 * The forward gives (x, y) within tol metres, and so does the forward with the constants left
	 * out; the inverse, with and without constants, returns (lon, lat) within 1e-9 degrees.
	 */
	static void assertRoundTrip (PeProjectedCS pcs, double lon, double lat, double x, double y, double tol)
	{
		double[] c = {lon, lat};
		assertEquals (1, PeCSTransformations.geogToProj (pcs, 1, c));
		assertEquals ("x", x, c[0], tol);
		assertEquals ("y", y, c[1], tol);
		assertEquals (1, PeCSTransformations.projToGeog (pcs, 1, c));
		assertEquals ("lon", lon, c[0], 1e-9);
		assertEquals ("lat", lat, c[1], 1e-9);

		double[] sphere = PeCSTransformations.sphere (pcs.getGeogCS ());
		double[] parm = PeCSTransformations.parameters (pcs);
		double[] d = {Math.toRadians (lon), Math.toRadians (lat)};
		// Each call gets its own copy of parm, so parm[0] and parm[1], added below as the offsets
		// the raw forward leaves out, stay as PeCSTransformations.parameters gave them.
		pcs.getProjection ().getForward ().transform (sphere, parm.clone (), 1, d, null, null);
		assertEquals ("x without constants", x, d[0] + parm[0], tol);
		assertEquals ("y without constants", y, d[1] + parm[1], tol);
		// The inverse runs on d as the raw forward left it, without the offsets.
		pcs.getProjection ().getInverse ().transform (sphere, parm.clone (), 1, d, null, null);
		assertEquals ("lon without constants", lon, Math.toDegrees (d[0]), 1e-9);
		assertEquals ("lat without constants", lat, Math.toDegrees (d[1]), 1e-9);
	}

	/**
	 * The first `columns` horizon columns are present: parts counted in nump, rings closed, boxes
	 * with two distinct corners, GCS values inside [-360, 360] x [-90, 90] degrees, PCS values
	 * finite.
	 */
	static void assertHorizons (PeProjectedCS pcs, int columns) throws PeProjectionException
	{
		for (int column = 0; column < columns; column++)
		{
			PeHorizon[] h = pcs.horizons (column);
			assertNotNull ("horizon column " + column, h);
			for (PeHorizon part : h)
			{
				// Every part of a column reports that column's part count.
				assertEquals (h.length, part.getNump ());
				double[] c = part.getCoord ();
				assertEquals (2 * part.getSize (), c.length);
				// Kind 0 is a box: exactly two points, the first strictly below and left of the
				// second.
				if (part.getKind () == 0)
					assertTrue ("box corners", part.getSize () == 2 && c[0] < c[2] && c[1] < c[3]);
				else
					assertTrue ("closed ring", part.getSize () > 3 && c[0] == c[c.length - 2] && c[1] == c[c.length - 1]);
				for (int i = 0; i < c.length; i++)
				{
					assertTrue ("finite", Double.isFinite (c[i]));
					// Even columns hold GCS degrees: longitude within 360, latitude within 90 plus
					// 1e-9 for rounding.
					if (column % 2 == 0)
						assertTrue ("degrees", Math.abs (c[i]) <= ((i % 2 == 0) ? 360.0 : 90.0 + 1e-9));
				}
			}
		}
	}

	/**
	 * Each case {projection, a, inverse flattening, {"Name", value, ...}, lon, lat, {x, y}}: the
	 * round trip within 1 mm and the two horizons, a failure naming the row.
	 */
	static void assertRows (Object[][] cases) throws PeProjectionException
	{
		for (Object[] c : cases)
		{
			PeProjection projection = (PeProjection) c[0];
			// c[1] and c[2] must be Double; an Integer literal would throw ClassCastException.
			PeProjectedCS pcs = pcs (gcs ((Double) c[1], (Double) c[2]), projection, (Object[]) c[3]);
			double[] xy = (double[]) c[6];
			try
			{
				assertRoundTrip (pcs, (Double) c[4], (Double) c[5], xy[0], xy[1], 1e-3);
				assertHorizons (pcs, 2);
			}
			catch (AssertionError e)
			{
				// Rethrown with the row's name and radius, keeping the original as the cause.
				throw new AssertionError (projection.getName () + " a=" + c[1] + ": " + e.getMessage (), e);
			}
		}
	}
}
