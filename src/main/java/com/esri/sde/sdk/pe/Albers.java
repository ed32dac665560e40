package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43007 Albers (Snyder §14, ellipsoid through the authalic q, or sphere): Central_Meridian
 * (slot 2), Standard_Parallel_1 and _2 (slots 3, 4; equal ones give the tangent cone),
 * Latitude_Of_Origin (slot 6).
 * GCS horizon: WorldHorizon.horizon()'s world box less a cap of CircleHorizon.MARGIN round the
 * pole away from the cone's apex (the south pole when Standard_Parallel_1 + _2 ≥ 0), also the GCS
 * horizon of LambertConformalConic and EquidistantConic; PCS horizon: the GCS horizon traced;
 * constants {n, ρ0, C, qp, authalic series (18 cells)}.
 *
 * The class also holds the cone mapping the three conic rows share (cone / uncone) and m(φ).
 */
final class Albers
{
	static CoordTransform inverse ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			// Cells 4 to 21 of the 22-cell constants hold the authalic series.
			double[] series = java.util.Arrays.copyOfRange (k, 4, 22);
			double a = sphere[0];
			return uncone (k, parm[2], n, coord, rho -> {
				// From ρ = a/n·√(C − n·q) and q = qp·sin β it follows that sin β = (C −
				// ρ²n²/a²)/(n·qp).
				double s = (k[2] - rho * rho * k[0] * k[0] / (a * a)) / (k[0] * k[3]);
				// Past ±1 by more than rounding, the point is off the map and becomes NaN. Inside
				// that, the value is clamped so asin stays defined.
				s = (Math.abs (s) > 1.0 + 1e-12) ? Double.NaN : Math.max (-1.0, Math.min (1.0, s));
				return ProjectionSeries.seriesInverse (sphere[1], Math.asin (s), series);
			});
		};
	}

	static CoordTransform forward ()
	{
		return (sphere, parm, n, coord, err, constants) -> {
			double[] k = (constants != null) ? constants : values (sphere, parm);
			return cone (k, parm[2], n, coord, phi -> sphere[0] / k[0] * Math.sqrt (k[2] - k[0] * q (sphere[1], k[3], phi)));
		};
	}

	static HorizonBuilder horizon ()
	{
		return (sphere, parm) -> {
			PeHorizon[] h = WorldHorizon.horizon ().horizons (sphere, parm);
			// Parallels that sum to 0 or more trim the south cap by raising coord[1]. Otherwise
			// the north bound in coord[3] is lowered.
			if (parm[3] + parm[4] >= 0.0)
				h[0].coord[1] += CircleHorizon.MARGIN;
			else
				h[0].coord[3] -= CircleHorizon.MARGIN;
			return h;
		};
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere, parm));
	}

	static double[] values (double[] sphere, double[] parm)
	{
		double e2 = sphere[1];
		double r = PeMath.auth_r (1.0, e2);
		double qp = 2.0 * r * r;
		double m1 = m (e2, parm[3]);
		double m2 = m (e2, parm[4]);
		double q1 = q (e2, qp, parm[3]);
		// Equal standard parallels make the secant formula 0/0, so the tangent cone's n = sin φ1
		// is used.
		double n = PeMacros.PE_EQ (parm[3], parm[4]) ? Math.sin (parm[3]) : (m1 * m1 - m2 * m2) / (q (e2, qp, parm[4]) - q1);
		// C = m1² + n·q1 makes ρ(φ1) = a/n·m1, which keeps the first standard parallel at true
		// scale.
		double c = m1 * m1 + n * q1;

		double[] k = new double[22];
		k[0] = n;
		// ρ0 is the radius at the latitude of origin, and y is measured from it.
		k[1] = sphere[0] / n * Math.sqrt (c - n * q (e2, qp, parm[6]));
		k[2] = c;
		k[3] = qp;
		double[] series = new double[18];
		ProjectionSeries.fillSeries (e2, series, 3);
		System.arraycopy (series, 0, k, 4, 18);
		return k;
	}

	// q(φ) = qp·sin β, β the authalic latitude (2·sinφ on the sphere)
	private static double q (double e2, double qp, double phi)
	{
		return qp * Math.sin (PeMath.phi_to_beta (e2, phi));
	}

	/**
	 * m(φ) = cosφ / √(1 − e²·sin²φ).
	 */
	static double m (double e2, double phi)
	{
		return Math.cos (phi) / PeMath.latitudeFactor (e2, phi);
	}

	/**
	 * The cone: x = ρ·sin θ, y = ρ0 − ρ·cos θ, θ = n·Δλ, with k = {n, ρ0, …} and ρ = radius(φ).
	 */
	static int cone (double[] k, double lon0, int n, double[] coord, DoubleUnaryOperator radius)
	{
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			// With θ = n·Δλ, meridians converge by the factor n; a full turn of longitude opens
			// the cone by only n turns.
			double theta = k[0] * PeMath.delta (coord[2 * i] - lon0);
			double rho = radius.applyAsDouble (coord[2 * i + 1]);
			count += ProjectionSolver.put (coord, i, rho * Math.sin (theta), k[1] - rho * Math.cos (theta));
		}
		return count;
	}

	/**
	 * The inverse of cone: ρ takes the sign of n, and φ = latitude(ρ).
	 */
	static int uncone (double[] k, double lon0, int n, double[] coord, DoubleUnaryOperator latitude)
	{
		int count = 0;
		// When n < 0 the cone opens the other way. Flipping x and dy keeps atan2 in the correct
		// half-plane, and ρ takes n's sign as in forward.
		double sign = Math.signum (k[0]);
		for (int i = 0; i < n; i++)
		{
			double x = coord[2 * i];
			double dy = k[1] - coord[2 * i + 1];
			double theta = Math.atan2 (sign * x, sign * dy);
			count += ProjectionSolver.put (coord, i, PeMath.delta (lon0 + theta / k[0]), latitude.applyAsDouble (sign * Math.hypot (x, dy)));
		}
		return count;
	}
}
