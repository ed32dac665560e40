/*
 * Static helpers for sign handling, tolerance-based comparison, and angle and unit scaling.
 * PE_SPHERE, PE_EQ and PE_ZERO all test against the same small tolerance.
 */
package com.esri.sde.sdk.pe;

public final class PeMacros
{
  public static int flag;

  public static boolean PE_SPHERE(double es) {
    return es < 3.552713678800501E-015D;
  }

  public static double PE_ABS(double value) {
    return value < 0.0D ? -value : value;
  }

  public static double PE_SGN(double magnitude, double sign) {
    return sign >= 0.0D ? PE_ABS(magnitude) : -PE_ABS(magnitude);
  }

  /**
   * The tolerance grows with the mean magnitude of a and b. For a = b = 1000 it is 1 + 1000 = 1001
   * times the fixed tolerance that PE_ZERO uses.
   */
  public static boolean PE_EQ(double a, double b) {
    return PE_ABS(a - b) <= 3.552713678800501E-015D * (1.0D + (PE_ABS(a) + PE_ABS(b)) / 2.0D);
  }

  public static boolean PE_ZERO(double value) {
    return PE_ABS(value) <= 3.552713678800501E-015D;
  }

  public static double PE_DD(double degrees, double minutes, double seconds) {
    return degrees + minutes / 60.0D + seconds / 3600.0D;
  }

  public static double PE_DEG_TO_RAD(double degrees) { 
    return degrees * 0.017453292519943295D; 
  }

  public static double PE_RAD_TO_DEG(double radians) { 
    return radians * 57.29577951308232D; 
  }

  public static double PE_MURAD_TO_SEC(double microradians) { 
    return microradians * 1.0E-006D / 4.84813681109536E-006D; 
  }

  public static double PE_CENTSEC_TO_SEC(double centesimalSeconds) { 
    return centesimalSeconds * 0.324D; 
  }

  /**
   * Maps 0 to 1 and 1 to 0. Other inputs leave that pair; for example, 2 gives -1.
   */
  public static int PE_TRANSFORM_REVERSE(int direction) { 
    return 1 - direction; 
  }
}
