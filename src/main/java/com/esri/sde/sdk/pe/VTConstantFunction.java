package com.esri.sde.sdk.pe;

/**
 * A constants loader: loads the constants of a method's data set by its name.
 *
 * \ingroup PeCoord
 */
public interface VTConstantFunction
{
	/**
	 * @param name The name of the data set (the name of parameter 15 of the transformation).
	 * @return The loaded constants, or null when nothing was loaded.
	 */
	GridData load (String name);
}
