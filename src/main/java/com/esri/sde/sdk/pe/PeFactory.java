package com.esri.sde.sdk.pe;

/**
 * Builds the objects by code. Every method returns a new object for a known code and null for an
 * unknown one; its status tells where it came from (4 built-in table, 8 user definition file, 16
 * remapped code, 32 special code, 64 fallback).
 *
 * \ingroup PeCoord
 */
public final class PeFactory
{
	/**
	 * This class holds only static methods and is not instantiated.
	 */
	private PeFactory ()
	{
	}

	public static PeSpheroid spheroid (int code) throws PeProjectionException
	{
		return SpheroidTable.lookup (code);
	}

	public static PeDatum datum (int code) throws PeProjectionException
	{
		return DatumLookup.getDatum (code);
	}

	public static PeGeographicCS geogcs (int code) throws PeProjectionException
	{
		return GeographicCsFactory.create (code);
	}

	public static PePrimeMeridian primem (int code) throws PeProjectionException
	{
		return PrimeMeridianLookup.findPrimeMeridian (code);
	}

	public static PeUnit unit (int code) throws PeProjectionException
	{
		return UnitLookup.getUnit (code);
	}

	public static PeVDatum vdatum (int code) throws PeProjectionException
	{
		return VDatumLookup.getDatum (code);
	}

	public static PeProjection projection (int code) throws PeProjectionException
	{
		// Each call builds a new projection list.
		return new PeProjList ().getProjection (code);
	}

	public static PeProjectedCS projcs (int code) throws PeProjectionException
	{
		return ProjectedCsLookup.getProjectedCs (code);
	}

	public static PeVertCS vertcs (int code) throws PeProjectionException
	{
		return VertCSFactory.createVertCS (code);
	}

	/**
	 * A parameter of the codes the definitions use (100001 False_Easting, 100002 False_Northing,
	 * 100003 Scale_Factor, 100010 Central_Meridian, 100021 Latitude_Of_Origin, 100006
	 * Vertical_Shift, 100007 Direction) with value 0.
	 */
	public static PeParameters parameter (int code) throws PeProjectionException
	{
		// An unknown code has no name and gives null, like the other lookups; the caller sets the
		// value, which starts at 0.
		String name = PeParmList.getName (code);
		return (name == null) ? null : new PeParameters (name, 0.0);
	}
}
