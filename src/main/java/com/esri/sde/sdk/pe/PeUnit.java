package com.esri.sde.sdk.pe;

/**
 * The PE UNIT object: a linear unit (factor in metres per unit) or an angular unit (factor in
 * radians per unit).
 *
 * The UNIT string representation is: <p>
 * <tt>UNIT[<i>name</i>,<i>factor</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeUnit extends PeRecordObject
{
	private double factor;

	protected PeUnit ()
	{
		// 256 is this kind's type as getType returns it.
		super (256);
	}

	/**
	 * @param name The unit's name.
	 * @param factor Metres (linear) or radians (angular) per unit.
	 */
	public PeUnit (String name, double factor) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeUnit() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		// Example: a foot is 0.3048 metres per unit, and a degree about 0.0174532925199433 radians
		// per unit.
		this.factor = factor;
	}

	public double getUnitFactor ()
	{
		return factor;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeUnit) && isEqual ((PeUnit) obj);
	}

	public boolean isEqual (PeUnit second)
	{
		// Equal factors under different names do not make equal units.
		return second != null && PeString.equals (getName (), second.getName ())
			&& PeMacros.PE_EQ (factor, second.factor);
	}

	public String toString (int options)
	{
		return toString ("UNIT", options, factor);
	}

	/*---------------------------------------------- BNF format
	 * UNIT[ "name", factor, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeUnit read = new PeUnit ();
		int end = readObject (tr, n, "UNIT", 1, read);
		// readObject has already checked node n+2.
		double value = tr.getNumber (n + 2);

		take (read);
		factor = value;
		return end;
	}
}
