package com.esri.sde.sdk.pe;

/**
 * The PE SPHEROID object: semi-major axis in metres and flattening (0 for a sphere). Its text
 * gives the inverse flattening, 0 for a sphere.
 *
 * The SPHEROID string representation is: <p>
 * <tt>SPHEROID[<i>name</i>,<i>axis</i>,<i>inverse flattening</i>{,<i>authority</i>}]</tt>
 *
 * \ingroup PeCoord
 */
public class PeSpheroid extends PeRecordObject
{
	private double axis;
	private double flattening;
	// kept as read, so that text reads back to the same text
	private double inverseFlattening;

	protected PeSpheroid ()
	{
		// 64 is this kind's type as getType returns it.
		super (64);
	}

	/**
	 * @param name The spheroid's name.
	 * @param axis The semi-major axis in metres.
	 * @param flattening The flattening, 0 for a sphere.
	 */
	public PeSpheroid (String name, double axis, double flattening) throws PeProjectionException
	{
		this ();
		if (name == null)
			throw new PeProjectionException (-100, "ERROR: PeSpheroid() has null arguments.");
		record.setName (name);
		record.setStatus (1);
		this.axis = axis;
		this.flattening = flattening;
		// The inverse is derived so toString can print it. Example: a flattening of
		// 1/298.257223563 gives about 298.257223563, and 0 stays 0 for a sphere.
		inverseFlattening = (flattening == 0.0) ? 0.0 : 1.0 / flattening;
	}

	public double getAxis ()
	{
		return axis;
	}

	public double getFlattening ()
	{
		return flattening;
	}

	public boolean isEqual (PeObject obj)
	{
		return (obj instanceof PeSpheroid) && isEqual ((PeSpheroid) obj);
	}

	public boolean isEqual (PeSpheroid second)
	{
		return second != null && PeString.equals (getName (), second.getName ())
			&& PeMacros.PE_EQ (axis, second.axis) && PeMacros.PE_EQ (flattening, second.flattening);
	}

	public String toString (int options)
	{
		return toString ("SPHEROID", options, axis, inverseFlattening);
	}

	/*---------------------------------------------- BNF format
	 * SPHEROID[ "name", axis, inverse flattening, { AUTHORITY } ]
	 */
	protected int parse (TokenReader tr, int n) throws PeProjectionException
	{
		PeSpheroid read = new PeSpheroid ();
		int end = readObject (tr, n, "SPHEROID", 2, read);
		double a = tr.getNumber (n + 2);
		double invf = tr.getNumber (n + 3);

		take (read);
		axis = a;
		// The value is kept as read, so text prints it back unchanged instead of 1/(1/invf), which
		// can differ in the last digit.
		inverseFlattening = invf;
		// An inverse of 0 means a sphere, and this test keeps it from dividing by zero.
		flattening = (invf == 0.0) ? 0.0 : 1.0 / invf;
		return end;
	}
}
