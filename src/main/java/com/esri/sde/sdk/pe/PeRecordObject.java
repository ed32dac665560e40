package com.esri.sde.sdk.pe;

/**
 * The common part of the object classes that keep a record and an authority: name, type,
 * status, code, authority, clone and delete, the text reader they share, and number printing.
 */
abstract class PeRecordObject extends PeObject
{
	PeObjectData record;
	PeAuthority authority;

	/**
	 * The type is fixed here for the object's life; each subclass passes its own.
	 */
	PeRecordObject (int type)
	{
		record = new PeObjectData (type);
	}

	public Object clone () throws CloneNotSupportedException
	{
		PeRecordObject t = (PeRecordObject) super.clone ();
		t.record = (PeObjectData) record.clone ();
		// authority may be null and stays null in the clone.
		t.authority = (authority == null) ? null : (PeAuthority) authority.clone ();
		return t;
	}

	public void delete ()
	{
		release ();
	}

	/**
	 * Releases the record and the authority; the delete of every subclass calls it.
	 */
	void release ()
	{
		record.delete ();
		if (authority != null)
			authority.delete ();
		authority = null;
	}

	public String getName ()              {return record.getName ();}
	public int getType ()                 {return record.getType ();}
	public int getStatus ()               {return record.getStatus ();}
	public void setStatus (int status)    {record.setStatus (status);}
	public int getCode ()                 {return record.getCode ();}

	public void setCode (int code, String authority_str, String version)
	{
		record.setCode (code, authority_str, version);
	}

	/**
	 * Gets the authority for this object. If none is set but the object has a code, the authority
	 * is built from the object's record; otherwise null is returned.
	 */
	public PeAuthority getAuth ()
	{
		// An authority is built only for a positive code and then cached. If building fails, it
		// stays null and the next call tries again.
		if (authority == null && record.getCode () > 0)
		{
			try
			{
				authority = new PeAuthority (record);
			}
			catch (PeProjectionException e)
			{
				authority = null;
			}
		}
		return authority;
	}

	/**
	 * Sets the authority for this object, deleting the previous one.
	 */
	public void setAuth (PeAuthority auth)
	{
		if (authority != null)
			authority.delete ();
		authority = auth;
	}

	/**
	 * The text of this object: keyword["name"{,part}{,AUTHORITY[...]}]. Option bit 2 prints the
	 * authorities of this object and of its parts; bit 1 alone that of this object only.
	 */
	String toString (String keyword, int options, Object... parts)
	{
		// Example: options 1 prints only this object's authority, because parts get 0. Options 2
		// prints it for this object and passes 2 down to every part.
		PeAuthority auth = ((options & 3) != 0) ? getAuth () : null;
		int passed = ((options & 2) != 0) ? options : 0;

		StringBuilder sb = new StringBuilder (keyword).append ("[\"").append (getName ()).append ('"');
		for (Object part : parts)
		{
			// Parts that are neither objects nor numbers, null included, print nothing.
			if (part instanceof PeObject)
				sb.append (',').append (((PeObject) part).toString (passed));
			else if (part instanceof Double)
				sb.append (',').append (number ((Double) part));
		}
		if (auth != null)
			sb.append (',').append (auth.toString (passed));
		return sb.append (']').toString ();
	}

	/**
	 * A number as printed in object text: plain digits that read back to the same double.
	 */
	static String number (double value)
	{
		// BigDecimal.valueOf throws NumberFormatException for NaN and infinities, so they are
		// printed directly.
		if (Double.isNaN (value) || Double.isInfinite (value))
			return Double.toString (value);
		// The plain form has no exponent, and a ".0" is added where no point is left. For example,
		// 1.0E-7 prints "0.00000010" and 1.0E21 prints "1000000000000000000000.0".
		String s = java.math.BigDecimal.valueOf (value).toPlainString ();
		return (s.indexOf ('.') < 0) ? s + ".0" : s;
	}

	/**
	 * Reads this object from text.
	 */
	void read (String text, String keyword) throws PeProjectionException
	{
		if (text == null)
			throw new PeProjectionException (-100, "ERROR: " + keyword + "(str) has null arguments.");

		TokenReader tr = new TokenReader ();
		// A nonzero result means the text could not be tokenized.
		if (tr.tokenize (text, keyword) != 0)
			throw new PeProjectionException (-100, "ERROR: " + keyword + "(str) has invalid string.");

		// Node 0 is the outermost keyword.
		parse (tr, 0);
		tr.clear ();
	}

	/**
	 * The reader of this object: called with the index of its keyword node, it returns the index
	 * past the object. Fields are replaced only when the whole object was read.
	 */
	protected abstract int parse (TokenReader tr, int n) throws PeProjectionException;

	/**
	 * The reader under the name the geographic transformation uses.
	 */
	protected int readTokens (TokenReader tr, int n) throws PeProjectionException
	{
		return parse (tr, n);
	}

	/**
	 * Reads one child that starts at node k into this object, which is the scratch copy of a
	 * reader. Returns the index past the child, or -1 for a child this kind does not know.
	 */
	int readChild (TokenReader tr, int k) throws PeProjectionException
	{
		// The default: this kind has no children besides AUTHORITY, so readObject skips every
		// other one.
		return -1;
	}

	/**
	 * The reader all object kinds share. Node n must hold the keyword, node n+1 the name, and the
	 * next `values` nodes the numbers of the object, all one level down. The name, the first
	 * AUTHORITY and the children that into.readChild knows are read into the scratch object; other
	 * children are skipped with their nested nodes. Returns the index past the object.
	 */
	static int readObject (TokenReader tr, int n, String keyword, int values, PeRecordObject into)
		throws PeProjectionException
	{
		if (n >= tr.getCount ())
			throw new PeProjectionException (-100, "ERROR: parse start out of range.");

		int end = tr.getEnd (n);
		// end - n counts the keyword, name and value nodes. A SPHEROID, with 2 values, needs at
		// least 4.
		if (end - n < 2 + values)
			throw new PeProjectionException (-100, "ERROR: not enough tokens.");

		if (!PeString.equals (tr.getToken (n), keyword))
			throw new PeProjectionException (-100, "ERROR: wrong object type.");

		int level = tr.getLevel (n) + 1;
		// The name and each value must be a leaf (end k+1) one level below the keyword, so a
		// nested object cannot stand in for them.
		for (int k = n + 1; k < n + 2 + values; k++)
			if (tr.getLevel (k) != level || tr.getEnd (k) != k + 1)
				throw new PeProjectionException (-100, "ERROR: missing name or value.");

		into.record.setName (tr.getToken (n + 1));

		for (int k = n + 2 + values; k < end; )
		{
			int next;
			// Only the first AUTHORITY is taken. A later one goes to readChild, and where that
			// returns -1 it is skipped.
			if (into.authority == null && PeString.equals (tr.getToken (k), "AUTHORITY"))
			{
				into.authority = new PeAuthority ();
				next = into.authority.parse (tr, k);
			}
			else
				next = into.readChild (tr, k);

			// A result not past k is replaced by the node's end, which skips the child with its
			// nested nodes.
			k = (next > k) ? next : tr.getEnd (k);
		}
		return end;
	}

	/**
	 * Takes over the name and authority of a scratch object that a reader filled, as a parsed
	 * object (status 2).
	 */
	void take (PeRecordObject from)
	{
		// The scratch object's record is taken over, not copied, so the scratch object must not be
		// used or deleted afterwards.
		record = from.record;
		record.setStatus (2);
		authority = from.authority;
	}
}
