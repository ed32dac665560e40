package com.esri.sde.sdk.pe;

/**
 * A constants function whose method is written as computeGrid.
 */
interface GridSolver extends CoefficientSource
{
	GridData computeGrid (double[] sphere, double[] parm);

	/**
	 * Forwards compute to computeGrid, so both names give the same grid.
	 */
	default GridData compute (double[] sphere, double[] parm)
	{
		return computeGrid (sphere, parm);
	}
}
