package com.esri.sde.sdk.pe;

/**
 * Row 43059 Goode_Homolosine, interrupted (sphere, R = a): Sinusoidal between ±40°44'11.8", where
 * its parallels are as long as Mollweide's, Mollweide beyond, shifted towards the equator by dy0 so the parts
 * meet. Each lobe is centred on its own meridian (relative to the central meridian): north lobes
 * −180..−40..180 centred on −100, 30; south lobes −180..−100..−20..80..180 centred on −160, −60,
 * 20, 140 (degrees).
 */
final class GoodeHomolosine
{
	private static final double DEG = Math.PI / 180.0;
	/**
	 * Per side (0 north, 1 south), lobe j spans EDGES[side][j]..EDGES[side][j + 1] and is centred
	 * on CENTRES[side][j]. Each EDGES row must be one entry longer than its CENTRES row.
	 */
	private static final double[][] EDGES = {{-180 * DEG, -40 * DEG, 180 * DEG}, {-180 * DEG, -100 * DEG, -20 * DEG, 80 * DEG, 180 * DEG}};
	private static final double[][] CENTRES = {{-100 * DEG, 30 * DEG}, {-160 * DEG, -60 * DEG, 20 * DEG, 140 * DEG}};
	/**
	 * These are the unit-sphere values for the inner Sinusoidal step; the R scales live in the
	 * constants.
	 */
	private static final double[] SPHERE = Sinusoidal.values (1.0, 0.0);

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (constants (), GoodeHomolosine::inverse);
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (constants (), GoodeHomolosine::forward);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	/**
	 * One box a lobe (north lobes from the equator to 90°, south ones to −90°), its longitude
	 * edges pulled in by 2e-7 so the interruptions are left out; a lobe that spills over ±180°
	 * replicates on that side (1 west, 2 east).
	 */
	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			double cm = PeMath.delta (parm[2]);
			// Six lobes: two north, then four south, filled in side order.
			PeHorizon[] h = new PeHorizon[6];
			for (int side = 0, i = 0; side < 2; side++)
				for (int j = 0; j < CENTRES[side].length; j++, i++)
				{
					double west = cm + EDGES[side][j] + 2e-7;
					double east = cm + EDGES[side][j + 1] - 2e-7;
					// Only a non-zero central meridian can push an edge past ±180°.
					int replicate = (west < -Math.PI ? 1 : 0) | (east > Math.PI ? 2 : 0);
					double[] box = {west, (side == 0) ? 0.0 : -Sinusoidal.HALF_PI, east, (side == 0) ? Sinusoidal.HALF_PI : 0.0};
					h[i] = ProjectedHorizon.part (6, 0, 1, replicate, box);
				}
			return h;
		};
	}

	/**
	 * values = {R, R, φb, dy0}: the x and y scales, the latitude where the parts meet and the
	 * Mollweide shift (unit sphere).
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> {
			// 40°44'11.8" = 40.73661° ≈ 0.71099 rad.
			double phib = (40.0 + 44.0 / 60.0 + 11.8 / 3600.0) * DEG;
			double[] p = {0.0, phib};
			// Gives Mollweide's y at φb. dy0 = CY·y − φb is then the gap to Sinusoidal's y = φ
			// there.
			Mollweide.forward (null, p);
			return GridData.of (new double[] {sphere[0], sphere[0], phib, Mollweide.CY * p[1] - phib});
		};
	}

	// The lobe of the hemisphere side holding the longitude (forward) or unit x (inverse).
	private static int lobe (int side, double lam)
	{
		int j = 0;
		// A longitude on an edge goes to the lobe east of it. The last lobe takes everything
		// further east.
		while (j < CENTRES[side].length - 1 && lam >= EDGES[side][j + 1])
			j++;
		return j;
	}

	static void forward (double[] k, double[] p)
	{
		// The equator counts as north (side 0).
		int side = (p[1] >= 0.0) ? 0 : 1;
		double centre = CENTRES[side][lobe (side, p[0])];
		double phi = p[1];
		p[0] -= centre;
		// φb itself falls on the Sinusoidal part.
		if (Math.abs (phi) <= k[2])
			Sinusoidal.forward (SPHERE, p);
		else
		{
			Mollweide.forward (k, p);
			p[0] *= Mollweide.CX;
			// Moves the Mollweide part towards the equator by dy0 on its own hemisphere, so both
			// parts give the same y at φb.
			p[1] = Mollweide.CY * p[1] - Math.copySign (k[3], phi);
		}
		p[0] += centre;
	}

	static void inverse (double[] k, double[] p)
	{
		int side = (p[1] >= 0.0) ? 0 : 1;
		int j = lobe (side, p[0]);
		double centre = CENTRES[side][j];
		p[0] -= centre;
		// On the unit sphere the Sinusoidal y equals φ, so comparing y with φb picks the part.
		if (Math.abs (p[1]) <= k[2])
			Sinusoidal.inverse (SPHERE, p);
		else
		{
			p[0] /= Mollweide.CX;
			p[1] = (p[1] + Math.copySign (k[3], p[1])) / Mollweide.CY;
			Mollweide.inverse (k, p);
		}
		p[0] += centre;
		// A point inside an interruption maps back outside its lobe and gets NaN; 1e-10 allows for
		// rounding.
		if (p[0] < EDGES[side][j] - 1e-10 || p[0] > EDGES[side][j + 1] + 1e-10)
			p[0] = Double.NaN;
	}
}
