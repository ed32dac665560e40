package com.esri.sde.sdk.pe;

/**
 * A double returned through an argument.
 */
class DoubleHolder
{
	/**
	 * The value is 0.0 until the callee sets it.
	 */
	double value;
}
