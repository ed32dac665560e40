package com.esri.sde.sdk.pe;

/**
 * The PE VDATUM object: a vertical datum.
 *
 * The VDATUM string representation is: <p>
 * <tt>VDATUM[<i>name</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeVDatum extends PeHVDatum
{
	protected PeVDatum ()
	{
		// 32 is this kind's type as getType returns it.
		super (32);
	}

	/**
	 * Builds a VDATUM from its string representation.
	 */
	public PeVDatum (String str) throws PeProjectionException
	{
		this ();
		// Throws on null or unreadable text.
		read (str, "VDATUM");
	}

	public void delete ()
	{
		// A VDATUM has no parts, so only the record and authority are released.
		release ();
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeVDatum) && isEqual ((PeVDatum) obj);
	}

	public boolean isEqual (PeVDatum second)
	{
		// Only names are compared; the authority is not.
		return second != null && PeString.equals (getName (), second.getName ());
	}

	public String toString (int options)
	{
		return toString ("VDATUM", options);
	}

	/*---------------------------------------------- BNF format
	 * VDATUM[ "name", { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeVDatum read = new PeVDatum ();
		int end = readObject (tr, n, "VDATUM", 0, read);

		take (read);
		return end;
	}
}
