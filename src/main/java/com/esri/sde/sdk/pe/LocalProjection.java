package com.esri.sde.sdk.pe;

/**
 * Row 43058 Local: a local plane grid. The plane touches the ellipsoid {a, e²} at the centre
 * (Longitude_Of_Center slot 10, Latitude_Of_Center slot 11), and a point goes onto it along the
 * centre's normal: (E, N) are its topocentric east and north offsets from the centre (the
 * ellipsoidal orthographic projection, EPSG Guidance Note 7-2, method 9840). The grid's y axis
 * points along the Azimuth (slot 7, clockwise from north) and both axes are scaled by
 * Scale_Factor (slot 5): x = k·(E·cos α − N·sin α), y = k·(E·sin α + N·cos α). Points on the far
 * side of the horizon (where the surface turns away from the plane) give NaN.
 * GCS horizon: the ring 90° − 1e-6 from the centre, measured between ellipsoid normals, which
 * holds the half of the ellipsoid facing the plane; PCS horizon: that ring traced through the
 * forward; constants: values = {X, Y, Z of the centre (metres, earth
 * centred), sin φc, cos φc, sin λc, cos λc}.
 */
final class LocalProjection
{
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> {
			GridData g = new GridData ();
			g.dims = new int[] {2, 7};
			g.values = constants (sphere, parm);
			return g;
		};
	}

	private static double[] constants (double[] sphere, double[] parm)
	{
		double lat = parm[11], lon = parm[10];
		double[] c = new double[7];
		xyz (sphere, lon, lat, c);
		c[3] = Math.sin (lat);
		c[4] = Math.cos (lat);
		c[5] = Math.sin (lon);
		c[6] = Math.cos (lon);
		return c;
	}

	/** The earth-centred X, Y, Z (metres) of (lon, lat) on the ellipsoid, into c[0..2]. */
	private static void xyz (double[] sphere, double lon, double lat, double[] c)
	{
		// This is the standard geodetic-to-earth-centred form at height 0. Z carries the factor 1
		// − e².
		double nu = sphere[0] / PeMath.latitudeFactor (sphere[1], lat);
		c[0] = nu * Math.cos (lat) * Math.cos (lon);
		c[1] = nu * Math.cos (lat) * Math.sin (lon);
		c[2] = nu * (1.0 - sphere[1]) * Math.sin (lat);
	}

	/** The unit vectors east, north and up at the centre, from the constants. */
	private static double[][] frame (double[] c)
	{
		// The rows are east (−sin λ, cos λ, 0), north (−sin φ·cos λ, −sin φ·sin λ, cos φ) and up
		// (the surface normal).
		return new double[][] {{-c[5], c[6], 0.0}, {-c[3] * c[6], -c[3] * c[5], c[4]}, {c[4] * c[6], c[4] * c[5], c[3]}};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] c = (constants != null) ? constants : constants (sphere, parm);
			double k = parm[5], ca = Math.cos (parm[7]), sa = Math.sin (parm[7]);
			double[][] f = frame (c);
			double[] p = new double[3];
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				double lon = parm[10] + PeMath.delta (coord[2 * i] - parm[10]), lat = coord[2 * i + 1];
				// Both outputs are set to NaN first, so a point skipped by the test below stays
				// NaN.
				coord[2 * i] = coord[2 * i + 1] = Double.NaN;
				// This is the dot product of the surface normals at the point and the centre. A
				// negative value means they are more than 90° apart, which is the far side.
				// Exactly 90° is kept.
				if (Math.cos (lat) * c[4] * Math.cos (lon - parm[10]) + Math.sin (lat) * c[3] < 0.0)
					continue;
				xyz (sphere, lon, lat, p);
				// The offset from the centre is projected onto east and north only. Dropping its
				// up component is the orthographic step.
				for (int j = 0; j < 3; j++)
					p[j] -= c[j];
				double east = Fuller.dot (f[0], p), north = Fuller.dot (f[1], p);
				// Rotation by the azimuth α. With α = 90°, x = −k·north and y = k·east, so the
				// grid's y axis points east.
				coord[2 * i] = k * (east * ca - north * sa);
				coord[2 * i + 1] = k * (east * sa + north * ca);
				count++;
			}
			return count;
		};
	}

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] c = (constants != null) ? constants : constants (sphere, parm);
			double k = parm[5], ca = Math.cos (parm[7]), sa = Math.sin (parm[7]);
			double bb = 1.0 - sphere[1];
			double[][] f = frame (c);
			double[] e = f[0], nn = f[1], up = f[2];
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				// This undoes the azimuth rotation and the scale k of the forward.
				double east = (coord[2 * i] * ca + coord[2 * i + 1] * sa) / k;
				double north = (coord[2 * i + 1] * ca - coord[2 * i] * sa) / k;
				// q is the point on the tangent plane. The line through it along the centre's
				// normal is cut with the ellipsoid below.
				double[] q = new double[3];
				for (int j = 0; j < 3; j++)
					q[j] = c[j] + east * e[j] + north * nn[j];
				// the nearer meeting of the line q + t·up with the ellipsoid (the root of qa·t² + qb·t + qc, qb > 0)
				double qa = (up[0] * up[0] + up[1] * up[1] + up[2] * up[2] / bb);
				// Dividing Z² by 1 − e² writes the ellipsoid as X² + Y² + Z²/(1−e²) = a².
				double qb = 2.0 * (q[0] * up[0] + q[1] * up[1] + q[2] * up[2] / bb);
				double qc = (q[0] * q[0] + q[1] * q[1] + q[2] * q[2] / bb) - sphere[0] * sphere[0];
				double disc = qb * qb - 4.0 * qa * qc;
				// The line misses the ellipsoid, because the plane point lies beyond the rim of
				// the facing half.
				if (disc < 0.0)
				{
					coord[2 * i] = coord[2 * i + 1] = Double.NaN;
					continue;
				}
				// This form of the smaller root avoids cancellation when qc ≈ 0, that is, near the
				// centre. At the centre qc = 0 and t = 0.
				double t = -2.0 * qc / (qb + Math.sqrt (disc));
				for (int j = 0; j < 3; j++)
					q[j] += t * up[j];
				coord[2 * i] = PeMath.delta (Math.atan2 (q[1], q[0]));
				// For a point on the surface, tan φ = Z/((1−e²)·√(X²+Y²)) holds exactly.
				coord[2 * i + 1] = Math.atan2 (q[2], bb * Math.hypot (q[0], q[1]));
				count++;
			}
			return count;
		};
	}

	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			double[][] f = frame (constants (sphere, parm));
			double[] ring = new double[3 * 361];
			// The ring is lifted 1e-6 rad off the 90° ring, so rounding keeps it on the side the
			// forward's test accepts.
			double lift = 1e-6;
			// 361 vertices, with i = 360 repeating i = 0 so the ring closes.
			for (int i = 0; i <= 360; i++)
			{
				double b = Math.toRadians (i);
				for (int j = 0; j < 3; j++)
					ring[3 * i + j] = Math.cos (lift) * (Math.cos (b) * f[1][j] + Math.sin (b) * f[0][j]) + Math.sin (lift) * f[2][j];
			}
			return Fuller.parts (new double[][] {Fuller.lonLat (ring, 0.0)});
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}
}
