package com.esri.sde.sdk.pe;

/**
 * The object record under the name the method and HVCOORDSYS classes use.
 */
class MethodRecord extends PeObjectData
{
	MethodRecord (int type)
	{
		super (type);
	}
}
