package com.esri.sde.sdk.pe;

/**
 * The affine parametric transformation (HTMETHOD Affine_Parametric) and its exact inverse;
 * coefficients A0, A1, A2, B0, B1, B2 (see TransformFunction). It is the projective
 * transformation with C1 = C2 = 0.
 */
final class AffineParametricTransforms
{
	static TransformFunction forward ()
	{
		// The affine method reuses the projective functions unchanged; an affine row simply
		// carries C1 = C2 = 0.
		return ProjectiveParametricTransforms.forward ();
	}

	static TransformFunction inverse ()
	{
		return ProjectiveParametricTransforms.inverse ();
	}
}
