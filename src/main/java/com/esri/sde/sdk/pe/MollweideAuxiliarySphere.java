/*
 * Each of forward, inverse and constants passes Mollweide's own function to the matching
 * AuxiliarySphere wrapper, and the projected horizon traces WorldHorizon's outline through the
 * wrapped forward.
 */
package com.esri.sde.sdk.pe;

/**
 * Row 43109 Mollweide_Auxiliary_Sphere: Mollweide on the auxiliary sphere.
 */
final class MollweideAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (Mollweide.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (Mollweide.forward ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		return ProjectedHorizon.of (WorldHorizon.horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (Mollweide.constants ());
	}
}
