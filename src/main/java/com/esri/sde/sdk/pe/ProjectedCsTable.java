package com.esri.sde.sdk.pe;

/**
 * The projected systems of the EPSG projected-CRS table (pcs.csv) that the code tables
 * CsCodeTable2000 ... CsCodeTable32000 serve, each for its range of codes. The EPSG method becomes
 * a projection of PeProjList, its parameters the parameters of that projection in their slots,
 * angles in the angular unit of the geographic system and lengths in the linear unit of the
 * projected one. A method this library lacks, or a geographic system or unit it lacks, gives null.
 */
final class ProjectedCsTable
{
	private ProjectedCsTable ()
	{
	}

	/**
	 * A new projected system for a code from low to high, with status 1 and no code, or null.
	 */
	static PeProjectedCS lookup (int code, int low, int high)
	{
		// Codes outside this table's range never reach EpsgTable. A missing row gives method 0 and
		// so null.
		String[] row = (code >= low && code <= high) ? EpsgTable.row ("pcs", code) : null;
		int method = (row == null) ? 0 : PeConvert.atoi (row[5]);
		int projection = projection (method);
		if (projection == 0)
			return null;

		try
		{
			int uom = PeConvert.atoi (row[2]);
			PeGeographicCS gcs = PeFactory.geogcs (PeConvert.atoi (row[3]));
			// 9098 is the only unit code that is renumbered before the lookup.
			PeUnit unit = PeFactory.unit ((uom == 9098) ? 109004 : uom);
			if (gcs == null || unit == null)
				return null;

			// Angle parameters are stored in the GCS angular unit, not in radians. complete()
			// converts back with this same factor.
			double angular = gcs.getUnit ().getUnitFactor ();
			// There are 16 slots, indexed by PeParmList.getIndex. Slots the row does not give stay
			// null.
			PeParameters[] params = new PeParameters[16];
			// (parameter code, value, unit) triples from column 9 on
			for (int i = 9; i + 2 < row.length && row[i].length () > 0; i += 3)
			{
				// An EPSG parameter that has no name for this method rejects the whole system; it
				// is never just dropped.
				String name = parameter (method, PeConvert.atoi (row[i]));
				if (name == null)
					return null;
				int kind = PeParmList.getKind (name);
				// Plain numbers are read as they are. Angles are converted to the GCS angular unit
				// and lengths to the PCS linear unit, using the unit code in the third cell.
				double value = (kind == PeParmList.PLAIN) ? EpsgTable.number (row, i + 1) : EpsgTable.value (row, i + 1,
					PeConvert.atoi (row[i + 2]), (kind == PeParmList.ANGLE) ? angular : unit.getUnitFactor ());
				params[PeParmList.getIndex (name)] = new PeParameters (name, value);
			}
			// This must run after every parameter is in, because complete() reads slots 3, 5, 6, 7
			// and 15 and may change the projection code.
			projection = complete (method, projection, params, gcs);

			return new PeProjectedCS (EpsgTable.name (row), gcs, PeFactory.projection (projection), params, unit);
		}
		catch (PeProjectionException e)
		{
			// A failure to build a parameter or the system gives null, the same result as an
			// unsupported method.
			return null;
		}
	}

	/**
	 * The projection code of an EPSG method, 0 for a method this library lacks.
	 */
	private static int projection (int method)
	{
		// Several EPSG methods share one projection row. complete() makes up the difference
		// between them.
		switch (method)
		{
		case 9807: return 43006;  // Transverse Mercator
		case 9801:                // Lambert Conic Conformal (1SP)
		case 9802: return 43020;  // Lambert Conic Conformal (2SP)
		case 9822: return 43007;  // Albers Equal Area
		case 9809: return 43038;  // Oblique Stereographic
		case 9806: return 43028;  // Cassini-Soldner
		case 9804:                // Mercator (variant A)
		case 9805:                // Mercator (variant B)
		case 9841: return 43004;  // Mercator (1SP) (Spherical)
		case 1024: return 43104;  // Popular Visualisation Pseudo Mercator
		case 9820:                // Lambert Azimuthal Equal Area
		case 1027: return 43033;  // Lambert Azimuthal Equal Area (Spherical)
		case 9818: return 43021;  // American Polyconic
		case 9819:                // Krovak
		case 1041: return 43039;  // Krovak (North Orientated)
		case 9834: return 43034;  // Lambert Cylindrical Equal Area (Spherical)
		case 9823:                // Equidistant Cylindrical (Spherical)
		case 1029: return 43002;  // Equidistant Cylindrical (Spherical)
		case 9811: return 43040;  // New Zealand Map Grid
		case 9812: return 43036;  // Hotine Oblique Mercator (variant A)
		case 9815: return 43037;  // Hotine Oblique Mercator (variant B)
		case 9810: return 43026;  // Polar Stereographic (variant A)
		case 9829: return 43050;  // Polar Stereographic (variant B), south pole below
		default: return 0;
		}
	}

	/**
	 * The name of the parameter that an EPSG parameter of a method is, or null.
	 */
	private static String parameter (int method, int parm)
	{
		// Only Krovak reads 8833 as its centre longitude; every other method takes it as the
		// central meridian.
		boolean krovak = method == 9819 || method == 1041;
		switch (parm)
		{
		case 8806: case 8816: case 8826: return "False_Easting";
		case 8807: case 8817: case 8827: return "False_Northing";
		case 8802: case 8822: return "Central_Meridian";
		case 8833: return krovak ? "Longitude_Of_Center" : "Central_Meridian";
		case 8805: case 8815: case 8819: return "Scale_Factor";
		// 8801 is the true-scale parallel for methods 9823 and 9842, and the latitude of origin
		// for all others.
		case 8801: return (method == 9823 || method == 9842) ? "Standard_Parallel_1" : "Latitude_Of_Origin";
		case 8821: return "Latitude_Of_Origin";
		case 8823: case 8832: return "Standard_Parallel_1";
		case 8824: return "Standard_Parallel_2";
		case 8811: return "Latitude_Of_Center";
		case 8812: return "Longitude_Of_Center";
		case 8813: case 1036: return "Azimuth";
		case 8814: return "XY_Plane_Rotation";
		case 8818: return "Pseudo_Standard_Parallel_1";
		default: return null;
		}
	}

	/**
	 * Adds the parameters a method implies and returns the projection code for them: the standard
	 * parallel of a one-parallel Lambert cone and that of a Mercator given by its scale, the sphere
	 * type of the pseudo Mercator, the axes of the north orientated Krovak; the rectified skew row
	 * of a Hotine grid not turned by the azimuth, the south pole row of a southern polar
	 * stereographic.
	 */
	private static int complete (int method, int projection, PeParameters[] params, PeGeographicCS gcs)
		throws PeProjectionException
	{
		switch (method)
		{
		case 9801:
			// The one-parallel cone's single parallel is its latitude of origin, held in slot 6.
			set (params, "Standard_Parallel_1", params[6].getValue ());
			break;
		case 9804:
		case 9841:
			// k0 = cos(phi1) / sqrt(1 - e2 sin2(phi1)) solved for phi1
			double k = params[5].getValue ();
			double f = gcs.getDatum ().getSpheroid ().getFlattening ();
			// sin²φ1 = (1 − k²)/(1 − k²·e²) with e² = f(2 − f). Example: on a sphere (f = 0) with
			// k = 0.5, φ1 = asin(√0.75) = 60°.
			double phi1 = Math.asin (Math.sqrt ((1.0 - k * k) / (1.0 - k * k * f * (2.0 - f))));
			// asin gives radians, so the result is divided back into the GCS angular unit like the
			// table's other angles.
			set (params, "Standard_Parallel_1", phi1 / gcs.getUnit ().getUnitFactor ());
			// The scale and the latitude of origin are removed, because the true-scale parallel
			// now carries that information.
			params[5] = null;
			params[6] = null;
			break;
		case 1024:
			set (params, "Auxiliary_Sphere_Type", 0.0);
			break;
		case 1041:
			// The north orientated Krovak is the classic one with x negated and the plane turned
			// by 90°. The angle is stored in GCS angular units.
			set (params, "X_Scale", -1.0);
			set (params, "Y_Scale", 1.0);
			set (params, "XY_Plane_Rotation", Math.toRadians (90.0) / gcs.getUnit ().getUnitFactor ());
			break;
		case 9812:
		case 9815:
			// the Hotine rows turn the grid by the azimuth, the rectified skew ones by slot 15
			if (!PeMacros.PE_EQ (params[7].getValue (), params[15].getValue ()))
				return (method == 9812) ? 43053 : 43054;
			// When azimuth and rotation agree, the plain Hotine row applies and the rotation slot
			// is dropped.
			params[15] = null;
			break;
		case 9829:
			// A negative value in slot 3 selects row 43051, the southern form.
			return (params[3].getValue () < 0.0) ? 43051 : projection;
		default:
			break;
		}
		return projection;
	}

	private static void set (PeParameters[] params, String name, double value) throws PeProjectionException
	{
		// This overwrites whatever the slot already held.
		params[PeParmList.getIndex (name)] = new PeParameters (name, value);
	}
}
