package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43032 Azimuthal_Equidistant, centre Central_Meridian (slot 2) and Latitude_Of_Origin (slot
 * 6); also the base of 43132 (AzimuthalEquidistantAuxiliarySphere) and the coincident-point case of
 * TwoPointEquidistant. x/y are the geodesic distance and azimuth from the centre (PeMath's
 * geodesic, exact on the sphere and the ellipsoid): x = s·sin(az), y = s·cos(az). shift /
 * directShifter(): forward; inverseShifter(): inverse (ρ > π·a gives NaN); horizon(): GCS horizon,
 * the cap of radius ALMOST_PI round the centre; projectedHorizon(): PCS horizon, that cap traced;
 * constants(): values {λ0, φ0}, the centre.
 *
 * The class also holds what the conic and azimuthal rows of the table share: the spherical
 * azimuthal mapping (project / unproject, sphere) with a radial law.
 */
final class AzimuthalEquidistant
{
	static int shift (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		// Given constants are the same {λ0, φ0} that centre would build from parm.
		double[] k = (constants != null) ? constants : centre (parm);
		DoubleHolder s = new DoubleHolder ();
		DoubleHolder az = new DoubleHolder ();
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			PeMath.inverseGeodesic (sphere[0], sphere[1], k[0], k[1], coord[2 * i], coord[2 * i + 1], s, az, null);
			// Azimuth is measured clockwise from north, so x = s·sin az and y = s·cos az.
			count += ProjectionSolver.put (coord, i, s.value * Math.sin (az.value), s.value * Math.cos (az.value));
		}
		return count;
	}

	private static int unshift (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		double[] k = (constants != null) ? constants : centre (parm);
		DoubleHolder lon = new DoubleHolder ();
		DoubleHolder lat = new DoubleHolder ();
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			// The plane point gives the distance s = |(x, y)| and the azimuth atan2(x, y),
			// measured from north.
			double s = Math.hypot (coord[2 * i], coord[2 * i + 1]);
			PeMath.forwardGeodesic (sphere[0], sphere[1], k[0], k[1], s, Math.atan2 (coord[2 * i], coord[2 * i + 1]), lon, lat);
			// No point lies farther than π·a from the centre, so beyond that the longitude becomes
			// NaN.
			count += ProjectionSolver.put (coord, i, (s <= Math.PI * sphere[0]) ? lon.value : Double.NaN, lat.value);
		}
		return count;
	}

	private static double[] centre (double[] parm)
	{
		// λ0 is wrapped into [-π, π]; φ0 is used as it is given.
		return new double[] {PeMath.delta (parm[2]), parm[6]};
	}

	static GridShifter directShifter ()
	{
		return AzimuthalEquidistant::shift;
	}

	static GridShifter inverseShifter ()
	{
		return AzimuthalEquidistant::unshift;
	}

	static HorizonBuilder horizon ()
	{
		// The step is in degrees: 0.25 gives 360/0.25 = 1440 ring vertices.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], sphere[1], parm[2], parm[6], CircleHorizon.ALMOST_PI, 0.25);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), directShifter ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (centre (parm));
	}

	// ---- shared by the conic and azimuthal rows ----

	/**
	 * The spherical azimuthal mapping round the centre (lon0, asin k[1]) on the sphere of radius
	 * k[0], k = {R, sin φ0, cos φ0}: x = R·k'·cosφ·sin Δλ, y = R·k'·(cosφ0·sinφ − sinφ0·cosφ·cos Δλ),
	 * where k' = law(cos c) for the angular distance c from the centre (NaN outside the domain).
	 */
	static int project (double[] k, double lon0, int n, double[] coord, DoubleUnaryOperator law)
	{
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			double dl = PeMath.delta (coord[2 * i] - lon0);
			double cp = Math.cos (coord[2 * i + 1]);
			double sp = Math.sin (coord[2 * i + 1]);
			double cl = Math.cos (dl);
			// k[1]·sinφ + k[2]·cosφ·cosΔλ is cos c, the cosine of the angular distance from the
			// centre.
			double r = k[0] * law.applyAsDouble (k[1] * sp + k[2] * cp * cl);
			count += ProjectionSolver.put (coord, i, r * cp * Math.sin (dl), r * (k[2] * sp - k[1] * cp * cl));
		}
		return count;
	}

	/**
	 * The inverse of project: law maps ρ/R to the angular distance c (NaN outside the domain).
	 */
	static int unproject (double[] k, double lon0, int n, double[] coord, DoubleUnaryOperator law)
	{
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			double x = coord[2 * i];
			double y = coord[2 * i + 1];
			double rho = Math.hypot (x, y);
			double c = law.applyAsDouble (rho / k[0]);
			double sc = Math.sin (c);
			double cc = Math.cos (c);
			// At ρ = 0 the bearing is undefined, so the centre is returned. atan2(sinφ0, cosφ0)
			// gives back φ0 for φ0 in [-π/2, π/2].
			double lat = (rho == 0.0) ? Math.atan2 (k[1], k[2])
				: Math.asin (Math.max (-1.0, Math.min (1.0, cc * k[1] + y * sc * k[2] / rho)));
			double lon = (rho == 0.0) ? lon0 : lon0 + Math.atan2 (x * sc, rho * k[2] * cc - y * k[1] * sc);
			count += ProjectionSolver.put (coord, i, PeMath.delta (lon), lat);
		}
		return count;
	}

	/**
	 * {R, sin φ0, cos φ0, extra…}: the head of the constants of a spherical azimuthal mapping.
	 */
	static double[] sphere (double radius, double lat0, double... extra)
	{
		// {R, sin φ0, cos φ0} heads the table and any extras follow from cell 3; for example,
		// sphere(R, 0) gives {R, 0, 1}.
		double[] k = new double[3 + extra.length];
		k[0] = radius;
		k[1] = Math.sin (lat0);
		k[2] = Math.cos (lat0);
		System.arraycopy (extra, 0, k, 3, extra.length);
		return k;
	}
}
