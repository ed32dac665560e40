package com.esri.sde.sdk.pe;

/**
 * A constants function whose method is written as transform.
 */
interface GridTransformer extends CoefficientSource
{
	GridData transform (double[] sphere, double[] parm);

	/**
	 * Forwards compute to transform, so both names give the same constants.
	 */
	default GridData compute (double[] sphere, double[] parm)
	{
		return transform (sphere, parm);
	}
}
