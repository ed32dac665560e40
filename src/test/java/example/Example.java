package example;

import com.esri.sde.sdk.pe.PeCSTransformations;
import com.esri.sde.sdk.pe.PeFactory;
import com.esri.sde.sdk.pe.PeGeographicCS;
import com.esri.sde.sdk.pe.PeProjectedCS;
import com.esri.sde.sdk.pe.PeProjectionException;

/**
 * Gets coordinate systems by code, converts two points to x/y and back, and prints a system's
 * text.
 */
public class Example
{
	public static void main (String[] args) throws PeProjectionException
	{
		PeGeographicCS nad83 = PeFactory.geogcs (4269);
		// an older code, remapped to 3739: NAD83 / Wyoming West (ftUS)
		PeProjectedCS wyoming = PeFactory.projcs (102758);
		System.out.println (nad83.getName () + " -> " + wyoming.getName () + " (code " + wyoming.getCode () + ")");

		// The array holds two points as interleaved lon, lat pairs.
		double[] points = {-110.5, 43.0, -109.75, 41.25};
		print ("lon/lat", points);
		// The conversion overwrites the array in place, so the third print shows the round trip.
		PeCSTransformations.geogToProj (wyoming, 2, points);
		print ("x/y (US feet)", points);
		PeCSTransformations.projToGeog (wyoming, 2, points);
		print ("lon/lat again", points);

		System.out.println (wyoming.toString (1));
	}

	private static void print (String what, double[] points)
	{
		// This prints exactly two points, so the array must hold at least four values.
		System.out.printf ("%-14s (%.6f, %.6f) (%.6f, %.6f)%n", what, points[0], points[1], points[2], points[3]);
	}
}
