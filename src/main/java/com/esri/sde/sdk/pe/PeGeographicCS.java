package com.esri.sde.sdk.pe;

/**
 * The PE GEOGCS object: a geographic coordinate system of a datum, a prime meridian and an
 * angular unit. Coordinates and the angular values of the objects built on it are in that unit.
 *
 * The GEOGCS string representation is: <p>
 * <tt>GEOGCS[<i>name</i>,<i>datum</i>,<i>primem</i>,<i>unit</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeGeographicCS extends PeCoordinateSystem
{
	private PeDatum datum;
	private PePrimeMeridian primem;
	private PeUnit unit;

	/**
	 * Type 1; the parts stay null until read or parse fills them.
	 */
	public PeGeographicCS ()
	{
		super (1);
	}

	public PeGeographicCS (String name, PeDatum datum, PePrimeMeridian primem, PeUnit unit)
		throws PeProjectionException
	{
		this ();
		// All three parts are required, because clone, isEqual and toString use them without null
		// checks.
		if (name == null || datum == null || primem == null || unit == null)
			throw new PeProjectionException (-100, "ERROR: PeGeographicCS() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		this.datum = datum;
		this.primem = primem;
		this.unit = unit;
	}

	/**
	 * Create a new object of this class from a GEOGCS string.
	 */
	public static PeGeographicCS fromString (String str) throws PeProjectionException
	{
		// A parse failure throws, so a partly read object is never returned.
		PeGeographicCS gcs = new PeGeographicCS ();
		gcs.read (str, "GEOGCS");
		return gcs;
	}

	public PeDatum getDatum ()            {return datum;}
	public PePrimeMeridian getPrimem ()   {return primem;}
	public PeUnit getUnit ()              {return unit;}

	public Object clone () throws CloneNotSupportedException
	{
		PeGeographicCS t = (PeGeographicCS) super.clone ();
		// The parts are deep copies, so deleting either object leaves the other's parts intact.
		t.datum = (PeDatum) datum.clone ();
		t.primem = (PePrimeMeridian) primem.clone ();
		t.unit = (PeUnit) unit.clone ();
		return t;
	}

	public void delete ()
	{
		release ();
		// Parts are deleted one by one, and null parts are skipped.
		for (PeObject part : new PeObject[] {datum, primem, unit})
			if (part != null)
				part.delete ();
		datum = null;
		primem = null;
		unit = null;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeGeographicCS) && isEqual ((PeGeographicCS) obj);
	}

	public boolean isEqual (PeGeographicCS second)
	{
		return second != null && PeString.equals (getName (), second.getName ())
			&& datum.isEqual (second.datum) && primem.isEqual (second.primem) && unit.isEqual (second.unit);
	}

	public String toString (int options)
	{
		return toString ("GEOGCS", options, datum, primem, unit);
	}

	/*---------------------------------------------- BNF format
	 * GEOGCS[ "name", DATUM, PRIMEM, UNIT, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeGeographicCS read = new PeGeographicCS ();
		int end = readObject (tr, n, "GEOGCS", 0, read);
		// The sub-objects may come in any order, but all three must be present; otherwise this
		// object is left unchanged.
		if (read.datum == null || read.primem == null || read.unit == null)
			throw new PeProjectionException (-100, "ERROR: missing sub-object.");

		take (read);
		datum = read.datum;
		primem = read.primem;
		unit = read.unit;
		return end;
	}

	int readChild (TokenReader tr, int k) throws PeProjectionException
	{
		String key = tr.getToken (k);
		// Each key is taken once; a repeated DATUM, PRIMEM or UNIT, or an unknown key, gives -1.
		if (datum == null && PeString.equals (key, "DATUM"))
			return (datum = new PeDatum ()).parse (tr, k);
		if (primem == null && PeString.equals (key, "PRIMEM"))
			return (primem = new PePrimeMeridian ()).parse (tr, k);
		if (unit == null && PeString.equals (key, "UNIT"))
			return (unit = new PeUnit ()).parse (tr, k);
		return -1;
	}
}
