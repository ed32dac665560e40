package com.esri.sde.sdk.pe;

/**
 * The abstract base of every PE object class.
 *
 * \ingroup PeCoord
 */
public abstract class PeObject implements Cloneable
{
	/*
	 * One shared switch under the names the classes read it by. Nothing sets it, so it stays 0
	 * and every "!= 0" branch that tests it is never taken.
	 */
	public static int flowFlag;
	public static int controlFlag;
	public static int flag;
	public static int mode;
	public static int DEBUG;

	/**
	 * Overwritten clone.
	 *
	 * @return The cloned object.
	 */
	public Object clone () throws CloneNotSupportedException
	{
		// This is a shallow copy; the subclasses with parts override it to clone those parts as
		// well.
		return super.clone ();
	}

	/**
	 * Cleans up and frees all memory.
	 */
	public abstract void delete ();

	/**
	 * @return The name of this object.
	 */
	public abstract String getName ();

	/**
	 * @return The type constant of this object.
	 */
	public abstract int getType ();

	/**
	 * @return The status of this object.
	 */
	public abstract int getStatus ();

	/**
	 * Compares this object with another object.
	 *
	 * @param obj The object to be compared.
	 * @return true if both are of the same kind and equal.
	 */
	public abstract boolean isEqual (PeObject obj);

	/**
	 * String representation of this object.
	 *
	 * @return A custom text representation of this object.
	 */
	public String toString ()
	{
		// The default text prints no authorities, which is options 0.
		return toString (0);
	}

	/**
	 * String representation of this object.
	 *
	 * @param options 2 prints the authorities of this object and of its parts, 1 that of this
	 *        object alone, 0 none.
	 * @return A customized text representation of this object.
	 */
	public abstract String toString (int options);

	/**
	 * @return The authority of this object or null.
	 */
	public abstract PeAuthority getAuth ();

	/**
	 * Sets the authority of this object.
	 *
	 * @param auth The new authority.
	 */
	public abstract void setAuth (PeAuthority auth);

	/**
	 * Changes the status value of the object.
	 */
	public abstract void setStatus (int status);

	/**
	 * Changes the code, authority name and version of the object.
	 */
	public abstract void setCode (int code, String authority, String version);

	/**
	 * @return The code of this object.
	 */
	public abstract int getCode ();
}
