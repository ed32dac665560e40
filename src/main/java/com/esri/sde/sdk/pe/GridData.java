package com.esri.sde.sdk.pe;

/**
 * A block of numbers: the constants of a projection (dims gives the layout of values).
 */
public class GridData
{
	int[] dims;
	double[] values;
}
