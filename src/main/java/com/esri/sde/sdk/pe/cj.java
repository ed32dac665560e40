package com.esri.sde.sdk.pe;

/**
 * Row 43103 Miller_Cylindrical_Auxiliary_Sphere: row 43003 (ci) on the auxiliary sphere of
 * slot 12. a inverse, b forward, c constants (ci's on the auxiliary sphere), d PCS horizon
 * (cn.a() traced).
 */
final class cj
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (ci.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (ci.b ());
	}

	static CoefficientSource c ()
	{
		return AuxiliarySphere.constants (ci.constants ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
