package com.esri.sde.sdk.pe;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The EPSG tables of the served data (the CSV resources proj4/NAME.csv on the class path), by
 * the code in their first column. A table is read once, on first use.
 */
final class EpsgTable
{
	/**
	 * The cache is filled only inside the synchronized row(). A missing or unreadable table is
	 * cached empty and never read again.
	 */
	private static final Map<String, Map<Integer, String[]>> tables = new HashMap<String, Map<Integer, String[]>> ();

	private EpsgTable ()
	{
	}

	/**
	 * The fields of the row of a code, or null when the table has no such row or cannot be read.
	 */
	static synchronized String[] row (String table, int code)
	{
		Map<Integer, String[]> rows = tables.get (table);
		if (rows == null)
		{
			rows = read ("proj4/" + table + ".csv");
			tables.put (table, rows);
		}
		return rows.get (code);
	}

	private static Map<Integer, String[]> read (String resource)
	{
		Map<Integer, String[]> rows = new HashMap<Integer, String[]> ();
		try (InputStream in = EpsgTable.class.getClassLoader ().getResourceAsStream (resource))
		{
			if (in == null)
				return rows;
			// The file is read whole, so a quoted field may hold commas and newlines.
			String text = new String (in.readAllBytes (), StandardCharsets.UTF_8);
			List<String> fields = new ArrayList<String> ();
			StringBuilder field = new StringBuilder ();
			boolean quoted = false;
			for (int i = 0; i < text.length (); i++)
			{
				char c = text.charAt (i);
				if (quoted)
				{
					// Inside quotes a doubled quote is one literal quote, and a lone quote ends
					// quoting.
					if (c != '"')
						field.append (c);
					else if (i + 1 < text.length () && text.charAt (i + 1) == '"')
						field.append (text.charAt (++i));
					else
						quoted = false;
				}
				else if (c == '"')
					quoted = true;
				else if (c == ',')
				{
					fields.add (field.toString ());
					field.setLength (0);
				}
				else if (c == '\n')
				{
					// Only the last field is trimmed, which drops a CRLF line's carriage return.
					fields.add (field.toString ().trim ());
					field.setLength (0);
					// Only positive codes are kept. A later row with the same code replaces the
					// earlier one.
					int code = PeConvert.atoi (fields.get (0));
					if (code > 0)
						rows.put (code, fields.toArray (new String[0]));
					fields.clear ();
				}
				else
					field.append (c);
			}
		}
		catch (IOException e)
		{
			// A read error leaves the table empty, not partly filled.
			rows.clear ();
		}
		return rows;
	}

	/**
	 * A number field, NaN when it is empty or missing.
	 */
	static double number (String[] row, int column)
	{
		return (column < row.length && row[column].length () > 0) ? Double.parseDouble (row[column]) : Double.NaN;
	}

	/**
	 * Metres, radians or unity per unit of an EPSG unit code, NaN for an unknown unit or one
	 * without a factor.
	 */
	static double unitFactor (int uom)
	{
		String[] unit = row ("unit_of_measure", uom);
		// Columns 4 and 5 are the numerator and denominator; an empty one gives NaN.
		return (unit == null) ? Double.NaN : number (unit, 4) / number (unit, 5);
	}

	/**
	 * A value of a field in an EPSG unit, in the unit of a factor (metres, radians or unity per
	 * unit); the number as written when the two units agree. Sexagesimal DDD.MMSSsss angles (unit
	 * 9110) are read from the text of the field.
	 */
	static double value (String[] row, int column, int uom, double factor)
	{
		double v = number (row, column);
		if (uom == 9110)
		{
			// The angle is taken from the text so the minute and second digits escape binary
			// rounding. For example, "-10.3015" gives d = 10, m = 30, s = 15, so the value is
			// −(10°30′15″).
			BigDecimal abs = new BigDecimal (row[column]).abs ();
			int d = abs.intValue ();
			BigDecimal rest = abs.subtract (BigDecimal.valueOf (d)).movePointRight (2);
			int m = rest.intValue ();
			double s = rest.subtract (BigDecimal.valueOf (m)).movePointRight (2).doubleValue ();
			v = Math.signum (v) * PeMacros.PE_DD (d, m, s);
			uom = 9102;
		}
		double from = unitFactor (uom);
		// When the factors agree, v is returned untouched and keeps its written digits. A NaN
		// factor yields NaN.
		return (Math.abs (from / factor - 1.0) < 1e-12) ? v : v * from / factor;
	}

	/**
	 * The name of a row (column 1) as an object name: each run of blanks and signs becomes one
	 * underscore, "WGS 84 / UTM zone 33N" gives WGS_84_UTM_zone_33N.
	 */
	static String name (String[] row)
	{
		// Leading and trailing underscores are dropped, so "Name (old)" gives Name_old.
		return row[1].replaceAll ("[^A-Za-z0-9]+", "_").replaceAll ("^_|_$", "");
	}
}
