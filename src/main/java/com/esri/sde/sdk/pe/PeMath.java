package com.esri.sde.sdk.pe;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;
import net.sf.geographiclib.GeodesicLine;
import net.sf.geographiclib.GeodesicMask;

/**
 * Angle and latitude helpers, and the geodesic on an ellipsoid {a, e²} (e² = 0 is a sphere).
 * Angles are in radians; azimuths are clockwise from north.
 */
final class PeMath
{
	private static final double PI = Math.PI;
	private static final double TWO_PI = 2.0 * Math.PI;

	/**
	 * The angle brought into [-π, π].
	 */
	static double delta (double angle)
	{
		// An angle already in range is returned unchanged, so both π and -π stay as they are.
		if (angle >= -PI && angle <= PI)
			return angle;
		// Whole turns are subtracted; 4 gives 4 − 2π ≈ -2.283, because floor((4 + π)/2π) = 1.
		angle -= TWO_PI * Math.floor ((angle + PI) / TWO_PI);
		// This catches rounding that leaves the result just above π.
		return (angle > PI) ? angle - TWO_PI : angle;
	}

	static double log10 (double x)
	{
		return Math.log10 (x);
	}

	static double sinh (double x)
	{
		return Math.sinh (x);
	}

	/**
	 * √(1 − e²·sin²φ).
	 */
	static double latitudeFactor (double e2, double phi)
	{
		double s = Math.sin (phi);
		return Math.sqrt (1.0 - e2 * s * s);
	}

	/**
	 * q(φ) of the authalic latitude: (1 − e²)·(sinφ/(1 − e²sin²φ) − ln((1 − e·sinφ)/(1 + e·sinφ))/(2e)).
	 */
	private static double q (double e2, double phi)
	{
		// q is defined only for e² > 0; at e = 0 the log term is 0/0, so callers test PE_SPHERE
		// first.
		double e = Math.sqrt (e2);
		double s = Math.sin (phi);
		double es = e * s;
		return (1.0 - e2) * (s / (1.0 - es * es) - Math.log ((1.0 - es) / (1.0 + es)) / (2.0 * e));
	}

	/**
	 * The radius of the sphere with the ellipsoid's surface area.
	 */
	static double auth_r (double a, double e2)
	{
		if (PeMacros.PE_SPHERE (e2))
			return a;
		// With q_p = q(π/2) this computes R = a·√(q_p/2).
		return a * Math.sqrt (q (e2, PI / 2.0) / 2.0);
	}

	/**
	 * Authalic latitude β of the geodetic latitude φ.
	 */
	static double phi_to_beta (double e2, double phi)
	{
		if (PeMacros.PE_SPHERE (e2))
			return phi;
		double ratio = q (e2, phi) / q (e2, PI / 2.0);
		// Rounding can push |q/q_p| slightly above 1, where asin would give NaN.
		return Math.asin (Math.max (-1.0, Math.min (1.0, ratio)));
	}

	/**
	 * Conformal latitude χ of the geodetic latitude φ; a pole read in degrees, a rounding step
	 * beyond π/2, is the pole.
	 */
	static double phi_to_chi (double e2, double phi)
	{
		phi = ProjectionSolver.latitude (phi);
		if (PeMacros.PE_SPHERE (e2))
			return phi;
		double e = Math.sqrt (e2);
		double es = e * Math.sin (phi);
		// χ = asin(tanh(ψ)) with the isometric latitude ψ = asinh(tanφ) − e·atanh(e·sinφ)
		double psi = Math.log (Math.tan (PI / 4.0 + phi / 2.0)) - e * 0.5 * Math.log ((1.0 + es) / (1.0 - es));
		// atan(sinh ψ) equals asin(tanh ψ) and already lies in [-π/2, π/2], so no clamp is needed.
		return Math.atan (Math.sinh (psi));
	}

	/**
	 * Geodetic latitude φ of the conformal latitude χ.
	 */
	static double chi_to_phi (double e2, double chi)
	{
		if (PeMacros.PE_SPHERE (e2))
			return chi;
		double e = Math.sqrt (e2);
		double t = Math.tan (PI / 4.0 + chi / 2.0);
		double phi = chi;
		// This is a fixed-point iteration that starts at χ and stops once the step is below 1e-15;
		// after 30 rounds it returns the last value.
		for (int i = 0; i < 30; i++)
		{
			double es = e * Math.sin (phi);
			double next = 2.0 * Math.atan (t * Math.pow ((1.0 + es) / (1.0 - es), e / 2.0)) - PI / 2.0;
			if (Math.abs (next - phi) < 1e-15)
				return next;
			phi = next;
		}
		return phi;
	}

	/**
	 * Reduced (parametric) latitude η of the geodetic latitude φ; ±π/2 at the poles.
	 */
	static double phi_to_eta (double e2, double phi)
	{
		// At exactly ±π/2, cos φ is about 6e-17 rather than 0, so atan2 would fall just short of
		// the pole.
		if (Math.abs (phi) == PI / 2.0)
			return phi;
		return Math.atan2 (Math.sqrt (1.0 - e2) * Math.sin (phi), Math.cos (phi));
	}

	/**
	 * Helmert's meridian-arc series of the ellipsoid {a, e²} (in n = f/(2 − f)), written into k
	 * from off: B, the arc length of one radian of rectifying latitude μ, then c1..c4 of
	 * μ = φ + Σ cj·sin 2jφ and d1..d4 of φ = μ + Σ dj·sin 2jμ. On a sphere B = a and the rest is
	 * 0. The meridian arc from the equator is M(φ) = B·μ(φ).
	 *
	 * @return k
	 */
	static double[] meridianSeries (double a, double e2, double[] k, int off)
	{
		double root = Math.sqrt (1.0 - e2);
		// n = (1 − √(1 − e²))/(1 + √(1 − e²)) equals f/(2 − f); e² = 0 gives n = 0, so B = a and
		// every coefficient is 0.
		double n = (1.0 - root) / (1.0 + root);
		double n2 = n * n;
		double n3 = n2 * n;
		double n4 = n2 * n2;
		double h = 1.0 + n2 / 4.0 + n4 / 64.0;
		// This is the layout the other helpers read: k[off] = B, k[off+1..off+4] = c1..c4 and
		// k[off+5..off+8] = d1..d4, so k needs off + 9 slots.
		double[] series = {a * h / (1.0 + n),
			-1.5 * (n - n3 / 8.0) / h, 15.0 / 16.0 * (n2 - n4 / 4.0) / h, -35.0 / 48.0 * n3 / h, 315.0 / 512.0 * n4 / h,
			1.5 * n - 27.0 / 32.0 * n3, 21.0 / 16.0 * n2 - 55.0 / 32.0 * n4, 151.0 / 96.0 * n3, 1097.0 / 512.0 * n4};
		System.arraycopy (series, 0, k, off, series.length);
		return k;
	}

	/**
	 * The rectifying latitude μ of φ, by the series of meridianSeries at off.
	 */
	static double rectifying (double[] k, int off, double phi)
	{
		return sines (k, off + 1, phi);
	}

	/**
	 * The geodetic latitude φ of the rectifying latitude μ, by the series at off.
	 */
	static double fromRectifying (double[] k, int off, double mu)
	{
		return sines (k, off + 5, mu);
	}

	/**
	 * The meridian arc M(φ) from the equator, by the series at off.
	 */
	static double meridianArc (double[] k, int off, double phi)
	{
		// M = B·μ, so footpoint divides by B before applying the inverse series.
		return k[off] * rectifying (k, off, phi);
	}

	/**
	 * The footpoint latitude of the meridian arc m, by the series at off.
	 */
	static double footpoint (double[] k, int off, double m)
	{
		return fromRectifying (k, off, m / k[off]);
	}

	// x + Σ k[at + j]·sin(2(j + 1)x), j = 0..3
	private static double sines (double[] k, int at, double x)
	{
		return x + k[at] * Math.sin (2.0 * x) + k[at + 1] * Math.sin (4.0 * x) + k[at + 2] * Math.sin (6.0 * x)
			+ k[at + 3] * Math.sin (8.0 * x);
	}

	private static Geodesic geodesic (double a, double e2)
	{
		// The flattening comes from e² as f = 1 − √(1 − e²); e² = 0 gives f = 0, a sphere.
		return new Geodesic (a, 1.0 - Math.sqrt (1.0 - e2));
	}

	/**
	 * A latitude in degrees for GeographicLib, which answers NaN beyond ±90: a pole read in degrees,
	 * a rounding step beyond π/2, is the pole.
	 */
	private static double latitude (double lat)
	{
		return Math.toDegrees (ProjectionSolver.latitude (lat));
	}

	/**
	 * The inverse geodesic problem from (lon1, lat1) to (lon2, lat2): the distance, the azimuth at
	 * point 1 towards point 2 and the azimuth at point 2 back towards point 1. Any holder may be
	 * null.
	 */
	static void inverseGeodesic (double a, double e2, double lon1, double lat1, double lon2, double lat2,
		DoubleHolder dist, DoubleHolder az12, DoubleHolder az21)
	{
		// Radians are converted to degrees for GeographicLib, and its results are converted back
		// to radians.
		GeodesicData g = geodesic (a, e2).Inverse (latitude (lat1), Math.toDegrees (lon1),
			latitude (lat2), Math.toDegrees (lon2),
			GeodesicMask.DISTANCE | GeodesicMask.AZIMUTH);
		if (dist != null)
			dist.value = g.s12;
		if (az12 != null)
			az12.value = delta (Math.toRadians (g.azi1));
		if (az21 != null)
			az21.value = delta (Math.toRadians (g.azi2) + PI);
	}

	/**
	 * The direct geodesic problem: the point at distance dist along azimuth az from (lon1, lat1),
	 * longitude in [-π, π]. Either holder may be null.
	 */
	static void forwardGeodesic (double a, double e2, double lon1, double lat1, double dist, double az,
		DoubleHolder lon2, DoubleHolder lat2)
	{
		GeodesicData g = geodesic (a, e2).Direct (latitude (lat1), Math.toDegrees (lon1),
			Math.toDegrees (az), dist, GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
		if (lon2 != null)
			lon2.value = delta (Math.toRadians (g.lon2));
		if (lat2 != null)
			lat2.value = Math.toRadians (g.lat2);
	}

	/**
	 * n points evenly spaced along the geodesic from (lon1, lat1) to (lon2, lat2), both ends
	 * included, as interleaved (lon, lat) pairs.
	 */
	static double[] geodesicPoints (double a, double e2, double lon1, double lat1, double lon2, double lat2, int n)
	{
		// n = 1 gives only the start point and n = 0 gives an empty array.
		double[] points = new double[2 * n];
		GeodesicLine line = geodesic (a, e2).InverseLine (latitude (lat1), Math.toDegrees (lon1),
			latitude (lat2), Math.toDegrees (lon2),
			GeodesicMask.DISTANCE_IN | GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
		for (int i = 0; i < n; i++)
		{
			// The ends are copied from the input rather than recomputed, so they equal the inputs
			// exactly.
			if (i == 0 || i == n - 1)
			{
				points[2 * i] = (i == 0) ? lon1 : lon2;
				points[2 * i + 1] = (i == 0) ? lat1 : lat2;
				continue;
			}
			// Point i lies at i/(n − 1) of the length; for n = 5 the inner points fall at 1/4, 1/2
			// and 3/4.
			GeodesicData g = line.Position (line.Distance () * i / (n - 1),
				GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
			points[2 * i] = delta (Math.toRadians (g.lon2));
			points[2 * i + 1] = Math.toRadians (g.lat2);
		}
		return points;
	}
}
