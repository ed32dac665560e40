package com.esri.sde.sdk.pe;

/**
 * Row 43018 Winkel_I, sphere form (R = a).
 * The mean of the sinusoidal and the equirectangular with standard parallel φ1 (parm[3]):
 * x = R·λ·(cosφ1 + cosφ)/2, y = R·φ. Its constants (not a table column) are {R, cosφ1}.
 */
final class WinkelI
{
	static CoordTransform inverse ()
	{
		return Aitoff.inverse (WinkelI::constants, WinkelI::inv);
	}

	static CoordTransform forward ()
	{
		return Aitoff.forward (WinkelI::constants, WinkelI::fwd);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	/**
	 * {R, cosφ1}; Winkel II and Winkel Tripel use the same.
	 */
	static GridData constants (double[] sphere, double[] parm)
	{
		return GridData.of (sphere[0], Math.cos (parm[3]));
	}

	private static boolean fwd (double[] k, double[] p)
	{
		// x reads the input φ from p[1], so it must be computed before the next line overwrites
		// p[1] with y.
		p[0] = k[0] * p[0] * (k[1] + Math.cos (p[1])) / 2.0;
		p[1] = k[0] * p[1];
		return true;
	}

	private static boolean inv (double[] k, double[] p)
	{
		// φ comes first, because the x step needs cos φ while p[1] still holds y.
		double phi = p[1] / k[0];
		p[0] = 2.0 * p[0] / (k[0] * (k[1] + Math.cos (phi)));
		p[1] = phi;
		return true;
	}
}
