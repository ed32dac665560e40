package com.esri.sde.sdk.pe;

/**
 * Row 43110 Eckert_VI_Auxiliary_Sphere: a() inverse, b() forward, c() constants, d() PCS horizon;
 * Eckert VI (x) on the auxiliary sphere.
 */
final class y
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (x.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (x.b ());
	}

	static CoefficientSource c ()
	{
		return AuxiliarySphere.constants (x.d ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
