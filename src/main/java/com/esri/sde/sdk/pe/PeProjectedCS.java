package com.esri.sde.sdk.pe;

/**
 * The PE PROJCS object: a projected coordinate system of a geographic coordinate system, a
 * projection, its parameters and a linear unit. Angular parameters are in the geographic
 * system's unit, linear ones in this system's unit.
 *
 * The PROJCS string representation is: <p>
 * <tt>PROJCS[<i>name</i>,<i>geogcs</i>,<i>projection</i>{,<i>parameter</i>},<i>unit</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeProjectedCS extends PeCoordinateSystem
{
	private PeGeographicCS geogcs;
	private PeProjection projection;
	/**
	 * One slot per PeParmList slot, 0 to 15.
	 */
	private PeParameters[] params = new PeParameters[16];
	private PeUnit unit;

	public PeProjectedCS ()
	{
		super (2);
	}

	/**
	 * @param params The parameters by slot (see PeParameters.getIndex), 16 slots, unset ones null.
	 */
	public PeProjectedCS (String name, PeGeographicCS geogcs, PeProjection projection, PeParameters[] params, PeUnit unit)
		throws PeProjectionException
	{
		this ();
		if (name == null || geogcs == null || projection == null || params == null || unit == null)
			throw new PeProjectionException (-100, "ERROR: PeProjectedCS() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		this.geogcs = geogcs;
		this.projection = projection;
		// The array goes through PeParameters.copy rather than being kept as given.
		this.params = PeParameters.copy (params);
		this.unit = unit;
	}

	/**
	 * Create a new object of this class from a PROJCS string.
	 */
	public static PeProjectedCS fromString (String str) throws PeProjectionException
	{
		PeProjectedCS pcs = new PeProjectedCS ();
		pcs.read (str, "PROJCS");
		return pcs;
	}

	public PeGeographicCS getGeogCS ()     {return geogcs;}
	public PeProjection getProjection ()   {return projection;}
	public PeUnit getUnit ()               {return unit;}

	/**
	 * @return The parameters by slot, 16 slots, unset ones null.
	 */
	public PeParameters[] getParameters ()
	{
		return PeParameters.copy (params);
	}

	public Object clone () throws CloneNotSupportedException
	{
		// Each part is cloned, so delete on one copy does not delete the other's parts.
		PeProjectedCS t = (PeProjectedCS) super.clone ();
		t.geogcs = (PeGeographicCS) geogcs.clone ();
		t.projection = (PeProjection) projection.clone ();
		t.params = PeParameters.cloneAll (params);
		t.unit = (PeUnit) unit.clone ();
		return t;
	}

	public void delete ()
	{
		// The record goes first, then the parts. The null tests cover an object from the no-arg
		// constructor that was never read.
		release ();
		for (PeObject part : new PeObject[] {geogcs, projection, unit})
			if (part != null)
				part.delete ();
		PeParameters.deleteAll (params);
		geogcs = null;
		projection = null;
		// A fresh 16-slot array keeps readParameter able to index the slots after delete.
		params = new PeParameters[16];
		unit = null;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeProjectedCS) && isEqual ((PeProjectedCS) obj);
	}

	public boolean isEqual (PeProjectedCS second)
	{
		// Parts are compared by their own isEqual; the authority is not compared.
		return second != null && PeString.equals (getName (), second.getName ())
			&& geogcs.isEqual (second.geogcs) && projection.isEqual (second.projection)
			&& PeParameters.isEqual (params, second.params) && unit.isEqual (second.unit);
	}

	public String toString (int options)
	{
		return toString ("PROJCS", options, PeParameters.parts (params, unit, geogcs, projection));
	}

	/**
	 * The GCS horizon of this system: where its projection is valid, in the geographic system's
	 * angular unit; null when the projection has none.
	 */
	public PeHorizon[] getHorizonGcs () throws PeProjectionException
	{
		// Column 0 of the projection table.
		return horizons (0);
	}

	/**
	 * The PCS horizon of this system: the valid area in this system's coordinates and unit (false
	 * easting and northing added); null when the projection has none.
	 */
	public PeHorizon[] getHorizonPcs () throws PeProjectionException
	{
		// Column 1 of the projection table.
		return horizons (1);
	}

	/**
	 * The horizon of a column of the projection table (0 GCS, 1 PCS, 2 and 3 the extra ones, GCS
	 * and PCS), in this system's units.
	 */
	PeHorizon[] horizons (int column) throws PeProjectionException
	{
		return PeCSTransformations.horizons (this, column);
	}

	/*---------------------------------------------- BNF format
	 * PROJCS[ "name", GEOGCS, PROJECTION, { PARAMETER }, UNIT, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeProjectedCS read = new PeProjectedCS ();
		int end = readObject (tr, n, "PROJCS", 0, read);
		// GEOGCS, PROJECTION and UNIT are required, parameters are not. The throw comes before
		// take, so this object stays unchanged.
		if (read.geogcs == null || read.projection == null || read.unit == null)
			throw new PeProjectionException (-100, "ERROR: missing sub-object.");

		take (read);
		geogcs = read.geogcs;
		projection = read.projection;
		params = read.params;
		unit = read.unit;
		return end;
	}

	int readChild (TokenReader tr, int k) throws PeProjectionException
	{
		String key = tr.getToken (k);
		// The null tests read only the first GEOGCS, PROJECTION or UNIT. A repeat falls to
		// readParameter, which returns -1, and readObject skips it.
		if (geogcs == null && PeString.equals (key, "GEOGCS"))
			return (geogcs = new PeGeographicCS ()).parse (tr, k);
		if (projection == null && PeString.equals (key, "PROJECTION"))
			return (projection = new PeProjection ()).parse (tr, k);
		if (unit == null && PeString.equals (key, "UNIT"))
			return (unit = new PeUnit ()).parse (tr, k);
		return readParameter (tr, k, params);
	}

	/**
	 * Reads a PARAMETER at node k into its slot of params (an unknown name is dropped; a repeated
	 * slot takes the later one); -1 when node k is no PARAMETER.
	 */
	static int readParameter (TokenReader tr, int k, PeParameters[] params) throws PeProjectionException
	{
		// Returning -1 lets readObject skip the node with its nested nodes.
		if (!PeString.equals (tr.getToken (k), "PARAMETER"))
			return -1;
		PeParameters p = new PeParameters ();
		int next = p.parse (tr, k);
		// An unknown name gives a negative index: the parameter is consumed but not stored.
		if (p.getIndex () >= 0)
			params[p.getIndex ()] = p;
		return next;
	}
}
