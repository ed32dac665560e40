package com.esri.sde.sdk.pe;

/**
 * Row 43126 Stereographic_Auxiliary_Sphere: row 43026 (fx) on the auxiliary sphere of slot 12
 * (AuxiliarySphere). a(): inverse; b(): forward; c(): GCS horizon, fx.c() on that sphere;
 * d(): PCS horizon, c() traced through b(); e(): constants, fx.e() on that sphere.
 */
final class fy
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (fx.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (fx.b ());
	}

	static HorizonBuilder c ()
	{
		return AuxiliarySphere.horizon (fx.c ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (c (), b ());
	}

	static CoefficientSource e ()
	{
		return AuxiliarySphere.constants (fx.e ());
	}
}
