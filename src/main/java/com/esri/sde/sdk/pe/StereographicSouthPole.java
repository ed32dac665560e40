package com.esri.sde.sdk.pe;

/**
 * Row 43051 Stereographic_South_Pole: StereographicNorthPole's polar stereographic round the south pole (true scale
 * on Standard_Parallel_1, slot 3, usually given negative; Central_Meridian slot 2).
 * GCS horizon: all but a cap of CircleHorizon.MARGIN round the north pole; PCS horizon: the GCS
 * horizon traced; constants {R·k0, -1, 0}.
 */
final class StereographicSouthPole
{
	static CoordTransform inverse ()
	{
		// Pole −1 centres the mapping and the horizon on the south pole.
		return StereographicNorthPole.inverse (-1.0);
	}

	static CoordTransform forward ()
	{
		return StereographicNorthPole.forward (-1.0);
	}

	static HorizonBuilder horizon ()
	{
		return StereographicNorthPole.horizon (-1.0);
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return StereographicNorthPole.constants (-1.0);
	}
}
