package com.esri.sde.sdk.pe;

/** 
 * Codes of the predefined HTMETHODs. 
 */
public class PeHTMethsDefs
{
    /**
	 * Affine parametric.
	 */
	public static final int PE_HTMTH_AFFINE_PARAMETRIC = 119624;
	
	/**
	 * 2D projective parametric.
	 */
	public static final int PE_HTMTH_2D_PROJECTIVE_PARAMETRIC = 119625;
}
