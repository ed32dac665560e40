package com.esri.sde.sdk.pe;

/**
 * The shared path of the auxiliary-sphere rows: the ellipsoid is reduced to a sphere by
 * parameter 12 (Auxiliary_Sphere_Type), and the base projection runs on that sphere.
 * Type 0 takes the semi-major axis as radius, 1 the semi-minor axis, 2 the authalic radius, and
 * 3 the authalic radius with authalic latitudes (points and the latitude parameters 3, 4, 6 and
 * 11 are converted before the base projection and back after it). On a sphere nothing changes.
 */
final class AuxiliarySphere
{
	private static final int[] LATITUDE_SLOTS = {3, 4, 6, 11};

	private static int kind (double[] parm)
	{
		// The type is stored as a double. The small bias keeps a value like 2.9999… from
		// truncating to 2.
		return (int) (parm[12] + 0.001);
	}

	/**
	 * The auxiliary sphere {R, 0} of the ellipsoid.
	 */
	static double[] sphere (double[] sphere, double[] parm)
	{
		double a = sphere[0];
		double e2 = sphere[1];
		double radius = a;

		// On a sphere every type gives the radius a.
		if (!PeMacros.PE_SPHERE (e2))
		{
			switch (kind (parm))
			{
			case 1:
				radius = a * Math.sqrt (1.0 - e2);
				break;
			case 2:
			case 3:
				radius = PeMath.auth_r (a, e2);
				break;
			// Type 0 and any unknown type keep the semi-major axis.
			default:
				break;
			}
		}
		// e² is always 0 here, so the base projection always sees a sphere.
		return new double[] {radius, 0.0};
	}

	// The authalic series when latitudes are converted (type 3 on an ellipsoid), else null.
	private static double[] series (double[] sphere, double[] parm)
	{
		if (PeMacros.PE_SPHERE (sphere[1]) || kind (parm) != 3)
			return null;
		double[] series = new double[18];
		ProjectionSeries.fillSeries (sphere[1], series, 3);
		return series;
	}

	/**
	 * A copy of the parameters, the latitude parameters made authalic for type 3.
	 */
	private static double[] parameters (double[] sphere, double[] parm, double[] series)
	{
		// The parameters are cloned so that converting latitudes leaves the caller's array
		// unchanged.
		double[] p = parm.clone ();
		if (series != null)
			for (int slot : LATITUDE_SLOTS)
				p[slot] = ProjectionSeries.seriesForward (sphere[1], p[slot], series);
		return p;
	}

	static CoordTransform forward (final CoordTransform base)
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] series = series (sphere, parm);
			// Latitudes are made authalic before the base projection runs on the sphere.
			// Longitudes are left as they are.
			if (series != null)
				for (int i = 0; i < n; i++)
					coord[2 * i + 1] = ProjectionSeries.seriesForward (sphere[1], coord[2 * i + 1], series);
			return base.transform (sphere (sphere, parm), parameters (sphere, parm, series), n, coord, err, constants);
		};
	}

	static CoordTransform inverse (final CoordTransform base)
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] series = series (sphere, parm);
			int count = base.transform (sphere (sphere, parm), parameters (sphere, parm, series), n, coord, err, constants);
			// Latitudes coming out of the base inverse are authalic; converting them back gives
			// geodetic latitudes.
			if (series != null)
				for (int i = 0; i < n; i++)
					coord[2 * i + 1] = ProjectionSeries.seriesInverse (sphere[1], coord[2 * i + 1], series);
			return count;
		};
	}

	/**
	 * The base projection's constants on the auxiliary sphere.
	 */
	static CoefficientSource constants (final CoefficientSource base)
	{
		// The constants use the same sphere and converted parameters as the transforms, so cached
		// constants match them.
		return (sphere, parm) -> base.compute (sphere (sphere, parm), parameters (sphere, parm, series (sphere, parm)));
	}

	/**
	 * The base projection's GCS horizon on the auxiliary sphere, its latitudes made geodetic again.
	 */
	static HorizonBuilder horizon (final HorizonBuilder base)
	{
		return (sphere, parm) -> {
			double[] series = series (sphere, parm);
			PeHorizon[] h = base.horizons (sphere (sphere, parm), parameters (sphere, parm, series));
			// Only latitudes need converting back, and a null from the base is passed through.
			if (h != null && series != null)
				for (PeHorizon part : h)
					for (int j = 0; j < part.size; j++)
						part.coord[2 * j + 1] = ProjectionSeries.seriesInverse (sphere[1], part.coord[2 * j + 1], series);
			return h;
		};
	}
}
