package com.esri.sde.sdk.pe;

/**
 * A block of numbers: the constants of a projection (dims gives the layout of values).
 */
public class GridData
{
	int[] dims;
	double[] values;

	/**
	 * @return The constants.
	 */
	public double[] getValues ()
	{
		return values;
	}

	/**
	 * The constants, under the name the vertical transformation uses.
	 */
	public double[] getConstants ()
	{
		return getValues ();
	}

	/**
	 * Releases the block.
	 */
	public void delete ()
	{
		dims = null;
		values = null;
	}

	/**
	 * delete under the name the vertical transformation uses.
	 */
	public void clear ()
	{
		delete ();
	}
}
