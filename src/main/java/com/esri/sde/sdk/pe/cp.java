package com.esri.sde.sdk.pe;

/**
 * Row 43141 Orthographic_Auxiliary_Sphere: row 43041 (co) on the auxiliary sphere of slot 12
 * (AuxiliarySphere). a(): inverse; b(): forward; c(): PCS horizon, d() traced through b();
 * d(): GCS horizon, co.d() on that sphere; e(): constants, co.e() on that sphere.
 */
final class cp
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (co.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (co.b ());
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (d (), b ());
	}

	static HorizonBuilder d ()
	{
		return AuxiliarySphere.horizon (co.d ());
	}

	static CoefficientSource e ()
	{
		return AuxiliarySphere.constants (co.e ());
	}
}
