/*
 * Eckert IV's forward, inverse and constants wrapped by the AuxiliarySphere adapters; the PCS
 * horizon traces the world box through the wrapped forward.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43112 Eckert_IV_Auxiliary_Sphere: Eckert IV (EckertIV) on the auxiliary sphere.
 */
final class EckertIVAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (EckertIV.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (EckertIV.forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (EckertIV.constants ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
