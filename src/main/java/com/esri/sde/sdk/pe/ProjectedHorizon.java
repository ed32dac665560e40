package com.esri.sde.sdk.pe;

/**
 * The PCS horizon of a projection: its GCS horizon traced into x/y metres by its forward
 * function. A box is first walked into a closed ring (one vertex a degree); every part comes back
 * as a closed ring that does not replicate, its inside valid (the image of an excluded GCS ring
 * encloses the map).
 */
final class ProjectedHorizon
{
	/**
	 * One degree in radians, which sets the vertex spacing of walked rings.
	 */
	private static final double STEP = 0.017453292519943295;

	static HorizonBuilder of (final HorizonBuilder gcs, final CoordTransform forward)
	{
		return (sphere, parm) -> trace (gcs.horizons (sphere, parm), sphere, parm, forward);
	}

	static PeHorizon[] trace (PeHorizon[] gcs, double[] sphere, double[] parm, CoordTransform forward)
	{
		if (gcs == null)
			return null;

		PeHorizon[] pcs = new PeHorizon[gcs.length];
		for (int i = 0; i < gcs.length; i++)
		{
			// Kind 0 parts are boxes and get walked into rings. Other parts are copied so that
			// tracing leaves the GCS horizon unchanged.
			double[] ring = (gcs[i].kind == 0) ? ring (gcs[i].coord) : gcs[i].coord.clone ();
			int size = ring.length / 2;
			// Each part is traced with its own copy of parm.
			forward.transform (sphere, parm.clone (), size, ring, null, null);
			// Every traced part is a polygon (kind 1), inclusive and not replicated. nump is the
			// count of parts.
			pcs[i] = part (gcs.length, 1, 1, 0, ring);
		}
		return pcs;
	}

	/**
	 * A horizon part over the given coordinates.
	 */
	static PeHorizon part (int nump, int kind, int inclusive, int replicate, double[] coord)
	{
		PeHorizon h = new PeHorizon ();
		h.nump = nump;
		h.kind = kind;
		h.inclusive = inclusive;
		h.replicate = replicate;
		h.size = coord.length / 2;
		h.coord = coord;
		return h;
	}

	/**
	 * The closed ring around the box (xmin, ymin, xmax, ymax): south edge eastwards, east edge
	 * northwards, north edge westwards, west edge southwards.
	 */
	static double[] ring (double[] box)
	{
		double[] corners = {box[0], box[1], box[2], box[1], box[2], box[3], box[0], box[3], box[0], box[1]};
		int[] steps = new int[4];
		int total = 1;
		for (int e = 0; e < 4; e++)
		{
			double span = Math.abs (corners[2 * e + 2] - corners[2 * e]) + Math.abs (corners[2 * e + 3] - corners[2 * e + 1]);
			// Each edge gets at least one step, and the 1e-9 stops an exact multiple of a degree
			// from gaining an extra step. Example: a 360° edge gives 360 steps.
			steps[e] = Math.max (1, (int) Math.ceil (span / STEP - 1e-9));
			total += steps[e];
		}

		double[] ring = new double[2 * total];
		int k = 0;
		for (int e = 0; e < 4; e++)
			for (int s = 0; s < steps[e]; s++, k++)
			{
				double t = (double) s / steps[e];
				ring[2 * k] = corners[2 * e] + t * (corners[2 * e + 2] - corners[2 * e]);
				ring[2 * k + 1] = corners[2 * e + 1] + t * (corners[2 * e + 3] - corners[2 * e + 1]);
			}
		// The closing vertex repeats the first corner exactly.
		ring[2 * k] = box[0];
		ring[2 * k + 1] = box[1];
		return ring;
	}
}
