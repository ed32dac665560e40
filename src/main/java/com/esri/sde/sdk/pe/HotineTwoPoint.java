package com.esri.sde.sdk.pe;

/**
 * Rows 43025 and 43035 (Hotine_Oblique_Mercator_Two_Point_Natural_Origin / _Center): the GCS horizon
 * and the constants, both HorizonFactory's (those of the azimuth rows) on azimuthForm, the
 * parameters with the two points turned into an azimuth and a longitude of centre.
 */
final class HotineTwoPoint
{
	static HorizonBuilder horizon ()
	{
		HorizonBuilder horizon = HorizonFactory.newHorizonSolver ();
		// The solver is built once, outside the lambda. Each call converts the two points first.
		return (sphere, parm) -> horizon.horizons (sphere, azimuthForm (sphere, parm));
	}

	static CoefficientSource constants ()
	{
		CoefficientSource constants = HorizonFactory.newParamSolver ();
		return (sphere, parm) -> constants.compute (sphere, azimuthForm (sphere, parm));
	}

	// ln t^-1 of the Hotine formulas: the isometric latitude of φ.
	private static double isometric (double e2, double phi)
	{
		return Math.log (Math.tan (Math.PI / 4.0 + PeMath.phi_to_chi (e2, phi) / 2.0));
	}

	/**
	 * A copy of parm whose Azimuth (7) and Longitude_Of_Center (10) give the central line through
	 * the 1st point (slots 8, 3) and the 2nd point (9, 4), Latitude_Of_Center (11) kept
	 * (Snyder, Map Projections: A Working Manual, ch. 9, the two-point form).
	 */
	static double[] azimuthForm (double[] sphere, double[] parm)
	{
		double e2 = sphere[1];
		double phic = parm[11];
		double cos = Math.cos (phic);
		// B = √(1 + e²cos⁴φc/(1 − e²)); e² = 0 gives B = 1.
		double b = Math.sqrt (1.0 + e2 * cos * cos * cos * cos / (1.0 - e2));
		// Clamped at 1 so that √(D² − 1) below stays real.
		double d = Math.max (1.0, b * Math.sqrt (1.0 - e2) / (cos * PeMath.latitudeFactor (e2, phic)));
		double f = d + Math.sqrt (d * d - 1.0) * PeMacros.PE_SGN (1.0, phic);
		double e = f * Math.exp (-b * isometric (e2, phic));
		double h = Math.exp (-b * isometric (e2, parm[3]));
		double l = Math.exp (-b * isometric (e2, parm[4]));
		double j = (e * e - l * h) / (e * e + l * h);
		double p = (l - h) / (l + h);
		double lon1 = parm[8];
		// lon2 is lon1 plus the wrapped difference, so the average lies between the points even
		// across ±180°.
		double lon2 = lon1 + PeMath.delta (parm[9] - lon1);
		double lon0 = (lon1 + lon2) / 2.0 - Math.atan (j * Math.tan (b * (lon1 - lon2) / 2.0) / p) / b;
		double g = (e / h - h / e) / 2.0;
		double gamma0 = Math.atan (Math.sin (b * (lon1 - lon0)) / g);

		// A clone, so the caller's parm is left unchanged.
		double[] q = parm.clone ();
		q[7] = Math.asin (d * Math.sin (gamma0));
		q[10] = PeMath.delta (lon0 + Math.asin ((f - 1.0 / f) / 2.0 * Math.tan (gamma0)) / b);
		return q;
	}
}
