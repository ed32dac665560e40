package com.esri.sde.sdk.pe;

/**
 * The PE AUTHORITY object: the body that issued an object's code, and the code.
 *
 * The AUTHORITY string representation is: <p>
 * <tt>AUTHORITY[<i>name</i>,<i>code</i>]</tt>
 *
 * \ingroup PeCoord
 */
public class PeAuthority implements Cloneable
{
	private String name;
	private int code;

	/**
	 * Default constructor, filled by the reader.
	 */
	protected PeAuthority ()
	{
	}

	/**
	 * Builds the authority of an object from the code and authority name of its record.
	 */
	PeAuthority (PeObjectData record) throws PeProjectionException
	{
		// An authority needs a positive code. A missing record or a code of 0 or less is rejected.
		if (record == null || record.getCode () <= 0)
			throw new PeProjectionException (-100, "ERROR: PeAuthority() has no code.");

		name = record.getAuthority ();
		code = record.getCode ();
	}

	public Object clone ()
	{
		try
		{
			return super.clone ();
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot be reached, because the class implements Cloneable.
			throw new InternalError (e);
		}
	}

	/**
	 * Cleans up and frees all memory.
	 */
	public void delete ()
	{
		// Only the name is cleared. toString afterwards shows null as the name and keeps the code.
		name = null;
	}

	public String toString ()
	{
		return toString (0);
	}

	/**
	 * @param options Not used: an authority has no parts.
	 */
	public String toString (int options)
	{
		return "AUTHORITY[\"" + name + "\"," + code + "]";
	}

	/*---------------------------------------------- BNF format
	 * AUTHORITY[ "name", code ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		if (n >= tr.getCount ())
			throw new PeProjectionException (-100, "ERROR: parse start out of range.");

		int depth = tr.getLevel (n);
		// end moves to the first token at or above the AUTHORITY token's level, one past its last
		// child.
		int end = n + 1;
		while ((end < tr.getCount ()) && (tr.getLevel (end) > depth))
			end++;

		// At least the keyword, a name and a code are needed.
		if (end - n < 3)
			throw new PeProjectionException (-100, "ERROR: not enough tokens.");

		if (!PeString.equals (tr.getToken (n), "AUTHORITY"))
			throw new PeProjectionException (-100, "ERROR: wrong object type.");

		// The name and the code must be direct children, one level below AUTHORITY.
		if (tr.getLevel (n + 1) > (depth + 1) || tr.getLevel (n + 2) > (depth + 1))
			throw new PeProjectionException (-100, "ERROR: missing name or code.");

		int value = PeConvert.atoi (tr.getToken (n + 2));
		if (value <= 0)
			throw new PeProjectionException (-100, "ERROR: invalid code.");

		name = tr.getToken (n + 1);
		code = value;
		// The index after the object, where the caller resumes.
		return end;
	}

	/**
	 * The reader under the name the geographic transformation uses.
	 */
	protected int readTokens (TokenReader tr, int n) throws PeProjectionException
	{
		return parse (tr, n);
	}
}
