package com.esri.sde.sdk.pe;

/**
 * Row 43103 Miller_Cylindrical_Auxiliary_Sphere: row 43003 (MillerCylindrical) on the auxiliary
 * sphere of slot 12. Constants: MillerCylindrical's on the auxiliary sphere; PCS horizon:
 * WorldHorizon.horizon() traced.
 */
final class MillerCylindricalAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (MillerCylindrical.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (MillerCylindrical.forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (MillerCylindrical.constants ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// This is traced through this class's forward, so the horizon uses the auxiliary sphere's
		// radius.
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
