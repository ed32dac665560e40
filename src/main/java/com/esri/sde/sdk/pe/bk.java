package com.esri.sde.sdk.pe;

/**
 * Row 43147 Gnomonic_Auxiliary_Sphere: row 43047 (bj) on the auxiliary sphere of slot 12
 * (AuxiliarySphere). a(): inverse; b(): forward; c(): GCS horizon, bj.c() on that sphere;
 * d(): PCS horizon, c() traced through b(); e(): constants, bj.e() on that sphere.
 */
final class bk
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (bj.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (bj.b ());
	}

	static HorizonBuilder c ()
	{
		return AuxiliarySphere.horizon (bj.c ());
	}

	static HorizonBuilder d ()
	{
		return ProjectedHorizon.of (c (), b ());
	}

	static CoefficientSource e ()
	{
		return AuxiliarySphere.constants (bj.e ());
	}
}
