package com.esri.sde.sdk.pe;

/**
 * Row 43129 Van_der_Grinten_I_Auxiliary_Sphere: a() inverse, b() forward, c() constants,
 * d() PCS horizon: Van der Grinten I (gf) on the auxiliary sphere of parm[12]
 * (AuxiliarySphere).
 */
final class gg
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (gf.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (gf.b ());
	}

	static CoefficientSource c ()
	{
		return AuxiliarySphere.constants (gf.d ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
