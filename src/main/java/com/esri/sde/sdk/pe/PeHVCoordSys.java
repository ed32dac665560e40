package com.esri.sde.sdk.pe;

/** 
 * The PE HVCOORDSYS object combines a horizontal coordinate system and a vertical coordinate system. 
 *
 * At least one of the two objects, <tt>coordsys</tt> and <tt>vertcs</tt> must exist.
 *
 * where: <p>
 * <i>coordsys</i>  -  Object of class type \ref PeCoordinateSystem, could be a \ref PeProjectedCS or a \ref PeGeographicCS<br> 
 * <i>vertcs</i> - Object of class type \ref PeVertCS<br>
 *
 * \ingroup PeFactory
 */
public class PeHVCoordSys extends PeObject
{
	//---------------------------------------------------------  Private members ---
	private MethodRecord record;

	private PeCoordinateSystem coordsys;
	private PeVertCS vertcs;

	//-----------------------------------------------------------------  Methods ---
	private void reset ()
	{
		// The pairing holds a horizontal system, a vertical system, or both, but never neither.
		record    = new MethodRecord (16);
		coordsys  = null;
		vertcs    = null;
	}

	/**
	 * Default constructor
	 */
	protected PeHVCoordSys ()
	{
		reset ();
	}

	/**
	 * Builds an HVCOORDSYS from a coordinate system and a vertical coordinate system.
	 *
	 * @param ccs Coordinate system.
	 * @param vcs Vertical coordinate system.
	 */
	public PeHVCoordSys (PeCoordinateSystem ccs, PeVertCS vcs)
		throws PeProjectionException
	{
		// This constructor needs both parts, although parsing accepts one of them alone.
		if ((ccs == null) || (vcs == null))
			throw new PeProjectionException (-100, "ERROR: PeHVCoordSys() has null arguments.");

		reset ();
		record.setStatus (1);

		coordsys = ccs;
		vertcs = vcs;
	}

	/**
	 * Builds an HVCOORDSYS object from its string representation.
	 *
	 * @param str HVCOORDSYS string representation.
	 */
	public PeHVCoordSys (String str)
		throws PeProjectionException
	{
		if (str == null)
			throw new PeProjectionException (-100, "ERROR: PeHVCoordSys(str) has null arguments.");

		// A string that begins with HVCOORDSYS is parsed fully. If that is cut short by the flow
		// flag, the code falls back to scanning for the embedded systems.
		if (PeString.equalsLen2 (str, "HVCOORDSYS"))
		{
			TokenReader tr = new TokenReader ();

			if (tr.tokenize (str, "HVCOORDSYS") != 0)
				throw new PeProjectionException (-100, "ERROR: PeHVCoordSys(str) has invalid string.");

			parse (tr, 0);
			tr.clear ();
			if (PeObject.flowFlag == 0)
				return;
		}

		PeCoordinateSystem ccs = null;
		PeVertCS vcs = null;
		int k1;

		// PROJCS is searched for first, because a projected system text contains a GEOGCS inside
		// it.
		if ((k1 = str.indexOf ("PROJCS")) >= 0)
			ccs = PeProjectedCS.fromString (str.substring (k1));
		else if ((k1 = str.indexOf ("GEOGCS")) >= 0)
			ccs = PeGeographicCS.fromString (str.substring (k1));

		if ((k1 = str.indexOf ("VERTCS")) >= 0)
			vcs = PeVertCS.fromString (str.substring (k1));

		if ((ccs != null) || (vcs != null))
		{
			// The fallback leaves the name unset and status 0.
			reset ();
			coordsys = ccs;
			vertcs = vcs;
		}
		else throw new PeProjectionException (-100, "ERROR: PeHVCordsys() has invalid arguments.");
	}

	/**
	 * Create a new object of this class from a string.
	 *
	 * @return The new object; a PeProjectionException is thrown in case of error.
	 * @param str The string to build this object.
	 */
	public static PeHVCoordSys fromString (String str)
		throws PeProjectionException
	{
		return (new PeHVCoordSys (str));
	}

	/**
	 * Overwritten clone.
	 *
	 * @returns The cloned object.
	 */
	public Object clone () throws CloneNotSupportedException
	{
		PeHVCoordSys t = (PeHVCoordSys) super.clone ();

		t.record   = (MethodRecord) record.clone ();
		t.coordsys = (coordsys == null) ? null : (PeCoordinateSystem) coordsys.clone ();
		t.vertcs   = (vertcs   == null) ? null : (PeVertCS) vertcs.clone ();

		return t;
	}

	/**
	 * Deletes memory and destroys this object
	 */
	public void delete ()
	{
		record.delete ();
		record = null;

		if (coordsys	!= null)
			coordsys.delete ();
		coordsys = null;

		if (vertcs != null)
			vertcs.delete ();
		vertcs = null;
	}

	/**
	 * @return The name of this object.
	 */
	public String getName ()
	{
		return record.getName ();
	}

	/**
	 * Returns the type of this object.
	 *
	 * @return The type constant.
	 */
	public int getType ()
	{
		return record.getType ();
	}

	/**
	 * Return status of this object.
	 *
	 * @return The status integer.
	 */
	public int getStatus ()
	{
		return record.getStatus ();
	}

	/**
	 * Compares this object with another object.
	 *
	 * @return true if the object is an equal PeHVCoordSys, false otherwise.
	 * @param obj The object to be compared.
	 */
	public boolean isEqual (PeObject obj)
	{
		if ((obj != null) && (obj instanceof PeHVCoordSys))
			return isEqual ((PeHVCoordSys) obj);

		return false;
	}

	/**
	 * Compares the coordinate systems and vertical coordinate systems of two PeHVCoordSys objects.
	 *
	 * @return true if both parts are equal (or both missing), false otherwise or if second is null.
	 * @param second The object to be compared.
	 */
	public boolean isEqual (PeHVCoordSys second)
	{
		if (second != null)
		{
			// Presence must match on both sides before the parts are compared, so two missing
			// parts count as equal.
			if (((coordsys != null) && (second.coordsys == null)) ||
				((coordsys == null) && (second.coordsys != null)))
				return false;

			if (((vertcs != null) && (second.vertcs == null)) ||
				((vertcs == null) && (second.vertcs != null)))
				return false;

			if ((coordsys != null) && !coordsys.isEqual (second.coordsys))
				return false;

			if ((vertcs != null) && !vertcs.isEqual (second.vertcs))
				return false;

			return true;
		}
		return false;
	}

	/**
	 * String representation of this object.
	 *
	 * @return A custom text representation of this object.
	 */
	public String toString ()
	{
		return toString (0);
	}

	/**
	 * String representation of this object.
	 *
	 * @return A customized text representation of this object.
	 * @param options Depending on the given options the string might show more or less details. Interface is extensible to add
	 *        future options.
	 */
	public String toString (int options)
	{
		String str = "";

		if (coordsys != null)
			str += coordsys.toString (options);

		if (vertcs != null)
		{
			// This is an identity check against the initial literal. It adds the comma only after
			// coordsys text was appended.
			if (str != "")
				str += ",";

			str += vertcs.toString (options);
		}

		return str;
	}

	//-------------------------------------------------------  Utility methods ---
	/**
	 * This object has no authority.
	 *
	 * @return Always null.
	 */
	public PeAuthority getAuth ()
	{
		return null;
	}

	/**
	 * Ignored, since this object has no authority.
	 *
	 * @param auth The auth object.
	 */
	public void setAuth (PeAuthority auth)
	{
	}

	public PeCoordinateSystem getCoordsys ()  {return (coordsys); };
	public PeVertCS			  getVertcs   ()  {return (vertcs);};

	/**
	 * Changes the status value of the object.
	 */
	public void setStatus (int status)
	{
		record.setStatus (status);
	}

	/**
	 * Ignored, since this object has no code.
	 */
	public void setCode (int code, String authority, String version)
	{
	}

	/**
	 * This object has no code.
	 *
	 * @return Always -1.
	 */
	public int getCode ()
	{
		return -1;
	}

	//-------------------------------- PE_TYPE_HVCOORDSYS specific methods ---
	/*---------------------------------------------- BNF format
	 * HVCOORDSYS[ "name", { CCS }, { VERTCS } ]
	 * where:
		CCS -> PROJCS or GEOGCS
	 */

	protected int parse (TokenReader tr, int n)
		throws PeProjectionException
	{
		PeCoordinateSystem ccs = null;
		PeVertCS vcs = null;

    	int pos, start;

		if (n >= tr.getCount ())
			throw new PeProjectionException (-100, "ERROR: parse start out of range.");

		int depth = tr.getLevel (n);
		pos = n + 1;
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

		if (!PeString.equals (tr.getToken (start), "HVCOORDSYS"))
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
				// Only the first horizontal system of either kind is kept. A second PROJCS or
				// GEOGCS is skipped like an unknown token.
				if ((ccs == null) && PeString.equals (tr.getToken (pos), "PROJCS"))
				{
					ccs = new PeProjectedCS ();
					pos = ccs.parse (tr, pos);

					if (PeObject.flowFlag != 0)
						break;
					continue; // continue with next token
				}

				if ((ccs == null) && PeString.equals (tr.getToken (pos), "GEOGCS"))
				{
					ccs = new PeGeographicCS ();
					pos = ccs.parse (tr, pos);

					if (PeObject.flowFlag != 0)
						break;
					continue; // continue with next token
				}

				if ((vcs == null) && PeString.equals (tr.getToken (pos), "VERTCS"))
				{
					vcs = new PeVertCS ();
					pos = vcs.parse (tr, pos);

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

		// An HVCOORDSYS with neither part is rejected, and the object is left unchanged.
		if ((ccs != null) || (vcs !=null))
		{
			reset ();
			record.setName (name);
			record.setStatus (2);

			coordsys = ccs;
			vertcs   = vcs;
		}
		else throw new PeProjectionException (-100, "ERROR: missing sub-object.");

		return n;
	}
}
