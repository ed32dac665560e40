package com.esri.sde.sdk.pe;

/**
 * Conversions the code lookups use on the fields of user definition files.
 */
final class PeFactoryDefstring
{
	/**
	 * The field as a decimal integer, by PeConvert.atoi.
	 */
	static int toInt (String str)
	{
		return PeConvert.atoi (str);
	}

	/**
	 * A value field, parsed as a number or left as text (such as "+2.5"), the text by
	 * PeConvert.atof.
	 */
	static double toDouble (Object field)
	{
		// A field that is neither a Double nor a String throws ClassCastException; a null field
		// reads as 0.
		return (field instanceof Double) ? ((Double) field).doubleValue () : PeConvert.atof ((String) field);
	}
}
