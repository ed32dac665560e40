/*
 * Checks the cylindrical and transverse projections by building each with ProjectionCheck.row and
 * passing a case table to ProjectionCheck.assertRows. Expected pairs come from
 * ProjectionCheck.reference, adjusted by eqc where proj4j drops the standard parallel. Mercator's
 * standard-parallel cases are turned into proj4 k_0 scales. The last test checks that a singular
 * point gives a count of 0 and a NaN pair.
 */
package com.esri.sde.sdk.pe;

import static com.esri.sde.sdk.pe.ProjectionCheck.reference;
import static com.esri.sde.sdk.pe.ProjectionCheck.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The cylindrical and transverse rows (43001-43006, 43028, 43034, 43056, 43102, 43103) through a
 * projected system and PeCSTransformations: one point a case against proj4j 1.4.1, the way back,
 * and both horizon columns.
 */
public class CylindricalProjectionsTest
{
	/**
	 * Inverse flattenings as the cases pass them; 0 there means a sphere.
	 */
	private static final double WGS84 = 298.257223563;
	private static final double KRASSOWSKY = 298.3;
	private static final String SPHERE = " +a=6371000 +b=6371000";

	// proj4j's eqc ignores lat_ts: its x is scaled here by cos φ1 (Snyder 12-1).
	private static double[] eqc (String definition, double lat1, double lon, double lat)
	{
		// With a standard parallel of 60°, x is multiplied by cos 60° = 0.5; y is left as the
		// reference gives it.
		double[] xy = reference (definition, lon, lat);
		xy[0] *= Math.cos (Math.toRadians (lat1));
		return xy;
	}

	private static PeProjection mercator () throws PeProjectionException
	{
		// The Mercator row takes all five of its sources from ProjectionSolver.
		return row ("Mercator", ProjectionSolver.forward (), ProjectionSolver.inverse (), ProjectionSolver.horizon (),
			ProjectionSolver.projectedHorizon (), ProjectionSolver.constants ());
	}

	private static PeProjection transverseMercator () throws PeProjectionException
	{
		// Transverse Mercator takes its horizons from TransverseMercatorHorizon and the rest from
		// TransverseMercator. The Gauss_Kruger case reuses the same sources.
		return row ("Transverse_Mercator", TransverseMercator.forward (), TransverseMercator.inverse (),
			TransverseMercatorHorizon.horizon (), TransverseMercatorHorizon.projectedHorizon (),
			TransverseMercator.constants ());
	}

	private static PeProjection complex () throws PeProjectionException
	{
		return row ("Transverse_Mercator_Complex", TransverseMercatorComplex.forward (),
			TransverseMercatorComplex.inverse (), TransverseMercatorComplex.horizon (),
			TransverseMercatorComplex.projectedHorizon (), TransverseMercatorComplex.constants ());
	}

	// projection, a, inverse flattening (0: sphere), parameters, lon, lat, expected x/y
	private static Object[][] cases () throws PeProjectionException
	{
		// e² = (2 − 1/f)/f, about 0.006693 for f = 298.3. k1 is the ellipsoidal scale at 42°, cos
		// φ1/√(1 − e²·sin²φ1) ≈ 0.743145/0.998500 ≈ 0.74426. It turns Standard_Parallel_1 = 42
		// into the k_0 that proj4j's merc takes.
		double e2 = (2.0 - 1.0 / KRASSOWSKY) / KRASSOWSKY, s = Math.sin (Math.toRadians (42.0));
		double k1 = Math.cos (Math.toRadians (42.0)) / Math.sqrt (1.0 - e2 * s * s);
		// Plate_Carree, Equidistant_Cylindrical and Miller_Cylindrical pass null constants; the
		// others pass their own. The spherical Mercator case uses cos 30° for the parallel −30°,
		// since the scale depends only on the parallel's size.
		return new Object[][] {
			{row ("Plate_Carree", PlateCarree.forward (), PlateCarree.inverse (), WorldHorizon.horizon (),
				PlateCarree.projectedHorizon (), null), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", 5.0}, -170.0, -60.0, reference ("+proj=eqc +lon_0=5 +ellps=WGS84", -170, -60)},
			{row ("Equidistant_Cylindrical", EquidistantCylindrical.forward (), EquidistantCylindrical.inverse (),
				WorldHorizon.horizon (), EquidistantCylindrical.projectedHorizon (), null), 6371000.0, 0.0,
				new Object[] {"Central_Meridian", 5.0, "Standard_Parallel_1", 60.0}, 10.0, 40.0,
				eqc ("+proj=eqc +lon_0=5" + SPHERE, 60.0, 10, 40)},
			// type 2: the authalic radius of WGS84, 6371007.1809 m (Moritz, Geodetic Reference System 1980)
			{row ("Equidistant_Cylindrical_Auxiliary_Sphere", EquidistantCylindricalAuxiliarySphere.forward (),
				EquidistantCylindricalAuxiliarySphere.inverse (), WorldHorizon.horizon (),
				EquidistantCylindricalAuxiliarySphere.projectedHorizon (),
				EquidistantCylindricalAuxiliarySphere.constants ()), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", -100.0, "Standard_Parallel_1", 30.0, "Auxiliary_Sphere_Type", 2.0}, 20.0, 70.0,
				eqc ("+proj=eqc +lon_0=-100 +a=6371007.1809 +b=6371007.1809", 30.0, 20, 70)},
			{row ("Miller_Cylindrical", MillerCylindrical.forward (), MillerCylindrical.inverse (),
				WorldHorizon.horizon (), MillerCylindrical.projectedHorizon (), null), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", 5.0}, -170.0, -60.0, reference ("+proj=mill +lon_0=5 +ellps=WGS84", -170, -60)},
			// type 1: the semi-minor axis
			{row ("Miller_Cylindrical_Auxiliary_Sphere", MillerCylindricalAuxiliarySphere.forward (),
				MillerCylindricalAuxiliarySphere.inverse (), WorldHorizon.horizon (),
				MillerCylindricalAuxiliarySphere.projectedHorizon (), MillerCylindricalAuxiliarySphere.constants ()),
				6378137.0, WGS84,
				new Object[] {"Auxiliary_Sphere_Type", 1.0}, 100.0, 80.0, reference ("+proj=mill +a=6356752.314245 +b=6356752.314245", 100, 80)},
			// EPSG Guidance Note 7-2, Mercator (variant B) example: 165704.29, 5171848.07
			{mercator (), 6378245.0, KRASSOWSKY, new Object[] {"Central_Meridian", 51.0, "Standard_Parallel_1", 42.0}, 53.0, 53.0,
				reference ("+proj=merc +lon_0=51 +k_0=" + k1 + " +ellps=krass", 53, 53)},
			{mercator (), 6371000.0, 0.0, new Object[] {"Central_Meridian", -120.0, "Standard_Parallel_1", -30.0}, 170.0, -75.0,
				reference ("+proj=merc +lon_0=-120 +k_0=" + Math.cos (Math.toRadians (30.0)) + SPHERE, 170, -75)},
			{row ("Gauss_Kruger", TransverseMercator.forward (), TransverseMercator.inverse (),
				TransverseMercatorHorizon.horizon (), TransverseMercatorHorizon.projectedHorizon (),
				TransverseMercator.constants ()), 6378245.0, KRASSOWSKY,
				new Object[] {"Central_Meridian", 21.0, "Scale_Factor", 1.0}, 22.5, 52.0, reference ("+proj=tmerc +lon_0=21 +ellps=krass", 22.5, 52)},
			{transverseMercator (), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", 9.0, "Scale_Factor", 0.9996, "Latitude_Of_Origin", 10.0}, 11.0, 48.0,
				reference ("+proj=tmerc +lon_0=9 +k=0.9996 +lat_0=10 +ellps=WGS84", 11, 48)},
			// scale 1: proj4j's spherical tmerc applies k0 twice to x
			{transverseMercator (), 6371000.0, 0.0,
				new Object[] {"Central_Meridian", 9.0, "Scale_Factor", 1.0, "Latitude_Of_Origin", 10.0}, 14.0, -30.0,
				reference ("+proj=tmerc +lon_0=9 +lat_0=10" + SPHERE, 14, -30)},
			{row ("Cylindrical_Equal_Area", CylindricalEqualArea.forward (), CylindricalEqualArea.inverse (),
				WorldHorizon.horizon (), CylindricalEqualArea.projectedHorizon (), CylindricalEqualArea.constants ()),
				6378137.0, WGS84,
				new Object[] {"Central_Meridian", 5.0, "Standard_Parallel_1", 30.0}, -170.0, -60.0,
				reference ("+proj=cea +lon_0=5 +lat_ts=30 +ellps=WGS84", -170, -60)},
			{row ("Cylindrical_Equal_Area", CylindricalEqualArea.forward (), CylindricalEqualArea.inverse (),
				WorldHorizon.horizon (), CylindricalEqualArea.projectedHorizon (), CylindricalEqualArea.constants ()),
				6371000.0, 0.0,
				new Object[] {"Standard_Parallel_1", 45.0}, 10.0, 85.0, reference ("+proj=cea +lat_ts=45" + SPHERE, 10, 85)},
			// near the central meridian: proj4j's cass has the opposite sign of the A⁵ term of x
			// (Snyder 13-7), 5 cm off at 3°
			{row ("Cassini", Cassini.forward (), Cassini.inverse (), Cassini.horizon (), Cassini.projectedHorizon (),
				Cassini.constants ()), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", 9.0, "Latitude_Of_Origin", 10.0}, 9.5, 48.0,
				reference ("+proj=cass +lon_0=9 +lat_0=10 +ellps=WGS84", 9.5, 48)},
			{row ("Cassini", Cassini.forward (), Cassini.inverse (), Cassini.horizon (), Cassini.projectedHorizon (),
				Cassini.constants ()), 6371000.0, 0.0,
				new Object[] {"Central_Meridian", 9.0, "Latitude_Of_Origin", 10.0}, 10.5, -30.0,
				reference ("+proj=cass +lon_0=9 +lat_0=10" + SPHERE, 10.5, -30)},
			{complex (), 6378137.0, WGS84, new Object[] {"Central_Meridian", 9.0, "Scale_Factor", 0.9996, "Latitude_Of_Origin", 10.0},
				59.0, 10.0, reference ("+proj=etmerc +lon_0=9 +k=0.9996 +lat_0=10 +ellps=WGS84", 59, 10)},
		};
	}

	@Test
	public void rows () throws PeProjectionException
	{
		ProjectionCheck.assertRows (cases ());
	}

	@Test
	public void outsideTheDomain () throws PeProjectionException
	{
		// Mercator at a pole; transverse Mercator at its singular point, 90° off on the equator
		Object[][] cases = {{mercator (), 0.0, 90.0}, {complex (), 90.0, 0.0}};
		for (Object[] c : cases)
		{
			// The system is built on WGS84 with no parameter list, so each parameter keeps what
			// ProjectionCheck.pcs gives it.
			PeProjectedCS pcs = ProjectionCheck.pcs (ProjectionCheck.gcs (6378137.0, WGS84), (PeProjection) c[0]);
			double[] p = {(Double) c[1], (Double) c[2]};
			// A count of 0 means the point was refused.
			assertEquals (0, PeCSTransformations.geogToProj (pcs, 1, p));
			// A refused point must come back with both coordinates NaN, not left at its input.
			assertTrue (Double.isNaN (p[0]) && Double.isNaN (p[1]));
		}
	}
}
