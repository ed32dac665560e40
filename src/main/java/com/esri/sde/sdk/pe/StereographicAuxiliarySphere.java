package com.esri.sde.sdk.pe;

/**
 * Row 43126 Stereographic_Auxiliary_Sphere: row 43026 (Stereographic) on the auxiliary sphere of
 * slot 12 (AuxiliarySphere). GCS horizon and constants: Stereographic's on that sphere; PCS horizon:
 * the GCS horizon traced through the forward.
 */
final class StereographicAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (Stereographic.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (Stereographic.forward ());
	}

	static HorizonBuilder horizon ()
	{
		return AuxiliarySphere.horizon (Stereographic.horizon ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// Traced through the auxiliary-sphere forward, so the PCS horizon matches the coordinates
		// this row produces.
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (Stereographic.constants ());
	}
}
