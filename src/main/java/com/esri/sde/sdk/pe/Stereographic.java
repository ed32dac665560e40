package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43026 Stereographic (Snyder §21): Central_Meridian (slot 2), Scale_Factor (slot 5),
 * Latitude_Of_Origin (slot 6); oblique, equatorial (0) or polar (±90°) by that latitude. On an
 * ellipsoid the spherical mapping runs on the conformal latitudes χ with the radius a·m0/cos χ0
 * (Snyder 21-27; a/√((1+e)^(1+e)·(1−e)^(1−e)) at a pole, 21-33), Snyder's ellipsoidal form of
 * every aspect. The antipode of the centre gives NaN.
 * GCS horizon: all but a cap of CircleHorizon.MARGIN round the antipode (also the GCS horizon of
 * 43038); PCS horizon: the GCS horizon traced; constants {R·k0, sin χ0, cos χ0}.
 *
 * The class also holds the stereographic mapping on the conformal sphere that StereographicAuxiliarySphere,
 * StereographicNorthPole, StereographicSouthPole and DoubleStereographic
 * use (forward, inverse, the two laws, radius, chi).
 */
final class Stereographic
{
	/** The stereographic law k' = 2/(1 + cos c), and its inverse c = 2·atan(ρ/2R). */
	static final DoubleUnaryOperator LAW = cosc -> 2.0 / (1.0 + cosc);
	/**
	 * s is ρ/R, so this is c = 2·atan(ρ/2R) in units of the radius.
	 */
	static final DoubleUnaryOperator INVERSE_LAW = s -> 2.0 * Math.atan (s / 2.0);

	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) ->
			inverse (sphere[1], (constants != null) ? constants : values (sphere, parm), parm[2], n, coord);
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) ->
			forward (sphere[1], (constants != null) ? constants : values (sphere, parm), parm[2], n, coord);
	}

	static HorizonBuilder horizon ()
	{
		// The ring leaves out a cap of MARGIN round the antipode of the centre, where the mapping
		// goes to infinity.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], sphere[1], parm[2], parm[6], Math.PI - CircleHorizon.MARGIN, 0.25);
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
		// R·k0 uses the radius at the latitude of origin; χ0 gives the sin and cos constants.
		return AzimuthalEquidistant.sphere (parm[5] * radius (sphere[0], sphere[1], parm[6]), chi (sphere[1], parm[6]));
	}

	/**
	 * The conformal-sphere radius a·m(φ)/cos χ(φ) (its limit at a pole).
	 */
	static double radius (double a, double e2, double phi)
	{
		// At a pole m/cos χ is 0/0, so its limit is used; on a sphere (e = 0) the limit is a.
		if (PeMacros.PE_EQ (Math.abs (phi), Math.PI / 2.0))
		{
			double e = Math.sqrt (e2);
			return a / Math.sqrt (Math.pow (1.0 + e, 1.0 + e) * Math.pow (1.0 - e, 1.0 - e));
		}
		return a * Albers.m (e2, phi) / Math.cos (chi (e2, phi));
	}

	/**
	 * The conformal latitude, φ first held to [-π/2, π/2] (a pole given in degrees may lie an ulp
	 * beyond).
	 */
	static double chi (double e2, double phi)
	{
		return PeMath.phi_to_chi (e2, Math.max (-Math.PI / 2.0, Math.min (Math.PI / 2.0, phi)));
	}

	/**
	 * Stereographic forward on the conformal sphere, k = {R·k0, sin χ0, cos χ0}.
	 */
	static int forward (double e2, double[] k, double lon0, int n, double[] coord)
	{
		// The caller's latitudes are overwritten with conformal latitudes before the azimuthal
		// step.
		for (int i = 0; i < n; i++)
			coord[2 * i + 1] = chi (e2, coord[2 * i + 1]);
		return AzimuthalEquidistant.project (k, lon0, n, coord, LAW);
	}

	static int inverse (double e2, double[] k, double lon0, int n, double[] coord)
	{
		// The azimuthal inverse yields conformal latitudes; they are turned back into geodetic
		// ones afterwards, for all n points.
		int count = AzimuthalEquidistant.unproject (k, lon0, n, coord, INVERSE_LAW);
		for (int i = 0; i < n; i++)
			coord[2 * i + 1] = PeMath.chi_to_phi (e2, coord[2 * i + 1]);
		return count;
	}
}
