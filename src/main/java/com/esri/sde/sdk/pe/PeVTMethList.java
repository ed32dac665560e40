package com.esri.sde.sdk.pe;

/**
 * Table of the built-in vertical transformation methods, looked up by code or name. This library
 * implements no vertical method, so the table holds no rows: a method gets its functions from
 * the caller (see the PeVTMethod constructors that take them), and lookups find nothing.
 */
public final class PeVTMethList
{
	/**
	 * One table row: code, authority, version, name and the three functions.
	 */
	private class VTMethodEntry
	{
		VTMethodEntry (int code, String authority, String version, String name, CoordFunction forward, CoordFunction inverse, VTConstantFunction constFunc)
		{
			this.code = code;
			this.authority = authority;
			this.version = version;
			this.name = name;
			this.forward = forward;
			this.inverse = inverse;
			this.constFunc = constFunc;
		}

		int code;
		String authority;
		String version;
		String name;
		CoordFunction forward;
		CoordFunction inverse;
		VTConstantFunction constFunc;
	}

	/**
	 * Empty: getSize is 0, lookups return null, and getCode returns -1 for every index.
	 */
	private VTMethodEntry[] entries = {};

	private VTMethodEntry findByCode (int code)
	{
		// Where codes repeat, the first row in table order wins.
		for (VTMethodEntry entry : entries)
			if (code == entry.code)
				return entry;
		return null;
	}

	private VTMethodEntry findByName (String name)
	{
		for (VTMethodEntry entry : entries)
			if (PeString.equals (name, entry.name))
				return entry;
		return null;
	}

	/**
	 * A new method with the table's name and functions, or null for an unknown name.
	 */
	public PeVTMethod getVTMethod (String name) throws PeProjectionException
	{
		VTMethodEntry entry = findByName (name);
		// Each call returns a new method; the function objects are shared with the table.
		return (entry == null) ? null : new PeVTMethod (entry.name, entry.forward, entry.inverse, entry.constFunc);
	}

	/**
	 * A new method with the table's name and functions, or null for an unknown code.
	 */
	public PeVTMethod getVTMethod (int code) throws PeProjectionException
	{
		VTMethodEntry entry = findByCode (code);
		return (entry == null) ? null : new PeVTMethod (entry.name, entry.forward, entry.inverse, entry.constFunc);
	}

	/**
	 * Fills in the functions and code for a name found in the table; an unknown name leaves the
	 * object as it is.
	 */
	public void fillVTMethod (PeVTMethod vtmeth)
	{
		VTMethodEntry entry = findByName (vtmeth.getName ());
		if (entry != null)
		{
			// Functions and code both come from the same row.
			vtmeth.setFunctions (entry.forward, entry.inverse, entry.constFunc);
			vtmeth.setCode (entry.code, entry.authority, entry.version);
		}
	}

	/**
	 * Sets only the code and keeps the method's own functions.
	 */
	public void setCode (PeVTMethod vtmeth)
	{
		VTMethodEntry entry = findByName (vtmeth.getName ());
		if (entry != null)
			vtmeth.setCode (entry.code, entry.authority, entry.version);
	}

	/**
	 * Returns -1 for an out-of-range index.
	 */
	public int getCode (int index)
	{
		return (index < 0 || index >= getSize ()) ? -1 : entries[index].code;
	}

	public int getSize ()
	{
		return entries.length;
	}
}
