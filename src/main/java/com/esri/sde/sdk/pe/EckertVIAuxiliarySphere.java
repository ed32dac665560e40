/*
 * Eckert VI's forward, inverse and constants wrapped by the AuxiliarySphere adapters; the PCS
 * horizon traces the world box through the wrapped forward.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43110 Eckert_VI_Auxiliary_Sphere: Eckert VI (EckertVI) on the auxiliary sphere.
 */
final class EckertVIAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (EckertVI.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (EckertVI.forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (EckertVI.constants ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}
}
