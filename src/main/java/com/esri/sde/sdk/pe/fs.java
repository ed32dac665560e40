package com.esri.sde.sdk.pe;

/**
 * Row 43057 Robinson_ARC_INFO: a() inverse, b() forward, c() PCS horizon. An older variant of
 * Robinson; no public fact sets it apart, so it shares Robinson's (fr) table, interpolation and
 * functions (its row has no constants column: they compute their constants themselves).
 */
final class fs
{
	static CoordTransform a ()
	{
		return fr.a ();
	}

	static CoordTransform b ()
	{
		return fr.b ();
	}

	static HorizonBuilder c ()
	{
		return fr.c ();
	}
}
