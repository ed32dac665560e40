package com.esri.sde.sdk.pe;

/**
 * Row 43050 Stereographic_North_Pole: polar stereographic with true scale on
 * Standard_Parallel_1 (slot 3; Snyder 21-34, EPSG variant B), Central_Meridian (slot 2); ρ =
 * a·m_c·t/t_c, i.e. Stereographic's mapping round the pole with R·k0 = a·m_c/(2·t_c) (Stereographic.radius at ±90°).
 * The magnitude of the parallel is used, so 43051 (StereographicSouthPole) may give it with either sign.
 * GCS horizon: all but a cap of CircleHorizon.MARGIN round the other pole; PCS horizon: the GCS
 * horizon traced; constants {R·k0, 1, 0}.
 * The pole-parameterized functions below serve StereographicSouthPole as well (pole = -1).
 */
final class StereographicNorthPole
{
	static CoordTransform inverse ()
	{
		return inverse (1.0);
	}

	static CoordTransform forward ()
	{
		return forward (1.0);
	}

	static HorizonBuilder horizon ()
	{
		return horizon (1.0);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return constants (1.0);
	}

	static CoordTransform inverse (double pole)
	{
		return (sphere, parm, n, coord, err, constants) ->
			Stereographic.inverse (sphere[1], (constants != null) ? constants : values (sphere, parm, pole), parm[2], n, coord);
	}

	static CoordTransform forward (double pole)
	{
		return (sphere, parm, n, coord, err, constants) ->
			Stereographic.forward (sphere[1], (constants != null) ? constants : values (sphere, parm, pole), parm[2], n, coord);
	}

	static HorizonBuilder horizon (double pole)
	{
		// The ring is centred on the pole that pole selects and omits a cap round the other one.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], sphere[1], parm[2], pole * Math.PI / 2.0, Math.PI - CircleHorizon.MARGIN, 0.25);
	}

	static CoefficientSource constants (double pole)
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm, pole));
	}

	private static double[] values (double[] sphere, double[] parm, double pole)
	{
		double a = sphere[0];
		double e2 = sphere[1];
		// Only the magnitude is used and the hemisphere comes from pole, so the sign in slot 3
		// does not matter.
		double phi = Math.abs (parm[3]);
		// At ±90° both m and tan(π/4 − χ/2) vanish, so the pole limit is used instead; on a sphere
		// both forms give r = a at the pole.
		double r = PeMacros.PE_EQ (phi, Math.PI / 2.0) ? Stereographic.radius (a, e2, phi)
			: a * Albers.m (e2, phi) / (2.0 * Math.tan (Math.PI / 4.0 - Stereographic.chi (e2, phi) / 2.0));
		// These are {R·k0, sin χ0, cos χ0} with χ0 = ±90°: sin χ0 is the pole sign and cos χ0 is
		// 0.
		return new double[] {r, pole, 0.0};
	}
}
