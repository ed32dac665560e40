package com.esri.sde.sdk.pe;

/**
 * Row 43102 Equidistant_Cylindrical_Auxiliary_Sphere: row 43002 (bc) on the auxiliary sphere of
 * slot 12. a inverse, b forward, c constants (bc's on the auxiliary sphere), d PCS horizon
 * (cn.a() traced).
 */
final class bd
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (bc.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (bc.b ());
	}

	static CoefficientSource c ()
	{
		return AuxiliarySphere.constants (bc.constants ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (cn.a (), b ());
	}
}
