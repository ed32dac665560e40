/*
 * Checks five special projections through projected systems built in Java. Krovak in two axis
 * orientations and New_Zealand_Map_Grid are compared against proj4j. Local is compared against a
 * published orthographic example and against proj4j. Cube and Fuller are checked face by face.
 * Each case sends a point forward and back within a millimetre and checks the horizons, and points
 * off the map or beyond the horizon must convert to nothing and leave NaN.
 */
package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Krovak, New_Zealand_Map_Grid, Local, Fuller and Cube through a projected system, each with its
 * row's columns.
 */
public class SpecialProjectionsTest
{
	/**
	 * R is the sphere radius in metres; MM is the 1 mm tolerance of every round trip.
	 */
	private static final double R = 6371000.0, MM = 1e-3;

	private static PeProjectedCS pcs (PeGeographicCS gcs, PeProjection p, Object... parameters) throws Exception
	{
		return ProjectionCheck.pcs (gcs, p, parameters);
	}

	/**
	 * Converts the array in place and returns it without checking the converted count.
	 */
	private static double[] forward (PeProjectedCS pcs, double lon, double lat)
	{
		double[] c = {lon, lat};
		PeCSTransformations.geogToProj (pcs, 1, c);
		return c;
	}

	@Test
	public void krovakInBothAxisOrientations () throws Exception
	{
		PeProjection krovak = new PeProjection ("Krovak", Krovak.forward (), Krovak.inverse (), Krovak.horizon (),
			Krovak.projectedHorizon (), null, null, Krovak.constants ());
		PeGeographicCS bessel = ProjectionCheck.gcs (6377397.155, 299.1528128);
		String ref = "+proj=krovak +lat_0=49.5 +lon_0=24.83333333333333 +alpha=30.28813975277778 +k=0.9999 +ellps=bessel";
		// Each entry holds X_Scale, Y_Scale and XY_Plane_Rotation: -1, 1, 90 gives the east-north
		// axes that proj4j outputs, and 1, 1, 0 gives the south-west axes.
		for (double[] axes : new double[][] {{-1, 1, 90}, {1, 1, 0}})
		{
			PeProjectedCS pcs = pcs (bessel, krovak, "Pseudo_Standard_Parallel_1", 78.5, "Scale_Factor", 0.9999, "Azimuth",
				30.28813975277778, "Longitude_Of_Center", 24.83333333333333, "Latitude_Of_Center", 49.5, "X_Scale", axes[0],
				"Y_Scale", axes[1], "XY_Plane_Rotation", axes[2], "False_Easting", 1000.0);
			// the point of EPSG Guidance Note 7-2 (Xp 1050538.63 south, Yp 568991.00 west) and Bratislava
			for (double[] p : new double[][] {{16 + 50 / 60.0 + 59.179 / 3600, 50 + 12 / 60.0 + 32.442 / 3600}, {17.1077, 48.1486}})
			{
				double[] en = ProjectionCheck.reference (ref, p[0], p[1]);
				// 1, 1, 0: x southing = −northing, y westing = −easting
				double x = (axes[0] < 0) ? en[0] : -en[1], y = (axes[0] < 0) ? en[1] : -en[0];
				// The false easting of 1000 m lands on x in both orientations.
				ProjectionCheck.assertRoundTrip (pcs, p[0], p[1], x + 1000.0, y, MM);
			}
			ProjectionCheck.assertHorizons (pcs, 2);
		}
	}

	@Test
	public void newZealandMapGrid () throws Exception
	{
		// a = 6378388 m with inverse flattening 297 is the spheroid that proj4j's +ellps=intl
		// names.
		PeProjectedCS pcs = pcs (ProjectionCheck.gcs (6378388.0, 297.0),
			new PeProjection ("New_Zealand_Map_Grid", NewZealandMapGrid.forward (), NewZealandMapGrid.inverse (),
				NewZealandMapGrid.horizon (), NewZealandMapGrid.projectedHorizon (), null, null, null), "False_Easting",
			2510000.0, "False_Northing", 6023150.0, "Latitude_Of_Origin", -41.0, "Central_Meridian", 173.0);
		for (double[] p : new double[][] {{174.7633, -36.8485}, {169.15, -52.55}})
		{
			double[] xy = ProjectionCheck.reference ("+proj=nzmg +lat_0=-41 +lon_0=173 +x_0=2510000 +y_0=6023150 +ellps=intl", p[0], p[1]);
			ProjectionCheck.assertRoundTrip (pcs, p[0], p[1], xy[0], xy[1], MM);
		}
		ProjectionCheck.assertHorizons (pcs, 2);
	}

	@Test
	public void localPlaneTurnedAndScaled () throws Exception
	{
		PeProjection local = new PeProjection ("Local", LocalProjection.forward (), LocalProjection.inverse (),
			LocalProjection.horizon (), LocalProjection.projectedHorizon (), null, null, LocalProjection.constants ());
		PeGeographicCS wgs = ProjectionCheck.gcs (6378137.0, 298.257223563);
		double lon = 2 + 7 / 60.0 + 46.38 / 3600, lat = 53 + 48 / 60.0 + 33.82 / 3600;
		// EPSG Guidance Note 7-2, Orthographic (9840): origin 55°N 5°E, WGS 84, E −189011.711, N −128640.567
		double e = -189011.711, n = -128640.567, k = 0.5, az = Math.toRadians (30.0);
		// Each case holds scale, azimuth and the expected E, N: first the plain orthographic
		// values, then scale 0.5 with a 30° turn, for example x = 0.5·(e·cos 30° − n·sin 30°).
		for (double[] p : new double[][] {{1.0, 0.0, e, n}, {k, 30.0, k * (e * Math.cos (az) - n * Math.sin (az)), k * (e * Math.sin (az) + n * Math.cos (az))}})
		{
			PeProjectedCS pcs = pcs (wgs, local, "Scale_Factor", p[0], "Azimuth", p[1], "Longitude_Of_Center", 5.0, "Latitude_Of_Center",
				55.0);
			ProjectionCheck.assertRoundTrip (pcs, lon, lat, p[2], p[3], MM);
			ProjectionCheck.assertHorizons (pcs, 2);
		}

		PeProjectedCS sphere = pcs (ProjectionCheck.gcs (R, 0.0), local, "Scale_Factor", 1.0, "Longitude_Of_Center", 5.0,
			"Latitude_Of_Center", 55.0);
		double[] xy = ProjectionCheck.reference ("+proj=ortho +lat_0=55 +lon_0=5 +R=6371000", -20.0, 30.0);
		ProjectionCheck.assertRoundTrip (sphere, -20.0, 30.0, xy[0], xy[1], MM);
		// beyond the horizon
		double[] far = {-120.0, 0.0};
		// The point is about 109° of arc from the centre (cos d = cos 55°·cos 125° ≈ -0.33),
		// beyond 90°, so nothing converts.
		assertEquals (0, PeCSTransformations.geogToProj (sphere, 1, far));
		assertTrue (Double.isNaN (far[0]) && Double.isNaN (far[1]));
	}

	@Test
	public void cubeFacesAreGnomonic () throws Exception
	{
		PeProjectedCS pcs = pcs (ProjectionCheck.gcs (R, 0.0), new PeProjection ("Cube", Cube.forward (),
			Cube.inverse (), Cube.horizon (), Cube.projectedHorizon (), Cube.faces (), Cube.projectedFaces (), null),
			"Central_Meridian", 30.0, "False_Easting", 100.0);
		// a point on each face {lon, lat, face centre lon, lat, net offset x, y in R}
		double[][] points = {{40, 20, 30, 0, 0, 0}, {125, -30, 120, 0, 2, 0}, {-160, 10, 210, 0, 4, 0}, {-50, 25, -60, 0, -2, 0},
			{80, 65, 30, 90, 0, 2}, {-100, -70, 30, -90, 0, -2}};
		for (double[] p : points)
		{
			// Each face is the gnomonic projection about its centre, shifted on the net by p[4]·R
			// and p[5]·R, plus the false easting of 100 m.
			double[] xy = ProjectionCheck.reference ("+proj=gnom +R=6371000 +lon_0=" + p[2] + " +lat_0=" + p[3], p[0], p[1]);
			ProjectionCheck.assertRoundTrip (pcs, p[0], p[1], xy[0] + p[4] * R + 100.0, xy[1] + p[5] * R, MM);
		}
		// off the cross, in the interruption right of the north face
		double[] off = {100.0 + 2.0 * R, 2.0 * R};
		assertEquals (0, PeCSTransformations.projToGeog (pcs, 1, off));
		assertTrue (Double.isNaN (off[0]));
		ProjectionCheck.assertHorizons (pcs, 4);
		// Both face columns hold one part per cube face.
		assertEquals (6, pcs.horizons (2).length);
		assertEquals (6, pcs.horizons (3).length);
	}

	@Test
	public void fullerFacesAndEdges () throws Exception
	{
		PeProjectedCS pcs = pcs (ProjectionCheck.gcs (R, 0.0), new PeProjection ("Fuller", Fuller.forward (),
			Fuller.inverse (), Fuller.horizon (), Fuller.projectedHorizon (), Fuller.faces (), Fuller.projectedFaces (),
			null), "False_Northing", 100.0);
		ProjectionCheck.assertHorizons (pcs, 4);
		PeHorizon[] faces = pcs.horizons (2), net = pcs.horizons (3);
		assertEquals (20, faces.length);
		for (int f = 0; f < 20; f++)
		{
			// corners: every 64th vertex of the face's lon/lat ring and the first three of its net triangle
			double[][] v = new double[3][];
			// centre sums the corner vectors without normalising; lonLat uses only the direction.
			double[] n = net[f].getCoord (), centre = new double[3];
			for (int i = 0; i < 3; i++)
			{
				double[] c = faces[f].getCoord ();
				// Ring index 128·i is coordinate pair 64·i.
				v[i] = Fuller.vec (Math.toRadians (c[128 * i]), Math.toRadians (c[128 * i + 1]));
				for (int j = 0; j < 3; j++)
					centre[j] += v[i][j];
			}
			// Fuller's transformation is symmetric in the face: its centre goes to the triangle's centroid
			double[] ll = lonLat (centre);
			// The expected x, y is the mean of the net triangle's three corners.
			ProjectionCheck.assertRoundTrip (pcs, ll[0], ll[1], (n[0] + n[2] + n[4]) / 3.0, (n[1] + n[3] + n[5]) / 3.0, MM);
			// an off-centre point returns
			ll = lonLat (new double[] {0.6 * v[0][0] + 0.3 * v[1][0] + 0.1 * v[2][0], 0.6 * v[0][1] + 0.3 * v[1][1] + 0.1 * v[2][1],
				0.6 * v[0][2] + 0.3 * v[1][2] + 0.1 * v[2][2]});
			// The forward result becomes the expectation, so this only proves that the point
			// returns to its lon/lat.
			double[] xy = forward (pcs, ll[0], ll[1]);
			ProjectionCheck.assertRoundTrip (pcs, ll[0], ll[1], xy[0], xy[1], MM);
			if (f == 0)
			{
				// edges are divided evenly: 0.3 of the arc from corner 1 to corner 2 (an edge face 1 shares in the net)
				double g = Math.acos (Fuller.dot (v[1], v[2])), s = Math.sin (0.3 * g), r = Math.sin (0.7 * g);
				ll = lonLat (new double[] {r * v[1][0] + s * v[2][0], r * v[1][1] + s * v[2][1], r * v[1][2] + s * v[2][2]});
				// Even division puts the net point 0.3 of the way along the straight edge from
				// corner 1 to corner 2.
				ProjectionCheck.assertRoundTrip (pcs, ll[0], ll[1], 0.7 * n[2] + 0.3 * n[4], 0.7 * n[3] + 0.3 * n[5], MM);
			}
		}
	}

	private static double[] lonLat (double[] v)
	{
		// atan2 of the components gives longitude and latitude in degrees for a vector of any
		// positive length.
		return new double[] {Math.toDegrees (Math.atan2 (v[1], v[0])), Math.toDegrees (Math.atan2 (v[2], Math.hypot (v[0], v[1])))};
	}
}
