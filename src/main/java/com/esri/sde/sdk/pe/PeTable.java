/*
 * Pairs an integer code with a name; both fields are public and mutable.
 */
package com.esri.sde.sdk.pe;

public class PeTable
{

	public PeTable(int code, String name)
	{
		mCode = code;
		mName = name;
	}

	public int getCode()
	{
		return mCode;
	}

	public String getName()
	{
		return mName;
	}

	public int mCode;
	public String mName;
}
