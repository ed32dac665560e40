package com.esri.sde.sdk.pe;

/** 
 * The PE HTMETHOD object defines a transformation method. 
 *
 * The HTMETHOD string representation is: <p>
 * <tt>HTMETHOD[<i>name</i>,<i>authority</i>]</tt> <p>
 * where <i>authority</i> is an object of class type \ref PeAuthority.
 * Generally speaking, any custom transformation method is allowed.
 *
 * \ingroup PeCoord
 */
public class PeHTMethod extends PeObject
{
	//------------------------------------------------------  Private members ---
	private MethodRecord  record;
	private PeAuthority   authority;

	private TransformFunction forward;
	private TransformFunction inverse;

	/**
	 * A reset discards the authority and transforms without calling delete on them.
	 */
	private void reset ()
	{
		record    = new MethodRecord (4096);		
		authority = null;
		forward   = null;
		inverse   = null;
	}

	//-------------------------------------------------------------  Methods ---
	/**
	 * Default constructor.
	 */
	protected PeHTMethod ()
	{
		reset ();
	}

	/**
	 * Builds a new HTMETHOD object with given name and transforms.
	 *
	 * @param name A custom method name.
	 * @param forward_fun Function for the forward transformation.
	 * @param inverse_fun Function for the inverse transformation.
	 */
	public PeHTMethod (String name, TransformFunction forward_fun, TransformFunction inverse_fun)
		throws PeProjectionException
	{		
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeHTMethod() has null arguments.");
        
		reset ();
		record.setName (name);
		// Status 1 marks a method built from arguments; parse sets 2 for one built from a string.
		record.setStatus (1);

		authority = null;

		forward = forward_fun;
		inverse = inverse_fun;

		PeHTMethList meth_list = new PeHTMethList ();

		// When either transform is missing, both are taken from the table by name. Passing both
		// keeps them, and only the code is looked up.
		if ((forward_fun == null) || (inverse_fun == null))
		{
			meth_list.fillHTMethod (this);
			if(PeObject.flowFlag != 0)
				meth_list.setCode (this);
		}
		else meth_list.setCode (this);
	}

	/**
	 * Builds a HTMETHOD object, slightly inefficiently since it needs to call the string parser.
	 *
	 * @param str_htmeth A HTMETHOD string representation.
	 */
	public PeHTMethod (String str_htmeth)
		throws PeProjectionException
	{
		if (str_htmeth == null)
			throw new PeProjectionException (-100, "ERROR: PeHTMethod(str) has null arguments.");

		TokenReader tr = new TokenReader ();
		if (tr.tokenize (str_htmeth, "HTMETHOD") != 0)
			throw new PeProjectionException (-100, "ERROR: PeHTMethod(str) has invalid string.");

		parse (tr, 0);
		tr.clear ();
	}

	/**
	 * Create a new object of this class from a string.
	 *
	 * @return The new object; a PeProjectionException is thrown in case of error.
	 * @param str The string to build this object.
	 */
	public static PeHTMethod fromString (String str)
		throws PeProjectionException
	{
		return (new PeHTMethod (str));
	}

	/**
	 * Overwritten clone.
	 *
	 * @returns The cloned object.
	 */
	public Object clone () throws CloneNotSupportedException
	{ 
		PeHTMethod t  = (PeHTMethod) super.clone ();

		t.record    = (MethodRecord) record.clone ();
		t.authority = (authority == null) ? null : (PeAuthority) authority.clone ();

		// The transform functions are shared between clones, while the record and authority are
		// cloned.
		t.forward = forward;
		t.inverse = inverse;

		return t;
	}

	/**
	 * Cleans up and frees all memory.
	 */
	public void delete ()
	{
		record.delete ();
		record = null;

		if (authority != null)
			authority.delete ();
		authority = null;

		forward = null;
		inverse = null;
	}

	/**
	 * Returns the method's name.
	 *
	 * @returns The name string.
	 */
	public String getName ()
	{
		return record.getName ();
	}

	/**
	 * Returns the type of this method.
	 *
	 * @return The type constant.
	 */
	public int getType ()
	{
		return record.getType ();
	}

	/**
	 * Return status of this method.
	 *
	 * @return The status integer.
	 */
	public int getStatus ()
	{
		return record.getStatus ();
	}

	/**
	 * Compares this method with another object.
	 *
	 * @return true if the object is a PeHTMethod with the same name, false otherwise.
	 * @param obj The object to be compared.
	 */
	public boolean isEqual (PeObject obj)
	{
		if ((obj != null) && (obj instanceof PeHTMethod))
			return isEqual ((PeHTMethod) obj);

		return false;
	}

	/**
	 * Compares the names of two PeHTMethod objects.
	 *
	 * @return true if both names are equal, false otherwise or if second is null.
	 * @param second The object to be compared.
	 */
	public boolean isEqual (PeHTMethod second)
	{
		if (second == null)
			return false;

		// Equality looks only at the name; authority and transforms are ignored.
		if (getName ().equals (second.getName ()))
			return true;

		return false;
	}

	/**
	 * String representation of this method.
	 *
	 * @return A custom text representation of this object.
	 */
	public String toString ()
	{
		return toString (0);
	}

	/**
	 * String representation of this method.
	 *
	 * @return A customized text representation of this object.
	 * @param options Depending on the given options the string might show more or less details. Interface is extensible to add
	 *        future options.
	 */
	public String toString (int options)
	{
		String str;

		PeAuthority auth = null;

		// Option bit 2 passes the options through to the authority. Bit 1 alone shows the
		// authority but clears the options before they are passed on.
		if ((options & 2) != 0)
			auth = getAuth ();
		else if ((options & 1) != 0)
		{
			options = 0;
			auth = getAuth ();
		}

		str = "HTMETHOD[\"" + getName () + "\"";
		if (auth != null)
			str += "," + auth.toString (options);
		
		str += "]";

		return str;
	}

	//-------------------------------------------------------  Utility methods ---
	/**
	 * Gets the authority for this object. If none is set but the object has a code, the authority is
	 * built from the object's record; otherwise null is returned.
	 *
	 * @return The authority of this object or null.
	 */
	public PeAuthority getAuth ()
	{
		if (authority != null)
			return authority;

		// An authority is built from the record code only when the code is positive. The result is
		// cached, and if construction fails the method returns null.
		if (record.getCode () > 0)
		{
			try
			{
				authority = new PeAuthority (record);
			}
			catch (PeProjectionException peex)
			{
				authority = null;
			}
			return authority;
		}
		return null;
	}

	/**
	 * Sets the authority for this object, deleting the previous one.
	 *
	 * @param auth The new authority.
	 */
	public void setAuth (PeAuthority auth)
	{
		// The previous authority is deleted, so the caller must not keep using it.
		if (authority != null)
			authority.delete ();

		authority = auth;
	}

	/**
	 * Gets the forward transform function.
	 *
	 * @return The forward member of this class.
	 */	
	public TransformFunction getForward ()
	{
		return forward;
	}

	/**
	 * Gets the inverse transform function.
	 *
	 * @return The inverse member of this class.
	 */
	public TransformFunction getInverse ()
	{
		return inverse;
	}

	/**
	 * Changes the status value of the object.
	 */
	public void setStatus (int status)
	{
		record.setStatus (status);
	}

	/**
	 * Changes the code value of the method.
	 */
	public void setCode (int code, String authority_str, String version)
	{
		record.setCode (code, authority_str, version);
	}

	/**
	 * Returns the code of the method.
	 */
	public int getCode ()
	{
		return record.getCode ();
	}

	//----------------------------------------------------------- Internals ---
	protected void setTransforms (TransformFunction forward_fun, TransformFunction inverse_fun)
	{
		forward = forward_fun;
		inverse = inverse_fun;
	}

	//-------------------------------  PE_TYPE_HTMETHOD specific methods ---

	/*---------------------------------------------- BNF format of HTMETHOD
	 *
	 *   HTMETHOD[ "name", { AUTHORITY } ]
	*/
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeAuthority auth = null;

		int pos, start;

		// Returns the index just past this object's tokens. n must point at the HTMETHOD token.
		if (n >= tr.getCount ())
			throw new PeProjectionException (-100, "ERROR: parse start out of range.");

		int depth = tr.getLevel (n);
		pos = n + 1;
		// Finds the end of this object as the first token at or above the base level.
		while ((pos < tr.getCount ()) && (tr.getLevel (pos) > depth))
		{
			pos++;
			if (PeObject.flowFlag != 0)
				break;
		}

		start = n;
		n     = pos;

		if (n - start < 2)
			throw new PeProjectionException (-100, "ERROR: not enough tokens.");

		if (!PeString.equals (tr.getToken (start), "HTMETHOD"))
			throw new PeProjectionException (-100, "ERROR: wrong object type.");

		start++;

		if (tr.getLevel (start) > (depth + 1))
			throw new PeProjectionException (-100, "ERROR: missing name.");

		String name = tr.getToken (start);

		start++;

        /* Now look for sub-objects  */

		for (pos = start ; pos < n ; )
		{
			if (tr.getLevel (pos) >= (depth + 1))
			{
				// Only the first AUTHORITY is parsed. Later ones, and any other sub-objects, are
				// skipped together with their children.
				if ((auth == null) && PeString.equals (tr.getToken (pos), "AUTHORITY"))
				{
					auth = new PeAuthority ();
					pos  = auth.parse (tr, pos);

					if (PeObject.flowFlag != 0)
						break;
					continue; // continue with next token
				}
			}
			else throw new PeProjectionException (-100, "ERROR: missing sub-object.");

			// skip an unknown sub-object together with its children
			int level = tr.getLevel (pos);
			pos++;
			while ((pos < n) && (tr.getLevel (pos) > level))
			{
				pos++;
				if (PeObject.flowFlag != 0)
					break;
			}
			if (PeObject.flowFlag != 0)
				break;
		}

		// The reset runs after the whole scan, so a parse that throws leaves the earlier state
		// untouched.
		reset ();
		record.setName (name);
		record.setStatus (2);

		authority = auth;

		// Fill with projection and method data
       	(new PeHTMethList ()).fillHTMethod (this);

		return n;
	}
}
