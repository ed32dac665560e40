package com.esri.sde.sdk.pe;

/**
 * The PE METHOD object: the method of a geographic transformation.
 *
 * The METHOD string representation is: <p>
 * <tt>METHOD[<i>name</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeMethod extends PeRecordObject
{
	protected PeMethod ()
	{
		super (8192);
	}

	public PeMethod (String name) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeMethod() has null arguments.");
		record.setName (name);
		record.setStatus (1);
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeMethod) && isEqual ((PeMethod) obj);
	}

	public boolean isEqual (PeMethod second)
	{
		return second != null && PeString.equals (getName (), second.getName ());
	}

	public String toString (int options)
	{
		return toString ("METHOD", options);
	}

	/*---------------------------------------------- BNF format
	 * METHOD[ "name", { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeMethod read = new PeMethod ();
		int end = readObject (tr, n, "METHOD", 0, read);

		take (read);
		return end;
	}
}
