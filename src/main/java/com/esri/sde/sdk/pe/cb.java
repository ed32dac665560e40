package com.esri.sde.sdk.pe;

/**
 * Row 43133 Lambert_Azimuthal_Equal_Area_Auxiliary_Sphere: row 43033 (ca) on the auxiliary
 * sphere of slot 12 (AuxiliarySphere). a(): inverse; b(): forward; c(): constants, ca.c() on that
 * sphere; d(): GCS horizon, ca.d() on that sphere; e(): PCS horizon, d() traced through b().
 */
final class cb
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (ca.a ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (ca.b ());
	}

	static CoefficientSource c ()
	{
		return AuxiliarySphere.constants (ca.c ());
	}

	static HorizonBuilder d ()
	{
		return AuxiliarySphere.horizon (ca.d ());
	}

	static HorizonBuilder e ()
	{
		return ProjectedHorizon.of (d (), b ());
	}
}
