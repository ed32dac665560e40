package com.esri.sde.sdk.pe;

import static com.esri.sde.sdk.pe.ProjectionCheck.assertHorizons;
import static com.esri.sde.sdk.pe.ProjectionCheck.assertRoundTrip;
import static com.esri.sde.sdk.pe.ProjectionCheck.gcs;
import static com.esri.sde.sdk.pe.ProjectionCheck.pcs;
import static com.esri.sde.sdk.pe.ProjectionCheck.reference;

import org.junit.Test;

/**
 * The projection rows whose classes are in the first commit, through a projected system.
 */
public class SeedProjectionsTest
{
	private static final double[][] POINTS = {{12.5, 41.9}, {-120.0, -35.0}, {179.0, 80.0}};

	private static void check (PeProjectedCS pcs, String proj4, double falseEasting) throws PeProjectionException
	{
		for (double[] p : POINTS)
		{
			double[] xy = reference (proj4, p[0], p[1]);
			assertRoundTrip (pcs, p[0], p[1], xy[0] + falseEasting, xy[1], 1e-3);
		}
	}

	@Test
	public void gallStereographic () throws Exception
	{
		PeProjection gall = new PeProjection ("Gall_Stereographic", TransformFactory.forward (), TransformFactory.inverse (),
			cn.a (), null, null, null, TransformFactory.constants ());
		PeProjectedCS pcs = pcs (gcs (6378137.0, 298.257223563), gall, "False_Easting", 1000.0, "Central_Meridian", 10.0);
		check (pcs, "+proj=gall +lon_0=10 +R=6378137", 1000.0);
		assertHorizons (pcs, 1);
	}

	@Test
	public void behrmannOnSphereAndEllipsoid () throws Exception
	{
		PeProjection behrmann = new PeProjection ("Behrmann", ProjectionFactory2.createForwardTransform (),
			ProjectionFactory2.createInverseTransform (), cn.a (), null, null, null,
			ProjectionFactory2.createCoefficientCalculator ());
		check (pcs (gcs (6371000.0, 0.0), behrmann, "Central_Meridian", -20.0), "+proj=cea +lat_ts=30 +lon_0=-20 +a=6371000 +b=6371000", 0.0);
		check (pcs (gcs (6378137.0, 298.257223563), behrmann, "False_Easting", 5.0),
			"+proj=cea +lat_ts=30 +ellps=WGS84", 5.0);
	}
}
