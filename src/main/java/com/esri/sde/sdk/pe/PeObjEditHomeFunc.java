package com.esri.sde.sdk.pe;

/**
 * A caller's function that names the object-edit home (see PeDataHome.setObjEditHomeFunc).
 */
public interface PeObjEditHomeFunc
{
	/**
	 * The object-edit home name, as the caller's function supplies it.
	 */
	String getHome ();
}
