package com.esri.sde.sdk.pe;

/**
 * Row 43112 Eckert_IV_Auxiliary_Sphere: a() inverse, b() forward, c() constants, d() PCS horizon;
 * Eckert IV (u) on the auxiliary sphere.
 */
final class v
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (u.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (u.b ());
	}

	static CoefficientSource c ()
	{
		return AuxiliarySphere.constants (u.d ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
