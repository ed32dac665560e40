package com.esri.sde.sdk.pe;

/**
 * Row 43018 Winkel_I, sphere form (R = a): a() inverse, b() forward, c() PCS horizon.
 * The mean of the sinusoidal and the equirectangular with standard parallel φ1 (parm[3]):
 * x = R·λ·(cosφ1 + cosφ)/2, y = R·φ. Its constants (not a table column) are {R, cosφ1}.
 */
final class gi
{
	static CoordTransform a ()
	{
		return a.inverse (gi::constants, gi::inv);
	}

	static CoordTransform b ()
	{
		return a.forward (gi::constants, gi::fwd);
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	/**
	 * {R, cosφ1}; Winkel II (gj) and Winkel Tripel (gk) use the same.
	 */
	static GridData constants (double[] sphere, double[] parm)
	{
		return GridData.of (sphere[0], Math.cos (parm[3]));
	}

	private static boolean fwd (double[] k, double[] p)
	{
		p[0] = k[0] * p[0] * (k[1] + Math.cos (p[1])) / 2.0;
		p[1] = k[0] * p[1];
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		double phi = p[1] / k[0];
		p[0] = 2.0 * p[0] / (k[0] * (k[1] + Math.cos (phi)));
		p[1] = phi;
		return true;
	}
}
