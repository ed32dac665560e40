package com.esri.sde.sdk.pe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The world projections through a projected system: forward against a reference, the inverse back to
 * the input, and the GCS and PCS horizons. References are proj4j's projections where proj4j has them
 * right; where it lacks the projection (Winkel I and II, Times) or its version departs from the
 * formulas (Loximuthal, Bonne, the ellipsoidal Polyconic and sinusoidal) the values were computed with
 * PROJ 9.1.1 (e.g. `proj +proj=wink1 +R=6371000 +lat_ts=50`). For the ellipsoidal Polyconic that is
 * Snyder's worked example (Map Projections: A Working Manual: x = 1,776,774.5 m, y = 1,319,657.8 m).
 */
public class WorldProjectionsTest
{
	private static final double R = 6371000.0;
	private static final double A = 6378137.0;
	private static final double RF = 298.257222101;
	/**
	 * acos(2/π) = 0.8807 rad, about 50.46°.
	 */
	private static final double TRIPEL = Math.toDegrees (Math.acos (2.0 / Math.PI));

	// the rows' columns as PeProjList lists them (the GCS horizon of all of them is WorldHorizon.horizon())
	private static PeProjection row (String name, CoordTransform forward, CoordTransform inverse,
		HorizonBuilder pcsHorizon, CoefficientSource constants) throws PeProjectionException
	{
		// The GCS horizon is always WorldHorizon.horizon(), and the two slots after the PCS
		// horizon are always null.
		return new PeProjection (name, forward, inverse, WorldHorizon.horizon (), pcsHorizon, null, null, constants);
	}

	/**
	 * Passing R with rf 0 gives the sphere that the "+R=" references use.
	 */
	private static PeProjectedCS pcs (PeProjection p, double a, double rf, Object... parms) throws PeProjectionException
	{
		return ProjectionCheck.pcs (ProjectionCheck.gcs (a, rf), p, parms);
	}

	/**
	 * (lon, lat) to (x, y) within a millimetre (or tol) and back, and the horizons.
	 */
	private static void check (PeProjection p, double a, double rf, double x, double y, double tol, double lon,
		double lat, Object... parms) throws PeProjectionException
	{
		PeProjectedCS pcs = pcs (p, a, rf, parms);
		ProjectionCheck.assertRoundTrip (pcs, lon, lat, x, y, tol);
		ProjectionCheck.assertHorizons (pcs, 2);
	}

	/**
	 * As check, against proj4j's projection of the definition.
	 */
	private static void check (PeProjection p, double a, double rf, String proj4, double lon, double lat,
		Object... parms) throws PeProjectionException
	{
		double[] ref = ProjectionCheck.reference (proj4, lon, lat);
		// In metres, 1e-3 is the one-millimetre tolerance.
		check (p, a, rf, ref[0], ref[1], 1e-3, lon, lat, parms);
	}

	@Test
	public void winkel () throws PeProjectionException
	{
		check (row ("Winkel_I", WinkelI.forward (), WinkelI.inverse (), WinkelI.projectedHorizon (), null), R, 0,
			-9753616.3550, 3891822.4326, 1e-3,
			-120, 35, "Standard_Parallel_1", 50);
		check (row ("Winkel_II", WinkelII.forward (), WinkelII.inverse (), WinkelII.projectedHorizon (), null), R, 0,
			5892637.0475, -7150653.7307, 1e-3,
			75, -60, "Standard_Parallel_1", 40);
		// Winkel Tripel: the inverse iterates
		PeProjection tripel = row ("Winkel_Tripel", WinkelTripel.forward (), WinkelTripel.inverse (),
			WinkelTripel.projectedHorizon (), WinkelTripel.constants ());
		check (tripel, R, 0, "+proj=wintri +R=6371000 +x_0=500000", -150, 70,
			"Standard_Parallel_1", TRIPEL, "False_Easting", 500000);
		check (tripel, R, 0, "+proj=wintri +R=6371000 +lon_0=100", -100, -85,
			"Standard_Parallel_1", TRIPEL, "Central_Meridian", 100);
	}

	@Test
	public void polyconic () throws PeProjectionException
	{
		PeProjection p = row ("Polyconic", Polyconic.forward (), Polyconic.inverse (), Polyconic.projectedHorizon (),
			Polyconic.constants ());
		check (p, R, 0, "+proj=poly +R=6371000 +lat_0=30", 60, 75, "Latitude_Of_Origin", 30);
		// Clarke 1866
		check (p, 6378206.4, 294.9786982, 1776774.5402 + 5e5, 1319657.7760, 1e-3, -75, 40,
			"Latitude_Of_Origin", 30, "Central_Meridian", -96, "False_Easting", 5e5);
		// on the equator the parallel is a straight line
		check (p, A, RF, -13358338.8952, -3320113.3978, 1e-3, -120, 0, "Latitude_Of_Origin", 30);
	}

	@Test
	public void loximuthal () throws PeProjectionException
	{
		PeProjection p = row ("Loximuthal", Loximuthal.forward (), Loximuthal.inverse (),
			Loximuthal.projectedHorizon (), null);
		check (p, R, 0, 16741711.1268, -10007543.3980, 1e-3, 170, -50, "Latitude_Of_Origin", 40);
		// on the central parallel the quotient takes its limit
		check (p, R, 0, -7666223.0093, 0, 1e-3, -90, 40, "Latitude_Of_Origin", 40);
	}

	@Test
	public void bonne () throws PeProjectionException
	{
		PeProjection p = row ("Bonne", Bonne.forward (), Bonne.inverse (), Bonne.projectedHorizon (),
			Bonne.constants ());
		check (p, R, 0, 11918480.9915, -328269.5924, 1e-3, 150, -20, "Standard_Parallel_1", 60);
		check (p, A, RF, -3555713.4316, 5243364.2188, 1e-3, -100, 70, "Standard_Parallel_1", 40,
			"Central_Meridian", 10);
		check (p, A, RF, 2204745.5228, -5652236.9349, 1e-3, 120, -80, "Standard_Parallel_1", -35);
		// standard parallel on the equator: the sinusoidal
		check (p, A, RF, 7884683.5095, 4984944.3779, 1e-3, 100, 45);
	}

	@Test
	public void vanDerGrinten () throws PeProjectionException
	{
		check (row ("Van_der_Grinten_I", VanDerGrintenI.forward (), VanDerGrintenI.inverse (),
			VanDerGrintenI.projectedHorizon (), null), R, 0, "+proj=vandg +R=6371000", 160, 75);
		// on the sphere of the semi-major axis (auxiliary sphere type 0)
		check (row ("Van_der_Grinten_I_Auxiliary_Sphere", VanDerGrintenIAuxiliarySphere.forward (),
			VanDerGrintenIAuxiliarySphere.inverse (), VanDerGrintenIAuxiliarySphere.projectedHorizon (),
			VanDerGrintenIAuxiliarySphere.constants ()), A, RF,
			"+proj=vandg +R=6378137", -30, -45, "Auxiliary_Sphere_Type", 0);
	}

	@Test
	public void robinson () throws PeProjectionException
	{
		PeProjection p = row ("Robinson", Robinson.forward (), Robinson.inverse (), Robinson.projectedHorizon (),
			Robinson.constants ());
		// On a row of Robinson's table (50°: X = 0.8679, Y = 0.6176) the table itself is the reference.
		double l = Math.toRadians (100);
		// Robinson's scaling is x = 0.8487·R·X·λ and y = 1.3523·R·Y, with λ = 100° = 1.7453 rad.
		check (p, R, 0, 0.8487 * R * 0.8679 * l, 1.3523 * R * 0.6176, 1e-3, 100, 50);
		// The variant is checked at the mirrored point, so the same table row gives negated
		// values.
		check (row ("Robinson_ARC_INFO", RobinsonVariant.forward (), RobinsonVariant.inverse (),
			RobinsonVariant.projectedHorizon (), null), R, 0, -0.8487 * R * 0.8679 * l,
			-1.3523 * R * 0.6176, 1e-3, -100, -50);
		// Between the rows proj4j's rounded spline coefficients differ from the fitted spline by up
		// to 2.5 m.
		double[] ref = ProjectionCheck.reference ("+proj=robin +R=6371000", 30, 62.5);
		// The tolerance is widened to 2.5 m only at this point between table rows.
		check (p, R, 0, ref[0], ref[1], 2.5, 30, 62.5);
	}

	@Test
	public void aitoffAndHammer () throws PeProjectionException
	{
		check (row ("Aitoff", Aitoff.forward (), Aitoff.inverse (), Aitoff.projectedHorizon (), null), R, 0,
			"+proj=aitoff +R=6371000", 170, 60);
		check (row ("Hammer_Aitoff", HammerAitoff.forward (), HammerAitoff.inverse (), HammerAitoff.projectedHorizon (),
			null), R, 0, "+proj=hammer +R=6371000", -170, -60);
	}

	/**
	 * The image of a pole converts back to the pole: Aitoff's and Hammer's, where a cosine at the
	 * edge rounds below 0 (so all their PCS horizon converts back), a Mollweide lobe's of Goode's
	 * and the cone's apex of the east-north Krovak, which is the south-west form's.
	 */
	@Test
	public void poleImagesComeBack () throws PeProjectionException
	{
		for (String name : new String[] {"Aitoff", "Hammer_Aitoff"})
		{
			PeProjectedCS pcs = ProjectionCheck.text (name);
			PeHorizon h = pcs.getHorizonPcs ()[0];
			// Every horizon vertex must convert back, so the count returned equals the horizon
			// size.
			assertEquals (name, h.getSize (), PeCSTransformations.projToGeog (pcs, h.getSize (), h.getCoord ().clone ()));
		}
		PeProjectedCS goode = ProjectionCheck.text ("Goode_Homolosine");
		double[] p = {-120.0, 90.0};
		// The pole at -120° is converted forward in place and then back.
		PeCSTransformations.geogToProj (goode, 1, p);
		assertEquals (1, PeCSTransformations.projToGeog (goode, 1, p));
		assertEquals (90.0, p[1], 1e-9);

		double[] apex = new double[2], eastNorth = new double[2];
		// Both conversions start from (0, 0). The first uses only the first ten Krovak parameters,
		// and its result is not counted, only compared.
		PeCSTransformations.projToGeog (ProjectionCheck.text ("Krovak", Arrays.copyOf (ProjectionCheck.KROVAK, 10)), 1, apex);
		assertEquals (1, PeCSTransformations.projToGeog (ProjectionCheck.text ("Krovak", ProjectionCheck.KROVAK), 1, eastNorth));
		assertArrayEquals (apex, eastNorth, 1e-9);
	}

	@Test
	public void times () throws PeProjectionException
	{
		check (row ("Times", Times.forward (), Times.inverse (), Times.projectedHorizon (), Times.constants ()), R, 0,
			10847224.3129, 7615455.6521, 1e-3, 150, 70);
	}

	/**
	 * A point off the map comes back NaN and is not counted, by a closed-form and an iterated
	 * inverse.
	 */
	@Test
	public void offTheMap () throws PeProjectionException
	{
		PeProjection[] rows = {row ("Aitoff", Aitoff.forward (), Aitoff.inverse (), Aitoff.projectedHorizon (), null),
			row ("Winkel_Tripel", WinkelTripel.forward (), WinkelTripel.inverse (), WinkelTripel.projectedHorizon (),
				WinkelTripel.constants ())};
		for (PeProjection p : rows)
		{
			// This point lies outside both maps. Both rows get the same Standard_Parallel_1.
			double[] c = {2.1e7, 9e6};
			assertEquals (0, PeCSTransformations.projToGeog (pcs (p, R, 0, "Standard_Parallel_1", TRIPEL), 1, c));
			assertTrue (Double.isNaN (c[0]) && Double.isNaN (c[1]));
		}
	}
}
