package com.esri.sde.sdk.pe;

import java.util.function.DoubleUnaryOperator;

/**
 * Row 43008 Sinusoidal. On an ellipsoid
 * the ellipsoidal form (Snyder §30): x = a·Δλ·cosφ/√(1 − e²sin²φ), y = M(φ), the meridian distance
 * M = B·μ through the rectifying latitude μ (Helmert's series in n to n⁴); on a sphere it is
 * x = R·Δλ·cosφ, y = R·φ.
 *
 * Also the pseudocylindrical functions of the sphere rows Mollweide, MollweideAuxiliarySphere,
 * EckertVI, EckertVIAuxiliarySphere, EckertV, EckertIV, EckertIVAuxiliarySphere, EckertIII,
 * EckertII, EckertI, QuarticAuthalic, FlatPolarQuartic, CrasterParabolic and GoodeHomolosine: a
 * Shape maps (Δλ, φ) to unit (X, Y) and back, and the constants k give the scales
 * x = k[0]·X, y = k[1]·Y (extra constants follow). Aitoff's point loops take longitudes about the
 * central meridian and reject what falls outside the world (NaN, not counted).
 */
final class Sinusoidal
{
	static final double HALF_PI = Math.PI / 2.0;

	/** One point in place: p = {Δλ, φ} to unit {X, Y} (forward) or back (inverse). */
	interface Shape
	{
		void apply (double[] k, double[] p);
	}

	static CoordTransform inverse ()
	{
		return inverse (constants (), Sinusoidal::inverse);
	}

	static CoordTransform forward ()
	{
		return forward (constants (), Sinusoidal::forward);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	/**
	 * values = {a, B, c1..c4, d1..d4, e²}: the x scale a, the y scale B, the meridian-arc series
	 * of PeMath.meridianSeries (all series terms 0 on a sphere), e².
	 */
	static CoefficientSource constants ()
	{
		return (sphere, parm) -> GridData.of (values (sphere[0], sphere[1]));
	}

	static double[] values (double a, double e2)
	{
		// The series at offset 1 fills B and the c and d terms in slots 1 to 9. Slots 0 and 10 are
		// set afterwards.
		double[] k = PeMath.meridianSeries (a, e2, new double[11], 1);
		k[0] = a;
		k[10] = e2;
		return k;
	}

	static void forward (double[] k, double[] p)
	{
		double phi = p[1];
		// These are unit values. The wrapper multiplies x by a (k[0]) and μ by B (k[1]), which
		// gives M(φ).
		p[0] = p[0] * Math.cos (phi) / PeMath.latitudeFactor (k[10], phi);
		p[1] = PeMath.rectifying (k, 1, phi);
	}

	static void inverse (double[] k, double[] p)
	{
		double phi = PeMath.fromRectifying (k, 1, p[1]);
		p[0] = p[0] * PeMath.latitudeFactor (k[10], phi) / Math.cos (phi);
		p[1] = phi;
	}

	// ----- the pseudocylindrical point functions, run by Aitoff's point loops -----

	/** values = {cx·R, cy·R} with R = a. */
	static CoefficientSource scaled (double cx, double cy)
	{
		return (sphere, parm) -> GridData.of (new double[] {cx * sphere[0], cy * sphere[0]});
	}

	static CoordTransform forward (CoefficientSource source, Shape shape)
	{
		return Aitoff.forward (source, (k, p) -> {
			// Latitudes just past a pole are pulled back onto it. Larger ones reject the point
			// before the shape runs.
			p[1] = ProjectionSolver.latitude (p[1]);
			if (Double.isNaN (p[1]))
				return false;
			shape.apply (k, p);
			p[0] *= k[0];
			p[1] *= k[1];
			return true;
		});
	}

	static CoordTransform inverse (CoefficientSource source, Shape shape)
	{
		return Aitoff.inverse (source, (k, p) -> {
			// The scales are undone first, because the shape works in unit X and Y.
			p[0] /= k[0];
			p[1] /= k[1];
			shape.apply (k, p);
			// The shape's output latitude is checked the same way.
			p[1] = ProjectionSolver.latitude (p[1]);
			return !Double.isNaN (p[1]);
		});
	}

	/** asin, forgiving a rounding step past ±1. */
	static double asin (double s)
	{
		// Only overshoots smaller than 1e-12 are clamped to ±1. Larger ones pass through, and
		// Math.asin returns NaN for them.
		return Math.asin (Math.abs (s) > 1.0 && Math.abs (s) < 1.0 + 1e-12 ? Math.signum (s) : s);
	}

	/**
	 * The auxiliary angle θ in [−π/2, π/2] with g(θ) = c, for g odd, increasing and concave on
	 * [0, π/2]: Newton's steps from 0 climb to the root without passing it.
	 */
	static double theta (DoubleUnaryOperator g, DoubleUnaryOperator dg, double c)
	{
		double target = Math.abs (c);
		// At or beyond g(π/2) the answer is the pole. This also keeps Newton's method from chasing
		// a root it cannot reach.
		if (target >= g.applyAsDouble (HALF_PI))
			return Math.copySign (HALF_PI, c);
		double t = 0.0;
		for (int i = 0; i < 200; i++)
		{
			// On an increasing concave g, each tangent step from below undershoots the root, so
			// the step stays positive until it converges.
			double step = (target - g.applyAsDouble (t)) / dg.applyAsDouble (t);
			t += step;
			// A zero, negative or NaN step ends the loop, and at most 200 steps are taken.
			if (!(step > 1e-15))
				break;
		}
		return Math.copySign (t, c);
	}
}
