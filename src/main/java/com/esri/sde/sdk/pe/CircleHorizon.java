package com.esri.sde.sdk.pe;

/**
 * GCS horizons of the azimuthal rows: the cap of the points within an angular radius of a centre,
 * as one closed lon/lat ring (kind 1, inclusive 1, replicate 0, radians). The vertices lie one
 * step of azimuth apart at that distance from the centre (on an ellipsoid the geodesic distance
 * radius·a; a radius beyond π·√(1 − e²) is taken on the semi-minor axis instead, so that no
 * geodesic runs past the cut locus near the antipode). Longitudes are the centre's plus values in
 * [-π, π]. Where the ring crosses the meridian opposite the centre (a jump of more than π) it
 * runs along that meridian and the pole line: over the north pole when it jumps from the west end
 * to the east end, over the south pole the other way (the ring runs clockwise). So a cap holding a
 * pole, or all but a small cap round the antipode, stays one ring with the cap inside.
 */
final class CircleHorizon
{
	/** The radius of the azimuthal equidistant horizon, just under π (TwoPointEquidistant's). */
	static final double ALMOST_PI = 3.141592453589793;

	/** One degree: the cap left out round a point a projection sends to infinity. */
	static final double MARGIN = 0.017453292519943295;

	private static final double PI = Math.PI;
	private static final double HALF_PI = Math.PI / 2.0;

	/**
	 * The builder TwoPointEquidistant calls: horizons(a, e², lon0, lat0, angularRadius,
	 * stepDegrees). Its array form has no parameters to read and returns null.
	 */
	static HorizonBuilder builder ()
	{
		return new HorizonBuilder ()
		{
			public PeHorizon[] horizons (double[] sphere, double[] parm)
			{
				return null;
			}

			public PeHorizon[] horizons (double a, double e2, double lon0, double lat0, double radius, double step)
			{
				return ring (a, e2, lon0, lat0, radius, step);
			}
		};
	}

	static PeHorizon[] ring (double a, double e2, double lon0, double lat0, double radius, double step)
	{
		double dist = radius * a;
		// Past π·√(1 − e²) a geodesic could run beyond the cut locus near the antipode, so the
		// distance is measured on the semi-minor axis instead.
		if (!PeMacros.PE_SPHERE (e2) && radius > PI * Math.sqrt (1.0 - e2))
			dist *= Math.sqrt (1.0 - e2);
		lon0 = PeMath.delta (lon0);

		// the points clockwise from north, longitudes relative to the centre
		int m = (int) Math.round (360.0 / step);
		double[] p = new double[2 * m];
		DoubleHolder lon = new DoubleHolder ();
		DoubleHolder lat = new DoubleHolder ();
		for (int j = 0; j < m; j++)
		{
			PeMath.forwardGeodesic (a, e2, lon0, lat0, dist, Math.toRadians (j * step), lon, lat);
			p[2 * j] = PeMath.delta (lon.value - lon0);
			p[2 * j + 1] = lat.value;
		}

		// at most two crossings of the opposite meridian, four detour vertices each
		double[] v = new double[2 * (m + 9)];
		int k = 0;
		// j runs up to m so that the first vertex repeats and the ring closes.
		for (int j = 0; j <= m; j++)
		{
			double x = p[2 * (j % m)];
			double y = p[2 * (j % m) + 1];
			// A jump of more than π between neighbours means the ring crossed the meridian
			// opposite the centre.
			if (k > 0 && Math.abs (x - v[2 * k - 2]) > PI)
			{
				// the crossing latitude: that of the vertex nearer the opposite meridian (the
				// vertices at azimuth 0 and 180°, where the ring crosses it, lie on it)
				double side = Math.signum (x - v[2 * k - 2]);
				double edge = (Math.abs (x) > Math.abs (v[2 * k - 2])) ? y : v[2 * k - 1];
				// The detour goes along the previous end's meridian to the pole line on side's
				// sign, across it, and back down at the other end.
				double[] detour = {-side * PI, edge, -side * PI, side * HALF_PI, side * PI, side * HALF_PI, side * PI, edge};
				System.arraycopy (detour, 0, v, 2 * k, 8);
				k += 4;
			}
			v[2 * k] = x;
			v[2 * k + 1] = y;
			k++;
		}
		double[] coord = java.util.Arrays.copyOf (v, 2 * k);
		for (int i = 0; i < k; i++)
			coord[2 * i] += lon0;
		return new PeHorizon[] {ProjectedHorizon.part (1, 1, 1, 0, coord)};
	}
}
