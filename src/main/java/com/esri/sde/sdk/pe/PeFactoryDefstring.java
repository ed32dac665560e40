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
}
