/*
 * Loose name comparison that ignores case, whitespace, '-' and '_', plus a fixed version string.
 * equals, equalsLen1 and equalsLen2 reject null and then call equalsLen; they differ only in how
 * many significant characters are compared.
 */
package com.esri.sde.sdk.pe;

public class PeString
{

	public PeString()
	{
	}

	public static String PeVersion()
	{
		return "Projection Engine Version 9.3.0";
	}

	public static boolean isIgnoreable(char c)
	{
		return Character.isWhitespace(c) || c == '-' || c == '_';
	}

	public static int ignoreLength(String name)
	{
		if (name == null)
			return 0;
		int i = 0;
		int len = 0;
		for (i = 0; i < name.length(); i++)
			if (!isIgnoreable(name.charAt(i)))
				len++;

		return len;
	}

	public static boolean equals(String s1, String s2)
	{
		if (s1 == null || s2 == null)
			return false;
		else
			return equalsLen(s1, s2, -1);
	}

	public static boolean equalsLen1(String s1, String s2)
	{
		if (s1 == null || s2 == null)
		{
			return false;
		} else
		{
			// Limiting the compare to s1's significant length makes this a prefix test, so "WGS"
			// matches "wgs_1984".
			int len = ignoreLength(s1);
			return equalsLen(s1, s2, len);
		}
	}

	public static boolean equalsLen2(String s1, String s2)
	{
		if (s1 == null || s2 == null)
		{
			return false;
		} else
		{
			int len = ignoreLength(s2);
			return equalsLen(s1, s2, len);
		}
	}

	// Case-insensitive comparison skipping whitespace, '-' and '_'; len limits the
	// number of significant characters compared, a negative len compares to the end.
	public static boolean equalsLen(String s1, String s2, int len)
	{
		if (s1 == null || s2 == null)
			return false;
		int ix1 = 0;
		int ix2 = 0;
		boolean same = true;
		int end1 = s1.length();
		int end2 = s2.length();
		char char1 = '\0';
		char char2 = '\0';
		// Each pass skips ignorable characters in both strings, then compares one lowered
		// character. "a-b" matches "AB". With len 1, "ab" matches "ax". "ab" against "abc" fails
		// because s1's end yields '\0' while s2 still yields 'c'.
		for (; len != 0; len--)
		{
			for (; ix1 < end1 && isIgnoreable(s1.charAt(ix1)); ix1++);
			for (; ix2 < end2 && isIgnoreable(s2.charAt(ix2)); ix2++);
			char1 = ix1 < end1 ? Character.toLowerCase(s1.charAt(ix1)) : '\0';
			char2 = ix2 < end2 ? Character.toLowerCase(s2.charAt(ix2)) : '\0';
			same = char1 == char2;
			if (!same || char1 == 0)
				break;
			if (char2 == 0)
				break;
			ix1++;
			ix2++;
		}

		return same;
	}
}
