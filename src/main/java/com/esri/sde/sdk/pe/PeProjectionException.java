package com.esri.sde.sdk.pe;

/**
 * The error every PE call reports; code is -100 throughout.
 */
public class PeProjectionException extends Exception
{
	private final int code;

	public PeProjectionException (int code, String message)
	{
		// Readers get the text through getMessage; code is held apart from it.
		super (message);
		this.code = code;
	}
}
