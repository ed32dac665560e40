package com.esri.sde.sdk.pe;

/**
 * The PE PROJECTION object: a map projection and its functions (forward, inverse, the horizon
 * functions and the constants function), as the projection table (PeProjList) holds them.
 *
 * The PROJECTION string representation is: <p>
 * <tt>PROJECTION[<i>name</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeProjection extends PeRecordObject
{
	private CoordTransform forward;
	private CoordTransform inverse;
	// GCS horizon, PCS horizon and the two extra horizon columns of the table
	private HorizonBuilder[] horizons = new HorizonBuilder[4];
	private CoefficientSource constants;

	protected PeProjection ()
	{
		// 1024 is this kind's type as getType returns it.
		super (1024);
	}

	/**
	 * Builds a projection from its name and functions. When the forward or inverse function is
	 * missing, the functions are taken from the projection table by name; the code always is.
	 */
	public PeProjection (String name, CoordTransform forward, CoordTransform inverse, HorizonBuilder gcsHorizon,
		HorizonBuilder pcsHorizon, HorizonBuilder extraHorizon1, HorizonBuilder extraHorizon2,
		CoefficientSource constants) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeProjection() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		// Set first so that fillProjection, when it runs, can replace the given functions with the
		// table's.
		setFunctions (forward, inverse, gcsHorizon, pcsHorizon, extraHorizon1, extraHorizon2, constants);

		PeProjList table = new PeProjList ();
		if ((forward == null) || (inverse == null))
			table.fillProjection (this);
		else
			table.setCode (this);
	}

	/**
	 * Sets the functions of the projection.
	 */
	void setFunctions (CoordTransform forward, CoordTransform inverse, HorizonBuilder gcsHorizon, HorizonBuilder pcsHorizon,
		HorizonBuilder extraHorizon1, HorizonBuilder extraHorizon2, CoefficientSource constants)
	{
		this.forward = forward;
		this.inverse = inverse;
		horizons = new HorizonBuilder[] {gcsHorizon, pcsHorizon, extraHorizon1, extraHorizon2};
		this.constants = constants;
	}

	CoordTransform getForward ()          {return forward;}
	CoordTransform getInverse ()          {return inverse;}
	CoefficientSource getConstants ()     {return constants;}

	/**
	 * The horizon function of a column: 0 GCS horizon, 1 PCS horizon, 2 and 3 the extra ones.
	 */
	HorizonBuilder getHorizon (int column)
	{
		// column must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		return horizons[column];
	}

	public Object clone () throws CloneNotSupportedException
	{
		PeProjection t = (PeProjection) super.clone ();
		// The clone gets its own array; the function objects in it are shared.
		t.horizons = horizons.clone ();
		return t;
	}

	public void delete ()
	{
		release ();
		setFunctions (null, null, null, null, null, null, null);
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeProjection) && isEqual ((PeProjection) obj);
	}

	public boolean isEqual (PeProjection second)
	{
		// Only names are compared; functions, code and authority are not.
		return second != null && PeString.equals (getName (), second.getName ());
	}

	public String toString (int options)
	{
		return toString ("PROJECTION", options);
	}

	/*---------------------------------------------- BNF format
	 * PROJECTION[ "name", { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeProjection read = new PeProjection ();
		int end = readObject (tr, n, "PROJECTION", 0, read);

		take (read);
		// Functions from before the read are cleared, so only what fillProjection supplies
		// remains.
		setFunctions (null, null, null, null, null, null, null);
		// the table's functions and code; an alias (e.g. Lambert_Conformal_Conic_2SP) takes the
		// table's name, since fillProjection matches the name as it is
		PeProjList table = new PeProjList ();
		PeProjection known = table.getProjection (getName ());
		if (known != null)
			record.setName (known.getName ());
		table.fillProjection (this);
		return end;
	}
}
