package com.esri.sde.sdk.pe;

/**
 * Row 43129 Van_der_Grinten_I_Auxiliary_Sphere: Van der Grinten I (VanDerGrintenI) on the
 * auxiliary sphere of parm[12]
 * (AuxiliarySphere).
 */
final class VanDerGrintenIAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (VanDerGrintenI.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (VanDerGrintenI.forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (VanDerGrintenI.constants ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// The world is traced through the auxiliary-sphere forward, so the boundary follows that
		// sphere's radius.
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
