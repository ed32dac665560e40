package com.esri.sde.sdk.pe;

/**
 * A block of numbers: the constants of a projection (dims gives the layout of values), or a grid
 * read from a file (an NTv2 grid: intData, floatData, doubleData, see Ntv2Grids.readGridFile).
 * It is the constant set of a geographic transformation (PeGTConstants) too, so a loaded grid
 * is what the transformation's loader gives.
 */
public class GridData extends PeGTConstants
{
	int[] dims;
	double[] values;
	int[] intData;
	float[] floatData;
	double[] doubleData;

	/**
	 * A constants block over the values, dims {2, count}.
	 */
	static GridData of (double... values)
	{
		GridData g = new GridData ();
		// The array is kept, not copied, so later writes to it show in the block.
		g.dims = new int[] {2, values.length};
		g.values = values;
		return g;
	}

	public int[] getIntData ()         {return intData;}
	public float[] getFloatData ()     {return floatData;}
	public double[] getDoubleData ()   {return doubleData;}

	/**
	 * @return The constants: values, or for a grid, which has none, its doubleData (six
	 *         subfile extents a subfile); an empty array when the block holds neither.
	 */
	public double[] getValues ()
	{
		// Never null, so callers need no null test; they still need a length check.
		return (values != null) ? values : (doubleData != null) ? doubleData : new double[0];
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
		// After this every getter returns null, and getValues returns an empty array.
		dims = null;
		values = null;
		intData = null;
		floatData = null;
		doubleData = null;
	}

	/**
	 * delete under the name the vertical transformation uses.
	 */
	public void clear ()
	{
		delete ();
	}
}
