package com.esri.sde.sdk.pe;

/**
 * A geographic transformation method's constants loader: loads the data set of a transformation
 * by its name (the name of parameter 15).
 *
 * \ingroup PeCoord
 */
public interface PeGTConstFunc
{
	/**
	 * @param name The name of the data set.
	 * @return The loaded constants, or null when nothing was loaded.
	 */
	PeGTConstants load (String name);
}
