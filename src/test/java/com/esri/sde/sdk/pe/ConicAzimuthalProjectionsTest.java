/*
 * Checks the conic and azimuthal projections by building each one with ProjectionCheck.row and
 * handing ProjectionCheck.assertRows a table of ellipsoid, parameters, one geographic point and
 * its expected projected pair. Most expected pairs come from ProjectionCheck.reference with a
 * proj4 definition string. The equidistant conic and the near-side perspective get theirs from the
 * local eqdc and perspective formulas, and the double stereographic from a literal easting and
 * northing. The other tests call PeCSTransformations.geogToProj directly: a point off a
 * projection's domain must give a count of 0 and a NaN pair, a pole read from degree text must
 * project like the exact system, and a cap horizon's ring must enclose the cap's spherical area.
 */
package com.esri.sde.sdk.pe;

import static com.esri.sde.sdk.pe.ProjectionCheck.reference;
import static com.esri.sde.sdk.pe.ProjectionCheck.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The conic and azimuthal rows (43007, 43020, 43026, 43027, 43032, 43033, 43038, 43041, 43047,
 * 43049-43051, 43126, 43132, 43133, 43141, 43147) through a projected system and
 * PeCSTransformations: one point a case against proj4j 1.4.1 or a published example, the way
 * back, and both horizon columns.
 */
public class ConicAzimuthalProjectionsTest
{
	/**
	 * Inverse flattening, the form every case passes in its third column; 0 there means a sphere.
	 */
	private static final double WGS84 = 298.257223563;
	private static final double GRS80 = 298.257222101;
	/**
	 * The proj suffix for the 6371000 m sphere, used with the cases that pass a = 6371000 and
	 * inverse flattening 0.
	 */
	private static final String SPHERE = " +a=6371000 +b=6371000";
	/**
	 * A sphere whose radius is the WGS84 semi-major axis, for rows that project on a sphere of
	 * radius a even though their case passes the WGS84 ellipsoid.
	 */
	private static final String A_SPHERE = " +a=6378137 +b=6378137";

	// proj4j's eqdc returns NaN: Snyder 16-1 to 16-5 with the meridian arc of 3-21 (its e⁸ terms
	// stay under 0.3 mm for WGS84 below 45°; exact on the sphere)
	private static double[] eqdc (double a, double f, double lon0, double p1, double p2, double p0, double lon, double lat)
	{
		// e² from the inverse flattening f: e² = 2/f − 1/f² = (2 − 1/f)/f. For WGS84 this is about
		// 0.0066944. The test for f == 0 keeps a sphere at e² = 0 instead of dividing by zero.
		double e2 = (f == 0.0) ? 0.0 : (2.0 - 1.0 / f) / f;
		// m1 and m2 are cos φ at each standard parallel over PeMath.latitudeFactor at that
		// parallel. Both must be taken at the same e² that arc uses, or n and g disagree.
		double m1 = Math.cos (Math.toRadians (p1)) / PeMath.latitudeFactor (e2, Math.toRadians (p1));
		double m2 = Math.cos (Math.toRadians (p2)) / PeMath.latitudeFactor (e2, Math.toRadians (p2));
		// n is the cone constant: the change in m between the two parallels over the meridian arc
		// between them. For the southern case (−20°, −40°), m1 > m2 while arc(−40) < arc(−20), so
		// n is negative and the cone opens to the south.
		double n = a * (m1 - m2) / (arc (a, e2, p2) - arc (a, e2, p1));
		// g is the apex's distance from the equator's circle, reached from parallel 1 as a·m1/n
		// plus that parallel's arc. The radius at any latitude is then g less its arc.
		double g = a * m1 / n + arc (a, e2, p1);
		// Longitude is not wrapped, so lon − lon0 must stay within ±180°. The cases keep it small:
		// −10 − 25 = −35° and 40 − 25 = 15°.
		double rho = g - arc (a, e2, lat), theta = n * Math.toRadians (lon - lon0);
		// y is taken from the origin latitude's radius, g − arc(p0), so the origin maps to y = 0.
		// No false origin is added, which fits the cases because none of them sets one.
		return new double[] {rho * Math.sin (theta), g - arc (a, e2, p0) - rho * Math.cos (theta)};
	}

	/**
	 * Meridian arc length from the equator to lat, as a series in e² through e⁶ with sin 2φ, sin
	 * 4φ and sin 6φ terms. With e² = 0 every term but a·φ vanishes, which is exact on the sphere.
	 */
	private static double arc (double a, double e2, double lat)
	{
		double p = Math.toRadians (lat), e4 = e2 * e2, e6 = e4 * e2;
		return a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * p - (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin (2 * p)
			+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin (4 * p) - 35 * e6 / 3072 * Math.sin (6 * p));
	}

	// Snyder §23: the point seen from the height h over the centre, on the plane tangent there
	private static double[] perspective (double r, double h, double lon0, double lat0, double lon, double lat)
	{
		// The geometry is a sphere of radius r: u is the point's direction and n the centre's,
		// both unit vectors.
		double[] u = unit (lon, lat), n = unit (lon0, lat0);
		double l0 = Math.toRadians (lon0), p0 = Math.toRadians (lat0);
		// east and north span the plane tangent at the centre. Each is a unit vector orthogonal to
		// n, with north pointing toward the pole.
		double[] east = {-Math.sin (l0), Math.cos (l0), 0.0};
		double[] north = {-Math.sin (p0) * Math.cos (l0), -Math.sin (p0) * Math.sin (l0), Math.cos (p0)};
		// The eye sits at distance r + h from the globe's centre along n, and a point at angular
		// distance c from the centre lies at depth r·cos c. t is therefore h/(r + h − r·cos c). At
		// the centre t = 1; at c = 90° it falls to h/(r + h).
		double t = h / (r + h - r * dot (u, n));
		// The point's east and north components on the sphere of radius r, shrunk by t, give x and
		// y on the tangent plane.
		return new double[] {t * r * dot (u, east), t * r * dot (u, north)};
	}

	/**
	 * Degrees to a unit vector: x toward longitude 0 on the equator, y toward 90°E, z toward the
	 * north pole.
	 */
	private static double[] unit (double lon, double lat)
	{
		double l = Math.toRadians (lon), p = Math.toRadians (lat);
		return new double[] {Math.cos (p) * Math.cos (l), Math.cos (p) * Math.sin (l), Math.sin (p)};
	}

	private static double dot (double[] u, double[] v)
	{
		return u[0] * v[0] + u[1] * v[1] + u[2] * v[2];
	}

	/**
	 * Each of these helpers calls ProjectionCheck.row with the name, forward, inverse, GCS
	 * horizon, projected horizon and constants, in that order. Every other row call in this file
	 * uses the same order.
	 */
	private static PeProjection albers () throws PeProjectionException
	{
		return row ("Albers", Albers.forward (), Albers.inverse (), Albers.horizon (), Albers.projectedHorizon (),
			Albers.constants ());
	}

	private static PeProjection lambert () throws PeProjectionException
	{
		return row ("Lambert_Conformal_Conic", LambertConformalConic.forward (), LambertConformalConic.inverse (),
			LambertConformalConic.horizon (), LambertConformalConic.projectedHorizon (),
			LambertConformalConic.constants ());
	}

	private static PeProjection equidistantConic () throws PeProjectionException
	{
		return row ("Equidistant_Conic", EquidistantConic.forward (), EquidistantConic.inverse (),
			EquidistantConic.horizon (), EquidistantConic.projectedHorizon (), EquidistantConic.constants ());
	}

	private static PeProjection stereographic () throws PeProjectionException
	{
		return row ("Stereographic", Stereographic.forward (), Stereographic.inverse (), Stereographic.horizon (),
			Stereographic.projectedHorizon (), Stereographic.constants ());
	}

	private static PeProjection azimuthalEquidistant () throws PeProjectionException
	{
		// The azimuthal equidistant fills the forward and inverse slots with its direct and
		// inverse shifters rather than with forward() and inverse().
		return row ("Azimuthal_Equidistant", AzimuthalEquidistant.directShifter (), AzimuthalEquidistant.inverseShifter (),
			AzimuthalEquidistant.horizon (), AzimuthalEquidistant.projectedHorizon (), AzimuthalEquidistant.constants ());
	}

	private static PeProjection lambertAzimuthal () throws PeProjectionException
	{
		return row ("Lambert_Azimuthal_Equal_Area", LambertAzimuthalEqualArea.forward (),
			LambertAzimuthalEqualArea.inverse (), LambertAzimuthalEqualArea.horizon (),
			LambertAzimuthalEqualArea.projectedHorizon (), LambertAzimuthalEqualArea.constants ());
	}

	private static PeProjection orthographic () throws PeProjectionException
	{
		return row ("Orthographic", Orthographic.forward (), Orthographic.inverse (), Orthographic.horizon (),
			Orthographic.projectedHorizon (), Orthographic.constants ());
	}

	private static PeProjection gnomonic () throws PeProjectionException
	{
		return row ("Gnomonic", Gnomonic.forward (), Gnomonic.inverse (), Gnomonic.horizon (),
			Gnomonic.projectedHorizon (), Gnomonic.constants ());
	}

	private static PeProjection perspective () throws PeProjectionException
	{
		return row ("Vertical_Near_Side_Perspective", VerticalNearSidePerspective.forward (),
			VerticalNearSidePerspective.inverse (), VerticalNearSidePerspective.horizon (),
			VerticalNearSidePerspective.projectedHorizon (), VerticalNearSidePerspective.constants ());
	}

	// projection, a, inverse flattening (0: sphere), parameters, lon, lat, expected x/y
	private static Object[][] cases () throws PeProjectionException
	{
		// The shared Albers definition; the first case appends the ellipsoid to it.
		String aea = "+proj=aea +lat_1=29.5 +lat_2=45.5 +lat_0=23 +lon_0=-96";
		// Only the Double_Stereographic case sets a false origin, so only its expected pair
		// includes one. Its literal values must not be replaced by a reference call that leaves
		// that origin out.
		return new Object[][] {
			{albers (), 6378137.0, WGS84, new Object[] {"Central_Meridian", -96.0, "Standard_Parallel_1", 29.5,
				"Standard_Parallel_2", 45.5, "Latitude_Of_Origin", 23.0}, -75.0, 35.0, reference (aea + " +ellps=WGS84", -75, 35)},
			// southern cone (n < 0) on the sphere
			{albers (), 6371000.0, 0.0, new Object[] {"Central_Meridian", 25.0, "Standard_Parallel_1", -20.0,
				"Standard_Parallel_2", -40.0, "Latitude_Of_Origin", -30.0}, 40.0, -60.0,
				reference ("+proj=aea +lat_1=-20 +lat_2=-40 +lat_0=-30 +lon_0=25" + SPHERE, 40, -60)},
			{lambert (), 6378137.0, WGS84, new Object[] {"Central_Meridian", -96.0, "Standard_Parallel_1", 33.0,
				"Standard_Parallel_2", 45.0, "Scale_Factor", 1.0, "Latitude_Of_Origin", 23.0}, -120.0, 60.0,
				reference ("+proj=lcc +lat_1=33 +lat_2=45 +lat_0=23 +lon_0=-96 +ellps=WGS84", -120, 60)},
			// one standard parallel with a scale factor, on the sphere
			{lambert (), 6371000.0, 0.0, new Object[] {"Central_Meridian", 3.0, "Standard_Parallel_1", 46.8,
				"Scale_Factor", 0.99987742, "Latitude_Of_Origin", 46.8}, -5.0, 43.0,
				reference ("+proj=lcc +lat_1=46.8 +lat_0=46.8 +lon_0=3 +k_0=0.99987742" + SPHERE, -5, 43)},
			{equidistantConic (), 6378137.0, WGS84, new Object[] {"Central_Meridian", 25.0, "Standard_Parallel_1", -20.0,
				"Standard_Parallel_2", -40.0, "Latitude_Of_Origin", -30.0}, -10.0, 15.0,
				eqdc (6378137.0, WGS84, 25.0, -20.0, -40.0, -30.0, -10.0, 15.0)},
			{equidistantConic (), 6371000.0, 0.0, new Object[] {"Central_Meridian", 25.0, "Standard_Parallel_1", -20.0,
				"Standard_Parallel_2", -40.0, "Latitude_Of_Origin", -30.0}, 40.0, -60.0,
				eqdc (6371000.0, 0.0, 25.0, -20.0, -40.0, -30.0, 40.0, -60.0)},
			{stereographic (), 6378137.0, WGS84, new Object[] {"Central_Meridian", 10.0, "Scale_Factor", 0.9999,
				"Latitude_Of_Origin", 40.0}, -30.0, -20.0, reference ("+proj=stere +lat_0=40 +lon_0=10 +k_0=0.9999 +ellps=WGS84", -30, -20)},
			// polar aspect: EPSG Guidance Note 7-2's UPS North example (E 3320416.75, N 632668.43 less
			// the false origin 2000000, 2000000), to the millimetre by proj4j
			{stereographic (), 6378137.0, WGS84, new Object[] {"Scale_Factor", 0.994, "Latitude_Of_Origin", 90.0}, 44.0, 73.0,
				reference ("+proj=stere +lat_0=90 +lat_ts=90 +k=0.994 +ellps=WGS84", 44, 73)},
			{stereographic (), 6371000.0, 0.0, new Object[] {"Central_Meridian", 10.0, "Scale_Factor", 1.0}, 100.0, -10.0,
				reference ("+proj=stere +lat_0=0 +lon_0=10" + SPHERE, 100, -10)},
			{row ("Stereographic_Auxiliary_Sphere", StereographicAuxiliarySphere.forward (),
				StereographicAuxiliarySphere.inverse (), StereographicAuxiliarySphere.horizon (),
				StereographicAuxiliarySphere.projectedHorizon (), StereographicAuxiliarySphere.constants ()), 6378137.0,
				WGS84,
				new Object[] {"Central_Meridian", 10.0, "Scale_Factor", 1.0, "Latitude_Of_Origin", 40.0, "Auxiliary_Sphere_Type", 0.0},
				12.0, 41.0, reference ("+proj=stere +lat_0=40 +lon_0=10" + A_SPHERE, 12, 41)},
			// EPSG Guidance Note 7-2, Oblique Stereographic (Amersfoort / RD New): E 196105.283, N 557057.739
			// with false origin 155000, 463000
			{row ("Double_Stereographic", DoubleStereographic.forward (), DoubleStereographic.inverse (),
				Stereographic.horizon (), DoubleStereographic.projectedHorizon (), DoubleStereographic.constants ()),
				6377397.155, 299.1528128,
				new Object[] {"Central_Meridian", 5.0 + 23.0 / 60.0 + 15.5 / 3600.0, "Scale_Factor", 0.9999079,
					"Latitude_Of_Origin", 52.0 + 9.0 / 60.0 + 22.178 / 3600.0, "False_Easting", 155000.0, "False_Northing", 463000.0},
				6.0, 53.0, new double[] {196105.283, 557057.739}},
			{row ("Stereographic_North_Pole", StereographicNorthPole.forward (), StereographicNorthPole.inverse (),
				StereographicNorthPole.horizon (), StereographicNorthPole.projectedHorizon (),
				StereographicNorthPole.constants ()), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", -45.0, "Standard_Parallel_1", 70.0}, -30.0, 80.0,
				reference ("+proj=stere +lat_0=90 +lat_ts=70 +lon_0=-45 +ellps=WGS84", -30, 80)},
			{row ("Stereographic_South_Pole", StereographicSouthPole.forward (), StereographicSouthPole.inverse (),
				StereographicSouthPole.horizon (), StereographicSouthPole.projectedHorizon (),
				StereographicSouthPole.constants ()), 6378137.0, WGS84,
				new Object[] {"Standard_Parallel_1", -71.0}, 100.0, -60.0, reference ("+proj=stere +lat_0=-90 +lat_ts=-71 +ellps=WGS84", 100, -60)},
			{azimuthalEquidistant (), 6378137.0, WGS84, new Object[] {"Central_Meridian", -100.0, "Latitude_Of_Origin", 40.0},
				20.0, -30.0, reference ("+proj=aeqd +lat_0=40 +lon_0=-100 +ellps=WGS84", 20, -30)},
			{azimuthalEquidistant (), 6371000.0, 0.0, new Object[] {"Central_Meridian", -100.0, "Latitude_Of_Origin", 40.0},
				-80.0, 50.0, reference ("+proj=aeqd +lat_0=40 +lon_0=-100" + SPHERE, -80, 50)},
			// type 2: the authalic radius of WGS84, 6371007.1809 m (Moritz, Geodetic Reference System 1980)
			{row ("Azimuthal_Equidistant_Auxiliary_Sphere", AzimuthalEquidistantAuxiliarySphere.forward (),
				AzimuthalEquidistantAuxiliarySphere.inverse (), AzimuthalEquidistantAuxiliarySphere.horizon (),
				AzimuthalEquidistantAuxiliarySphere.projectedHorizon (),
				AzimuthalEquidistantAuxiliarySphere.constants ()), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 40.0, "Auxiliary_Sphere_Type", 2.0}, -30.0, -20.0,
				reference ("+proj=aeqd +lat_0=40 +lon_0=10 +a=6371007.1809 +b=6371007.1809", -30, -20)},
			// EPSG Guidance Note 7-2's ETRS89-LAEA example (E 3962799.45, N 2999718.85 less the false
			// origin 4321000, 3210000), to the millimetre by proj4j
			{lambertAzimuthal (), 6378137.0, GRS80, new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 52.0}, 5.0, 50.0,
				reference ("+proj=laea +lat_0=52 +lon_0=10 +ellps=GRS80", 5, 50)},
			{lambertAzimuthal (), 6378137.0, WGS84, new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 90.0}, -30.0, 20.0,
				reference ("+proj=laea +lat_0=90 +lon_0=10 +ellps=WGS84", -30, 20)},
			{lambertAzimuthal (), 6371000.0, 0.0, new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 40.0}, 60.0, 10.0,
				reference ("+proj=laea +lat_0=40 +lon_0=10" + SPHERE, 60, 10)},
			{row ("Lambert_Azimuthal_Equal_Area_Auxiliary_Sphere", LambertAzimuthalEqualAreaAuxiliarySphere.forward (),
				LambertAzimuthalEqualAreaAuxiliarySphere.inverse (),
				LambertAzimuthalEqualAreaAuxiliarySphere.horizon (),
				LambertAzimuthalEqualAreaAuxiliarySphere.projectedHorizon (),
				LambertAzimuthalEqualAreaAuxiliarySphere.constants ()), 6378137.0, WGS84,
				new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 40.0}, -30.0, -20.0,
				reference ("+proj=laea +lat_0=40 +lon_0=10" + A_SPHERE, -30, -20)},
			// sphere of radius a
			{orthographic (), 6378137.0, WGS84, new Object[] {"Longitude_Of_Center", 10.0, "Latitude_Of_Center", 40.0}, 40.0, 50.0,
				reference ("+proj=ortho +lat_0=40 +lon_0=10" + A_SPHERE, 40, 50)},
			// type 1: the semi-minor axis
			{row ("Orthographic_Auxiliary_Sphere", OrthographicAuxiliarySphere.forward (),
				OrthographicAuxiliarySphere.inverse (), OrthographicAuxiliarySphere.horizon (),
				OrthographicAuxiliarySphere.projectedHorizon (), OrthographicAuxiliarySphere.constants ()), 6378137.0,
				WGS84,
				new Object[] {"Longitude_Of_Center", 10.0, "Latitude_Of_Center", 40.0, "Auxiliary_Sphere_Type", 1.0}, -3.0, 30.0,
				reference ("+proj=ortho +lat_0=40 +lon_0=10 +a=6356752.314245 +b=6356752.314245", -3, 30)},
			{gnomonic (), 6371000.0, 0.0, new Object[] {"Longitude_Of_Center", 10.0, "Latitude_Of_Center", 90.0}, -30.0, 50.0,
				reference ("+proj=gnom +lat_0=90 +lon_0=10" + SPHERE, -30, 50)},
			{row ("Gnomonic_Auxiliary_Sphere", GnomonicAuxiliarySphere.forward (), GnomonicAuxiliarySphere.inverse (),
				GnomonicAuxiliarySphere.horizon (), GnomonicAuxiliarySphere.projectedHorizon (),
				GnomonicAuxiliarySphere.constants ()), 6378137.0, WGS84,
				new Object[] {"Longitude_Of_Center", 10.0, "Latitude_Of_Center", 40.0, "Auxiliary_Sphere_Type", 2.0}, -20.0, 55.0,
				reference ("+proj=gnom +lat_0=40 +lon_0=10 +a=6371007.1809 +b=6371007.1809", -20, 55)},
			// proj4j's nsper ignores the height: the reference is the perspective itself
			{perspective (), 6378137.0, WGS84, new Object[] {"Longitude_Of_Center", 10.0, "Latitude_Of_Center", 40.0,
				"Height", 35800000.0}, 60.0, 10.0, perspective (6378137.0, 35800000.0, 10.0, 40.0, 60.0, 10.0)},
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
		// the pole a Lambert cone cannot reach, the far hemisphere of the orthographic, 90° from the
		// gnomonic centre, beyond the perspective's limb, the stereographic antipode
		Object[][] cases = {
			{lambert (), new Object[] {"Standard_Parallel_1", 33.0, "Standard_Parallel_2", 45.0, "Scale_Factor", 1.0}, 0.0, -90.0},
			{orthographic (), new Object[] {"Latitude_Of_Center", 40.0}, 170.0, -40.0},
			{gnomonic (), new Object[] {"Latitude_Of_Center", 90.0}, 0.0, -10.0},
			{perspective (), new Object[] {"Height", 1000000.0}, 40.0, 0.0},
			{stereographic (), new Object[] {"Scale_Factor", 1.0, "Latitude_Of_Origin", 40.0}, 180.0, -40.0}};
		for (Object[] c : cases)
		{
			// Each system is built on the WGS84 ellipsoid with only the listed parameters; every
			// other parameter keeps what ProjectionCheck.pcs gives it.
			PeProjectedCS pcs = ProjectionCheck.pcs (ProjectionCheck.gcs (6378137.0, WGS84), (PeProjection) c[0], (Object[]) c[1]);
			double[] p = {(Double) c[2], (Double) c[3]};
			// The count is the number of points projected, so 0 means the point was refused. The
			// projection name labels the failure. With parallels 33° and 45°, the Lambert cone's
			// apex is at the north pole and the south pole lies at infinite radius.
			assertEquals (((PeProjection) c[0]).getName (), 0, PeCSTransformations.geogToProj (pcs, 1, p));
			// A refused point is not left at its input: both coordinates must come back as NaN.
			assertTrue (Double.isNaN (p[0]) && Double.isNaN (p[1]));
		}
	}

	/**
	 * A pole read from PROJCS text in degrees, a rounding step beyond π/2, projects as the exact
	 * pole: through the pseudocylindrical point function, the geodesic, the cone's apex, the
	 * conformal latitude and the oblique Mercator's series. Polar caps have finite horizons.
	 */
	@Test
	public void polesReadInDegrees () throws PeProjectionException
	{
		// the quarter meridian of WGS 84 less 1000 km
		double[] p = {-50.0, 90.0};
		// On the sinusoidal, x = false easting + R·(λ − λ0)·cos φ. At the pole, cos φ is 0
		// whatever λ is, so x must come out exactly 2000000, even though 90° read in degrees
		// rounds a step past π/2.
		PeCSTransformations.geogToProj (ProjectionCheck.text ("Sinusoidal", "False_Easting", 2000000.0, "False_Northing", -1000000.0,
			"Central_Meridian", -60.0), 1, p);
		// y is the WGS84 quarter meridian, about 10001965.729 m, plus the false northing of
		// −1000000: 9001965.729. The tolerance is 1 mm.
		assertArrayEquals (new double[] {2000000.0, 9001965.729}, p, 1e-3);

		// Each case is the projection name, the point's latitude, and the parameters; the
		// longitude is 20° for every point. In the second and fifth cases the pole is the origin
		// parameter, and the point itself lies at 60° and 50°.
		Object[][] cases = {
			{"Azimuthal_Equidistant", 90.0, new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 40.0}},
			{"Azimuthal_Equidistant", 60.0, new Object[] {"Central_Meridian", 10.0, "Latitude_Of_Origin", 90.0}},
			{"Two_Point_Equidistant", 90.0, new Object[] {"Latitude_Of_1st_Point", 40.0, "Longitude_Of_1st_Point", -10.0,
				"Latitude_Of_2nd_Point", 50.0, "Longitude_Of_2nd_Point", 30.0}},
			{"Equidistant_Conic", 90.0, new Object[] {"Standard_Parallel_1", 40.0, "Standard_Parallel_2", 60.0, "Latitude_Of_Origin", 30.0}},
			{"Lambert_Conformal_Conic", 50.0, new Object[] {"Standard_Parallel_1", 40.0, "Standard_Parallel_2", 60.0, "Latitude_Of_Origin", 90.0}},
			{"Krovak", 90.0, ProjectionCheck.KROVAK},
			{"Hotine_Oblique_Mercator_Azimuth_Natural_Origin", 90.0, new Object[] {"Scale_Factor", 1.0, "Azimuth", 45.0,
				"Longitude_Of_Center", 10.0, "Latitude_Of_Center", 45.0}}};
		for (Object[] c : cases)
		{
			PeProjectedCS pcs = ProjectionCheck.text ((String) c[0], (Object[]) c[2]);
			// exact starts as a copy of xy, so both systems project the same input.
			double[] xy = {20.0, (Double) c[1]}, exact = xy.clone ();
			assertEquals (c[0] + " at " + c[1], 1, PeCSTransformations.geogToProj (pcs, 1, xy));
			// The same point through ProjectionCheck.exact(pcs) gives the value that the text-read
			// system must match to 1e-6.
			PeCSTransformations.geogToProj (ProjectionCheck.exact (pcs), 1, exact);
			assertArrayEquals ((String) c[0], exact, xy, 1e-6);
		}
		// the pole a Lambert cone cannot reach stays off the map
		double[] south = {20.0, -90.0};
		// cases[4][2] reuses the Lambert parameters (parallels 40° and 60°, origin 90°). Their
		// cone cannot reach the south pole, so the count must be 0.
		assertEquals (0, PeCSTransformations.geogToProj (ProjectionCheck.text ("Lambert_Conformal_Conic", (Object[]) cases[4][2]), 1, south));
		// Each polar-aspect system is read from text with the origin at 90° in degrees before its
		// horizons are checked.
		for (String polar : new String[] {"Azimuthal_Equidistant", "Stereographic", "Lambert_Azimuthal_Equal_Area"})
			ProjectionCheck.assertHorizons (ProjectionCheck.text (polar, "Scale_Factor", 1.0, "Latitude_Of_Origin", 90.0), 2);
	}

	@Test
	public void capHorizons () throws PeProjectionException
	{
		// the ring's spherical area is the cap's, 2π(1 − cos r), also where the cap holds one pole
		// (the hemisphere round 40°N) or both (all but 1.3 m round the antipode)
		Object[][] cases = {{orthographic (), "Latitude_Of_Center", Math.PI / 2.0}, {azimuthalEquidistant (), "Latitude_Of_Origin",
			CircleHorizon.ALMOST_PI}, {gnomonic (), "Latitude_Of_Center", Math.PI / 2.0 - CircleHorizon.MARGIN}};
		for (Object[] c : cases)
		{
			// The centre latitude is set to 40° through the case's parameter name, on a 6371000 m
			// sphere.
			PeProjectedCS pcs = ProjectionCheck.pcs (ProjectionCheck.gcs (6371000.0, 0.0), (PeProjection) c[0], c[1], 40.0);
			// The first GCS horizon's coordinates, read as longitude, latitude pairs in degrees.
			double[] v = pcs.getHorizonGcs ()[0].getCoord ();
			double area = 0.0;
			// A trapezoid sum of Δλ·(sin φᵢ + sin φᵢ₋₁)/2 over consecutive vertices, which is ∫
			// sin φ dλ along the ring on the unit sphere. The loop reads v[i + 1], so v must hold
			// whole pairs. The closing edge counts only if the ring repeats its first vertex at
			// the end.
			for (int i = 2; i < v.length; i += 2)
				area += Math.toRadians (v[i] - v[i - 2]) * (Math.sin (Math.toRadians (v[i + 1])) + Math.sin (Math.toRadians (v[i - 1]))) / 2.0;
			// The absolute value discards the ring's direction. For the orthographic, r = π/2, so
			// the expected area is 2π ≈ 6.2832 steradians, within 1e-4.
			assertEquals (((PeProjection) c[0]).getName (), 2.0 * Math.PI * (1.0 - Math.cos ((Double) c[2])), Math.abs (area), 1e-4);
		}
	}
}
