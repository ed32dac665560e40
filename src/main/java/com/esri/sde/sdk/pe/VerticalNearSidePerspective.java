package com.esri.sde.sdk.pe;

/**
 * Row 43049 Vertical_Near_Side_Perspective (Snyder §23, sphere of radius a): Longitude_Of_Center
 * (slot 10), Latitude_Of_Center (slot 11), Height of the point of view above the sphere (slot 13,
 * metres); P = 1 + Height/a. Points beyond the visible limb (cos c < 1/P) give NaN.
 * GCS horizon: the visible cap (radius acos(1/P)) round the centre; PCS horizon: the GCS horizon
 * traced; constants {a, sin φ0, cos φ0, P}.
 */
final class VerticalNearSidePerspective
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = values (sphere, parm, constants);
			double p = k[3];
			return AzimuthalEquidistant.unproject (k, parm[10], n, coord, s -> {
				// A negative d means ρ lies beyond the limb circle; a rounding-sized negative d is
				// clamped to 0 instead of giving NaN.
				double d = 1.0 - s * s * (p + 1.0) / (p - 1.0);
				return (d < -1e-10) ? Double.NaN : Math.asin ((p - Math.sqrt (Math.max (d, 0.0))) / ((p - 1.0) / s + s / (p - 1.0)));
			});
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = values (sphere, parm, constants);
			return AzimuthalEquidistant.project (k, parm[10], n, coord,
				cosc -> (cosc < 1.0 / k[3] - 1e-10) ? Double.NaN : (k[3] - 1.0) / (k[3] - cosc));
		};
	}

	static HorizonBuilder horizon ()
	{
		// The cap radius is acos(a/(a + h)) = acos(1/P); for example h = a gives 60°.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], 0.0, parm[10], parm[11], Math.acos (sphere[0] / (sphere[0] + parm[13])), 0.25);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm, null));
	}

	private static double[] values (double[] sphere, double[] parm, double[] constants)
	{
		return (constants != null) ? constants : AzimuthalEquidistant.sphere (sphere[0], parm[11], 1.0 + parm[13] / sphere[0]);
	}
}
