package com.esri.sde.sdk.pe;

/**
 * Text to number conversions.
 */
final class PeConvert
{
	/**
	 * Decimal integer by the C atoi rules: leading blanks, an optional sign, then digits up to the
	 * first other character. Null, or text without leading digits, gives 0; nothing throws.
	 */
	static int atoi (String str)
	{
		if (str == null)
			return 0;

		int i = 0;
		int len = str.length ();
		while (i < len && Character.isWhitespace (str.charAt (i)))
			i++;

		boolean negative = false;
		if (i < len && (str.charAt (i) == '+' || str.charAt (i) == '-'))
			negative = str.charAt (i++) == '-';

		long value = 0;
		// Digit reading stops once the value has passed the int range, so the long never
		// overflows; at most MAX_VALUE·10 + 9 is reached.
		while (i < len && str.charAt (i) >= '0' && str.charAt (i) <= '9' && value <= Integer.MAX_VALUE)
			value = value * 10 + (str.charAt (i++) - '0');

		value = negative ? -value : value;
		// An out-of-range value clamps instead of wrapping; "  -99999999999" gives
		// Integer.MIN_VALUE.
		return (int) Math.max (Integer.MIN_VALUE, Math.min (Integer.MAX_VALUE, value));
	}

	/**
	 * A number is digits with an optional point and fraction ("5", "5.", "5.25") or a point with
	 * digits (".5"); the exponent group is optional, so "1e" reads as 1.
	 */
	private static final java.util.regex.Pattern DECIMAL =
		java.util.regex.Pattern.compile ("\\s*[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	/**
	 * Decimal number by the C atof rules: leading blanks, an optional sign, digits, a fraction and
	 * an exponent, up to the first other character. Null, or text without a leading number, gives
	 * 0; nothing throws.
	 */
	static double atof (String str)
	{
		java.util.regex.Matcher m = DECIMAL.matcher (str == null ? "" : str);
		// lookingAt anchors only at the start, so trailing text is ignored: "2.5abc" gives 2.5.
		return m.lookingAt () ? Double.parseDouble (m.group ()) : 0.0;
	}
}
