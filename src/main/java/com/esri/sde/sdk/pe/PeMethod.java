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
	/*
	 * The method's functions, from the method table (PeGTMethList) by name; null for a method
	 * the table does not hold.
	 */
	private CoordFunction forward;
	private CoordFunction inverse;
	private PeGTConstFunc constFunc;

	protected PeMethod ()
	{
		// Type 8192; the functions stay null until the name is looked up.
		super (8192);
	}

	public PeMethod (String name) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeMethod() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		// The functions are looked up by name; an unknown name leaves them null.
		new PeGTMethList ().fillGTMethod (this);
	}

	public CoordFunction getForward ()        {return forward;}
	public CoordFunction getInverse ()        {return inverse;}
	public PeGTConstFunc getGTConstFunc ()    {return constFunc;}

	void setFunctions (CoordFunction forward, CoordFunction inverse, PeGTConstFunc constFunc)
	{
		this.forward = forward;
		this.inverse = inverse;
		this.constFunc = constFunc;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeMethod) && isEqual ((PeMethod) obj);
	}

	public boolean isEqual (PeMethod second)
	{
		// Only the names are compared; the functions play no part.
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
		// The functions do not come from the text, so they are looked up again by the parsed name.
		new PeGTMethList ().fillGTMethod (this);
		return end;
	}
}
