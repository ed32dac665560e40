package com.esri.sde.sdk.pe;

/**
 * Row 43132 Azimuthal_Equidistant_Auxiliary_Sphere: row 43032 (AzimuthalEquidistant) on the
 * auxiliary sphere of slot 12 (AuxiliarySphere). a(): inverse; b(): forward; c(): PCS horizon,
 * d() traced through b(); d(): GCS horizon, AzimuthalEquidistant.horizon() on that sphere;
 * e(): constants, AzimuthalEquidistant.constants() on that sphere.
 */
final class d
{
	static CoordTransform a ()
	{
		return AuxiliarySphere.inverse (AzimuthalEquidistant.inverseShifter ());
	}

	static CoordTransform b ()
	{
		return AuxiliarySphere.forward (AzimuthalEquidistant.directShifter ());
	}

	static HorizonBuilder c ()
	{
		return ProjectedHorizon.of (d (), b ());
	}

	static HorizonBuilder d ()
	{
		return AuxiliarySphere.horizon (AzimuthalEquidistant.horizon ());
	}

	static CoefficientSource e ()
	{
		return AuxiliarySphere.constants (AzimuthalEquidistant.constants ());
	}
}
