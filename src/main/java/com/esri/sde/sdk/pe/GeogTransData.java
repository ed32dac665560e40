package com.esri.sde.sdk.pe;

/**
 * The object record under the name the vertical classes use; they release it with clear().
 */
class GeogTransData extends PeObjectData
{
	GeogTransData (int type)
	{
		super (type);
	}

	/**
	 * clear() only forwards to delete(), so both names release the record the same way.
	 */
	void clear ()
	{
		delete ();
	}
}
