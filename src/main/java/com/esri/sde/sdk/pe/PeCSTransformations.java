package com.esri.sde.sdk.pe;

/**
 * Converts points with coordinate systems: geographic to projected and back through the
 * projection functions of a projected system, and between two geographic systems through a
 * geographic transformation.
 *
 * \ingroup PeCoord
 */
public final class PeCSTransformations
{
	private PeCSTransformations ()
	{
	}

	/**
	 * Projects n interleaved (lon, lat) pairs, in the angular unit of the system's GCS, into
	 * (x, y) in the system's linear unit, in place.
	 *
	 * @return The number of points converted (0 when the projection has no forward function).
	 */
	public static int geogToProj (PeProjectedCS pcs, int n, double[] coord)
	{
		return convert (pcs, n, coord, true);
	}

	/**
	 * Converts n interleaved (x, y) pairs in the system's linear unit back into (lon, lat) in the
	 * angular unit of its GCS, in place.
	 *
	 * @return The number of points converted (0 when the projection has no inverse function).
	 */
	public static int projToGeog (PeProjectedCS pcs, int n, double[] coord)
	{
		return convert (pcs, n, coord, false);
	}

	/**
	 * Converts n interleaved (lon, lat) pairs with a geographic transformation, in place: forward
	 * (direction 0) from the angular unit of its first GCS into that of its second, or reverse
	 * (direction 1, PeMacros.PE_TRANSFORM_REVERSE(0)) from the second into the first. The method's
	 * function gets the loaded constants, or when none are loaded reads the data set named by
	 * parameter 15 itself.
	 *
	 * @return The number of points converted (0 when the method has no function for the direction).
	 */
	public static int geogToGeog (PeGeogTransformations gt, int n, double[] coord, int direction)
	{
		boolean forward = (direction == 0);
		CoordFunction function = forward ? gt.getMethod ().getForward () : gt.getMethod ().getInverse ();
		if (function == null)
			return 0;

		double from = (forward ? gt.getGeogCS1 () : gt.getGeogCS2 ()).getUnit ().getUnitFactor ();
		double to = (forward ? gt.getGeogCS2 () : gt.getGeogCS1 ()).getUnit ().getUnitFactor ();
		// With no loaded constants, an empty GridData goes in and the function reads the data set
		// of parameter 15 itself.
		GridData grid = (gt.getGTConstants () instanceof GridData) ? (GridData) gt.getGTConstants () : new GridData ();

		// Scaled by the source GCS's unit factor on the way in and divided by the target's on the
		// way out.
		for (int i = 0; i < 2 * n; i++)
			coord[i] *= from;
		int count = function.shift (null, null, null, gt.getParams ()[15].getName (), n, coord, null,
			grid.getIntData (), grid.getFloatData (), grid.getDoubleData ());
		for (int i = 0; i < 2 * n; i++)
			coord[i] /= to;
		return count;
	}

	private static int convert (PeProjectedCS pcs, int n, double[] coord, boolean forward)
	{
		PeProjection projection = pcs.getProjection ();
		CoordTransform function = forward ? projection.getForward () : projection.getInverse ();
		if (function == null)
			return 0;

		double[] sphere = sphere (pcs.getGeogCS ());
		double[] parm = parameters (pcs);
		double[] constants = constants (pcs, sphere, parm);
		// Slot 0 is the false easting and slot 1 the false northing. i % 2 picks the one for x or
		// y.
		double[] origin = {parm[0], parm[1]};
		double angular = pcs.getGeogCS ().getUnit ().getUnitFactor ();
		double linear = pcs.getUnit ().getUnitFactor ();

		// into radians, or metres without the false origin
		for (int i = 0; i < 2 * n; i++)
			coord[i] = forward ? coord[i] * angular : coord[i] * linear - origin[i % 2];
		int count = function.transform (sphere, parm, n, coord, null, constants);
		for (int i = 0; i < 2 * n; i++)
			coord[i] = forward ? (coord[i] + origin[i % 2]) / linear : coord[i] / angular;
		return count;
	}

	/**
	 * The sphere vector {a, e²} of a geographic system.
	 */
	static double[] sphere (PeGeographicCS gcs)
	{
		PeSpheroid s = gcs.getDatum ().getSpheroid ();
		double f = s.getFlattening ();
		// e² = f(2 − f). For example, f = 0.01 gives e² = 0.0199.
		return new double[] {s.getAxis (), f * (2.0 - f)};
	}

	/**
	 * A fresh 16-slot parameter vector of a projected system: angles in radians, lengths in
	 * metres, other values as they are; unset slots 0.
	 */
	static double[] parameters (PeProjectedCS pcs)
	{
		double angular = pcs.getGeogCS ().getUnit ().getUnitFactor ();
		double linear = pcs.getUnit ().getUnitFactor ();
		double[] parm = new double[16];

		for (PeParameters p : pcs.getParameters ())
		{
			// Null parameters and those without a slot (index < 0) are skipped. When two share an
			// index, the later one wins.
			if (p == null || p.getIndex () < 0)
				continue;
			int kind = PeParmList.getKind (p.getName ());
			double factor = (kind == PeParmList.ANGLE) ? angular : (kind == PeParmList.LINEAR) ? linear : 1.0;
			parm[p.getIndex ()] = p.getValue () * factor;
		}
		return parm;
	}

	/**
	 * The values of the projection's constants function, or null when it has none. The function
	 * gets its own copy of the parameters.
	 */
	static double[] constants (PeProjectedCS pcs, double[] sphere, double[] parm)
	{
		CoefficientSource source = pcs.getProjection ().getConstants ();
		// The copy means a constants function that writes into parm cannot change the vector the
		// transform gets.
		GridData g = (source == null) ? null : source.compute (sphere, parm.clone ());
		return (g == null) ? null : g.values;
	}

	/**
	 * The horizon of a column of the projection table (0 GCS, 1 PCS, 2 and 3 the extra GCS and
	 * PCS ones) in the system's units: GCS horizons in the angular unit of its GCS, PCS horizons
	 * in its linear unit with false easting and northing added. Null when there is none.
	 */
	static PeHorizon[] horizons (PeProjectedCS pcs, int column) throws PeProjectionException
	{
		HorizonBuilder builder = pcs.getProjection ().getHorizon (column);
		if (builder == null)
			return null;

		double[] parm = parameters (pcs);
		// The copy keeps parm[0] and parm[1] intact for adding the false origin below.
		PeHorizon[] h = builder.horizons (sphere (pcs.getGeogCS ()), parm.clone ());
		if (h == null)
			return null;

		// Odd columns (1 and 3) are PCS horizons.
		boolean projected = (column % 2) == 1;
		double factor = projected ? pcs.getUnit ().getUnitFactor () : pcs.getGeogCS ().getUnit ().getUnitFactor ();
		for (PeHorizon part : h)
			for (int i = 0; i < 2 * part.size; i++)
				part.coord[i] = ((projected ? parm[i % 2] : 0.0) + part.coord[i]) / factor;
		return h;
	}
}
