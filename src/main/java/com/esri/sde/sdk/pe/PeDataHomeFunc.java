package com.esri.sde.sdk.pe;

/**
 * A caller's function that names the data home (see PeDataHome.setDataHomeFunc).
 */
public interface PeDataHomeFunc
{
	/**
	 * The data home name, as the caller's function supplies it.
	 */
	String getHome ();
}
