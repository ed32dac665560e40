package com.esri.sde.sdk.pe;

/**
 * The PE VERTCS object: a vertical coordinate system of a vertical datum (VDATUM) or a
 * horizontal datum (DATUM, for ellipsoidal heights), its parameters (Vertical_Shift in slot 0,
 * Direction in slot 1) and a linear unit.
 *
 * The VERTCS string representation is: <p>
 * <tt>VERTCS[<i>name</i>,<i>vdatum or datum</i>{,<i>parameter</i>},<i>unit</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeVertCS extends PeRecordObject
{
	private PeHVDatum datum;
	/**
	 * Only slot 0 (Vertical_Shift) and slot 1 (Direction) are named for vertical use; unset slots
	 * are null.
	 */
	private PeParameters[] params = new PeParameters[16];
	private PeUnit unit;

	public PeVertCS ()
	{
		// 4 is this kind's type as getType returns it.
		super (4);
	}

	/**
	 * @param params The parameters by slot, 16 slots, unset ones null.
	 */
	public PeVertCS (String name, PeHVDatum datum, PeParameters[] params, PeUnit unit) throws PeProjectionException
	{
		this ();
		if (name == null || datum == null || params == null || unit == null)
			throw new PeProjectionException (-100, "ERROR: PeVertCS() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		this.datum = datum;
		this.params = PeParameters.copy (params);
		this.unit = unit;
	}

	/**
	 * Create a new object of this class from a VERTCS string.
	 */
	public static PeVertCS fromString (String str) throws PeProjectionException
	{
		PeVertCS vcs = new PeVertCS ();
		vcs.read (str, "VERTCS");
		return vcs;
	}

	public PeHVDatum getDatum ()    {return datum;}
	public PeUnit getUnit ()        {return unit;}

	/**
	 * @return The parameters by slot, 16 slots, unset ones null.
	 */
	public PeParameters[] getParameters ()
	{
		return PeParameters.copy (params);
	}

	public Object clone () throws CloneNotSupportedException
	{
		PeVertCS t = (PeVertCS) super.clone ();
		// Parts are cloned, so delete on one copy does not delete the other's parts.
		t.datum = (PeHVDatum) datum.clone ();
		t.params = PeParameters.cloneAll (params);
		t.unit = (PeUnit) unit.clone ();
		return t;
	}

	public void delete ()
	{
		// The record goes first, then the parts. The null tests cover an object from the no-arg
		// constructor that was never read.
		release ();
		if (datum != null)
			datum.delete ();
		if (unit != null)
			unit.delete ();
		PeParameters.deleteAll (params);
		datum = null;
		// A fresh 16-slot array keeps readParameter able to index the slots after delete.
		params = new PeParameters[16];
		unit = null;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeVertCS) && isEqual ((PeVertCS) obj);
	}

	public boolean isEqual (PeVertCS second)
	{
		// Parts are compared by their own isEqual; the authority is not compared.
		return second != null && PeString.equals (getName (), second.getName ())
			&& datum.isEqual (second.datum) && PeParameters.isEqual (params, second.params)
			&& unit.isEqual (second.unit);
	}

	public String toString (int options)
	{
		return toString ("VERTCS", options, PeParameters.parts (params, unit, datum));
	}

	/*---------------------------------------------- BNF format
	 * VERTCS[ "name", VDATUM or DATUM, { PARAMETER }, UNIT, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeVertCS read = new PeVertCS ();
		int end = readObject (tr, n, "VERTCS", 0, read);
		// A datum of either kind and a UNIT are required. The throw comes before take, so this
		// object stays unchanged.
		if (read.datum == null || read.unit == null)
			throw new PeProjectionException (-100, "ERROR: missing sub-object.");

		take (read);
		datum = read.datum;
		params = read.params;
		unit = read.unit;
		return end;
	}

	int readChild (TokenReader tr, int k) throws PeProjectionException
	{
		String key = tr.getToken (k);
		// The first VDATUM or DATUM wins. Once datum is set, the other keyword reaches
		// readParameter, gets -1 and is skipped.
		if (datum == null && PeString.equals (key, "VDATUM"))
			return (datum = new PeVDatum ()).parse (tr, k);
		if (datum == null && PeString.equals (key, "DATUM"))
			return (datum = new PeDatum ()).parse (tr, k);
		if (unit == null && PeString.equals (key, "UNIT"))
			return (unit = new PeUnit ()).parse (tr, k);
		// Any table parameter is stored by its slot. False_Easting lands in slot 0 like
		// Vertical_Shift, and the later of the two wins.
		return PeProjectedCS.readParameter (tr, k, params);
	}
}
