package com.esri.sde.sdk.pe;

import java.util.Arrays;

/**
 * Row 43036 Hotine_Oblique_Mercator_Azimuth_Natural_Origin: forward() (the function refine, which
 * HorizonFactory's PCS horizon also calls) and inverse(). forward/inverse(source, flags) are the
 * one oblique Mercator of every Hotine row (43025, 43035, 43036, 43037, 43053, 43054): they read
 * the 29 constants of HorizonFactory.DerivedParamSolver (the two-point rows get them from HotineTwoPoint),
 * measure u from the natural origin or, with CENTRE, from the centre, and turn (u, v) into x/y by
 * the azimuth or, with RECTIFIED, by XY_Plane_Rotation (slot 15).
 * Formulas: EPSG Guidance Note 7-2, Hotine Oblique Mercator variants A and B.
 */
final class HorizonRefiner
{
	static final int CENTRE = 1;
	static final int RECTIFIED = 2;

	static CoordTransform forward ()
	{
		return HorizonRefiner::refine;
	}

	static CoordTransform inverse ()
	{
		return inverse (HorizonFactory.newParamSolver (), 0);
	}

	static int refine (double[] sphere, double[] parm, int n, double[] coord, int[] err, double[] constants)
	{
		// A new solver on every call, so the constants are recomputed unless they are passed in.
		return forward (HorizonFactory.newParamSolver (), 0).transform (sphere, parm, n, coord, err, constants);
	}

	static CoordTransform forward (CoefficientSource source, int flags)
	{
		return function (source, flags, true);
	}

	static CoordTransform inverse (CoefficientSource source, int flags)
	{
		return function (source, flags, false);
	}

	// Constants c (the source's values unless given): 0 B, 1 ln H, 2 λ0, 3 sin γ0, 4 cos γ0,
	// 5 sin αc, 6 cos αc, 7 uc, 9 A/B, 10 B/A, 11..28 the conformal-latitude series.
	private static CoordTransform function (final CoefficientSource source, final int flags, final boolean forward)
	{
		return (sphere, parm, n, coord, err, constants) -> {
			// Given constants skip the solver. They must follow the layout above and hold at least
			// 29 values.
			double[] c = (constants != null) ? constants : source.compute (sphere, parm).values;
			// Slots 11..28: 18 series terms.
			double[] series = Arrays.copyOfRange (c, 11, 29);
			boolean rectified = (flags & RECTIFIED) != 0;
			// With RECTIFIED the grid turns by XY_Plane_Rotation; otherwise by the centre-line
			// azimuth αc.
			double sr = rectified ? Math.sin (parm[15]) : c[5];
			double cr = rectified ? Math.cos (parm[15]) : c[6];
			// CENTRE shifts u by uc so that the centre gets u = 0. Otherwise u counts from the
			// natural origin.
			double uc = ((flags & CENTRE) != 0) ? c[7] : 0.0;
			int count = 0;
			for (int i = 0; i < n; i++)
			{
				double a = coord[2 * i];
				double b = coord[2 * i + 1];
				if (forward)
				{
					// The longitude difference is wrapped into ±π before it is scaled by B.
					double dl = c[0] * PeMath.delta (a - c[2]);
					double chi = ProjectionSeries.seriesForward (sphere[1], ProjectionSolver.latitude (b), series);
					double lnq = c[1] + c[0] * Math.log (Math.tan (Math.PI / 4.0 + chi / 2.0));
					double uu = Math.tanh (lnq) * c[3] - Math.sin (dl) / Math.cosh (lnq) * c[4];
					double v = 0.5 * c[9] * Math.log ((1.0 - uu) / (1.0 + uu));
					double u = c[9] * Math.atan2 (Math.sinh (lnq) * c[4] + Math.sin (dl) * c[3], Math.cos (dl)) - uc;
					a = v * cr + u * sr;
					b = u * cr - v * sr;
				}
				else
				{
					// Undoes the rotation, then turns v and u back into ln Q and B·Δλ by B/A.
					double lnq = -(a * cr - b * sr) * c[10];
					double du = (b * cr + a * sr + uc) * c[10];
					double uu = Math.tanh (lnq) * c[3] + Math.sin (du) / Math.cosh (lnq) * c[4];
					a = c[2];
					// |U| ≥ 1 is a pole: latitude ±90° at λ0.
					b = PeMacros.PE_SGN (Math.PI / 2.0, uu);
					if (PeMacros.PE_ABS (uu) < 1.0)
					{
						double psi = (0.5 * Math.log ((1.0 + uu) / (1.0 - uu)) - c[1]) / c[0];
						b = ProjectionSeries.seriesInverse (sphere[1], Math.atan (Math.sinh (psi)), series);
						a -= Math.atan2 (Math.sinh (lnq) * c[4] - Math.sin (du) * c[3], Math.cos (du)) / c[0];
					}
					// Wrapped into ±π after the angle is subtracted.
					a = PeMath.delta (a);
				}
				count += ProjectionSolver.put (coord, i, a, b);
			}
			return count;
		};
	}
}
