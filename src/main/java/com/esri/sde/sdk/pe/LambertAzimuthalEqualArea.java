package com.esri.sde.sdk.pe;

/**
 * Row 43033 Lambert_Azimuthal_Equal_Area (Snyder §24): Central_Meridian (slot 2),
 * Latitude_Of_Origin (slot 6). On an ellipsoid the spherical mapping runs on the authalic
 * latitudes β (both ways by the authalic series, which keeps cos β exact near the poles where
 * asin(q/qp) loses half the digits) with the authalic radius Rq, then x·D and y/D, D = a·m0/(Rq·cos β0) (1 at a pole,
 * where this is Snyder's polar form). The antipode of the centre gives NaN.
 * Constants {Rq, sin β0, cos β0, D, authalic series (18 cells)}; GCS horizon: all but a cap of
 * CircleHorizon.MARGIN round the antipode; PCS horizon: the GCS horizon traced.
 */
final class LambertAzimuthalEqualArea
{
	/**
	 * The forward's last step is undone first: x is divided by D and y multiplied by D. Only then
	 * does the spherical unprojection run on the authalic sphere.
	 */
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			for (int i = 0; i < n; i++)
			{
				coord[2 * i] /= k[3];
				coord[2 * i + 1] *= k[3];
			}
			// The inverse of k′ = √(2/(1+cos c)) gives the central angle c = 2·asin(s/2). For
			// example, s = 2 gives c = π, the antipode.
			int count = AzimuthalEquidistant.unproject (k, parm[2], n, coord, s -> 2.0 * Math.asin (s / 2.0));
			// Cells 4..21 hold the 18 authalic-series cells that values() copies in after the four
			// sphere constants.
			double[] series = java.util.Arrays.copyOfRange (k, 4, 22);
			for (int i = 0; i < n; i++)
				coord[2 * i + 1] = ProjectionSeries.seriesInverse (sphere[1], coord[2 * i + 1], series);
			return count;
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			double[] series = java.util.Arrays.copyOfRange (k, 4, 22);
			for (int i = 0; i < n; i++)
				coord[2 * i + 1] = ProjectionSeries.seriesForward (sphere[1], coord[2 * i + 1], series);
			// 1 + cos c = 0 at the antipode of the centre. There k′ is infinite, which is where
			// the NaN comes from.
			int count = AzimuthalEquidistant.project (k, parm[2], n, coord, cosc -> Math.sqrt (2.0 / (1.0 + cosc)));
			for (int i = 0; i < n; i++)
			{
				coord[2 * i] *= k[3];
				coord[2 * i + 1] /= k[3];
			}
			return count;
		};
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	static HorizonBuilder horizon ()
	{
		// The cap radius π − MARGIN leaves out only a small cap round the antipode, where k′ blows
		// up.
		return (sphere, parm) -> CircleHorizon.ring (sphere[0], sphere[1], parm[2], parm[6], Math.PI - CircleHorizon.MARGIN, 0.25);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	private static double[] values (double[] sphere, double[] parm)
	{
		double e2 = sphere[1];
		double[] series = new double[18];
		ProjectionSeries.fillSeries (e2, series, 3);
		double rq = PeMath.auth_r (sphere[0], e2);
		double beta0 = ProjectionSeries.seriesForward (e2, parm[6], series);
		// At a pole cos β0 = 0, so the general D would divide by zero, and the pole is pinned to D
		// = 1. On a sphere at the equator, m0 = 1, Rq = a and β0 = 0, so D = 1 as well.
		double d = PeMacros.PE_EQ (Math.abs (parm[6]), Math.PI / 2.0) ? 1.0 : sphere[0] * Albers.m (e2, parm[6]) / (rq * Math.cos (beta0));
		// The array is padded to 22 so the series fits in cells 4..21 behind {Rq, sin β0, cos β0,
		// D}. k[3] is D.
		double[] k = java.util.Arrays.copyOf (AzimuthalEquidistant.sphere (rq, beta0, d), 22);
		System.arraycopy (series, 0, k, 4, 18);
		return k;
	}
}
