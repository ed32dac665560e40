package com.esri.sde.sdk.pe;

/** 
 * The PE horizon object: a set of coordinates together with its kind and flags. 
 *
 * \ingroup PeFactory
 */
public final class PeHorizon
{
	//---------------------------------------------------------  Members ---
	protected int nump;
	protected int kind;
	protected int inclusive;
	protected int replicate;
	protected int size;
	protected double[] coord;

	//-----------------------------------------------------------------  Methods ---
    /**
	 * Releases the coordinates.
	 */
	public void delete () throws PeProjectionException
	{
		// Only drops the reference; the other fields keep their values.
		if (coord != null)
			coord = null;
	}

	/**
	 * Deletes the horizons of the array; the count is taken from the first element.
	 */
	public static void delete (PeHorizon[] ha) throws PeProjectionException
	{		
		if (ha != null)
		{
			// The array must be non-empty and hold at least ha[0].nump entries. The count comes
			// from the first element, not from the length of the array.
			int n = ha[0].nump;
				
			for (int i = 0 ; i < n ; i++)
			{
				ha[i].delete ();
				if(PeObject.flowFlag != 0)
					break;

			}
		}		
	}
    
    public int       getNump () {return (nump);};
	public int		 getKind () {return (kind);};
	public int    getInclusive () {return (inclusive);};
	public int    getReplicate () {return (replicate);};
	public int    getSize () {return (size);};
	public double [] getCoord () {return (coord);};
}
