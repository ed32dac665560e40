package com.esri.sde.sdk.pe;

/**
 * The PE PRIMEM object: a prime meridian and its longitude east of Greenwich in decimal degrees.
 *
 * The PRIMEM string representation is: <p>
 * <tt>PRIMEM[<i>name</i>,<i>longitude</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PePrimeMeridian extends PeRecordObject
{
	private double longitude;

	/**
	 * Leaves the name unset; parse uses it for its scratch object. 512 is this kind's type as
	 * getType returns it.
	 */
	protected PePrimeMeridian ()
	{
		super (512);
	}

	/**
	 * @param name The meridian's name.
	 * @param longitude Its longitude in decimal degrees.
	 */
	public PePrimeMeridian (String name, double longitude) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PePrimeMeridian() has null arguments.");
		record.setName (name);
		// Status 1 marks an object built from values; a parsed one gets 2 from take.
		record.setStatus (1);
		this.longitude = longitude;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PePrimeMeridian) && isEqual ((PePrimeMeridian) obj);
	}

	public boolean isEqual (PePrimeMeridian second)
	{
		// Name and longitude are compared, the longitude within PE_EQ; the authority is not
		// compared.
		return second != null && PeString.equals (getName (), second.getName ())
			&& PeMacros.PE_EQ (longitude, second.longitude);
	}

	public String toString (int options)
	{
		return toString ("PRIMEM", options, longitude);
	}

	/*---------------------------------------------- BNF format
	 * PRIMEM[ "name", longitude, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PePrimeMeridian read = new PePrimeMeridian ();
		int end = readObject (tr, n, "PRIMEM", 1, read);
		// readObject has already checked that node n+2 is a leaf one level down.
		double value = tr.getNumber (n + 2);

		// Fields change only after the whole read succeeded; a thrown error leaves this object as
		// it was.
		take (read);
		longitude = value;
		return end;
	}
}
