package com.esri.sde.sdk.pe;

/**
 * Row 43038 Double_Stereographic (EPSG method 9809, Oblique Stereographic): Central_Meridian
 * (slot 2), Scale_Factor (slot 5), Latitude_Of_Origin (slot 6, not a pole). The ellipsoid goes
 * to the Gauss conformal sphere of radius √(ρ0·ν0): Λ = n·Δλ, ψ' = n·ψ + h (ψ the isometric
 * latitude), and Stereographic's mapping runs there round (0, χ0). On a sphere n = 1, h = 0.
 * Constants {R·k0, sin χ0, cos χ0, n, h}; PCS horizon: Stereographic.horizon() (the row's GCS
 * horizon) traced.
 */
final class DoubleStereographic
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			// The inverse first unprojects to (Λ, χ) on the Gauss sphere. The loop below then maps
			// those back to the ellipsoid.
			int count = AzimuthalEquidistant.unproject (k, 0.0, n, coord, Stereographic.INVERSE_LAW);
			for (int i = 0; i < n; i++)
			{
				coord[2 * i] = PeMath.delta (parm[2] + coord[2 * i] / k[3]);
				// ψ = (ψ' − h)/n undoes the forward. atan(sinh ψ) is the sphere latitude, which
				// chi_to_phi then takes to geodetic.
				double chi = Math.atan (Math.sinh ((psi (coord[2 * i + 1]) - k[4]) / k[3]));
				coord[2 * i + 1] = PeMath.chi_to_phi (sphere[1], chi);
			}
			return count;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			for (int i = 0; i < n; i++)
			{
				coord[2 * i] = k[3] * PeMath.delta (coord[2 * i] - parm[2]);
				// ψ' = n·ψ + h is formed on the Gauss sphere. atan(sinh) turns it back into a
				// latitude there.
				coord[2 * i + 1] = Math.atan (Math.sinh (k[3] * psi (Stereographic.chi (sphere[1], coord[2 * i + 1])) + k[4]));
			}
			return AzimuthalEquidistant.project (k, 0.0, n, coord, Stereographic.LAW);
		};
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (Stereographic.horizon (), forward ());
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		double e2 = sphere[1];
		double phi0 = parm[6];
		double s0 = Math.sin (phi0);
		double c0 = Math.cos (phi0);
		// On a sphere e² = 0, so n = 1.
		double n = Math.sqrt (1.0 + e2 * c0 * c0 * c0 * c0 / (1.0 - e2));
		double w = PeMath.latitudeFactor (e2, phi0);
		double psi0 = psi (Stereographic.chi (e2, phi0));
		double sinChi = Math.tanh (n * psi0);
		// h makes φ0 land on χ0, with sin χ0 = tanh(n·ψ0 + h). This needs |φ0| < π/2, else n ± s0
		// can vanish.
		double h = 0.5 * Math.log ((n + s0) * (1.0 - sinChi) / ((n - s0) * (1.0 + sinChi)));
		// With w = √(1 − e²·sin²φ0), this is √(ρ0·ν0) = a·√(1 − e²)/w².
		double r = sphere[0] * Math.sqrt (1.0 - e2) / (w * w);
		// forward and inverse read slot 3 as n and slot 4 as h, so this order must hold.
		return AzimuthalEquidistant.sphere (parm[5] * r, Math.atan (Math.sinh (n * psi0 + h)), n, h);
	}

	// the isometric latitude of the latitude chi on its sphere
	private static double psi (double chi)
	{
		double s = Math.sin (chi);
		// At χ = ±π/2 the quotient is infinite.
		return 0.5 * Math.log ((1.0 + s) / (1.0 - s));
	}
}
