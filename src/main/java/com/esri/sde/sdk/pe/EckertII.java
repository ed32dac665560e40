package com.esri.sde.sdk.pe;

/**
 * Row 43014 Eckert_II (sphere, R = a).
 * With s = √(4 − 3·sin|φ|): x = 2R·Δλ·s/√(6π), y = ±√(2π/3)·R·(2 − s) (the sign of φ).
 */
final class EckertII
{
	private static final CoefficientSource K = Sinusoidal.scaled (2.0 / Math.sqrt (6.0 * Math.PI), Math.sqrt (2.0 * Math.PI / 3.0));

	static CoordTransform inverse ()
	{
		return Sinusoidal.inverse (K, (k, p) -> {
			double s = 2.0 - Math.abs (p[1]);
			p[0] /= s;
			// Forward s runs from 1 to 2, so s < 1 lies past a pole. Otherwise asin inverts s² = 4
			// − 3·sin|φ|.
			p[1] = (s < 1.0) ? Double.NaN : Math.copySign (Sinusoidal.asin ((4.0 - s * s) / 3.0), p[1]);
		});
	}

	static CoordTransform forward ()
	{
		return Sinusoidal.forward (K, (k, p) -> {
			double s = Math.sqrt (4.0 - 3.0 * Math.abs (Math.sin (p[1])));
			p[0] *= s;
			p[1] = Math.copySign (2.0 - s, p[1]);
		});
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
