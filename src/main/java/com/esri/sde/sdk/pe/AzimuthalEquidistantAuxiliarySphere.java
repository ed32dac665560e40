package com.esri.sde.sdk.pe;

/**
 * Row 43132 Azimuthal_Equidistant_Auxiliary_Sphere: row 43032 (AzimuthalEquidistant) on the
 * auxiliary sphere of slot 12 (AuxiliarySphere). GCS horizon and constants: AzimuthalEquidistant's
 * on that sphere; PCS horizon: the GCS horizon traced through the forward.
 */
final class AzimuthalEquidistantAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (AzimuthalEquidistant.inverseShifter ());
	}

	static CoordTransform forward ()
	{
		// The shifter runs on the auxiliary sphere. For type 3, latitudes are converted before and
		// after it.
		return AuxiliarySphere.forward (AzimuthalEquidistant.directShifter ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// The outline is traced through this class's forward, so it includes the auxiliary-sphere
		// step.
		return ProjectedHorizon.of (horizon (), forward ());
	}

	static HorizonBuilder horizon ()
	{
		return AuxiliarySphere.horizon (AzimuthalEquidistant.horizon ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (AzimuthalEquidistant.constants ());
	}
}
