package com.esri.sde.sdk.pe;

/**
 * Row 43027 Equidistant_Conic (Snyder §16, ellipsoid or sphere): Central_Meridian (slot 2),
 * Standard_Parallel_1 and _2 (slots 3, 4; equal ones give the tangent cone, n = sin φ1),
 * Latitude_Of_Origin (slot 6). The meridian arc M(φ) is the geodesic distance from the equator
 * (PeMath's geodesic, exact), and its inverse the geodesic run north from the equator.
 * GCS horizon: Albers.horizon(); PCS horizon: the GCS horizon traced; constants {n, ρ0, a·G,
 * M(π/2)}, ρ = a·G − M(φ).
 */
final class EquidistantConic
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			DoubleHolder lat = new DoubleHolder ();
			return Albers.uncone (k, parm[2], n, coord, rho -> {
				double s = k[2] - rho;
				// |s| past M(π/2) lies beyond a pole. The 1e-12 slack lets rounding at the pole
				// through, and the clamp below absorbs it.
				if (Math.abs (s) > k[3] * (1.0 + 1e-12))   // past a pole
					return Double.NaN;
				PeMath.forwardGeodesic (sphere[0], sphere[1], 0.0, 0.0, Math.max (-k[3], Math.min (k[3], s)), 0.0, null, lat);
				return lat.value;
			});
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			return Albers.cone (k, parm[2], n, coord, phi -> k[2] - arc (sphere, phi));
		};
	}

	static HorizonBuilder horizon ()
	{
		return Albers.horizon ();
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		double e2 = sphere[1];
		double m1 = Albers.m (e2, parm[3]);
		double arc1 = arc (sphere, parm[3]);
		// With equal parallels the secant formula would be 0/0, so the tangent value sin φ1 is
		// used instead.
		double n = PeMacros.PE_EQ (parm[3], parm[4]) ? Math.sin (parm[3])
			: sphere[0] * (m1 - Albers.m (e2, parm[4])) / (arc (sphere, parm[4]) - arc1);
		// This choice gives ρ(φ1) = a·G − M(φ1) = a·m1/n.
		double g = sphere[0] * m1 / n + arc1;
		// M(π/2) is stored so the inverse can reject points past a pole.
		return new double[] {n, g - arc (sphere, parm[6]), g, arc (sphere, Math.PI / 2.0)};
	}

	// the meridian arc from the equator to φ, signed
	private static double arc (double[] sphere, double phi)
	{
		DoubleHolder s = new DoubleHolder ();
		PeMath.inverseGeodesic (sphere[0], sphere[1], 0.0, 0.0, 0.0, phi, s, null, null);
		// The geodesic distance is unsigned, so copySign makes arcs south of the equator negative.
		return Math.copySign (s.value, phi);
	}
}
