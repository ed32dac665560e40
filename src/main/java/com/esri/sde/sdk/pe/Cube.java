package com.esri.sde.sdk.pe;

/**
 * Row 43055 Cube: the sphere of radius a projected from its centre (gnomonically) onto the six
 * faces of the circumscribed cube, one face centred on the equator at the central meridian
 * (slot 2), and the cube laid out flat as a cross: the four equatorial faces in a row, west to east
 * from central meridian − 90° (x from −3a to 5a, y from −a to a), the north face above and the
 * south face below the face of the central meridian, which is centred on 0. Each face square is
 * 2a wide. One layout only, so Option (slot 13) is not read.
 * GCS horizon: the world box of WorldHorizon.horizon(); PCS horizon: the outline of the cross, as
 * the lon/lat box traced through an interrupted projection is not its edge; faces(): the six faces
 * as lon/lat radian rings; projectedFaces(): the six faces as x/y metre rings (the interruptions).
 */
final class Cube
{
	/**
	 * Per face: the axis out of the face, its east and north axes (in the frame x to the central
	 * meridian on the equator, y 90° east of it, z north), and the face centre in the net (units of a).
	 */
	private static final double[][] AXES = {
		{1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0},
		{0, 1, 0, -1, 0, 0, 0, 0, 1, 2, 0},
		{-1, 0, 0, 0, -1, 0, 0, 0, 1, 4, 0},
		{0, -1, 0, 1, 0, 0, 0, 0, 1, -2, 0},
		{0, 0, 1, 0, 1, 0, -1, 0, 0, 0, 2},
		{0, 0, -1, 0, 1, 0, 1, 0, 0, 0, -2}};
	private static final double[][] OUT = new double[6][], NET = new double[6][];

	static
	{
		for (int f = 0; f < 6; f++)
		{
			double[] g = AXES[f];
			OUT[f] = new double[] {g[0], g[1], g[2]};
			// Each net square is 2 units wide, with corners (−1,−1), (1,−1), (1,1), (−1,1) round
			// the face centre. They run counterclockwise, as Fuller.outline needs. Face 1 (centre
			// 2, 0) spans x from 1 to 3.
			NET[f] = new double[] {g[9] - 1, g[10] - 1, g[9] + 1, g[10] - 1, g[9] + 1, g[10] + 1, g[9] - 1, g[10] + 1};
		}
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			for (int i = 0; i < n; i++)
			{
				double[] p = Fuller.vec (PeMath.delta (coord[2 * i] - parm[2]), coord[2 * i + 1]);
				// The face whose axis has the largest dot product with p is the one the ray from
				// the centre pierces.
				double[] g = AXES[Fuller.nearest (OUT, p)];
				// On the chosen face o is at least 1/√3, so the gnomonic division never meets
				// zero.
				double o = p[0] * g[0] + p[1] * g[1] + p[2] * g[2];
				coord[2 * i] = sphere[0] * ((p[0] * g[3] + p[1] * g[4] + p[2] * g[5]) / o + g[9]);
				coord[2 * i + 1] = sphere[0] * ((p[0] * g[6] + p[1] * g[7] + p[2] * g[8]) / o + g[10]);
			}
			return n;
		};
	}

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				double u = coord[2 * i] / sphere[0], v = coord[2 * i + 1] / sphere[0];
				// A point on no face square keeps this NaN and is not counted.
				coord[2 * i] = coord[2 * i + 1] = Double.NaN;
				// The 1e-12 slack lets a point on a shared edge match. The first face in AXES
				// order wins.
				for (double[] g : AXES)
					if (Math.abs (u - g[9]) <= 1.0 + 1e-12 && Math.abs (v - g[10]) <= 1.0 + 1e-12)
					{
						double[] d = new double[3];
						// d lies on the face plane one unit out. Both atan2 calls work without a
						// unit length.
						for (int k = 0; k < 3; k++)
							d[k] = g[k] + (u - g[9]) * g[k + 3] + (v - g[10]) * g[k + 6];
						coord[2 * i] = PeMath.delta (Math.atan2 (d[1], d[0]) + parm[2]);
						coord[2 * i + 1] = Math.atan2 (d[2], Math.hypot (d[0], d[1]));
						count++;
						break;
					}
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
		return (sphere, parm) -> Fuller.parts (new double[][] {Fuller.outline (NET, sphere[0])});
	}

	static HorizonBuilder faces ()
	{
		return (sphere, parm) -> {
			double[][] rings = new double[6][];
			for (int f = 0; f < 6; f++)
			{
				double[] corners = new double[12], g = AXES[f];
				// Corners run in NET's order (−east−north, +east−north, +east+north, −east+north),
				// so each ring matches its net square.
				for (int c = 0; c < 4; c++)
					for (int k = 0; k < 3; k++)
						corners[3 * c + k] = g[k] + ((c == 0 || c == 3) ? -g[k + 3] : g[k + 3]) + ((c < 2) ? -g[k + 6] : g[k + 6]);
				rings[f] = Fuller.lonLat (Fuller.arcs (corners, 90), parm[2]);
			}
			return Fuller.parts (rings);
		};
	}

	static HorizonBuilder projectedFaces ()
	{
		return (sphere, parm) -> Fuller.parts (Fuller.rings (NET, sphere[0]));
	}
}
