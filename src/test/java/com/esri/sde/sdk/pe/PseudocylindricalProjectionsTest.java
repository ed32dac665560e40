package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The pseudocylindrical rows of the projection table (43008-43015, 43022, 43045, 43046, 43059 and
 * the auxiliary-sphere rows 43109, 43110, 43112) through a projected system: three points each
 * (north, south, high north; central meridian 10°) against a reference, back again, and the
 * horizons.
 */
public class PseudocylindricalProjectionsTest
{
	/**
	 * The sphere radius of both the rows and the proj4j references.
	 */
	private static final double R = 6371000.0;
	private static final double WGS84_A = 6378137.0;
	private static final double WGS84_INVF = 298.257223563;
	/**
	 * Central meridian 10°, so 170° lies 160° east of it.
	 */
	private static final double[][] POINTS = {{-75.0, 40.0}, {100.0, -60.0}, {170.0, 85.0}};

	private static PeProjection row (CoordTransform forward, CoordTransform inverse, HorizonBuilder gcs,
		HorizonBuilder pcs, CoefficientSource constants) throws PeProjectionException
	{
		return new PeProjection ("P", forward, inverse, gcs, pcs, null, null, constants);
	}

	private static PeProjectedCS pcs (PeProjection projection, double a, double inverseFlattening)
		throws PeProjectionException
	{
		// Every expected x has 1000 m added for this false easting.
		return ProjectionCheck.pcs (ProjectionCheck.gcs (a, inverseFlattening), projection,
			"False_Easting", 1000.0, "Central_Meridian", 10.0);
	}

	// Each point against proj4j's projection of the definition on the sphere of radius a.
	private static void check (PeProjection projection, double a, double inverseFlattening, String proj4)
		throws PeProjectionException
	{
		PeProjectedCS pcs = pcs (projection, a, inverseFlattening);
		for (double[] p : POINTS)
		{
			// The reference is always on the sphere of radius R, whatever a is, so callers pass R
			// and 0.0; proj4j gets no +x_0, hence the 1000 m added below.
			double[] xy = ProjectionCheck.reference (proj4 + " +a=" + R + " +b=" + R + " +lon_0=10", p[0], p[1]);
			ProjectionCheck.assertRoundTrip (pcs, p[0], p[1], xy[0] + 1000.0, xy[1], 1e-3);
		}
		ProjectionCheck.assertHorizons (pcs, 2);
	}

	// Each point against the given x, y (false easting left out).
	private static void check (PeProjection projection, double a, double inverseFlattening, double... xy)
		throws PeProjectionException
	{
		PeProjectedCS pcs = pcs (projection, a, inverseFlattening);
		for (int i = 0; i < POINTS.length; i++)
			ProjectionCheck.assertRoundTrip (pcs, POINTS[i][0], POINTS[i][1], xy[2 * i] + 1000.0, xy[2 * i + 1], 1e-3);
		ProjectionCheck.assertHorizons (pcs, 2);
	}

	@Test
	public void proj4jRows () throws PeProjectionException
	{
		check (row (Sinusoidal.forward (), Sinusoidal.inverse (), WorldHorizon.horizon (),
			Sinusoidal.projectedHorizon (), Sinusoidal.constants ()), R, 0.0, "+proj=sinu");
		check (row (Mollweide.forward (), Mollweide.inverse (), WorldHorizon.horizon (), Mollweide.projectedHorizon (),
			Mollweide.constants ()), R, 0.0, "+proj=moll");
		check (row (EckertVI.forward (), EckertVI.inverse (), WorldHorizon.horizon (), EckertVI.projectedHorizon (),
			null), R, 0.0, "+proj=eck6");
		check (row (EckertV.forward (), EckertV.inverse (), WorldHorizon.horizon (), EckertV.projectedHorizon (), null),
			R, 0.0, "+proj=eck5");
		check (row (EckertIV.forward (), EckertIV.inverse (), WorldHorizon.horizon (), EckertIV.projectedHorizon (),
			null), R, 0.0, "+proj=eck4");
		check (row (EckertII.forward (), EckertII.inverse (), WorldHorizon.horizon (), EckertII.projectedHorizon (),
			null), R, 0.0, "+proj=eck2");
		check (row (EckertI.forward (), EckertI.inverse (), WorldHorizon.horizon (), EckertI.projectedHorizon (), null),
			R, 0.0, "+proj=eck1");
		check (row (QuarticAuthalic.forward (), QuarticAuthalic.inverse (), WorldHorizon.horizon (),
			QuarticAuthalic.projectedHorizon (), null), R, 0.0, "+proj=qua_aut");
		check (row (CrasterParabolic.forward (), CrasterParabolic.inverse (), WorldHorizon.horizon (),
			CrasterParabolic.projectedHorizon (), CrasterParabolic.constants ()), R, 0.0, "+proj=crast");
	}

	@Test
	public void auxiliarySphereRows () throws PeProjectionException
	{
		// Auxiliary_Sphere_Type 2: the authalic sphere of WGS 84 (radius 6371007.1809 m, NIMA TR8350.2)
		double authalic = 6371007.1809;
		PeProjection[] rows = {row (MollweideAuxiliarySphere.forward (), MollweideAuxiliarySphere.inverse (),
			WorldHorizon.horizon (), MollweideAuxiliarySphere.projectedHorizon (),
			MollweideAuxiliarySphere.constants ()),
			row (EckertVIAuxiliarySphere.forward (), EckertVIAuxiliarySphere.inverse (), WorldHorizon.horizon (),
				EckertVIAuxiliarySphere.projectedHorizon (), EckertVIAuxiliarySphere.constants ()),
				row (EckertIVAuxiliarySphere.forward (), EckertIVAuxiliarySphere.inverse (), WorldHorizon.horizon (),
				EckertIVAuxiliarySphere.projectedHorizon (), EckertIVAuxiliarySphere.constants ())};
		String[] proj4 = {"+proj=moll", "+proj=eck6", "+proj=eck4"};
		for (int i = 0; i < rows.length; i++)
		{
			// Type 2 projects the WGS 84 system on a sphere of the authalic radius, so the
			// reference uses that radius, not a.
			PeProjectedCS pcs = ProjectionCheck.pcs (ProjectionCheck.gcs (WGS84_A, WGS84_INVF), rows[i],
				"Central_Meridian", 10.0, "Auxiliary_Sphere_Type", 2.0);
			// Only the south point is checked here.
			double[] xy = ProjectionCheck.reference (proj4[i] + " +a=" + authalic + " +b=" + authalic + " +lon_0=10", 100.0, -60.0);
			ProjectionCheck.assertRoundTrip (pcs, 100.0, -60.0, xy[0], xy[1], 1e-3);
			ProjectionCheck.assertHorizons (pcs, 2);
		}
	}

	/**
	 * Rows proj4j has not (Eckert III, interrupted Goode), has only on the sphere (Sinusoidal)
	 * or differs on (its Flat Polar Quartic is off by hundreds of kilometres): values from
	 * PROJ 9.1.1, `proj +proj=NAME +R=6371000 +lon_0=10` (sinu: +ellps=WGS84).
	 */
	@Test
	public void projRows () throws PeProjectionException
	{
		// Sinusoidal on the WGS 84 ellipsoid, the case the sphere-only proj4j row above cannot
		// cover.
		check (row (Sinusoidal.forward (), Sinusoidal.inverse (), WorldHorizon.horizon (),
			Sinusoidal.projectedHorizon (), Sinusoidal.constants ()), WGS84_A, WGS84_INVF,
			-7258477.8415, 4429529.0304, 5022000.1415, -6654072.8195, 1557523.6124, 9443510.1407);
		check (row (EckertIII.forward (), EckertIII.inverse (), WorldHorizon.horizon (), EckertIII.projectedHorizon (),
			null), R, 0.0,
			-7565809.6230, 3756059.6569, 7375118.8841, -5634089.4853, 9981135.8248, 7981626.7708);
		check (row (FlatPolarQuartic.forward (), FlatPolarQuartic.inverse (), WorldHorizon.horizon (),
			FlatPolarQuartic.projectedHorizon (), FlatPolarQuartic.constants ()), R, 0.0,
			-7450650.4062, 4606335.2500, 6013188.1677, -6629240.1894, 5837111.1107, 8370055.5594);
		// +proj=igh: the sinusoidal part of a north lobe, the Mollweide parts of a south and a north lobe
		check (row (GoodeHomolosine.forward (), GoodeHomolosine.inverse (), GoodeHomolosine.horizon (),
			GoodeHomolosine.projectedHorizon (), GoodeHomolosine.constants ()), R, 0.0,
			-9841788.8296, 4447797.0658, 12328098.7241, -6532652.7730, 6027799.9104, 8478692.6153);
	}

	@Test
	public void goodeLobesAndPointsOffTheMap () throws PeProjectionException
	{
		PeProjectedCS pcs = pcs (row (GoodeHomolosine.forward (), GoodeHomolosine.inverse (),
			GoodeHomolosine.horizon (), GoodeHomolosine.projectedHorizon (), GoodeHomolosine.constants ()), R, 0.0);
		// just inside 40°44'11.8", where the lobes turn from sinusoidal to Mollweide (+proj=igh)
		ProjectionCheck.assertRoundTrip (pcs, -75.0, 40.7366, 1000.0 - 9855677.3247, 4529703.2487, 1e-3);
		// six lobes: two north, four south; the north ones cut 40° west of the central meridian
		PeHorizon[] g = pcs.getHorizonGcs ();
		assertEquals (6, g.length);
		// The cut lies 40° west of the 10° central meridian: 10 − 40 = −30.
		assertEquals (-30.0, g[0].getCoord ()[2], 1e-4);
		assertEquals (-30.0, g[1].getCoord ()[0], 1e-4);
		// points in the gap between the two north lobes (either side of the cut) have no inverse
		double[] c = {1000.0 + R * Math.toRadians (-40.0), 8.0e6, 1000.0 + R * Math.toRadians (-41.0), 8.0e6};
		assertEquals (0, PeCSTransformations.projToGeog (pcs, 2, c));
		assertTrue (Double.isNaN (c[0]) && Double.isNaN (c[1]) && Double.isNaN (c[2]) && Double.isNaN (c[3]));
		// nor have points east of Mollweide's ellipse, above Eckert II's and the Flat Polar Quartic's poles
		PeProjection[] rows = {row (Mollweide.forward (), Mollweide.inverse (), WorldHorizon.horizon (),
			Mollweide.projectedHorizon (), Mollweide.constants ()), row (EckertII.forward (), EckertII.inverse (),
			WorldHorizon.horizon (), EckertII.projectedHorizon (), null),
			row (FlatPolarQuartic.forward (), FlatPolarQuartic.inverse (), WorldHorizon.horizon (),
				FlatPolarQuartic.projectedHorizon (), FlatPolarQuartic.constants ())};
		// Mollweide reaches only 2√2·R ≈ 1.80e7 m east, so 2.5e7 m is off the ellipse; the other
		// two points lie above their projections' poles.
		double[][] outside = {{2.5e7, 0.0}, {1000.0, 3.0e7}, {1000.0, 1.18e7}};
		for (int i = 0; i < rows.length; i++)
		{
			// No points convert, and the coordinates are set to NaN.
			assertEquals (0, PeCSTransformations.projToGeog (pcs (rows[i], R, 0.0), 1, outside[i]));
			assertTrue (Double.isNaN (outside[i][0]) && Double.isNaN (outside[i][1]));
		}
	}
}
