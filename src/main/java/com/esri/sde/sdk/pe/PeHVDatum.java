package com.esri.sde.sdk.pe;

/** 
 * The PE HVDATUM is a class which, internally, is a PeVDatum or a PeDatum object. 
 *
 * \ingroup PeCoord
 */
public abstract class PeHVDatum extends PeRecordObject
{
	PeHVDatum (int type)
	{
		super (type);
	}

	/**
	 * Cleans up and frees all memory.
	 */
	public void delete ()
	{
		// The subclass delete runs through dynamic dispatch. If a subclass does not override it,
		// this call would recurse without end.
		if (this instanceof PeVDatum)
		{
			((PeVDatum)this).delete ();
			if (PeObject.flowFlag == 0)
				return;
		}
		if (this instanceof PeDatum)
		{
			((PeDatum)this).delete ();
		}
	}

	/**
	 * Builds a HVDATUM object based on the information given in the string.
	 *
	 * @param str_hvdatum A VDATUM or DATUM string to be parsed.
	 *
	 * @return The new object, or null if the string is null.
	 */
	public static PeHVDatum fromString (String str_hvdatum)
		throws PeProjectionException
	{
		PeHVDatum dat = null;

		if (str_hvdatum != null)
		{
			// The VDATUM check comes first. Any other text throws, while null gives null.
			if (PeString.equalsLen2 (str_hvdatum, "VDATUM"))
				dat = new PeVDatum (str_hvdatum);
			else if (PeString.equalsLen2 (str_hvdatum, "DATUM"))
				dat = new PeDatum (str_hvdatum);
			else
               throw new PeProjectionException (-100, "ERROR: PeHVDatum() has invalid arguments.");
		}
		return dat;
	}

	/**
	 * Compares this datum with another datum of the same kind.
	 *
	 * @param dat The object to be compared.
	 *
	 * @return true if both are of the same kind and equal, false otherwise.
	 */
	public boolean isEqual (PeHVDatum dat)
	{
		// Datums of different kinds, or a null dat, are never equal.
		if ((this instanceof PeDatum) && (dat instanceof PeDatum))
		{
			return((PeDatum)this).isEqual ((PeDatum)dat);
		}
		else if ((this instanceof PeVDatum) && (dat instanceof PeVDatum))
		{
			return((PeVDatum)this).isEqual ((PeVDatum)dat);
		}
		return false;
	}

	/**
	 * Overwritten clone.
	 *
	 * @return The cloned object.
	 */
	public Object clone () throws CloneNotSupportedException
	{
		return super.clone ();
	}

	/**
	 * String representation of this HVDATUM.
	 *
	 * @return A custom text representation of this object.
	 */
	public String toString ()
	{
		return toString (0);
	}

	/**
	 * String representation of a HVDATUM.
	 *
	 * @return A customized text representation of this object.
	 * @param options Depending on the given options the string might show more or less details. Interface is extensible to add
	 *        future options.
	 */
	public String toString (int options)
	{
		if (this instanceof PeDatum)
		{
			return ((PeDatum)this).toString (options);
		}
		else if (this instanceof PeVDatum)
		{
			return((PeVDatum)this).toString (options);
		}
		// Returns null for any subclass that is neither kind.
		return null;
	}
}
