package com.esri.sde.sdk.pe;

/**
 * Row 43147 Gnomonic_Auxiliary_Sphere: row 43047 (Gnomonic) on the auxiliary sphere of slot 12
 * (AuxiliarySphere). GCS horizon and constants: Gnomonic's on that sphere; PCS horizon: the GCS
 * horizon traced through the forward.
 */
final class GnomonicAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (Gnomonic.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (Gnomonic.forward ());
	}

	static HorizonBuilder horizon ()
	{
		return AuxiliarySphere.horizon (Gnomonic.horizon ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// Traced through this class's forward, so the horizon points pass through the auxiliary
		// sphere just as transformed points do.
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (Gnomonic.constants ());
	}
}
