package com.esri.sde.sdk.pe;

/**
 * The PE PARAMETER object: a named value of a projection, transformation or vertical system.
 * Its name decides its slot in the 16-slot parameter vector (getIndex).
 *
 * The PARAMETER string representation is: <p>
 * <tt>PARAMETER[<i>name</i>,<i>value</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeParameters extends PeRecordObject
{
	private double value;

	public PeParameters ()
	{
		// Type 2048; the name and the value are set by the constructor or by parse.
		super (2048);
	}

	public PeParameters (String name, double value) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeParameters() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		this.value = value;
	}

	public double getValue ()
	{
		return value;
	}

	public void setValue (double value)
	{
		this.value = value;
	}

	/**
	 * The slot of this parameter in the 16-slot parameter vector, or -1 for an unknown name.
	 */
	public int getIndex ()
	{
		return PeParmList.getIndex (getName ());
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeParameters) && isEqual ((PeParameters) obj);
	}

	public boolean isEqual (PeParameters second)
	{
		return second != null && PeString.equals (getName (), second.getName ())
			&& PeMacros.PE_EQ (value, second.value);
	}

	public String toString (int options)
	{
		return toString ("PARAMETER", options, value);
	}

	/**
	 * A 16-slot copy of a parameter vector, holding the same parameters.
	 */
	static PeParameters[] copy (PeParameters[] params)
	{
		// copyOf pads a shorter vector with nulls and cuts a longer one at 16; the parameters are
		// shared, so deleteAll on one vector also deletes the other's.
		return java.util.Arrays.copyOf (params, 16);
	}

	/**
	 * A 16-slot copy of a parameter vector, holding clones of its parameters.
	 */
	static PeParameters[] cloneAll (PeParameters[] params) throws CloneNotSupportedException
	{
		PeParameters[] t = new PeParameters[16];
		// params needs at least 16 slots; a shorter vector throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 16; i++)
			t[i] = (params[i] == null) ? null : (PeParameters) params[i].clone ();
		return t;
	}

	/**
	 * Deletes the parameters of a vector.
	 */
	static void deleteAll (PeParameters[] params)
	{
		for (PeParameters p : params)
			if (p != null)
				p.delete ();
	}

	/**
	 * Whether two 16-slot parameter vectors hold equal parameters in the same slots.
	 */
	static boolean isEqual (PeParameters[] first, PeParameters[] second)
	{
		for (int i = 0; i < 16; i++)
			if ((first[i] == null) ? (second[i] != null) : !first[i].isEqual (second[i]))
				return false;
		return true;
	}

	/**
	 * The parts of an object's text: the first parts, the parameters that are set in slot order,
	 * then the last part.
	 */
	static Object[] parts (PeParameters[] params, Object last, Object... first)
	{
		// Arrays.asList is fixed-size, so it is copied into an ArrayList before any adds.
		java.util.List<Object> list = new java.util.ArrayList<Object> (java.util.Arrays.asList (first));
		for (PeParameters p : params)
			if (p != null)
				list.add (p);
		list.add (last);
		return list.toArray ();
	}

	/*---------------------------------------------- BNF format
	 * PARAMETER[ "name", value, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeParameters read = new PeParameters ();
		int end = readObject (tr, n, "PARAMETER", 1, read);
		// The value is read before take, so this object changes only after both the record and the
		// number have been read.
		double number = tr.getNumber (n + 2);

		take (read);
		value = number;
		return end;
	}
}
