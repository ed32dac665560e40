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
	 * A value field, parsed as a number or left as text (such as "+2.5"); text is read by the C
	 * atof rules: leading blanks, sign, digits, fraction and exponent. Null, or text without a
	 * leading number, gives 0.
	 */
	static double toDouble (Object field)
	{
		if (field instanceof Double)
			return ((Double) field).doubleValue ();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile ("\\s*[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")
			.matcher (field == null ? "" : (String) field);
		return m.lookingAt () ? Double.parseDouble (m.group ()) : 0.0;
	}
}
