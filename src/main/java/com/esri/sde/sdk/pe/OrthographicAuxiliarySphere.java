package com.esri.sde.sdk.pe;

/**
 * Row 43141 Orthographic_Auxiliary_Sphere: row 43041 (Orthographic) on the auxiliary sphere of
 * slot 12 (AuxiliarySphere). PCS horizon: the GCS horizon traced through the forward; GCS horizon
 * and constants: Orthographic's on that sphere.
 */
final class OrthographicAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (Orthographic.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (Orthographic.forward ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// This is traced through this class's forward, so the PCS horizon uses the auxiliary
		// sphere of slot 12.
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static HorizonBuilder horizon ()
	{
		return AuxiliarySphere.horizon (Orthographic.horizon ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (Orthographic.constants ());
	}
}
