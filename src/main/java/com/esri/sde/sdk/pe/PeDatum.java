/*
 * Holds a named horizontal datum and its spheroid, built either from a name and spheroid (status
 * 1) or by parsing DATUM text. parse reads into a scratch PeDatum whose readChild accepts the
 * SPHEROID sub-object, then copies the result into this object. clone and delete act on the
 * spheroid as well as the record.
 */
package com.esri.sde.sdk.pe;

/**
 * The PE DATUM object: a horizontal datum on a spheroid.
 *
 * The DATUM string representation is: <p>
 * <tt>DATUM[<i>name</i>,<i>spheroid</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeDatum extends PeHVDatum
{
	private PeSpheroid spheroid;

	protected PeDatum ()
	{
		super (8);
	}

	public PeDatum (String name, PeSpheroid spheroid) throws PeProjectionException
	{
		this ();
		if (name == null || spheroid == null)
			throw new PeProjectionException (-100, "ERROR: PeDatum() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		this.spheroid = spheroid;
	}

	/**
	 * Builds a DATUM from its string representation.
	 */
	public PeDatum (String str) throws PeProjectionException
	{
		this ();
		read (str, "DATUM");
	}

	public PeSpheroid getSpheroid ()
	{
		return spheroid;
	}

	public Object clone () throws CloneNotSupportedException
	{
		PeDatum t = (PeDatum) super.clone ();
		// The spheroid is cloned too, so deleting the copy leaves this datum's spheroid intact.
		t.spheroid = (PeSpheroid) spheroid.clone ();
		return t;
	}

	public void delete ()
	{
		release ();
		if (spheroid != null)
			spheroid.delete ();
		spheroid = null;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeDatum) && isEqual ((PeDatum) obj);
	}

	public boolean isEqual (PeDatum second)
	{
		// Compares only the name and the spheroid; authority and code are not checked.
		return second != null && PeString.equals (getName (), second.getName ())
			&& spheroid.isEqual (second.spheroid);
	}

	public String toString (int options)
	{
		return toString ("DATUM", options, spheroid);
	}

	/*---------------------------------------------- BNF format
	 * DATUM[ "name", SPHEROID, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		// Parsing into a scratch object means a throw leaves this datum unchanged.
		PeDatum read = new PeDatum ();
		int end = readObject (tr, n, "DATUM", 0, read);
		if (read.spheroid == null)
			throw new PeProjectionException (-100, "ERROR: missing sub-object.");

		take (read);
		spheroid = read.spheroid;
		return end;
	}

	int readChild (TokenReader tr, int k) throws PeProjectionException
	{
		// A second SPHEROID or any other key answers -1, so only the first spheroid is kept.
		if (spheroid != null || !PeString.equals (tr.getToken (k), "SPHEROID"))
			return -1;
		spheroid = new PeSpheroid ();
		return spheroid.parse (tr, k);
	}
}
