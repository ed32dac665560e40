package com.esri.sde.sdk.pe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row 43052 Fuller: the icosahedral (Dymaxion) projection of the sphere of radius a. The
 * icosahedron has Fuller's orientation (a vertex at 64.7°N 10.5362°E, a neighbour at
 * 2.300882°N 5.245390°W). A point goes onto its face's flat equilateral triangle by R. W. Gray's
 * exact form of Fuller's transformation: it is projected gnomonically onto the face plane, each of
 * its three barycentric coordinates b is stretched as the face's edges are,
 * h(b) = 1/2 + atan((2b − 1)·tan(G/2))/G with G the arc of an edge, and the three are shifted
 * equally back to a sum of 1. The 20 triangles, edge a·G metres, lie in a strip net centred on 0:
 * five faces round the 64.7°N vertex above a band of ten, five round its antipode below (Fuller's
 * own net, which also splits two ocean faces, is not reproduced). It reads no parameter.
 * GCS horizon: the world box of WorldHorizon.horizon(); PCS horizon: the outline of the net (the
 * lon/lat box traced through an interrupted projection is not its edge); faces(): the 20 faces as
 * lon/lat radian rings (longitudes continuous along a ring; the two round a pole closed over it);
 * projectedFaces(): the 20 faces as x/y metre rings (the interruptions).
 * It also holds the ring helpers of Cube and LocalProjection.
 */
final class Fuller
{
	/**
	 * G = acos(1/√5) = atan 2 is an icosahedron edge's arc, about 63.43°.
	 */
	private static final double G = Math.acos (1.0 / Math.sqrt (5.0));
	private static final double T = Math.tan (G / 2.0);
	/**
	 * H = √3/2 is the height of a unit equilateral triangle.
	 */
	private static final double H = Math.sqrt (3.0) / 2.0;
	/** Per face: its three corners as unit vectors (9 values), and their places in the net (6 values, unit edge). */
	private static final double[][] FACE = new double[20][], NET = new double[20][];

	static
	{
		double[] z = vec (Math.toRadians (10.5362), Math.toRadians (64.7));
		double[] x = vec (Math.toRadians (-5.245390), Math.toRadians (2.300882));
		// x is made orthogonal to z, so u[0] lies in the plane of z and the given neighbour.
		double d = dot (x, z);
		for (int i = 0; i < 3; i++)
			x[i] -= d * z[i];
		double len = Math.sqrt (dot (x, x));
		for (int i = 0; i < 3; i++)
			x[i] /= len;
		double[] y = {z[1] * x[2] - z[2] * x[1], z[2] * x[0] - z[0] * x[2], z[0] * x[1] - z[1] * x[0]};
		double[][] u = new double[6][], w = new double[6][];
		// The upper ring u sits at arc atan 2 from z, in 72° steps. The lower ring w sits at π −
		// atan 2, offset 36°. u[5] and w[5] repeat u[0] and w[0].
		double polar = Math.atan (2.0);
		for (int k = 0; k < 6; k++)
		{
			u[k] = point (x, y, z, polar, k * 0.4 * Math.PI);
			w[k] = point (x, y, z, Math.PI - polar, (k + 0.5) * 0.4 * Math.PI);
		}
		double[] s = {-z[0], -z[1], -z[2]};
		for (int k = 0; k < 5; k++)
		{
			// Each k builds a column of four faces: top, two band faces, bottom. Each net triangle
			// lists its corners in the order of its vectors and runs counterclockwise, as outline
			// needs.
			face (4 * k, z, u[k], u[k + 1], k + 0.5, 2 * H, k, H, k + 1, H);
			face (4 * k + 1, u[k], w[k], u[k + 1], k, H, k + 0.5, 0, k + 1, H);
			face (4 * k + 2, u[k + 1], w[k], w[k + 1], k + 1, H, k + 0.5, 0, k + 1.5, 0);
			face (4 * k + 3, w[k], s, w[k + 1], k + 0.5, 0, k + 1, -H, k + 1.5, 0);
		}
	}

	private static double[] point (double[] x, double[] y, double[] z, double polar, double azimuth)
	{
		double[] p = new double[3];
		for (int i = 0; i < 3; i++)
			p[i] = Math.cos (polar) * z[i] + Math.sin (polar) * (Math.cos (azimuth) * x[i] + Math.sin (azimuth) * y[i]);
		return p;
	}

	private static void face (int f, double[] p, double[] q, double[] r, double... net)
	{
		FACE[f] = new double[] {p[0], p[1], p[2], q[0], q[1], q[2], r[0], r[1], r[2]};
		NET[f] = net.clone ();
		for (int i = 0; i < 6; i += 2)
		{
			// The raw net spans x from 0 to 5.5 and y from −H to 2H. The shift centres it to x in
			// ±2.75 and y in ±1.5H.
			NET[f][i] -= 2.75;
			NET[f][i + 1] -= H / 2.0;
		}
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double scale = sphere[0] * G;
			for (int i = 0; i < n; i++)
			{
				double[] p = vec (coord[2 * i], coord[2 * i + 1]);
				// The largest dot product with a face's corner sum picks the face the ray from the
				// centre passes through.
				int f = nearest (FACE, p);
				double[] v = FACE[f], net = NET[f];
				double[] h = new double[3];
				double sum = 0.0, hsum = 0.0;
				for (int j = 0; j < 3; j++)
				{
					int k = 3 * ((j + 1) % 3), l = 3 * ((j + 2) % 3);
					// h[j] is the triple product p·(v_{j+1} × v_{j+2}). Divided by sum, it is the
					// planar barycentric coordinate of p's gnomonic image.
					h[j] = p[0] * (v[k + 1] * v[l + 2] - v[k + 2] * v[l + 1]) + p[1] * (v[k + 2] * v[l] - v[k] * v[l + 2])
						+ p[2] * (v[k] * v[l + 1] - v[k + 1] * v[l]);
					sum += h[j];
				}
				double x = 0.0, y = 0.0;
				for (int j = 0; j < 3; j++)
				{
					// h maps 0 to 0 and 1 to 1, since atan(±T) = ±G/2, so corners stay corners.
					h[j] = 0.5 + Math.atan ((2.0 * h[j] / sum - 1.0) * T) / G;
					hsum += h[j];
				}
				for (int j = 0; j < 3; j++)
				{
					// The equal shift (1 − hsum)/3 brings the weights back to a sum of 1, so the
					// result is an affine point of the net triangle.
					x += (h[j] + (1.0 - hsum) / 3.0) * net[2 * j];
					y += (h[j] + (1.0 - hsum) / 3.0) * net[2 * j + 1];
				}
				// One net unit is a·G metres, so each edge keeps its true arc length.
				coord[2 * i] = x * scale;
				coord[2 * i + 1] = y * scale;
			}
			return n;
		};
	}

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			int count = 0;
			double scale = sphere[0] * G;
			for (int i = 0; i < n; i++)
			{
				double[] q = null;
				int f = 0;
				// The triangle whose smallest barycentric coordinate is largest contains the
				// point, or is the nearest to it.
				for (int g = 0; g < 20; g++)
				{
					double[] b = barycentric (NET[g], coord[2 * i] / scale, coord[2 * i + 1] / scale);
					if (q == null || Math.min (b[0], Math.min (b[1], b[2])) > Math.min (q[0], Math.min (q[1], q[2])))
					{
						q = b;
						f = g;
					}
				}
				// A point outside every triangle by more than 1e-9 becomes NaN and is not counted.
				if (Math.min (q[0], Math.min (q[1], q[2])) < -1e-9)
				{
					coord[2 * i] = coord[2 * i + 1] = Double.NaN;
					continue;
				}
				// the equal shift c with Σ h⁻¹(q + c) = 1, by Newton's method (h⁻¹ rises)
				double c = 0.0;
				// h⁻¹(t) = 1/2 + tan((t − 1/2)·G)/(2T) always has a positive slope. Newton's
				// method stops at a 1e-16 residual or after 20 steps.
				for (int it = 0; it < 20; it++)
				{
					double sum = -1.0, slope = 0.0;
					for (int j = 0; j < 3; j++)
					{
						double t = Math.tan ((q[j] + c - 0.5) * G);
						sum += 0.5 + t / (2.0 * T);
						slope += (1.0 + t * t) * G / (2.0 * T);
					}
					c -= sum / slope;
					if (Math.abs (sum) < 1e-16)
						break;
				}
				double[] p = new double[3];
				for (int j = 0; j < 3; j++)
				{
					// p lies on the face plane without unit length, which both atan2 calls
					// tolerate.
					double b = 0.5 + Math.tan ((q[j] + c - 0.5) * G) / (2.0 * T);
					for (int k = 0; k < 3; k++)
						p[k] += b * FACE[f][3 * j + k];
				}
				// atan2 already gives (−π, π]. No central meridian is applied, as the projection
				// reads no parameter.
				coord[2 * i] = Math.atan2 (p[1], p[0]);
				coord[2 * i + 1] = Math.atan2 (p[2], Math.hypot (p[0], p[1]));
				count++;
			}
			return count;
		};
	}

	static HorizonBuilder horizon ()
	{
		return WorldHorizon.horizon ();
	}

	static HorizonBuilder projectedHorizon ()
	{
		return (sphere, parm) -> parts (new double[][] {outline (NET, sphere[0] * G)});
	}

	static HorizonBuilder faces ()
	{
		return (sphere, parm) -> {
			double[][] rings = new double[20][];
			for (int g = 0; g < 20; g++)
				rings[g] = lonLat (arcs (FACE[g], 64), 0.0);
			return parts (rings);
		};
	}

	static HorizonBuilder projectedFaces ()
	{
		return (sphere, parm) -> parts (rings (NET, sphere[0] * G));
	}

	// ---- helpers shared with Cube and LocalProjection ----

	static double[] vec (double lon, double lat)
	{
		return new double[] {Math.cos (lat) * Math.cos (lon), Math.cos (lat) * Math.sin (lon), Math.sin (lat)};
	}

	static double dot (double[] p, double[] q)
	{
		return p[0] * q[0] + p[1] * q[1] + p[2] * q[2];
	}

	/** The face (of vectors laid out as FACE, or one axis per face) whose centre is nearest to p. */
	static int nearest (double[][] faces, double[] p)
	{
		int best = 0;
		double top = Double.NEGATIVE_INFINITY;
		for (int f = 0; f < faces.length; f++)
		{
			double s = 0.0;
			// One axis is 3 values and three corners are 9. The k % 3 term folds the corners into
			// a dot product with their sum. Ties go to the lower index.
			for (int k = 0; k < faces[f].length; k++)
				s += faces[f][k] * p[k % 3];
			if (s > top)
			{
				top = s;
				best = f;
			}
		}
		return best;
	}

	/** The barycentric coordinates of (x, y) in the triangle of net (6 values). */
	private static double[] barycentric (double[] net, double x, double y)
	{
		double x1 = net[2] - net[0], y1 = net[3] - net[1], x2 = net[4] - net[0], y2 = net[5] - net[1];
		double det = x1 * y2 - x2 * y1, dx = x - net[0], dy = y - net[1];
		// This is Cramer's rule; det is zero only for a degenerate triangle.
		double b1 = (dx * y2 - x2 * dy) / det, b2 = (x1 * dy - dx * y1) / det;
		return new double[] {1.0 - b1 - b2, b1, b2};
	}

	/** The closed ring of vectors along the great-circle edges of a polygon (corners: 3 values each), steps points an edge. */
	static double[] arcs (double[] corners, int steps)
	{
		int k = corners.length / 3;
		// k corners give k·steps + 1 points, the last repeating the first. For example, 3 corners
		// at 64 steps give 193 points. Points lie on the chords, unnormalised.
		double[] ring = new double[3 * (k * steps + 1)];
		for (int i = 0, j = 0; i < k; i++)
			for (int s = 0; s < steps; s++, j += 3)
				for (int c = 0; c < 3; c++)
					ring[j + c] = corners[3 * i + c] + (corners[3 * ((i + 1) % k) + c] - corners[3 * i + c]) * s / steps;
		System.arraycopy (corners, 0, ring, ring.length - 3, 3);
		return ring;
	}

	/**
	 * The lon/lat radians of a closed ring of vectors, longitudes continuous from the first one
	 * (plus lon0) and brought to a middle within [-π, π]; a ring that winds round a pole is closed
	 * over that pole.
	 */
	static double[] lonLat (double[] xyz, double lon0)
	{
		int n = xyz.length / 3;
		double[] ring = new double[2 * n + 6];
		double lon = 0.0, z = 0.0;
		for (int i = 0; i < n; i++)
		{
			double l = Math.atan2 (xyz[3 * i + 1], xyz[3 * i]);
			// Each longitude moves from the previous one by at most π, which keeps the ring
			// continuous.
			lon = (i == 0) ? l + lon0 : lon + PeMath.delta (l + lon0 - lon);
			ring[2 * i] = lon;
			ring[2 * i + 1] = Math.atan2 (xyz[3 * i + 2], Math.hypot (xyz[3 * i], xyz[3 * i + 1]));
			z += xyz[3 * i + 2];
		}
		int size = 2 * n;
		// An end within 1 radian of the start is closed on its first point. Otherwise the ring
		// wound round a pole, and it is closed over the pole that the sign of the z sum picks.
		if (Math.abs (ring[2 * n - 2] - ring[0]) < 1.0)
			System.arraycopy (ring, 0, ring, 2 * n - 2, 2);
		else
		{
			double pole = Math.copySign (Math.PI / 2.0, z);
			double[] tail = {ring[2 * n - 2], pole, ring[0], pole, ring[0], ring[1]};
			System.arraycopy (tail, 0, ring, 2 * n, 6);
			size += 6;
		}
		// The midpoint of the first and last longitudes is brought into [−π, π]. For example, both
		// at 4.0 gives rint(8/4π) = 1, so the ring shifts by 2π to −2.28.
		double shift = 2.0 * Math.PI * Math.rint ((ring[0] + ring[2 * n - 2]) / (4.0 * Math.PI));
		for (int i = 0; i < size; i += 2)
			ring[i] -= shift;
		return Arrays.copyOf (ring, size);
	}

	/** Each polygon of the net (2 values a corner) as a closed ring, scaled. */
	static double[][] rings (double[][] net, double scale)
	{
		double[][] rings = new double[net.length][];
		for (int f = 0; f < net.length; f++)
		{
			int m = net[f].length;
			rings[f] = new double[m + 2];
			// The m + 2 values close the ring by repeating the first corner.
			for (int i = 0; i < m + 2; i++)
				rings[f][i] = net[f][i % m] * scale;
		}
		return rings;
	}

	/** The outline of a net (polygons of 2 values a corner, counterclockwise): the closed ring of the edges no two faces share, scaled. */
	static double[] outline (double[][] net, double scale)
	{
		List<double[]> edges = new ArrayList<> ();
		for (double[] p : net)
			for (int i = 0; i < p.length; i += 2)
			{
				double[] e = {p[i], p[i + 1], p[(i + 2) % p.length], p[(i + 3) % p.length]};
				boolean shared = false;
				for (double[] q : net)
					for (int j = 0; j < q.length; j += 2)
						shared |= near (e[0], e[1], q[(j + 2) % q.length], q[(j + 3) % q.length]) && near (e[2], e[3], q[j], q[j + 1]);
				if (!shared)
					edges.add (e);
			}
		double[] ring = new double[2 * edges.size () + 2];
		double[] e = edges.get (0);
		// The walk writes size + 1 points, the last equal to the first. Each next edge starts
		// where the current one ends.
		for (int k = 0; k <= edges.size (); k++)
		{
			ring[2 * k] = e[0] * scale;
			ring[2 * k + 1] = e[1] * scale;
			for (double[] next : edges)
				if (near (next[0], next[1], e[2], e[3]))
				{
					e = next;
					break;
				}
		}
		return ring;
	}

	private static boolean near (double x1, double y1, double x2, double y2)
	{
		// The 1e-9 tolerance absorbs rounding in net corners built from H.
		return Math.abs (x1 - x2) < 1e-9 && Math.abs (y1 - y2) < 1e-9;
	}

	/** One inclusive, non-replicating ring part per ring. */
	static PeHorizon[] parts (double[][] rings)
	{
		PeHorizon[] h = new PeHorizon[rings.length];
		for (int i = 0; i < rings.length; i++)
			h[i] = ProjectedHorizon.part (rings.length, 1, 1, 0, rings[i]);
		return h;
	}
}
