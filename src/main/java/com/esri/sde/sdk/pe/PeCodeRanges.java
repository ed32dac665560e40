package com.esri.sde.sdk.pe;

/**
 * The code ranges of the object codes: codes up to 32767 are EPSG codes, higher codes (37001,
 * 102758, 104xxx, 109001, ...) are this library's own. The code lookups stamp the code of the
 * object they found with it.
 */
final class PeCodeRanges
{
	/** The authority of the codes up to 32767. */
	static final String EPSG = "EPSG";
	/** The authority of this library's own codes. */
	static final String OWN = "PE";

	/**
	 * Sets the code of an object with the authority of its range.
	 */
	void setCode (PeObject obj, int code)
	{
		// Codes up to 32767 get the EPSG authority and all higher codes get this library's own;
		// the version is left empty.
		obj.setCode (code, (code <= 32767) ? EPSG : OWN, "");
	}

	/**
	 * Whether a code belongs to the objects of a type; only the unit type (256) has ranges: the
	 * EPSG unit codes 9001-9299 and this library's 109001-109299.
	 */
	boolean checkCodeByType (int type, int code)
	{
		// Dropping 100000 maps this library's unit codes onto the EPSG ones, so 109003 and 9003
		// both pass as 9003.
		int c = (code > 100000) ? code - 100000 : code;
		return type == 256 && c >= 9001 && c <= 9299;
	}
}
