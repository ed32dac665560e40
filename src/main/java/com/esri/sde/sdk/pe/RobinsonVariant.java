package com.esri.sde.sdk.pe;

/**
 * Row 43057 Robinson_ARC_INFO: an older variant of Robinson; no public fact sets it apart, so it
 * shares Robinson's table, interpolation and
 * functions (its row has no constants column: they compute their constants themselves).
 */
final class RobinsonVariant
{
	static CoordTransform inverse ()
	{
		// This delegates wholly to Robinson: its constants come from Robinson.constants(), so both
		// rows give the same results.
		return Robinson.inverse ();
	}

	static CoordTransform forward ()
	{
		return Robinson.forward ();
	}

	static HorizonBuilder projectedHorizon ()
	{
		return Robinson.projectedHorizon ();
	}
}
