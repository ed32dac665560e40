package com.esri.sde.sdk.pe;

/**
 * The common type of the horizontal coordinate systems, PeGeographicCS and PeProjectedCS.
 *
 * \ingroup PeCoord
 */
public abstract class PeCoordinateSystem extends PeRecordObject
{
	/**
	 * The type bits go to PeRecordObject; PeGeographicCS passes 1.
	 */
	PeCoordinateSystem (int type)
	{
		super (type);
	}
}
