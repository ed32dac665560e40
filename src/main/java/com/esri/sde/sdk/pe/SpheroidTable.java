package com.esri.sde.sdk.pe;

import java.lang.reflect.Field;

/**
 * The spheroids of the codes of PeSpheroidsDefs: from the EPSG ellipsoid table where EPSG has the
 * code or the same figure, otherwise from the published figure; null for a code without one.
 */
final class SpheroidTable
{
	private SpheroidTable ()
	{
	}

	/**
	 * A new spheroid for the code, with its code and status 4, or null.
	 */
	static PeSpheroid lookup (int code) throws PeProjectionException
	{
		if (!isDefined (code))
			return null;

		// epsg starts as the code itself, so a code EPSG shares is looked up directly; the switch
		// sets it only where the figure sits under another EPSG code.
		int epsg = code;
		String name = null;
		double axis = 0.0;
		double invf = 0.0;
		switch (code)
		{
		// EPSG figures under this library's codes
		case PeSpheroidsDefs.PE_S_EVEREST_MOD_1969: name = "Everest_Modified_1969"; epsg = 7056; break;
		case PeSpheroidsDefs.PE_S_GRS_1967_TRUNC: name = "GRS_1967_Truncated"; epsg = 7050; break;
		case PeSpheroidsDefs.PE_S_SPHERE_WGS_1984_MAJOR_AUXILIARY: name = "Sphere_WGS_1984_Major_Auxiliary"; epsg = 7059; break;
		// published figures: DMA TR 8350.2 and the sphere of the EMEP grid
		case PeSpheroidsDefs.PE_S_WGS_1966: name = "WGS_1966"; axis = 6378145.0; invf = 298.25; break;
		case PeSpheroidsDefs.PE_S_FISCHER_1960: name = "Fischer_1960"; axis = 6378166.0; invf = 298.3; break;
		case PeSpheroidsDefs.PE_S_FISCHER_1968: name = "Fischer_1968"; axis = 6378150.0; invf = 298.3; break;
		case PeSpheroidsDefs.PE_S_FISCHER_MOD: name = "Fischer_Modified"; axis = 6378155.0; invf = 298.3; break;
		case PeSpheroidsDefs.PE_S_WALBECK: name = "Walbeck"; axis = 6376896.0; invf = 302.78; break;
		case PeSpheroidsDefs.PE_S_SPHERE_EMEP: name = "Sphere_EMEP"; axis = 6370000.0; break;
		default: break;
		}

		PeSpheroid spheroid;
		// Only codes without a published axis go to the EPSG table; a code with neither a row nor
		// an axis gives null.
		String[] row = (axis == 0.0) ? EpsgTable.row ("ellipsoid", epsg) : null;
		if (row != null)
		{
			int uom = PeConvert.atoi (row[3]);
			double a = EpsgTable.value (row, 2, uom, 1.0);
			double f = EpsgTable.number (row, 4);
			// A zero in column 6 makes a sphere (f = 0); otherwise column 4 is the inverse
			// flattening, or, when it is absent, f = (a − b)/a from column 5.
			if (PeConvert.atoi (row[6]) == 0)
				f = 0.0;
			else if (Double.isNaN (f))
				f = (a - EpsgTable.value (row, 5, uom, 1.0)) / a;
			else
				f = 1.0 / f;
			spheroid = new PeSpheroid ((name == null) ? EpsgTable.name (row) : name, a, f);
		}
		else if (axis != 0.0)
			spheroid = new PeSpheroid (name, axis, (invf == 0.0) ? 0.0 : 1.0 / invf);
		else
			return null;

		new PeCodeRanges ().setCode (spheroid, code);
		spheroid.setStatus (4);
		return spheroid;
	}

	private static boolean isDefined (int code)
	{
		// A code counts as defined only if a public constant of PeSpheroidsDefs equals it; a case
		// in the switch does not define it.
		for (Field f : PeSpheroidsDefs.class.getFields ())
		{
			try
			{
				if (f.getInt (null) == code)
					return true;
			}
			catch (IllegalAccessException e)
			{
				return false;
			}
		}
		return false;
	}
}
