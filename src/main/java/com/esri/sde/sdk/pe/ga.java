package com.esri.sde.sdk.pe;

/**
 * Row 43051 Stereographic_South_Pole: fz's polar stereographic round the south pole (true scale
 * on Standard_Parallel_1, slot 3, usually given negative; Central_Meridian slot 2).
 * a(): inverse; b(): forward; c(): GCS horizon, all but a cap of CircleHorizon.MARGIN round the
 * north pole; d(): PCS horizon, c() traced; e(): constants {R·k0, -1, 0}.
 */
final class ga
{
	static CoordTransform a ()
	{
		return fz.inverse (-1.0);
	}

	static CoordTransform b ()
	{
		return fz.forward (-1.0);
	}

	static HorizonBuilder c ()
	{
		return fz.horizon (-1.0);
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (c (), b ());
	}

	static CoefficientSource e ()
	{
		return fz.constants (-1.0);
	}
}
