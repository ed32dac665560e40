/*
 * Checks projections built from separate forward, inverse, horizon and constant parts: each one
 * must project points to the reference x/y and invert back, and must report the expected horizons.
 * Each test builds a PeProjection, wraps it in a projected system over a spheroid with the
 * ProjectionCheck helpers, and compares it with a proj4 definition or with closed-form values
 * worked out here. The Two_Point_Equidistant test checks its defining property directly: from any
 * point, the plane distances to both control points equal the great-circle distances on the
 * sphere.
 */
package com.esri.sde.sdk.pe;

import static com.esri.sde.sdk.pe.ProjectionCheck.assertHorizons;
import static com.esri.sde.sdk.pe.ProjectionCheck.assertRoundTrip;
import static com.esri.sde.sdk.pe.ProjectionCheck.gcs;
import static com.esri.sde.sdk.pe.ProjectionCheck.pcs;
import static com.esri.sde.sdk.pe.ProjectionCheck.reference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rows of the projection factories (Gall_Stereographic, Behrmann, Mercator_Auxiliary_Sphere) and
 * Two_Point_Equidistant, through a projected system.
 */
public class FactoryProjectionsTest
{
	/**
	 * Lon/lat pairs in degrees shared by every test: a mid-latitude point, a southern one, and one
	 * near the antimeridian at 80° north.
	 */
	private static final double[][] POINTS = {{12.5, 41.9}, {-120.0, -35.0}, {179.0, 80.0}};

	private static void check (PeProjectedCS pcs, String proj4, double falseEasting) throws PeProjectionException
	{
		for (double[] p : POINTS)
		{
			// The proj4 reference carries no false easting, so the caller's falseEasting is added
			// to its x before the round trip is asserted to within 1e-3.
			double[] xy = reference (proj4, p[0], p[1]);
			assertRoundTrip (pcs, p[0], p[1], xy[0] + falseEasting, xy[1], 1e-3);
		}
	}

	@Test
	public void gallStereographic () throws Exception
	{
		// Only one horizon builder is passed here, and one horizon is expected below; the Mercator
		// and two-point rows pass two and expect two.
		PeProjection gall = new PeProjection ("Gall_Stereographic", TransformFactory.forward (), TransformFactory.inverse (),
			WorldHorizon.horizon (), null, null, null, TransformFactory.constants ());
		// The spheroid is flattened, but the reference is a sphere of the semi-major radius, so
		// the test requires Gall to give spherical results on this spheroid.
		PeProjectedCS pcs = pcs (gcs (6378137.0, 298.257223563), gall, "False_Easting", 1000.0, "Central_Meridian", 10.0);
		check (pcs, "+proj=gall +lon_0=10 +R=6378137", 1000.0);
		assertHorizons (pcs, 1);
	}

	@Test
	public void behrmannOnSphereAndEllipsoid () throws Exception
	{
		// Behrmann is checked as a cylindrical equal-area projection with true scale at 30°, the
		// +lat_ts=30 in both references.
		PeProjection behrmann = new PeProjection ("Behrmann", ProjectionFactory2.createForwardTransform (),
			ProjectionFactory2.createInverseTransform (), WorldHorizon.horizon (), null, null, null,
			ProjectionFactory2.createCoefficientCalculator ());
		// An inverse flattening of 0 gives a sphere, which the reference matches with equal a and
		// b of 6371000.
		check (pcs (gcs (6371000.0, 0.0), behrmann, "Central_Meridian", -20.0), "+proj=cea +lat_ts=30 +lon_0=-20 +a=6371000 +b=6371000", 0.0);
		// The false easting of 5 goes both into the system and into check, which adds it to the
		// reference x.
		check (pcs (gcs (6378137.0, 298.257223563), behrmann, "False_Easting", 5.0),
			"+proj=cea +lat_ts=30 +ellps=WGS84", 5.0);
	}

	@Test
	public void mercatorAuxiliarySphereOfEachKind () throws Exception
	{
		PeProjection mercator = new PeProjection ("Mercator_Auxiliary_Sphere", ProjectionFactory.newForwardProjector (),
			ProjectionFactory.newInverseProjector (), ProjectionFactory.newPolarHorizonBuilder (),
			ProjectionFactory.newMercatorHorizonBuilder (), null, null, ProjectionFactory.newCoordinateTransformer ());
		PeGeographicCS wgs84 = gcs (6378137.0, 298.257223563);
		// Element 1 of sphere() is used as e²: the semi-minor axis is then a·sqrt(1 − e²).
		double e2 = PeCSTransformations.sphere (wgs84)[1];
		double semiMinor = 6378137.0 * Math.sqrt (1.0 - e2);
		double authalic = 6371007.180918;
		// Auxiliary_Sphere_Type 0, 1 and 2 are each checked against spherical Mercator with the
		// semi-major, semi-minor and authalic radius in turn, indexed by the kind.
		String[] radius = {"6378137", Double.toString (semiMinor), Double.toString (authalic)};
		for (int kind = 0; kind < 3; kind++)
			check (pcs (wgs84, mercator, "Auxiliary_Sphere_Type", kind, "Central_Meridian", 5.0),
				"+proj=merc +lon_0=5 +a=" + radius[kind] + " +b=" + radius[kind], 0.0);

		// type 3: authalic radius and authalic latitudes, true scale at the authalic 20°
		PeProjectedCS kind3 = pcs (wgs84, mercator, "Auxiliary_Sphere_Type", 3, "Standard_Parallel_1", 20.0);
		// Scale at the authalic 20°: k = R·cos β20. The expected x is k·λ and y is k·ln tan(π/4 +
		// β/2), spherical Mercator on authalic latitudes.
		double k = authalic * Math.cos (authalicLatitude (e2, 20.0));
		for (double[] p : POINTS)
			assertRoundTrip (kind3, p[0], p[1], k * Math.toRadians (p[0]),
				k * Math.log (Math.tan (Math.PI / 4.0 + authalicLatitude (e2, p[1]) / 2.0)), 1e-3);

		assertHorizons (kind3, 2);
		PeHorizon[] g = kind3.getHorizonGcs ();
		// The GCS horizon is the whole longitude range, clipped to latitudes ±89, with a replicate
		// value of 3.
		assertArrayEquals (new double[] {-180.0, -89.0, 180.0, 89.0}, g[0].getCoord (), 2e-5);
		assertEquals (3, g[0].getReplicate ());
		// With the default type and a false easting of 100, the PCS box starts at 100 − π·a (half
		// the equator west of the false origin); its top is the Mercator y of 89°, since π/4 +
		// 89°/2 = 89.5°.
		double[] box = pcs (wgs84, mercator, "False_Easting", 100.0).getHorizonPcs ()[0].getCoord ();
		assertEquals (100.0 - Math.PI * 6378137.0, box[0], 1e-3);
		assertEquals (6378137.0 * Math.log (Math.tan (Math.toRadians (89.5))), box[3], 1e-3);
	}

	// the authalic latitude of a geodetic one in degrees, from q(φ)/q(90°)
	private static double authalicLatitude (double e2, double degrees)
	{
		double e = Math.sqrt (e2);
		// q(s) = (1 − e²)[s/(1 − e²s²) − ln((1 − es)/(1 + es))/(2e)] with s = sin φ; q(1) is its
		// value at the pole, and q(s)/q(1) = sin β. Because of the division by e, e2 must be
		// nonzero. The result is in radians.
		java.util.function.DoubleUnaryOperator q = s -> (1 - e2) * (s / (1 - e2 * s * s) - Math.log ((1 - e * s) / (1 + e * s)) / (2 * e));
		return Math.asin (q.applyAsDouble (Math.sin (Math.toRadians (degrees))) / q.applyAsDouble (1.0));
	}

	@Test
	public void twoPointEquidistantKeepsTrueDistancesToBothPoints () throws Exception
	{
		// No constant calculator is passed for this projection.
		PeProjection tpe = new PeProjection ("Two_Point_Equidistant", TwoPointEquidistant.directShifter (),
			TwoPointEquidistant.iterativeShifter (), TwoPointEquidistant.horizonTracer (),
			TwoPointEquidistant.trimmedHorizon (), null, null, null);
		double r = 6371000.0;
		// Each row is lon1, lat1, lon2, lat2; the second pair is 180° apart in longitude, so the
		// line between them passes over the north pole.
		double[][] controls = {{-30.0, 10.0, 40.0, 45.0}, {-20.0, 70.0, 160.0, 80.0}};
		for (double[] c : controls)
		{
			PeProjectedCS pcs = pcs (gcs (r, 0.0), tpe, "False_Easting", 100.0, "Longitude_Of_1st_Point", c[0],
				"Latitude_Of_1st_Point", c[1], "Longitude_Of_2nd_Point", c[2], "Latitude_Of_2nd_Point", c[3]);
			// The test expects the control points at (−half, 0) and (+half, 0) about the false
			// origin, half being half their spherical distance.
			double half = r * arc (c[0], c[1], c[2], c[3]) / 2.0;
			for (double[] p : POINTS)
			{
				double[] xy = {p[0], p[1]};
				PeCSTransformations.geogToProj (pcs, 1, xy);
				// The false easting is removed so that distances are measured from the unshifted
				// plane.
				double x = xy[0] - 100.0;
				assertEquals (r * arc (p[0], p[1], c[0], c[1]), Math.hypot (x + half, xy[1]), 1e-3);
				assertEquals (r * arc (p[0], p[1], c[2], c[3]), Math.hypot (x - half, xy[1]), 1e-3);
				// The round trip is held to 1e-6, tighter than the other projections.
				assertRoundTrip (pcs, p[0], p[1], xy[0], xy[1], 1e-6);
			}
			assertHorizons (pcs, 2);
		}

		// the second pair's horizon routes over a pole: the trimmed PCS ring keeps that vertex
		PeProjectedCS polar = pcs (gcs (r, 0.0), tpe, "Longitude_Of_1st_Point", -20.0, "Latitude_Of_1st_Point", 70.0,
			"Longitude_Of_2nd_Point", 160.0, "Latitude_Of_2nd_Point", 80.0);
		// The ring is flat x, y pairs.
		double[] ring = polar.getHorizonPcs ()[0].getCoord ();
		double[] poles = {0.0, 90.0, 0.0, -90.0};
		// Both poles are projected in place into x/y pairs.
		PeCSTransformations.geogToProj (polar, 2, poles);
		boolean kept = false;
		// Only interior vertices are searched; a vertex counts as kept if it lies within 1e-3 of
		// either projected pole.
		for (int i = 2; i < ring.length - 2; i += 2)
			for (int k = 0; k < 4; k += 2)
				kept |= Math.hypot (ring[i] - poles[k], ring[i + 1] - poles[k + 1]) < 1e-3;
		assertTrue (kept);
	}

	// the great-circle angle between two lon/lat points in degrees
	private static double arc (double lon1, double lat1, double lon2, double lat2)
	{
		double p1 = Math.toRadians (lat1);
		double p2 = Math.toRadians (lat2);
		// Haversine form with inputs in degrees and a result in radians, so r·arc gives metres.
		// For example, two equator points 90° apart give h = sin²45° = 0.5 and 2·asin(√0.5) = π/2.
		double h = Math.pow (Math.sin ((p2 - p1) / 2), 2)
			+ Math.cos (p1) * Math.cos (p2) * Math.pow (Math.sin (Math.toRadians (lon2 - lon1) / 2), 2);
		return 2.0 * Math.asin (Math.sqrt (h));
	}
}
