/*
 * Computes the part of the globe an oblique projection can show, from a spheroid array (semi-major
 * axis, eccentricity squared) and a projection parameter array read at set slots, and also a block
 * of derived constants for the same projection. The static entry points each create a throwaway
 * factory instance only so that an inner solver can be built. The solvers hold no fields, and what
 * they share between calls is the static PeObject.mode they read. HorizonSolver.solve does the
 * core work: it derives the oblique line's geometry, traces geodesics on the spheroid and returns
 * one PeHorizon, either a two-corner box or a closed polygon. ZeroFallbackSolver runs that core
 * with parameter slot 15 zeroed and post-processes the result, and DerivedParamSolver repeats the
 * opening derivation to fill a GridData value block.
 */
package com.esri.sde.sdk.pe;

final class HorizonFactory
{
  /**
   * Skips the Solver interface. A new outer instance is made on every call because HorizonSolver
   * is an inner class and needs one, so repeated calls never share state. Exceptions from solve
   * pass straight through.
   */
  static PeHorizon[] computeHorizons( double[] sphere, double[] parm ) throws PeProjectionException
  {
    return ( new HorizonFactory() ).new HorizonSolver().solve( sphere, parm );
  }

  /**
   * Each factory method returns a fresh solver bound to its own new outer instance. Because the
   * shown solvers keep no fields of their own, the returned object can be kept and reused.
   */
  static Solver newHorizonSolver()
  {
    return ( new HorizonFactory() ).new HorizonSolver();
  }

  static Solver newFallbackSolver()
  {
    return ( new HorizonFactory() ).new ZeroFallbackSolver();
  }

  static GridSolver newParamSolver()
  {
    return ( new HorizonFactory() ).new DerivedParamSolver();
  }
  
  /**
   * Variant solver whose result reports inclusive 1 and replicate 0 for its first horizon,
   * whichever kind the core computation produced.
   */
  class ZeroFallbackSolver implements Solver
  {
  
    public PeHorizon[] solveScalar( double semiMajor, double eccentricitySquared, double azimuthOfLineOfOrigin, double centralMeridian, double cosAzim, double sinAzim ) 
          throws PeProjectionException
    {
      return null;
    }
  
    /**
     * The array returned is the one built by computeHorizons, so the inclusive and replicate
     * values written here replace the ones HorizonSolver picked; for a polygon this turns
     * inclusive from 0 into 1. A null from the core is passed back as is, and parm has already
     * been modified by then.
     */
    public PeHorizon[] solve( double[] sphere, double[] parm ) throws PeProjectionException
    {
      PeHorizon[] horizons = null;
      // This mutates the caller's parm array: entry 15 is zeroed before the calculation and is not
      // restored. HorizonRefiner runs only when computeHorizons returned a result, and it
      // refines the first horizon in place into x/y, where its inside is valid and it does not
      // replicate.
      parm[15] = 0.0;
      horizons = computeHorizons( sphere, parm );
      if ( horizons != null )
      {
        HorizonRefiner.refine( sphere, parm, horizons[0].size, horizons[0].coord, null, null );
        horizons[0].inclusive = 1;
        horizons[0].replicate = 0;
      }
      return horizons;
    }
    
  }
  
  /**
   * Main solver. All work happens inside solve, which keeps every intermediate value in locals, so
   * one instance can serve several computations.
   */
  class HorizonSolver implements Solver
  {
  
    public PeHorizon[] solveScalar( double semiMajor, double eccentricitySquared, double azimuthOfLineOfOrigin, double centralMeridian, double cosAzim, double sinAzim ) 
          throws PeProjectionException
    {
      return null;
    }
  
    /**
     * sphere[0] holds the semi-major axis and sphere[1] the eccentricity squared. parm[10],
     * parm[11] and parm[7] hold the central meridian, the latitude of origin and the azimuth. The
     * result is one horizon: either a two-corner extent (kind 0) or a closed polygon (kind 1),
     * with longitudes and latitudes in radians.
     */
    public PeHorizon[] solve( double[] sphere, double[] parm ) throws PeProjectionException
    {
      int mode = PeObject.mode;
      
      double semiMajor = sphere[0];
      double eccentricitySquared = sphere[1];
      double centralMeridian = parm[10];
      double latitudeOfOrigin = parm[11];
      double azimuthOfLineOfOrigin = parm[7];
      double eulerNumber = Math.E;
      // radiansPerDegree is π/180. _DeltaDegrees sets the outline resolution: 180/0.25 gives 720
      // steps for each end cap, and 90/0.25 gives 360 steps for each half of the central geodesic.
      double radiansPerDegree = 0.017453292519943295;
      double _DeltaDegrees = 0.25;
      int replicate = 0;
      double[] points = null;
      
      ProjPoint dist = new ProjPoint();
      ProjPoint azToEnd = new ProjPoint();
      ProjPoint azAtEnd = new ProjPoint();
      ProjPoint azToOpposite = new ProjPoint();
      ProjPoint azAtOpposite = new ProjPoint();
      ProjPoint az = new ProjPoint();
      ProjPoint capDist = new ProjPoint();
      ProjPoint lonOut = new ProjPoint();
      ProjPoint latOut = new ProjPoint();
      PeParameters[] p = null;
      // p gets one slot per parameter index, matching the parm layout. The temporary projection
      // built near the end then receives its parameters at the same positions the caller used.
      int _MaxEntries = 16;
      
      p = new PeParameters[_MaxEntries];
      
      // At a polar latitude of origin the azimuth defines the line. The latitude is pulled in to
      // π/2 minus about 2e-7 with its sign kept, the central meridian is taken from the azimuth,
      // and the azimuth becomes 0 (north) or π (south). For latitude +π/2 and azimuth 30°, the
      // central meridian becomes delta(210°).
      if ( PeMacros.PE_EQ( PeMacros.PE_ABS( latitudeOfOrigin ), Math.PI / 2.0 ) )
      {
        latitudeOfOrigin = PeMacros.PE_SGN( 1.5707961267948967, latitudeOfOrigin );
        centralMeridian = ( latitudeOfOrigin > 0.0 ) ? PeMath.delta( azimuthOfLineOfOrigin + Math.PI ) : PeMath.delta( azimuthOfLineOfOrigin );
        azimuthOfLineOfOrigin = ( latitudeOfOrigin > 0.0 ) ? 0.0 : Math.PI;
      }
        
      // Folds the azimuth into the range ±90°, since a line and its reverse are the same line. A
      // value that comes out of delta as 120° becomes 120° − 180° = −60°, and −120° becomes 60°.
      // Values equal to ±90° within PE_EQ tolerance are set to exactly +90°.
      double azOfAlpha = PeMath.delta( azimuthOfLineOfOrigin );
      normalizeAzimuth:
      {
        if ( PeMacros.PE_EQ( PeMacros.PE_ABS( azOfAlpha ), Math.PI / 2.0 ) )
        {
          azOfAlpha = Math.PI / 2.0;
          if ( mode == 0 )
          {
            break normalizeAzimuth;
          }
        }
        if ( PeMacros.PE_ABS( azOfAlpha ) > Math.PI / 2.0 )
        {
          azOfAlpha -= PeMacros.PE_SGN( Math.PI, azOfAlpha ); 
        }
      }
      
      double cosPhi = Math.cos( latitudeOfOrigin );
      double sinPhi = Math.sin( latitudeOfOrigin );
      // omega, lambdaDash and phiDash are oblique-cylinder constants built from the latitude of
      // origin. On a sphere (e² = 0), omega is exactly 1 and lambdaDash equals semiMajor. phiDash
      // is set to exactly 0 for a latitude of origin of exactly 0, and is not computed in that
      // case.
      double omega = Math.sqrt( 1.0 + eccentricitySquared * cosPhi * cosPhi * cosPhi * cosPhi / ( 1.0 - eccentricitySquared ) );
      double lambdaDash = omega * semiMajor * Math.sqrt( 1.0 - eccentricitySquared ) / ( 1.0 - eccentricitySquared * sinPhi * sinPhi );
      double phiDash = omega
            * ( latitudeOfOrigin == 0.0 ? 0.0 : Math.log( Math.tan( ( Math.PI / 4.0 ) + PeMath.phi_to_chi( eccentricitySquared, latitudeOfOrigin ) / 2.0 ) ) );
      // lambdaDash is divided by semiMajor·cosφ/latitudeFactor. The result is clamped to at least
      // 1 because sqrt(D² − 1) and asin(sin α / D) come next: below 1, the first would be NaN and
      // the second could leave its domain.
      double lambda0Dash = lambdaDash / ( semiMajor * cosPhi / PeMath.latitudeFactor( eccentricitySquared, latitudeOfOrigin ) );
      double boundedLambda0Dash = lambda0Dash < 1.0 ? 1.0 : lambda0Dash;
      // ln(D + sqrt(D² − 1)) is the inverse hyperbolic cosine of D. It is signed like the latitude
      // of origin and then phiDash is subtracted. With D clamped to 1 the log term is ln(1) = 0,
      // so originOffset is just −phiDash.
      double originOffset = Math.log( boundedLambda0Dash + Math.sqrt( boundedLambda0Dash * boundedLambda0Dash - 1.0 ) ) * PeMacros.PE_SGN( 1.0, latitudeOfOrigin ) - phiDash;
      // Because D ≥ 1, |sin α / D| never exceeds 1. An azimuth of 90° with D = 1 gives gamma =
      // 90°, which is part of the condition the box branch below tests.
      double gamma = Math.asin( Math.sin( azOfAlpha ) / boundedLambda0Dash );
      double sinArg = PeMath.sinh( phiDash + originOffset ) * Math.tan( gamma );
      // sinArg can exceed 1 in magnitude, so it is clamped to ±1 before asin. Without the clamp
      // asin would return NaN, and every later value derived from lambda would be NaN too.
      double lambda = PeMath.delta( centralMeridian
            - Math.asin( PeMacros.PE_ABS( sinArg ) > 1.0 ? sinArg < 0.0 ? -1.0 : 1.0 : sinArg ) / omega );
      // Inverts the exponential form of originOffset: 2·atan(e^(−originOffset/omega)) − π/2 is
      // handed to chi_to_phi. For example, originOffset = 0 gives 2·atan(1) − π/2 = 0 as the
      // argument.
      double phi = PeMath.chi_to_phi( eccentricitySquared, 2.0 * Math.atan( Math.pow( eulerNumber, -originOffset / omega ) ) - ( Math.PI / 2.0 ) );
      
      // When phi is zero and gamma is ±90°, no geodesics are traced. A box is returned instead:
      // latitudes from −89° to 89° and 358° of longitude centred on lambda. With lambda = 0 the
      // corners are (−179°, −89°) and (179°, 89°).
      if ( PeMacros.PE_ZERO( phi ) && PeMacros.PE_EQ( PeMacros.PE_ABS( gamma ), Math.PI / 2.0 ) )
      {
        int cornerCount = 2;
        double[] corners = new double[cornerCount * 2];
        if ( corners == null )
        {
          return null;
        }
        int kind = 0;
        int inclusive = 1;
        double centerLon = PeMath.delta( lambda );
        corners[0] = centerLon - 179.0 * radiansPerDegree;
        corners[1] = -( Math.PI / 2.0 ) + radiansPerDegree;
        corners[2] = centerLon + 179.0 * radiansPerDegree;
        corners[3] = ( Math.PI / 2.0 ) - radiansPerDegree;
        int edgeCount = 2;
        int side;
        // replicate is 3 while the centre is within 179° of the zero meridian (lambda = 100° gives
        // 3). Beyond that it is 2 for a positive centre and 1 for a negative one, so 179.5° gives
        // 2 and −179.5° gives 1.
        if ( PeMacros.PE_ABS( centerLon ) <= 179.0 * radiansPerDegree )
        {
          side = 3;
          if ( mode != 0 )
          {
            side = centerLon > 0.0 ? 2 : 1;
          }
        }
        else
        {
          side = centerLon > 0.0 ? 2 : 1;
        }
        // The box result is kind 0. Its two corners are stored as (lon, lat) pairs in coord, and
        // nump and size are filled the same way as for the polygon result at the end of the
        // method.
        PeHorizon[] horizons = new PeHorizon[1];
        if ( horizons != null )
        {
          horizons[0] = new PeHorizon();
          horizons[0].nump = 1;
          horizons[0].kind = kind;
          horizons[0].inclusive = inclusive;
          horizons[0].replicate = side;
          horizons[0].size = cornerCount;
          horizons[0].coord = new double[horizons[0].size * 2];
          if ( horizons[0].coord != null )
          {
            horizons[0].coord[0] = corners[0];
            horizons[0].coord[1] = corners[1];
            horizons[0].coord[2] = corners[2];
            horizons[0].coord[3] = corners[3];
            if ( mode == 0 )
            {
              return horizons;
            }
          }
          horizons = null;
        }
        return horizons;
      }
      
      // flattening follows from b/a = sqrt(1 − e²); for e² = 0.00669438 it is about 0.0033528. It
      // feeds the Vincenty terms below and the temporary spheroid built for the fold check.
      double flattening = 1.0 - Math.sqrt( 1.0 - eccentricitySquared );
      // The geodesic is launched at right angles to gamma: gamma = 30° gives −60°, and gamma =
      // −30° gives 60°. A result equal to ±90° under PE_EQ is replaced by its absolute value, so
      // −90° becomes +90°.
      double azimuthOffset = gamma - PeMacros.PE_SGN( Math.PI / 2.0, gamma );
      double azimuth = PeMacros.PE_EQ( PeMacros.PE_ABS( azimuthOffset ), Math.PI / 2.0 ) ? azimuthOffset * PeMacros.PE_SGN( 1.0, azimuthOffset )
            : azimuthOffset;
      // In floating point, cos(π/2) is about 6e-17 rather than 0, so an exact right angle is
      // mapped to 0 directly. cosEta gets the same treatment.
      double cosAzimuth = PeMacros.PE_ABS( azimuth ) == Math.PI / 2.0 ? 0.0 : Math.cos( azimuth );
      double sinAzimuth = Math.sin( azimuth );
      double eta = PeMath.phi_to_eta( eccentricitySquared, phi );
      double cosEta = PeMacros.PE_ABS( eta ) == Math.PI / 2.0 ? 0.0 : Math.cos( eta );
      double sinEta = Math.sin( eta );
      // sinAlpha0 = cos η · sin α, the Vincenty term for the geodesic's azimuth at the equator.
      // cosAlpha0Sq is its complement; it is reused in the C term and in cos α0.
      double sinAlpha0 = cosEta * sinAzimuth;
      double sinAlpha0Sq = sinAlpha0 * sinAlpha0;
      double cosAlpha0Sq = 1.0 - sinAlpha0Sq;
      double cosAlpha0 = Math.sqrt( cosAlpha0Sq );
      double sigma1;
      double ratio;
      // sigma1 is asin(sin η / cos α0), with the ratio clamped to ±1. cosAlpha0 is exactly 0 only
      // when cos η and |sin α| are both 1, a geodesic running due east or west along the equator.
      // There the first branch sets sigma1 to 0.
      if ( cosAlpha0 == 0.0 )
      {
        sigma1 = 0.0;
        if ( mode != 0 )
        {
          ratio = sinEta / cosAlpha0;
          sigma1 = Math.asin( PeMacros.PE_ABS( ratio ) <= 1.0 ? ratio : ratio > 0.0 ? 1 : -1 );
        }
      }
      else
      {
        ratio = sinEta / cosAlpha0;
        sigma1 = Math.asin( PeMacros.PE_ABS( ratio ) <= 1.0 ? ratio : ratio > 0.0 ? 1 : -1 );
      }
      
      // Step a quarter of a great circle along the geodesic (Vincenty direct)
      double sigma = Math.PI / 2.0;
      double cosSigma = 0.0;
      double sinSigma = 1.0;
      double lambdaOnSphere = Math.atan2( sinSigma * sinAzimuth, cosEta * cosSigma - sinEta * sinSigma * cosAzimuth );
      // vincentyC is Vincenty's C = f/16 · cos²α0 · (4 + f(4 − 3cos²α0)). With sigma at π/2,
      // sinSigma is 1 and cosSigma is 0. endLon is therefore lambda plus the spherical longitude
      // change minus the ellipsoidal correction, and cos2SigmaM uses 2σ1 + σ.
      double vincentyC = flattening / 16.0 * cosAlpha0Sq * ( 4.0 + flattening * ( 4.0 - 3.0 * cosAlpha0Sq ) );
      double cos2SigmaM = Math.cos( 2.0 * sigma1 + sigma );
      double endLon = PeMath.delta( lambda + ( lambdaOnSphere
            - ( 1.0 - vincentyC ) * flattening * sinAlpha0 * ( sigma + vincentyC * sinSigma * ( cos2SigmaM + vincentyC * cosSigma * ( -1.0 + 2.0 * ( cos2SigmaM * cos2SigmaM ) ) ) ) ) );
      double nextTerm = sinEta * sinSigma - cosEta * cosSigma * cosAzimuth;
      // endLat comes from the Vincenty latitude formula with (1 − f) in the denominator. The point
      // a quarter circle along the perpendicular geodesic is paired with its antipode on the next
      // two lines.
      double endLat = Math.atan2( sinEta * cosSigma + cosEta * sinSigma * cosAzimuth, ( 1.0 - flattening ) * Math.sqrt( sinAlpha0Sq + nextTerm * nextTerm ) );
      double oppositeLon = PeMath.delta( endLon + Math.PI );
      double oppositeLat = -endLat;
      // The pair is ordered so that endLat ≥ 0. If the step lands at (40°, −30°), its antipode
      // (delta(220°), 30°) becomes the northern endpoint and (40°, −30°) the southern one. arc1 is
      // drawn around the northern endpoint and arc2 around the southern one.
      if ( endLat < 0.0 )
      {
        double savedLon = endLon;
        double savedLat = endLat;
        endLon = oppositeLon;
        endLat = oppositeLat;
        oppositeLon = savedLon;
        oppositeLat = savedLat;
      }
      // poleLon and poleLat give the antipode of (lambda, phi): lambda = 10° and phi = 20° give
      // delta(190°) and −20°. The two strip geodesics meet at this point.
      double poleLon = PeMath.delta( lambda + Math.PI );
      double poleLat = -phi;
      // azToEnd receives the azimuth from the antipode toward the northern endpoint, and azAtEnd
      // receives the azimuth used to start arc1. azAtOpposite plays the same role for arc2 toward
      // the southern endpoint. The dist slot is overwritten by both calls.
      PeMath.inverseGeodesic( semiMajor, eccentricitySquared, poleLon, poleLat, endLon, endLat, dist, azToEnd, azAtEnd );
      PeMath.inverseGeodesic( semiMajor, eccentricitySquared, poleLon, poleLat, oppositeLon, oppositeLat, dist, azToOpposite, azAtOpposite );
      // Polygons keep inclusive 0; only the box branch below sets it to 1.
      int inclusive = 0;
      double[] coords;
      int pointCount;
      int kind;
      build:
      {
        // There are three outcomes. An antipode exactly on the equator builds the buffered polygon
        // (kind 1). So does one that is off the equator, either with a nonzero azimuth to the
        // northern endpoint or more than 1° from the equator. An antipode within 1° of the equator
        // with azToEnd zero gets a two-corner box (kind 0).
        if ( PeMacros.PE_ZERO( poleLat ) )
        {
          // capDist is the geodesic length of the last degree of meridian before the north pole,
          // from 90° to 89° on longitude 0. It is the buffer width for both end caps and both
          // strips, so the polygon reaches about one degree out on each side of the geodesic.
          PeMath.inverseGeodesic( semiMajor, eccentricitySquared, 0.0, Math.PI / 2.0, 0.0, ( Math.PI / 2.0 ) - radiansPerDegree, capDist, null, null );
          double offsetDistance = capDist.value;
          double shift = poleLon;
          // Longitudes are taken relative to poleLon, so the antipode sits at longitude 0. That is
          // why the later inverseGeodesic and forwardGeodesic calls use 0.0 as the antipode's
          // longitude. shift restores the absolute longitudes at the end.
          double relLon1 = PeMath.delta( endLon - shift );
          double relLon2 = PeMath.delta( oppositeLon - shift );
          // arcSteps = (int)(720 + 0.05) = 720; the 0.05 stops truncation from losing a step if
          // the quotient rounds just below 720. capacity adds 10 spare slots, so arc1 and arc2
          // hold 730 points each, and each ProjPoint array holds 1460 entries, one per coordinate.
          int arcSteps = (int) ( 180.0 / _DeltaDegrees + 0.05 );
          int capacity = arcSteps + 10;
          double[] arc1 = new double[capacity * 2];
          double[] arc2 = new double[capacity * 2];
          ProjPoint[] rightSide = new ProjPoint[capacity * 2];
          ProjPoint[] leftSide = new ProjPoint[capacity * 2];
          int index = 0;
          while ( index < capacity * 2 )
          {
            rightSide[index] = new ProjPoint();
            leftSide[index] = new ProjPoint();
            index++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // outCapacity = 4 × 730 = 2920 vertices. The assembled ring has 2881, which leaves 39
          // slots for the pole and dateline vertices inserted below; each crossing adds at most
          // four.
          int outCapacity = capacity * 4;
          double[] scratch = new double[outCapacity * 2];
          coords = new double[outCapacity * 2];
          if ( arc1 == null || arc2 == null || rightSide == null || leftSide == null || scratch == null || coords == null )
          {
            return null;
          }
          int arcIndex1 = 0;
          while ( arcIndex1 <= arcSteps )
          {
            // Each arc point is offsetDistance from an endpoint, at an azimuth that starts 90°
            // past azAtEnd and advances 0.25° per step. Over 720 steps this sweeps a half-circle
            // cap of radius 1° around that endpoint.
            az.value = azAtEnd.value + ( Math.PI / 2.0 ) + arcIndex1 * _DeltaDegrees * radiansPerDegree;
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, relLon1, endLat, capDist.value, az.value, lonOut, latOut );
            arc1[arcIndex1 * 2 + 0] = lonOut.value;
            arc1[arcIndex1 * 2 + 1] = latOut.value;
            arcIndex1++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // arc2 mirrors arc1 around the southern endpoint. It starts 90° past azAtOpposite and
          // sweeps the same 180°, so a cap closes the band at each end.
          int arcIndex2 = 0;
          while ( arcIndex2 <= arcSteps )
          {
            az.value = azAtOpposite.value + ( Math.PI / 2.0 ) + arcIndex2 * _DeltaDegrees * radiansPerDegree;
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, relLon2, oppositeLat, capDist.value, az.value, lonOut, latOut );
            arc2[arcIndex2 * 2 + 0] = lonOut.value;
            arc2[arcIndex2 * 2 + 1] = latOut.value;
            arcIndex2++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // halfSteps is 360 and lastSide is 718. line holds 361 points along the geodesic from
          // the southern endpoint (index 0) to the antipode (index 360). The loop uses only
          // indices 1 to 359, since the cap already covers the endpoint.
          int halfSteps = (int) ( 90.0 / _DeltaDegrees + 0.05 );
          int lastSide = ( halfSteps - 1 ) * 2;
          double[] line = PeMath.geodesicPoints( semiMajor, eccentricitySquared, relLon2, oppositeLat, 0.0, poleLat, halfSteps + 1 );
          // Each interior point is offset by capDist to the left and to the right. Left slots fill
          // upward from 0 and right slots downward from 718: lineIndex 1 writes left 0 and right
          // 718, and lineIndex 359 writes left 358 and right 360.
          int lineIndex = 1;
          while ( lineIndex < halfSteps )
          {
            int leftIndex = lineIndex - 1;
            int rightIndex = lastSide - leftIndex;
            // az receives the azimuth from the line point toward the antipode (0, poleLat).
            // Subtracting or adding 90° gives the two perpendicular directions.
            PeMath.inverseGeodesic( semiMajor, eccentricitySquared, line[lineIndex * 2 + 0], line[lineIndex * 2 + 1], 0.0, poleLat, null, az, null );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, line[lineIndex * 2 + 0], line[lineIndex * 2 + 1], offsetDistance, PeMath.delta( az.value - ( Math.PI / 2.0 ) ),
                  leftSide[leftIndex * 2 + 0], leftSide[leftIndex * 2 + 1] );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, line[lineIndex * 2 + 0], line[lineIndex * 2 + 1], offsetDistance, PeMath.delta( az.value + ( Math.PI / 2.0 ) ),
                  rightSide[rightIndex * 2 + 0], rightSide[rightIndex * 2 + 1] );
            lineIndex++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // After the loop lineIndex is 360, so slot 359 of both strips, the middle of each
          // 719-slot strip, receives the antipode's offset.
          int leftIndex = lineIndex - 1;
          int rightIndex = lastSide - leftIndex;
          // The middle slot of each strip is placed at the antipode itself. It is offset
          // perpendicular to azToEnd, the azimuth toward the northern endpoint, which joins the
          // southern and northern halves of the strip.
          PeMath.forwardGeodesic( semiMajor, eccentricitySquared, 0.0, poleLat, offsetDistance, PeMath.delta( azToEnd.value - ( Math.PI / 2.0 ) ), leftSide[leftIndex * 2 + 0],
                leftSide[leftIndex * 2 + 1] );
          PeMath.forwardGeodesic( semiMajor, eccentricitySquared, 0.0, poleLat, offsetDistance, PeMath.delta( azToEnd.value + ( Math.PI / 2.0 ) ), rightSide[rightIndex * 2 + 0],
                rightSide[rightIndex * 2 + 1] );
          // Second half: 361 points from the antipode to the northern endpoint. points holds them
          // only until the strips are built; after that it is reassigned to scratch.
          points = PeMath.geodesicPoints( semiMajor, eccentricitySquared, 0.0, poleLat, relLon1, endLat, halfSteps + 1 );
          int lineIndex2 = 1;
          while ( lineIndex2 < halfSteps )
          {
            // Slots continue where the first half stopped: lineIndex2 1 writes left 360 and right
            // 358, and lineIndex2 359 writes left 718 and right 0. By index, the left strip runs
            // south to north and the right strip runs north to south.
            int leftSlot = halfSteps - 1 + lineIndex2;
            int rightSlot = lastSide - leftSlot;
            PeMath.inverseGeodesic( semiMajor, eccentricitySquared, points[lineIndex2 * 2 + 0], points[lineIndex2 * 2 + 1], relLon1, endLat, null, az, null );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, points[lineIndex2 * 2 + 0], points[lineIndex2 * 2 + 1], offsetDistance, PeMath.delta( az.value - ( Math.PI / 2.0 ) ),
                  leftSide[leftSlot * 2 + 0], leftSide[leftSlot * 2 + 1] );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, points[lineIndex2 * 2 + 0], points[lineIndex2 * 2 + 1], offsetDistance, PeMath.delta( az.value + ( Math.PI / 2.0 ) ),
                  rightSide[rightSlot * 2 + 0], rightSide[rightSlot * 2 + 1] );
            lineIndex2++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // The ring is assembled in scratch in this order: the southern cap arc2, the left strip,
          // the northern cap arc1, the right strip, and then arc2[0] again to close it. That gives
          // 721 + 719 + 721 + 719 + 1 = 2881 vertices.
          points = scratch;
          int count = 0;
          int copyIndex1 = 0;
          while ( copyIndex1 <= arcSteps )
          {
            points[count * 2 + 0] = arc2[copyIndex1 * 2 + 0];
            points[count * 2 + 1] = arc2[copyIndex1 * 2 + 1];
            count++;
            copyIndex1++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int copyIndex2 = 0;
          // Reading both strips from slot 0 to 718 goes up the left side after arc2 and down the
          // right side after arc1, so the ring does not cross itself at the joins.
          while ( copyIndex2 <= lastSide )
          {
            points[count * 2 + 0] = leftSide[copyIndex2 * 2 + 0].value;
            points[count * 2 + 1] = leftSide[copyIndex2 * 2 + 1].value;
            count++;
            copyIndex2++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int copyIndex3 = 0;
          while ( copyIndex3 <= arcSteps )
          {
            points[count * 2 + 0] = arc1[copyIndex3 * 2 + 0];
            points[count * 2 + 1] = arc1[copyIndex3 * 2 + 1];
            count++;
            copyIndex3++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int copyIndex4 = 0;
          while ( copyIndex4 <= lastSide )
          {
            points[count * 2 + 0] = rightSide[copyIndex4 * 2 + 0].value;
            points[count * 2 + 1] = rightSide[copyIndex4 * 2 + 1].value;
            count++;
            copyIndex4++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // Repeating the first vertex makes the final pass of the wrap loop handle the edge back
          // to the start.
          points[count * 2 + 0] = arc2[0];
          points[count * 2 + 1] = arc2[1];
          count++;
          int total = count;
          // coords becomes the output ring. points keeps the raw vertices, and coords receives
          // each of them plus any vertices inserted before it, so outCount can run ahead of
          // pointIndex.
          coords[0] = points[0];
          coords[1] = points[1];
          int outCount = 1;
          int pointIndex = 1;
          // Insert pole and dateline vertices where the outline wraps in longitude
          while ( pointIndex < total )
          {
            double prevLon = points[( pointIndex - 1 ) * 2 + 0];
            double prevLat = points[( pointIndex - 1 ) * 2 + 1];
            double lonDiff = points[pointIndex * 2 + 0] - prevLon;
            insertPole:
            {
              // Only a jump of more than 45° between consecutive longitudes whose signs differ
              // counts as a wrap. A step from −10° to 10° is ignored, while one from 170° to −170°
              // (a difference of −340°) counts as a dateline crossing.
              if ( PeMacros.PE_ABS( lonDiff ) > Math.PI / 4.0
                    && PeMacros.PE_SGN( 1.0, points[pointIndex * 2 + 0] ) != PeMacros.PE_SGN( 1.0, prevLon ) )
              {
                int direction = lonDiff > 0.0 ? 1 : -1;
                double absDiff = PeMacros.PE_ABS( lonDiff );
                // Beyond 270°, the step crosses ±180°. For a step from negative to positive
                // longitude with prevLat above 45° (or azToEnd at most 1°), the outline goes along
                // −180° to the north pole, across to +180°, and back to prevLat. Each side vertex
                // is skipped when the point concerned already lies on ±180°.
                if ( absDiff > 3.0 * Math.PI / 2.0 )
                {
                  if ( direction == 1
                        && ( prevLat > Math.PI / 4.0 || prevLat <= Math.PI / 4.0 && azToEnd.value <= radiansPerDegree ) )
                  {
                    if ( PeMacros.PE_ABS( prevLon ) < Math.PI )
                    {
                      coords[outCount * 2 + 0] = -Math.PI;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                    coords[outCount * 2 + 0] = -Math.PI;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    coords[outCount * 2 + 0] = Math.PI;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    if ( !( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI ) )
                    {
                      break insertPole;
                    }
                    coords[outCount * 2 + 0] = Math.PI;
                    coords[outCount * 2 + 1] = prevLat;
                    outCount++;
                    if ( mode == 0 )
                    {
                      break insertPole;
                    }
                  }
                  // When the northern route is not taken, insertion continues only for a step
                  // toward negative longitude with prevLat below −45°, or at or above −45° with
                  // azToEnd at most 1°. Otherwise the point is appended unchanged.
                  if ( direction != -1 || !( prevLat < -Math.PI / 4.0 )
                        && ( !( prevLat >= -Math.PI / 4.0 ) || !( azToEnd.value <= radiansPerDegree ) ) )
                  {
                    break insertPole;
                  }
                  // Southern route. For example, a step from 3.0 to −3.0 radians at prevLat −60°
                  // inserts (π, −60°), (π, −90°), (−π, −90°) and (−π, −60°) before the point
                  // itself.
                  if ( PeMacros.PE_ABS( prevLon ) < Math.PI )
                  {
                    coords[outCount * 2 + 0] = Math.PI;
                    coords[outCount * 2 + 1] = prevLat;
                    outCount++;
                  }
                  coords[outCount * 2 + 0] = Math.PI;
                  coords[outCount * 2 + 1] = -Math.PI / 2.0;
                  outCount++;
                  coords[outCount * 2 + 0] = -Math.PI;
                  coords[outCount * 2 + 1] = -Math.PI / 2.0;
                  outCount++;
                  if ( !( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI ) )
                  {
                    break insertPole;
                  }
                  coords[outCount * 2 + 0] = -Math.PI;
                  coords[outCount * 2 + 1] = prevLat;
                  outCount++;
                  if ( mode == 0 )
                  {
                    break insertPole;
                  }
                }
                // Between 45° and 270°, the sign change happens at relative longitude 0, the
                // antipode's meridian. The outline is then taken over the pole along the ±90°
                // relative meridians. A step from −30° to 30° at latitude 60° inserts (−90°, 60°),
                // (−90°, 90°), (90°, 90°) and (90°, 60°).
                if ( absDiff > Math.PI / 4.0 )
                {
                  if ( direction == 1
                        && ( prevLat > Math.PI / 4.0 || prevLat <= Math.PI / 4.0 && azToEnd.value <= radiansPerDegree ) )
                  {
                    if ( PeMacros.PE_ABS( prevLon ) < Math.PI / 2.0 )
                    {
                      coords[outCount * 2 + 0] = -Math.PI / 2.0;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                    coords[outCount * 2 + 0] = -Math.PI / 2.0;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    coords[outCount * 2 + 0] = Math.PI / 2.0;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    if ( !( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI / 2.0 ) )
                    {
                      break insertPole;
                    }
                    coords[outCount * 2 + 0] = Math.PI / 2.0;
                    coords[outCount * 2 + 1] = prevLat;
                    outCount++;
                    if ( mode == 0 )
                    {
                      break insertPole;
                    }
                  }
                  // The southern counterpart handles a step toward negative longitude with prevLat
                  // below −45°, or at or above −45° with azToEnd at most 1°. It takes the outline
                  // through the south pole from relative +90° to −90°.
                  if ( direction == -1
                        && ( prevLat < -Math.PI / 4.0 || prevLat >= -Math.PI / 4.0 && azToEnd.value <= radiansPerDegree ) )
                  {
                    if ( PeMacros.PE_ABS( prevLon ) < Math.PI / 2.0 )
                    {
                      coords[outCount * 2 + 0] = Math.PI / 2.0;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                    coords[outCount * 2 + 0] = Math.PI / 2.0;
                    coords[outCount * 2 + 1] = -Math.PI / 2.0;
                    outCount++;
                    coords[outCount * 2 + 0] = -Math.PI / 2.0;
                    coords[outCount * 2 + 1] = -Math.PI / 2.0;
                    outCount++;
                    if ( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI / 2.0 )
                    {
                      coords[outCount * 2 + 0] = -Math.PI / 2.0;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                  }
                }
              }
            }
            // The raw vertex follows whatever was inserted, so this pass drops no input vertex.
            coords[outCount * 2 + 0] = points[pointIndex * 2 + 0];
            coords[outCount * 2 + 1] = points[pointIndex * 2 + 1];
            outCount++;
            pointIndex++;
            if ( mode != 0 )
            {
              break;
            }
          }
          // Adding poleLon back turns relative longitudes into absolute ones. No delta is applied,
          // so a vertex inserted at ±π ends up at poleLon ± π.
          pointCount = outCount;
          int shiftIndex = 0;
          while ( shiftIndex < pointCount )
          {
            coords[shiftIndex * 2 + 0] += shift;
            shiftIndex++;
            if ( mode != 0 )
            {
              break;
            }
          }
          kind = 1;
        }
        else if ( !PeMacros.PE_ZERO( azToEnd.value ) || !( PeMacros.PE_ABS( poleLat ) <= radiansPerDegree ) )
        {
          kind = 1;
          double poleShift = poleLon;
          PeMath.inverseGeodesic( semiMajor, eccentricitySquared, 0.0, Math.PI / 2.0, 0.0, ( Math.PI / 2.0 ) - radiansPerDegree, capDist, null, null );
          double offsetDistance = capDist.value;
          double shift = poleLon;
          double relLon1 = PeMath.delta( endLon - shift );
          double relLon2 = PeMath.delta( oppositeLon - shift );
          int arcSteps = (int) ( 180.0 / _DeltaDegrees + 0.05 );
          int capacity = arcSteps + 10;
          double[] arc1 = new double[capacity * 2];
          double[] arc2 = new double[capacity * 2];
          ProjPoint[] rightSide = new ProjPoint[capacity * 2];
          ProjPoint[] leftSide = new ProjPoint[capacity * 2];
          int index = 0;
          while ( index < capacity * 2 )
          {
            rightSide[index] = new ProjPoint();
            leftSide[index] = new ProjPoint();
            index++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int outCapacity = capacity * 4;
          double[] scratch = new double[outCapacity * 2];
          coords = new double[outCapacity * 2];
          if ( arc1 == null || arc2 == null || rightSide == null || leftSide == null || scratch == null || coords == null )
          {
            return null;
          }
          int arcIndex1 = 0;
          while ( arcIndex1 <= arcSteps )
          {
            az.value = azAtEnd.value + ( Math.PI / 2.0 ) + arcIndex1 * _DeltaDegrees * radiansPerDegree;
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, relLon1, endLat, capDist.value, az.value, lonOut, latOut );
            arc1[arcIndex1 * 2 + 0] = lonOut.value;
            arc1[arcIndex1 * 2 + 1] = latOut.value;
            arcIndex1++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int arcIndex2 = 0;
          while ( arcIndex2 <= arcSteps )
          {
            az.value = azAtOpposite.value + ( Math.PI / 2.0 ) + arcIndex2 * _DeltaDegrees * radiansPerDegree;
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, relLon2, oppositeLat, capDist.value, az.value, lonOut, latOut );
            arc2[arcIndex2 * 2 + 0] = lonOut.value;
            arc2[arcIndex2 * 2 + 1] = latOut.value;
            arcIndex2++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int halfSteps = (int) ( 90.0 / _DeltaDegrees + 0.05 );
          int lastSide = ( halfSteps - 1 ) * 2;
          double[] line = PeMath.geodesicPoints( semiMajor, eccentricitySquared, relLon2, oppositeLat, 0.0, poleLat, halfSteps + 1 );
          int lineIndex = 1;
          while ( lineIndex < halfSteps )
          {
            int leftIndex = lineIndex - 1;
            int rightIndex = lastSide - leftIndex;
            PeMath.inverseGeodesic( semiMajor, eccentricitySquared, line[lineIndex * 2 + 0], line[lineIndex * 2 + 1], 0.0, poleLat, null, az, null );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, line[lineIndex * 2 + 0], line[lineIndex * 2 + 1], offsetDistance, PeMath.delta( az.value - ( Math.PI / 2.0 ) ),
                  leftSide[leftIndex * 2 + 0], leftSide[leftIndex * 2 + 1] );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, line[lineIndex * 2 + 0], line[lineIndex * 2 + 1], offsetDistance, PeMath.delta( az.value + ( Math.PI / 2.0 ) ),
                  rightSide[rightIndex * 2 + 0], rightSide[rightIndex * 2 + 1] );
            lineIndex++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int leftIndex = lineIndex - 1;
          int rightIndex = lastSide - leftIndex;
          PeMath.forwardGeodesic( semiMajor, eccentricitySquared, 0.0, poleLat, offsetDistance, PeMath.delta( azToEnd.value - ( Math.PI / 2.0 ) ), leftSide[leftIndex * 2 + 0],
                leftSide[leftIndex * 2 + 1] );
          PeMath.forwardGeodesic( semiMajor, eccentricitySquared, 0.0, poleLat, offsetDistance, PeMath.delta( azToEnd.value + ( Math.PI / 2.0 ) ), rightSide[rightIndex * 2 + 0],
                rightSide[rightIndex * 2 + 1] );
          points = PeMath.geodesicPoints( semiMajor, eccentricitySquared, 0.0, poleLat, relLon1, endLat, halfSteps + 1 );
          int lineIndex2 = 1;
          while ( lineIndex2 < halfSteps )
          {
            int leftSlot = halfSteps - 1 + lineIndex2;
            int rightSlot = lastSide - leftSlot;
            PeMath.inverseGeodesic( semiMajor, eccentricitySquared, points[lineIndex2 * 2 + 0], points[lineIndex2 * 2 + 1], relLon1, endLat, null, az, null );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, points[lineIndex2 * 2 + 0], points[lineIndex2 * 2 + 1], offsetDistance, PeMath.delta( az.value - ( Math.PI / 2.0 ) ),
                  leftSide[leftSlot * 2 + 0], leftSide[leftSlot * 2 + 1] );
            PeMath.forwardGeodesic( semiMajor, eccentricitySquared, points[lineIndex2 * 2 + 0], points[lineIndex2 * 2 + 1], offsetDistance, PeMath.delta( az.value + ( Math.PI / 2.0 ) ),
                  rightSide[rightSlot * 2 + 0], rightSide[rightSlot * 2 + 1] );
            lineIndex2++;
            if ( mode != 0 )
            {
              break;
            }
          }
          points = scratch;
          int count = 0;
          int copyIndex1 = 0;
          while ( copyIndex1 <= arcSteps )
          {
            points[count * 2 + 0] = arc2[copyIndex1 * 2 + 0];
            points[count * 2 + 1] = arc2[copyIndex1 * 2 + 1];
            count++;
            copyIndex1++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int copyIndex2 = 0;
          while ( copyIndex2 <= lastSide )
          {
            points[count * 2 + 0] = leftSide[copyIndex2 * 2 + 0].value;
            points[count * 2 + 1] = leftSide[copyIndex2 * 2 + 1].value;
            count++;
            copyIndex2++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int copyIndex3 = 0;
          while ( copyIndex3 <= arcSteps )
          {
            points[count * 2 + 0] = arc1[copyIndex3 * 2 + 0];
            points[count * 2 + 1] = arc1[copyIndex3 * 2 + 1];
            count++;
            copyIndex3++;
            if ( mode != 0 )
            {
              break;
            }
          }
          int copyIndex4 = 0;
          while ( copyIndex4 <= lastSide )
          {
            points[count * 2 + 0] = rightSide[copyIndex4 * 2 + 0].value;
            points[count * 2 + 1] = rightSide[copyIndex4 * 2 + 1].value;
            count++;
            copyIndex4++;
            if ( mode != 0 )
            {
              break;
            }
          }
          points[count * 2 + 0] = arc2[0];
          points[count * 2 + 1] = arc2[1];
          count++;
          int total = count;
          coords[0] = points[0];
          coords[1] = points[1];
          int outCount = 1;
          int pointIndex = 1;
          // Insert pole and dateline vertices where the outline wraps in longitude
          while ( pointIndex < total )
          {
            double prevLon = points[( pointIndex - 1 ) * 2 + 0];
            double prevLat = points[( pointIndex - 1 ) * 2 + 1];
            double lonDiff = points[pointIndex * 2 + 0] - prevLon;
            insertPole:
            {
              if ( PeMacros.PE_ABS( lonDiff ) > Math.PI / 4.0
                    && PeMacros.PE_SGN( 1.0, points[pointIndex * 2 + 0] ) != PeMacros.PE_SGN( 1.0, prevLon ) )
              {
                int direction = lonDiff > 0.0 ? 1 : -1;
                double absDiff = PeMacros.PE_ABS( lonDiff );
                if ( absDiff > 3.0 * Math.PI / 2.0 )
                {
                  if ( direction == 1
                        && ( prevLat > Math.PI / 4.0 || prevLat <= Math.PI / 4.0 && azToEnd.value <= radiansPerDegree ) )
                  {
                    if ( PeMacros.PE_ABS( prevLon ) < Math.PI )
                    {
                      coords[outCount * 2 + 0] = -Math.PI;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                    coords[outCount * 2 + 0] = -Math.PI;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    coords[outCount * 2 + 0] = Math.PI;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    if ( !( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI ) )
                    {
                      break insertPole;
                    }
                    coords[outCount * 2 + 0] = Math.PI;
                    coords[outCount * 2 + 1] = prevLat;
                    outCount++;
                    if ( mode == 0 )
                    {
                      break insertPole;
                    }
                  }
                  if ( direction != -1 || !( prevLat < -Math.PI / 4.0 )
                        && ( !( prevLat >= -Math.PI / 4.0 ) || !( azToEnd.value <= radiansPerDegree ) ) )
                  {
                    break insertPole;
                  }
                  if ( PeMacros.PE_ABS( prevLon ) < Math.PI )
                  {
                    coords[outCount * 2 + 0] = Math.PI;
                    coords[outCount * 2 + 1] = prevLat;
                    outCount++;
                  }
                  coords[outCount * 2 + 0] = Math.PI;
                  coords[outCount * 2 + 1] = -Math.PI / 2.0;
                  outCount++;
                  coords[outCount * 2 + 0] = -Math.PI;
                  coords[outCount * 2 + 1] = -Math.PI / 2.0;
                  outCount++;
                  if ( !( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI ) )
                  {
                    break insertPole;
                  }
                  coords[outCount * 2 + 0] = -Math.PI;
                  coords[outCount * 2 + 1] = prevLat;
                  outCount++;
                  if ( mode == 0 )
                  {
                    break insertPole;
                  }
                }
                if ( absDiff > Math.PI / 4.0 )
                {
                  if ( direction == 1
                        && ( prevLat > Math.PI / 4.0 || prevLat <= Math.PI / 4.0 && azToEnd.value <= radiansPerDegree ) )
                  {
                    if ( PeMacros.PE_ABS( prevLon ) < Math.PI / 2.0 )
                    {
                      coords[outCount * 2 + 0] = -Math.PI / 2.0;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                    coords[outCount * 2 + 0] = -Math.PI / 2.0;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    coords[outCount * 2 + 0] = Math.PI / 2.0;
                    coords[outCount * 2 + 1] = Math.PI / 2.0;
                    outCount++;
                    if ( !( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI / 2.0 ) )
                    {
                      break insertPole;
                    }
                    coords[outCount * 2 + 0] = Math.PI / 2.0;
                    coords[outCount * 2 + 1] = prevLat;
                    outCount++;
                    if ( mode == 0 )
                    {
                      break insertPole;
                    }
                  }
                  if ( direction == -1
                        && ( prevLat < -Math.PI / 4.0 || prevLat >= -Math.PI / 4.0 && azToEnd.value <= radiansPerDegree ) )
                  {
                    if ( PeMacros.PE_ABS( prevLon ) < Math.PI / 2.0 )
                    {
                      coords[outCount * 2 + 0] = Math.PI / 2.0;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                    coords[outCount * 2 + 0] = Math.PI / 2.0;
                    coords[outCount * 2 + 1] = -Math.PI / 2.0;
                    outCount++;
                    coords[outCount * 2 + 0] = -Math.PI / 2.0;
                    coords[outCount * 2 + 1] = -Math.PI / 2.0;
                    outCount++;
                    if ( PeMacros.PE_ABS( points[pointIndex * 2 + 0] ) < Math.PI / 2.0 )
                    {
                      coords[outCount * 2 + 0] = -Math.PI / 2.0;
                      coords[outCount * 2 + 1] = prevLat;
                      outCount++;
                    }
                  }
                }
              }
            }
            coords[outCount * 2 + 0] = points[pointIndex * 2 + 0];
            coords[outCount * 2 + 1] = points[pointIndex * 2 + 1];
            outCount++;
            pointIndex++;
            if ( mode != 0 )
            {
              break;
            }
          }
          pointCount = outCount;
          int shiftIndex = 0;
          do
          {
            if ( shiftIndex >= pointCount )
            {
              break;
            }
            coords[shiftIndex * 2 + 0] += shift;
            shiftIndex++;
          } while ( mode == 0 );
        }
        else
        {
          // Box case: the antipode is within 1° of the equator, but not on it, and the azimuth to
          // the northern endpoint is zero. The box covers 358° of longitude, stopping 1° short of
          // poleLon on each side, and latitudes ±88°.
          double margin = radiansPerDegree;
          pointCount = 2;
          coords = new double[pointCount * 2];
          if ( coords == null )
          {
            return null;
          }
          kind = 0;
          inclusive = 1;
          // Examples: poleLon 0 gives 1° to 359° with replicate 2. poleLon 90° gives −269° to 89°,
          // and poleLon −90° gives −89° to 269°; both report replicate 3.
          if ( PeMacros.PE_ZERO( poleLon ) )
          {
            coords[0] = poleLon + margin;
            coords[1] = -( Math.PI / 2.0 ) + 2.0 * radiansPerDegree;
            coords[2] = poleLon + ( 2.0 * Math.PI ) - margin;
            coords[3] = ( Math.PI / 2.0 ) - 2.0 * radiansPerDegree;
            replicate = 2;
            if ( mode == 0 )
            {
              break build;
            }
          }
          if ( poleLon > 0.0 )
          {
            coords[0] = poleLon - ( 2.0 * Math.PI ) + margin;
            coords[1] = -( Math.PI / 2.0 ) + 2.0 * radiansPerDegree;
            coords[2] = poleLon - margin;
            coords[3] = ( Math.PI / 2.0 ) - 2.0 * radiansPerDegree;
            replicate = 3;
            if ( mode == 0 )
            {
              break build;
            }
          }
          coords[0] = poleLon + margin;
          coords[1] = -( Math.PI / 2.0 ) + 2.0 * radiansPerDegree;
          coords[2] = poleLon + ( 2.0 * Math.PI ) - margin;
          coords[3] = ( Math.PI / 2.0 ) - 2.0 * radiansPerDegree;
          replicate = 3;
        }
      }
      
      // The polygon is projected with the oblique parameters on a temporary sphere-free geographic
      // system built from semiMajor and flattening. This exposes vertices that double back in
      // projected space. The projection identifier comes from PeProjList.
      if ( kind == 1 )
      {
        // points is scratch here. The geographic ring is copied into it so that geogToProj can
        // overwrite it with x/y in place, while coords keeps the longitudes and latitudes. From
        // here on the two arrays stay index-aligned.
        int copyIndex = 0;
        while ( copyIndex < pointCount )
        {
          points[copyIndex * 2 + 0] = coords[copyIndex * 2 + 0];
          points[copyIndex * 2 + 1] = coords[copyIndex * 2 + 1];
          copyIndex++;
          if ( mode != 0 )
          {
            break;
          }
        }
        // The temporary spheroid uses the same semiMajor and the flattening 1 − sqrt(1 − e²)
        // computed above, with Greenwich and radians. The ring's radian values can therefore be
        // passed in without conversion.
        PeGeographicCS cs = new PeGeographicCS( "tmp_geogcs",
              new PeDatum( "tmp_datum", new PeSpheroid( "tmp_spheroid", semiMajor, 1.0 - Math.sqrt( 1.0 - eccentricitySquared ) ) ),
              new PePrimeMeridian( "Greenwich", 0.0 ), new PeUnit( "Radian", 1.0 ) );
        // Every slot of p is cleared first, so only the six parameters set below are present and
        // the rest stay null.
        int paramIndex = 0;
        while ( paramIndex < _MaxEntries )
        {
          p[paramIndex] = null;
          paramIndex++;
          if ( mode != 0 )
          {
            break;
          }
        }
        // The oblique parameters use the adjusted values from the top of solve: the clamped
        // latitude, the possibly re-derived central meridian and the folded azimuth. With unit
        // scale and no false origin, projected coordinates are in metres from the projection's own
        // origin.
        p[10] = new PeParameters( "Longitude_of_Center", centralMeridian );
        p[11] = new PeParameters( "Latitude_of_Center", latitudeOfOrigin );
        p[7] = new PeParameters( "Azimuth", azOfAlpha );
        p[5] = new PeParameters( "Scale_Factor", 1.0 );
        p[0] = new PeParameters( "False_Easting", 0.0 );
        p[1] = new PeParameters( "False_Northing", 0.0 );
        PeProjection projection = new PeProjList().getProjection( 43037 );
        PeCSTransformations.geogToProj( new PeProjectedCS( "tmp_projcs", cs, projection, p,
              new PeUnit( "Meter", 1.0 ) ), pointCount, points );
        
        // Remove vertices that fold back in projected space
        double lastX = points[( pointCount - 2 ) * 2 + 0];
        // heading starts as the direction of the closing edge, from the second-to-last to the last
        // projected vertex, so the first edge is judged against it.
        double lastY = points[( pointCount - 2 ) * 2 + 1];
        double endX = points[( pointCount - 1 ) * 2 + 0];
        double heading = Math.atan2( points[( pointCount - 1 ) * 2 + 1] - lastY, endX - lastX );
        // turn records which side of that closing edge the projected origin (0, 0) lies on: 0 when
        // the angle to it from the heading is positive, 1 otherwise. Relative to this side, the
        // sign of a turn sharper than 90° decides which vertex is removed below.
        int turn = PeMath.delta( Math.atan2( 0.0 - lastY, 0.0 - lastX ) - heading ) > 0.0 ? 0 : 1;
        double prevX = points[0];
        double prevY = points[1];
        int count = pointCount;
        int pointIndex = 1;
        while ( pointIndex < count )
        {
          double x = points[pointIndex * 2 + 0];
          double y = points[pointIndex * 2 + 1];
          double dx = x - prevX;
          double dy = y - prevY;
          dist.value = Math.sqrt( dx * dx + dy * dy );
          double newHeading = Math.atan2( dy, dx );
          double turnAngle = PeMath.delta( newHeading - heading );
          // Two coincident projected vertices that are both at a pole are stepped over without
          // changing heading. A zero-length edge has no direction, and skipping it keeps the pole
          // vertices inserted earlier.
          if ( PeMacros.PE_ZERO( dist.value ) && PeMacros.PE_EQ( PeMacros.PE_ABS( coords[pointIndex * 2 + 1] ), Math.PI / 2.0 )
                && PeMacros.PE_EQ( PeMacros.PE_ABS( coords[( pointIndex - 1 ) * 2 + 1] ), Math.PI / 2.0 ) )
          {
            prevX = x;
            prevY = y;
            pointIndex++;
            if ( mode == 0 )
            {
              continue;
            }
          }
          // A vertex is dropped when its incoming edge is longer than semiMajor metres or turns
          // more than 90° away from the origin side. It is kept if it or the next vertex is at a
          // pole, or if it is one of the last two. The tail shifts down in both arrays, and the
          // same index is tested again against the unchanged previous vertex and heading.
          if ( pointIndex < count - 2 && ( dist.value > semiMajor || turnAngle < -Math.PI / 2.0 && turn == 0
                || turnAngle > Math.PI / 2.0 && turn == 1 )
                && !PeMacros.PE_EQ( PeMacros.PE_ABS( coords[pointIndex * 2 + 1] ), Math.PI / 2.0 )
                && !PeMacros.PE_EQ( PeMacros.PE_ABS( coords[( pointIndex + 1 ) * 2 + 1] ), Math.PI / 2.0 ) )
          {
            int shiftIndex = pointIndex + 1;
            while ( shiftIndex < count )
            {
              coords[( shiftIndex - 1 ) * 2 + 0] = coords[shiftIndex * 2 + 0];
              coords[( shiftIndex - 1 ) * 2 + 1] = coords[shiftIndex * 2 + 1];
              points[( shiftIndex - 1 ) * 2 + 0] = points[shiftIndex * 2 + 0];
              points[( shiftIndex - 1 ) * 2 + 1] = points[shiftIndex * 2 + 1];
              shiftIndex++;
              if ( mode != 0 )
              {
                break;
              }
            }
            count--;
            if ( mode == 0 )
            {
              continue;
            }
          }
          // A turn of more than 90° toward the origin side, from index 3 onward, removes the
          // previous vertex instead, unless it or the one before it is at a pole. At pointIndex 5,
          // vertex 4 is deleted and index 3 becomes current; heading is recomputed from 2 to 3,
          // and the next pass tests 3 to the vertex now at 4.
          if ( pointIndex > 2 && ( turnAngle > Math.PI / 2.0 && turn == 0 || turnAngle < -Math.PI / 2.0 && turn == 1 )
                && !PeMacros.PE_EQ( PeMacros.PE_ABS( coords[( pointIndex - 1 ) * 2 + 1] ), Math.PI / 2.0 )
                && !PeMacros.PE_EQ( PeMacros.PE_ABS( coords[( pointIndex - 2 ) * 2 + 1] ), Math.PI / 2.0 ) )
          {
            int shiftIndex = pointIndex;
            while ( shiftIndex < count )
            {
              coords[( shiftIndex - 1 ) * 2 + 0] = coords[shiftIndex * 2 + 0];
              coords[( shiftIndex - 1 ) * 2 + 1] = coords[shiftIndex * 2 + 1];
              points[( shiftIndex - 1 ) * 2 + 0] = points[shiftIndex * 2 + 0];
              points[( shiftIndex - 1 ) * 2 + 1] = points[shiftIndex * 2 + 1];
              shiftIndex++;
              if ( mode != 0 )
              {
                break;
              }
            }
            count--;
            pointIndex -= 2;
            double beforeX = points[( pointIndex - 1 ) * 2 + 0];
            double beforeY = points[( pointIndex - 1 ) * 2 + 1];
            x = points[pointIndex * 2 + 0];
            y = points[pointIndex * 2 + 1];
            heading = Math.atan2( y - beforeY, x - beforeX );
            prevX = x;
            prevY = y;
            pointIndex++;
            if ( mode == 0 )
            {
              continue;
            }
          }
          prevX = x;
          prevY = y;
          heading = newHeading;
          pointIndex++;
          if ( mode != 0 )
          {
            break;
          }
        }
        // count reflects every deletion, so later steps see only the surviving vertices.
        pointCount = count;
      }
      
      // Close the ring (a box keeps its two corners)
      if ( kind == 1 )
      {
        // Deletions can leave the last vertex different from the first, so the ring is closed
        // again by copying vertex 0 into the last slot.
        coords[( pointCount - 1 ) * 2 + 0] = coords[0];
        coords[( pointCount - 1 ) * 2 + 1] = coords[1];
      }
      
      if ( kind == 1 )
      {
        // The scan stops as soon as both a positive and a negative longitude have been seen. Zero
        // longitudes count toward neither.
        int hasPositive = 0;
        int hasNegative = 0;
        int signIndex = 0;
        while ( signIndex < pointCount && ( hasPositive != 1 || hasNegative != 1 ) )
        {
          double lon = coords[signIndex * 2 + 0];
          markSign:
          {
            if ( lon > 0.0 )
            {
              hasPositive = 1;
              if ( mode == 0 )
              {
                break markSign;
              }
            }
            if ( lon < 0.0 )
            {
              hasNegative = 1;
            }
          }
          signIndex++;
          if ( mode != 0 )
          {
            break;
          }
        }
        pickReplicate:
        {
          // A ring with both signs gets replicate 3, one with positive longitudes only gets 2, and
          // one with only negatives or all zeros gets 1. A box keeps the replicate set earlier,
          // since this block runs only for kind 1.
          if ( hasPositive == 1 && hasNegative == 1 )
          {
            replicate = 3;
            if ( mode == 0 )
            {
              break pickReplicate;
            }
          }
          if ( hasPositive == 1 )
          {
            replicate = 2;
            if ( mode != 0 )
            {
              replicate = 1;
            }
          }
          else
          {
            replicate = 1;
          }
        }
      }
      
      // Only the first pointCount vertices are copied, because coords was sized for the worst case
      // and may hold spare slots. inclusive is 0 for a polygon and 1 for a box.
      PeHorizon[] horizons = new PeHorizon[1];
      if ( horizons != null )
      {
        horizons[0] = new PeHorizon();
        horizons[0].nump = 1;
        horizons[0].kind = kind;
        horizons[0].inclusive = inclusive;
        horizons[0].replicate = replicate;
        horizons[0].size = pointCount;
        horizons[0].coord = new double[horizons[0].size * 2];
        if ( horizons[0].coord != null )
        {
          int copyIndex = 0;
          do
          {
            if ( copyIndex >= pointCount )
            {
              return horizons;
            }
            horizons[0].coord[copyIndex * 2 + 0] = coords[copyIndex * 2 + 0];
            horizons[0].coord[copyIndex * 2 + 1] = coords[copyIndex * 2 + 1];
            copyIndex++;
          } while ( mode == 0 );
        }
        horizons = null;
      }
      return horizons;
    }
  }
  
  /**
   * Produces constants for the same oblique geometry as HorizonSolver instead of an outline; it
   * runs no geodesics or projections.
   */
  class DerivedParamSolver implements GridSolver
  {
    /**
     * This reads the same sphere and parm slots as HorizonSolver.solve, plus parm[5] as the scale
     * factor. It returns a 2 x 29 grid of derived values. Slots 0 to 10 hold the values set at
     * the end of this method, and slots 11 to 28 hold 18 conformal-latitude coefficients.
     */
    public GridData computeGrid( double[] sphere, double[] parm )
    {
      int mode = PeObject.mode;
      GridData geoHorizParams = new GridData();
      double A;
      // epsilon pulls a polar latitude of origin back from ±π/2 by 2e-7, the same amount as
      // HorizonSolver's literal, so both solvers see the same clamped latitude.
      double epsilon = 2.0e-07;
      double azOfAlpha;
      double omega;
      double semiMajor;
      double eccentricitySquared;
      double latitudeOfOrigin;
      double longitude;
      double azimuthOfLineOfOrigin;
      double scaleFactor;
      
      semiMajor = sphere[ 0 ];
      eccentricitySquared = sphere[ 1 ];
      scaleFactor = parm[ 5 ];
      latitudeOfOrigin = parm[ 11 ];
      longitude = parm[ 10 ];
      azimuthOfLineOfOrigin = parm[ 7 ];
      
      geoHorizParams.dims = new int[ 2 ];
      geoHorizParams.values = new double[29];
      geoHorizParams.dims[ 0 ] = 2;
      geoHorizParams.dims[ 1 ] = 29;
      
      // Uses the same pole handling and azimuth folding as HorizonSolver.solve. If the two drift
      // apart, the grid describes a different line from the outline.
      if ( PeMacros.PE_EQ( PeMacros.PE_ABS( latitudeOfOrigin ), Math.PI / 2.0 ) )
      {
        latitudeOfOrigin = PeMacros.PE_SGN( ( Math.PI / 2.0 ) - epsilon, latitudeOfOrigin );
        longitude = ( latitudeOfOrigin > 0.0 )
                    ? PeMath.delta( azimuthOfLineOfOrigin + Math.PI )
                    : PeMath.delta( azimuthOfLineOfOrigin );
        azimuthOfLineOfOrigin = ( latitudeOfOrigin > 0.0 ) ? 0.0 : Math.PI;
      }
      azOfAlpha = PeMath.delta( azimuthOfLineOfOrigin );
      normalizeAzimuth:
      {
        if ( PeMacros.PE_EQ( PeMacros.PE_ABS( azOfAlpha ), Math.PI / 2.0 ) )
        {
          azOfAlpha = Math.PI / 2.0;
          if ( mode == 0 )
          {
            break normalizeAzimuth;
          }
        }
        if ( PeMacros.PE_ABS( azOfAlpha ) > Math.PI / 2.0 )
        {
          azOfAlpha -= PeMacros.PE_SGN( Math.PI, azOfAlpha );
        }
      }
      double cosPhi = Math.cos( latitudeOfOrigin );
      double sinPhi = Math.sin( latitudeOfOrigin );
      // cosAzim is forced to exactly 0 for a folded azimuth of 90°, so the PE_ZERO test further
      // down reliably picks the first originU branch.
      double cosAzim = PeMacros.PE_ABS( azOfAlpha ) == Math.PI / 2.0 ? 0.0 : Math.cos( azOfAlpha );
      double sinAzim = Math.sin( azOfAlpha );
      // omega and A are computed exactly like omega and lambdaDash in HorizonSolver.
      omega = Math.sqrt( 1.0 + eccentricitySquared * cosPhi * cosPhi * cosPhi * cosPhi / ( 1.0 - eccentricitySquared ) );
      A = omega * semiMajor * Math.sqrt( 1.0 - eccentricitySquared ) / ( 1.0 - eccentricitySquared * sinPhi * sinPhi );
      
      // Conformal latitude series coefficients live at offset 11 of the value block
      double[] coefficients = new double[geoHorizParams.values.length - 11];
      System.arraycopy( geoHorizParams.values, 11, coefficients, 0, geoHorizParams.values.length - 11 );
      // fillSeries writes the 18 coefficients from index 0 of the working array, which is then
      // copied back into slots 11 to 28. That same filled array is passed to seriesForward below.
      ProjectionSeries.fillSeries( eccentricitySquared, coefficients, 0 );
      System.arraycopy( coefficients, 0, geoHorizParams.values, 11, coefficients.length );
      
      // This is the same isometric-latitude term as phiDash in HorizonSolver. Here it goes through
      // the conformal-latitude series coefficients rather than PeMath.phi_to_chi, so it agrees with
      // the coefficients stored in the grid.
      double originIsometric = omega
            * ( latitudeOfOrigin == 0.0 ? 0.0 : Math.log( Math.tan( ( Math.PI / 4.0 ) + ProjectionSeries.seriesForward( eccentricitySquared, latitudeOfOrigin, coefficients ) / 2.0 ) ) );
      double lambda0Dash = A / ( semiMajor * cosPhi / PeMath.latitudeFactor( eccentricitySquared, latitudeOfOrigin ) );
      double boundedLambda0Dash = lambda0Dash < 1.0 ? 1.0 : lambda0Dash;
      double originOffset = Math.log( boundedLambda0Dash + Math.sqrt( boundedLambda0Dash * boundedLambda0Dash - 1.0 ) ) * PeMacros.PE_SGN( 1.0, latitudeOfOrigin ) - originIsometric;
      // scaledA = A·k0/omega, where k0 comes from parm[5], and inverseScaledA is its reciprocal. A
      // scale factor of 0 makes scaledA 0 and inverseScaledA positive infinity under Java double
      // division; no exception is thrown.
      double scaledA = A * scaleFactor / omega;
      double inverseScaledA = 1.0 / scaledA;
      double gamma = Math.asin( sinAzim / boundedLambda0Dash );
      double halfGamma = gamma / 2.0;
      double cosGamma = PeMacros.PE_ABS( gamma ) == Math.PI / 2.0 ? 0.0 : Math.cos( gamma );
      double sinGamma = Math.sin( gamma );
      double sinArg = PeMath.sinh( originIsometric + originOffset ) * Math.tan( gamma );
      double lambda = PeMath.delta( longitude
            - Math.asin( PeMacros.PE_ABS( sinArg ) > 1.0 ? sinArg < 0.0 ? -1.0 : 1.0 : sinArg ) / omega );
      double originU;
      double angle;
      // For a folded azimuth of 90° (cosAzim zero), originU is the linear A·k0·Δλ. Otherwise it is
      // scaledA times an atan2 of the sinh and sine terms at angle omega·Δλ. In both cases Δλ =
      // delta(longitude − lambda).
      if ( PeMacros.PE_ZERO( cosAzim ) )
      {
        originU = A * scaleFactor * PeMath.delta( longitude - lambda );
        if ( mode != 0 )
        {
          angle = omega * PeMath.delta( longitude - lambda );
          originU = scaledA * Math.atan2( cosGamma * PeMath.sinh( originIsometric + originOffset ) + sinGamma * Math.sin( angle ), Math.cos( angle ) );
        }
      }
      else
      {
        angle = omega * PeMath.delta( longitude - lambda );
        originU = scaledA * Math.atan2( cosGamma * PeMath.sinh( originIsometric + originOffset ) + sinGamma * Math.sin( angle ), Math.cos( angle ) );
      }
      // Slot layout: 0 omega, 1 originOffset, 2 lambda, 3 sinGamma, 4 cosGamma, 5 sinAzim, 6
      // cosAzim, 7 originU, 8 halfGamma, 9 scaledA, 10 its reciprocal. Reordering them changes
      // what each index means for whatever reads the block.
      geoHorizParams.values[0] = omega;
      geoHorizParams.values[1] = originOffset;
      geoHorizParams.values[2] = lambda;
      geoHorizParams.values[3] = sinGamma;
      geoHorizParams.values[4] = cosGamma;
      geoHorizParams.values[5] = sinAzim;
      geoHorizParams.values[6] = cosAzim;
      geoHorizParams.values[7] = originU;
      geoHorizParams.values[8] = halfGamma;
      geoHorizParams.values[9] = scaledA;
      geoHorizParams.values[10] = inverseScaledA;
        
      return geoHorizParams;
    }    
  }  
}
