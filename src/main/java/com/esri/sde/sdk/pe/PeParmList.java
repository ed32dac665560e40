package com.esri.sde.sdk.pe;

/**
 * The table of parameters: name, code, slot in the 16-slot parameter vector, and the kind of
 * value (which unit converts it).
 */
final class PeParmList
{
	/** A value that no unit converts (a scale factor, a type, an option). */
	static final int PLAIN = 0;
	/** An angle, in the angular unit of the geographic system. */
	static final int ANGLE = 1;
	/** A length, in the linear unit of the system that holds it. */
	static final int LINEAR = 2;

	/**
	 * One table row. Several names share a slot, so a system keeps only one of them. For example,
	 * Standard_Parallel_1, Latitude_Of_1st_Point and Pseudo_Standard_Parallel_1 all use slot 3.
	 */
	private static class ParmEntry
	{
		ParmEntry (String name, int code, int slot, int kind)
		{
			this.name = name;
			this.code = code;
			this.slot = slot;
			this.kind = kind;
		}

		String name;
		int code;
		int slot;
		int kind;
	}

	// Codes are given where the code uses them; the others have none (0).
	private static final ParmEntry[] entries =
	{
		new ParmEntry ("False_Easting", 100001, 0, LINEAR),
		new ParmEntry ("False_Northing", 100002, 1, LINEAR),
		new ParmEntry ("Central_Meridian", 100010, 2, ANGLE),
		new ParmEntry ("Standard_Parallel_1", 0, 3, ANGLE),
		new ParmEntry ("Latitude_Of_1st_Point", 0, 3, ANGLE),
		new ParmEntry ("Pseudo_Standard_Parallel_1", 0, 3, ANGLE),
		new ParmEntry ("Standard_Parallel_2", 0, 4, ANGLE),
		new ParmEntry ("Latitude_Of_2nd_Point", 0, 4, ANGLE),
		new ParmEntry ("Scale_Factor", 100003, 5, PLAIN),
		new ParmEntry ("Latitude_Of_Origin", 100021, 6, ANGLE),
		new ParmEntry ("Central_Parallel", 0, 6, ANGLE),
		new ParmEntry ("Azimuth", 0, 7, ANGLE),
		new ParmEntry ("Longitude_Of_1st_Point", 0, 8, ANGLE),
		new ParmEntry ("Longitude_Of_2nd_Point", 0, 9, ANGLE),
		new ParmEntry ("Longitude_Of_Center", 0, 10, ANGLE),
		new ParmEntry ("Latitude_Of_Center", 0, 11, ANGLE),
		new ParmEntry ("Auxiliary_Sphere_Type", 0, 12, PLAIN),
		new ParmEntry ("Height", 0, 13, LINEAR),
		new ParmEntry ("Option", 0, 13, PLAIN),
		new ParmEntry ("X_Scale", 0, 13, PLAIN),
		new ParmEntry ("Y_Scale", 0, 14, PLAIN),
		new ParmEntry ("XY_Plane_Rotation", 0, 15, ANGLE),
		new ParmEntry ("Vertical_Shift", 100006, 0, LINEAR),
		new ParmEntry ("Direction", 100007, 1, PLAIN)
	};

	// The name of a grid-based transformation's dataset starts with this; it takes slot 15.
	private static final String DATASET = "Dataset_";

	/**
	 * The first row with this name, or null for a name the table does not hold.
	 */
	private static ParmEntry findByName (String name)
	{
		for (ParmEntry entry : entries)
			if (PeString.equals (name, entry.name))
				return entry;
		return null;
	}

	/**
	 * The slot of the parameter with this code, or -1.
	 */
	int getIndex (int code)
	{
		// Code 0 marks a row without a code, so the nonzero test makes a lookup of 0 return -1
		// instead of slot 3.
		for (ParmEntry entry : entries)
			if (entry.code != 0 && entry.code == code)
				return entry.slot;
		return -1;
	}

	/**
	 * The name of the parameter with this code, or null.
	 */
	static String getName (int code)
	{
		// As in getIndex, code 0 never matches, so it returns null.
		for (ParmEntry entry : entries)
			if (entry.code != 0 && entry.code == code)
				return entry.name;
		return null;
	}

	/**
	 * The slot of the parameter with this name, or -1.
	 */
	static int getIndex (String name)
	{
		ParmEntry entry = findByName (name);
		if (entry != null)
			return entry.slot;
		// A table name wins over the dataset prefix. A dataset name shares slot 15 with
		// XY_Plane_Rotation.
		return PeString.equalsLen2 (name, DATASET) ? 15 : -1;
	}

	/**
	 * The kind of value of the parameter with this name (PLAIN when unknown).
	 */
	static int getKind (String name)
	{
		// An unknown name, a dataset name included, counts as PLAIN, so no unit converts its
		// value.
		ParmEntry entry = findByName (name);
		return (entry == null) ? PLAIN : entry.kind;
	}
}
