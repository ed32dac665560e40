package com.esri.sde.sdk.pe;

/**
 * Row 43102 Equidistant_Cylindrical_Auxiliary_Sphere: row 43002 (EquidistantCylindrical) on the
 * auxiliary sphere of slot 12. Constants: EquidistantCylindrical's on the auxiliary sphere; PCS
 * horizon: WorldHorizon.horizon() traced.
 */
final class EquidistantCylindricalAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (EquidistantCylindrical.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (EquidistantCylindrical.forward ());
	}

	static CoefficientSource constants ()
	{
		// Built from row 43002's constants, so it keeps the {R·cosφ1, R} layout the wrapped
		// transforms read.
		return AuxiliarySphere.constants (EquidistantCylindrical.constants ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
