package com.esri.sde.sdk.pe;

/**
 * Row 43133 Lambert_Azimuthal_Equal_Area_Auxiliary_Sphere: row 43033 (LambertAzimuthalEqualArea) on
 * the auxiliary sphere of slot 12 (AuxiliarySphere). Constants and GCS horizon:
 * LambertAzimuthalEqualArea's on that sphere; PCS horizon: the GCS horizon traced through the
 * forward.
 */
final class LambertAzimuthalEqualAreaAuxiliarySphere
{
	static CoordTransform inverse ()
	{
		return AuxiliarySphere.inverse (LambertAzimuthalEqualArea.inverse ());
	}

	static CoordTransform forward ()
	{
		return AuxiliarySphere.forward (LambertAzimuthalEqualArea.forward ());
	}

	static CoefficientSource constants ()
	{
		return AuxiliarySphere.constants (LambertAzimuthalEqualArea.constants ());
	}

	static HorizonBuilder horizon ()
	{
		return AuxiliarySphere.horizon (LambertAzimuthalEqualArea.horizon ());
	}

	static HorizonBuilder projectedHorizon ()
	{
		// This is traced through this class's forward, not LambertAzimuthalEqualArea's, so the PCS
		// horizon uses the auxiliary sphere of slot 12 like the points do.
		return ProjectedHorizon.of (horizon (), forward ());
	}
}
