package com.esri.sde.sdk.pe;

/**
 * Row 43109 Mollweide_Auxiliary_Sphere: a() inverse, b() forward, c() PCS horizon, d() constants;
 * Mollweide (ck) on the auxiliary sphere.
 */
final class cl
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (ck.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (ck.b ());
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}

	static CoefficientSource d ()
	{
		return AuxiliarySphere.constants (ck.d ());
	}
}
