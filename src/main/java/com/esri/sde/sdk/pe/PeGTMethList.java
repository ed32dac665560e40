package com.esri.sde.sdk.pe;

/**
 * Table of the built-in geographic transformation methods, looked up by name. The only method
 * this library implements is NTv2 (grid shifts from an NTv2 file, see Ntv2Grids); no code is
 * known for it, so a method keeps code 0.
 */
public final class PeGTMethList
{
	private class GTMethodEntry
	{
		GTMethodEntry (String name, CoordFunction forward, CoordFunction inverse, PeGTConstFunc constFunc)
		{
			this.name = name;
			this.forward = forward;
			this.inverse = inverse;
			this.constFunc = constFunc;
		}

		String name;
		CoordFunction forward;
		CoordFunction inverse;
		PeGTConstFunc constFunc;
	}

	/**
	 * The shifters and the grid source are built once per table; PeMethod makes a new table for
	 * every method it fills.
	 */
	private GTMethodEntry[] entries =
	{
		new GTMethodEntry ("NTv2", Ntv2Grids.newDirectShifter (), Ntv2Grids.newIterativeShifter (),
			Ntv2Grids.newFileGridSource ())
	};

	/**
	 * Fills in the functions for a name found in the table; an unknown name leaves the object as
	 * it is.
	 */
	public void fillGTMethod (PeMethod method)
	{
		// Every matching entry is applied, so with duplicate names the last entry's functions win.
		for (GTMethodEntry entry : entries)
			if (PeString.equals (method.getName (), entry.name))
				method.setFunctions (entry.forward, entry.inverse, entry.constFunc);
	}
}
