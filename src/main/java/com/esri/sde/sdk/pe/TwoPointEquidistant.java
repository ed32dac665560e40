/*
 * Implements the spherical two-point equidistant projection. The two control points are read as
 * lon/lat radians from parm[8]/parm[3] and parm[9]/parm[4], and sphere[0] is the radius.
 * DirectGridShifter maps lon/lat to x/y from the great-circle distances to both control points,
 * and IterativeGridShifter maps x/y back to lon/lat. Both shifters return 0 for antipodal control
 * points and hand off to AzimuthalEquidistant when the points coincide. HorizonTracer traces the
 * closed lon/lat border of the covered area in one of three geometric cases. TrimmedHorizon
 * reverses that border, drops duplicate pole points and projects it through shift. All coordinate
 * arrays hold interleaved lon/lat or x/y pairs and are overwritten in place.
 */
package com.esri.sde.sdk.pe;

/**
 * The outer class has no fields; instances exist only so the non-static inner builders and
 * shifters can be created with the qualified new form.
 */
final class TwoPointEquidistant {
  /**
   * Forward-projects n points in place.
   * <br>side effects: The point array gets overwritten with the projected
   *                   coordinates.
   */
  static int shift(double[] sphere, double[] parm, int n, double[] coord,
                   int[] err, double[] constants)
  {
    // Delegates to a fresh DirectGridShifter. coord holds lon/lat pairs in radians and is
    // overwritten with x/y. Returns the number of points converted.
    return (new TwoPointEquidistant()).new DirectGridShifter().shift(sphere, parm, n, coord, err, constants);
  }

  /**
   * Builds the horizon for the two control points in parm[8],parm[3] and parm[9],parm[4]. Returns
   * null when they are antipodal.
   */
  static PeHorizon[] horizons(double[] sphere, double[] parm)
    throws PeProjectionException
  {
    return (new TwoPointEquidistant()).new HorizonTracer().horizons(sphere, parm);
  }

  /**
   * Return an instance of the inverse grid shifter.
   */
  static GridShifter iterativeShifter()
  {
    // Each factory call builds a new outer object and a new inner object, so returned instances
    // share no state.
    return (new TwoPointEquidistant()).new IterativeGridShifter();
  }

  /**
   * Return an instance of the direct grid shifter.
   */
  static GridShifter directShifter()
  {
    return (new TwoPointEquidistant()).new DirectGridShifter();
  }

  /**
   * Return an instance of the exact horizon tracer.
   */
  static HorizonBuilder horizonTracer()
  {
    return (new TwoPointEquidistant()).new HorizonTracer();
  }

  /**
   * Return an instance of the trimmed horizon tracer.
   */
  static HorizonBuilder trimmedHorizon()
  {
    return (new TwoPointEquidistant()).new TrimmedHorizon();
  }

  /**
   * Builds the exact lon/lat horizon, then returns it as one ring in projected x/y rather than
   * lon/lat.
   */
  class TrimmedHorizon
    implements HorizonBuilder
  {
    /**
     * Always returns null; this builder only produces a horizon through the sphere/parm form.
     */
    public PeHorizon[] horizons(double lon,
                                double ml,
                                double tan,
                                double tat,
                                double phn,
                                double phi)
                                throws PeProjectionException
    {
      return (null);
    }

    public PeHorizon[] horizons(double[] sphere,
                                double[] parm)
                                throws PeProjectionException
    {
      int mm = PeObject.controlFlag;
      PeHorizon[] hx = null;
      // Goes through the static entry, which uses a fresh HorizonTracer; a null result for
      // antipodal control points makes this method return null as well.
      PeHorizon[] h = TwoPointEquidistant.horizons(sphere, parm);

      if (h != null)
      {
        // The reversed copy never has more points than the traced ring, so nump slots hold it plus
        // the closing point. For example, nump = 5 copies sources 4..1 into slots 0..3 and closes
        // at slot 4.
        int nump = h[0].size;
        hx = new PeHorizon[1];
        hx[0] = new PeHorizon();

        if (hx[0] != null)
        {
          hx[0].nump = 1;
          hx[0].kind = 1;
          hx[0].inclusive = 1;
          hx[0].replicate = 0;
          hx[0].size = nump;
          hx[0].coord = new double[hx[0].size * 2];
          if (hx[0].coord != null)
          {
            // copy the points in reverse order, skipping repeated pole points
            int i = nump - 1;
            int j = 0;
            // Stops before source index 0 because the traced ring is closed, so point 0 repeats
            // the last point, which has already been copied first.
            while (i > 0)
            {
              hx[0].coord[j * 2 + 0] = h[0].coord[i * 2 + 0];
              hx[0].coord[j * 2 + 1] = h[0].coord[i * 2 + 1];
              i--;
              // When the point just copied lies on a pole and the next source point has the same
              // latitude, that next point is skipped. This collapses the pair of pole-line corners
              // at longitude -π and π into one point.
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(hx[0].coord[j * 2 + 1]), Math.PI / 2.0) &&
                  PeMacros.PE_EQ(hx[0].coord[j * 2 + 1], h[0].coord[i * 2 + 1]))
              {
                i--;
              }
              j++;
              if (mm != 0) break;
            }

            // Closes the reversed ring by repeating its first point, so size is the copied count
            // plus one.
            hx[0].coord[j * 2 + 0] = hx[0].coord[0];
            hx[0].coord[j * 2 + 1] = hx[0].coord[1];
            hx[0].size = j + 1;
          }
        }
        // Releases the lon/lat coordinates of the traced horizon; only the projected copy in hx is
        // returned.
        h[0].coord = null;
      }

      if (hx != null)
      {
        // Projects the ring in place with the forward shifter, passing null err and constants; the
        // returned point count is not checked.
        TwoPointEquidistant.shift(sphere, parm, hx[0].size, hx[0].coord, null, null);
      }

      return hx;
    }
  } // TrimmedHorizon

  /**
   * Traces the lon/lat border of the region covered around the two control points and returns it
   * as a single closed PeHorizon.
   */
  class HorizonTracer
    implements HorizonBuilder
  {
    public PeHorizon[] horizons(double lon,
                                double ml,
                                double tan,
                                double tat,
                                double phn,
                                double phi)
                                throws PeProjectionException
    {
      return (null);
    }

    public PeHorizon[] horizons(double[] sphere,
                                double[] parm) throws PeProjectionException
    {
      int mm = PeObject.controlFlag;

      double lon1 = parm[8];
      double lat1 = parm[3];
      double lon2 = parm[9];
      double lat2 = parm[4];
      // Degrees-to-radians factor (π/180), used for every 10° azimuth step and the latitude limits
      // below.
      double rad = 0.017453292519943295;
      DoubleHolder lonOut = new DoubleHolder();
      DoubleHolder latOut = new DoubleHolder();
      DoubleHolder az = new DoubleHolder();
      // Shared scratch ring with room for 7500 interleaved lon/lat points; every case writes its
      // border here before it is copied into the result.
      double[] rfin = new double[15000];
      DoubleHolder chord = new DoubleHolder();
      DoubleHolder dist = new DoubleHolder();
      DoubleHolder azimuth = new DoubleHolder();
      DoubleHolder midLon = new DoubleHolder();
      DoubleHolder midLat = new DoubleHolder();
      DoubleHolder midAzimuth = new DoubleHolder();
      DoubleHolder lonA = new DoubleHolder();
      DoubleHolder latA = new DoubleHolder();
      DoubleHolder lonB = new DoubleHolder();
      DoubleHolder latB = new DoubleHolder();
      DoubleHolder reverseAzimuth = new DoubleHolder();
      DoubleHolder antiAzimuth = new DoubleHolder();
      double a = sphere[0];

      // The angular separation is the geodesic distance divided by the radius; a separation of π
      // means antipodal control points, for which no horizon exists.
      PeMath.inverseGeodesic(a, 0.0, lon1, lat1, lon2, lat2, dist, azimuth, null);
      double angle = dist.value / a;
      if (PeMacros.PE_EQ(angle, Math.PI)) return null;

      /*   Locate the midpoint between both control points */
      dist.value /= 2.0;
      // Travelling half the distance from the first control point along its azimuth to the second
      // gives the midpoint of the control-point line.
      PeMath.forwardGeodesic(a, 0.0, lon1, lat1, dist.value, azimuth.value, midLon, midLat);
      // Coincident control points reduce to a circle horizon around that point, delegated to
      // CircleHorizon.
      if (PeMacros.PE_ZERO(angle))
      {
        return (CircleHorizon.builder().horizons(a, 0.0, midLon.value, midLat.value, CircleHorizon.ALMOST_PI, 0.25));
      }
      // The midpoint's antipode is found by shifting its longitude by π, normalized with delta,
      // and negating its latitude.
      double antiLon = PeMath.delta(midLon.value + Math.PI);
      double antiLat = -1.0 * midLat.value;
      PeMath.inverseGeodesic(a, 0.0, midLon.value, midLat.value, lon2, lat2, null, midAzimuth, null);
      // Turns midAzimuth around by π toward the opposite direction on the same great circle; for
      // example π/4 becomes -3π/4 and -π/2 becomes π/2.
      double backAzimuth = midAzimuth.value - PeMacros.PE_SGN(Math.PI, midAzimuth.value);
      // Both end points A and B of the horizon line lie farAngle from the midpoint, in opposite
      // directions along the control-point line. For example, a separation of π/2 puts them 3π/4
      // away.
      double farAngle = Math.PI - angle / 2.0;

      /*   End points of the horizon line on both sides of the midpoint */
      dist.value = farAngle * a;
      PeMath.forwardGeodesic(a, 0.0, midLon.value, midLat.value, dist.value, midAzimuth.value, lonB, latB);
      PeMath.forwardGeodesic(a, 0.0, midLon.value, midLat.value, dist.value, backAzimuth, lonA, latA);
      // reverseAzimuth is derived from the azimuth at the antipode toward B; it is not read again
      // in this method.
      PeMath.inverseGeodesic(a, 0.0, antiLon, antiLat, lonB.value, latB.value, null, antiAzimuth, null);
      reverseAzimuth.value = antiAzimuth.value - PeMacros.PE_SGN(Math.PI, antiAzimuth.value);
      double far = 100.0;
      int kind;
      int inclusive;
      int replicate;
      int count;
      build:
      {
        // Three cases follow: an end point on a pole, end points on opposite meridians, and the
        // general case. The first two leave through break build once their ring is shifted, so the
        // later cases are skipped.
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(latB.value), Math.PI / 2.0)
            || PeMacros.PE_EQ(PeMacros.PE_ABS(latA.value), Math.PI / 2.0))
        {
          // one end point lies on a pole
          kind = 1;
          inclusive = 0;
          double poleLat;
          double otherLat;
          double shiftLon;
          // The pole end point is the one with the larger |lat|; shiftLon is the other end point's
          // longitude, used at the end to rotate the ring built at longitude 0.
          if (PeMacros.PE_ABS(latA.value) > PeMacros.PE_ABS(latB.value))
          {
            poleLat = latA.value;
            otherLat = latB.value;
            shiftLon = lonB.value;
            if (mm != 0)
            {
              poleLat = latB.value;
              otherLat = latA.value;
              shiftLon = lonA.value;
            }
          } else
          {
            poleLat = latB.value;
            otherLat = latA.value;
            shiftLon = lonA.value;
          }
          // replicate is 3 when the shift longitude lies strictly inside (-π, π). Otherwise it is
          // 2 for a positive and 1 for a non-positive longitude.
          if (PeMacros.PE_ABS(shiftLon) < Math.PI)
          {
            replicate = 3;
            if (mm != 0)
            {
              replicate = shiftLon > 0.0 ? 2 : 1;
            }
          } else
          {
            replicate = shiftLon > 0.0 ? 2 : 1;
          }
          // sign is +1 for a north and -1 for a south pole end point, and it mirrors every
          // constant corner below.
          int sign = PeMacros.PE_SGN(1.0, poleLat) > 0.0 ? 1 : -1;
          double poleAz = sign * (Math.PI / 2.0);
          int steps = 720;
          // Builds 720 points along longitude 0 from the other end point's latitude up to the
          // pole; only their latitudes (odd slots) are read.
          double[] line = PeMath.geodesicPoints(a, 0.0, 0.0, otherLat, 0.0, poleLat, steps);
          int n = 0;
          // The ring opens with the two corners at longitude -π and π on the pole's latitude,
          // swapped for a south pole.
          rfin[n * 2 + 0] = sign * -Math.PI;
          rfin[n * 2 + 1] = sign * (Math.PI / 2.0);
          n++;
          rfin[n * 2 + 0] = sign * Math.PI;
          rfin[n * 2 + 1] = sign * (Math.PI / 2.0);
          n++;
          // Offsets the last line point, the pole itself, by far along poleAz, and pairs its
          // latitude with longitude sign·π as an extra corner.
          PeMath.forwardGeodesic(a, 0.0, 0.0, line[(steps - 1) * 2 + 1], far, poleAz, lonOut, latOut);
          rfin[n * 2 + 0] = sign * Math.PI;
          rfin[n * 2 + 1] = latOut.value;
          n++;
          rfin[n * 2 + 0] = lonOut.value;
          rfin[n * 2 + 1] = latOut.value;
          n++;
          // latStep is one tenth of the gap between the pole and the next-to-last line latitude,
          // so nine steps down from the pole fill that gap with extra offset points.
          double latStep = (sign * (Math.PI / 2.0) - line[(steps - 2) * 2 + 1]) / 10.0;
          double lat = sign * (Math.PI / 2.0);
          int step = 1;
          while (step < 10)
          {
            lat -= latStep;
            PeMath.forwardGeodesic(a, 0.0, 0.0, lat, far, poleAz, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            step++;
            if (mm != 0) break;
          }
          // Walks the meridian line backwards from its next-to-last point, offsetting each one by
          // far along poleAz.
          int pt = steps - 2;
          while (pt >= 0)
          {
            PeMath.forwardGeodesic(a, 0.0, 0.0, line[pt * 2 + 1], far, poleAz, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            pt--;
            if (mm != 0) break;
          }
          // Adds nine points whose azimuth turns in 10° steps from poleAz, offset around the other
          // end point.
          double azStep = 10.0 * rad;
          az.value = poleAz;
          int turn = 1;
          while (turn < 10)
          {
            az.value += azStep;
            PeMath.forwardGeodesic(a, 0.0, 0.0, otherLat, far, az.value, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            turn++;
            if (mm != 0) break;
          }
          /*   Mirror the points to the other side */
          int mirror = n - 2;
          while (mirror > 1)
          {
            rfin[n * 2 + 0] = -rfin[mirror * 2 + 0];
            rfin[n * 2 + 1] = rfin[mirror * 2 + 1];
            n++;
            mirror--;
            if (mm != 0) break;
          }
          /*   Close border */
          rfin[n * 2 + 0] = rfin[0];
          rfin[n * 2 + 1] = rfin[1];
          n++;
          count = n;
          // Rotates every ring longitude by shiftLon; longitudes are not normalized again
          // afterwards.
          int shiftIdx = 0;
          do
          {
            if (shiftIdx >= count)
            {
              break build;
            }
            rfin[shiftIdx * 2 + 0] += shiftLon;
            shiftIdx++;
          } while (mm == 0);
        }
        // Reached only when neither end point is on a pole; tests whether A and B differ in
        // longitude by exactly π.
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(PeMath.delta(lonA.value - lonB.value)), Math.PI))
        {
          // the end points lie on opposite meridians
          kind = 1;
          inclusive = 0;
          double centerLon;
          double nearLat;
          double farLat;
          // The end point with the smaller |lon| becomes the centre, and its latitude is the near
          // one; ties pick A.
          if (PeMacros.PE_ABS(lonA.value) <= PeMacros.PE_ABS(lonB.value))
          {
            centerLon = lonA.value;
            nearLat = latA.value;
            farLat = latB.value;
            if (mm != 0)
            {
              centerLon = lonB.value;
              nearLat = latB.value;
              farLat = latA.value;
            }
          } else
          {
            centerLon = lonB.value;
            nearLat = latB.value;
            farLat = latA.value;
          }
          if (PeMacros.PE_ABS(centerLon) < Math.PI)
          {
            replicate = 3;
            if (mm != 0)
            {
              replicate = centerLon > 0.0 ? 2 : 1;
            }
          } else
          {
            replicate = centerLon > 0.0 ? 2 : 1;
          }
          // sign follows the latitude of the midpoint's antipode and selects the pole the border
          // runs over.
          int sign = PeMacros.PE_SGN(1.0, antiLat) > 0.0 ? 1 : -1;
          double westAz = sign * -(Math.PI / 2.0);
          double poleLat = sign * (Math.PI / 2.0);
          // For sign +1, westAz is -π/2 and the start azimuth is -π; for sign -1, westAz is π/2
          // and the start is 0.
          az.value = westAz + sign * westAz;
          double azStep = 10.0 * rad;
          int n = 0;
          int turn = 0;
          // Nine points turn in 10° steps from that azimuth around the near end point.
          while (turn < 9)
          {
            PeMath.forwardGeodesic(a, 0.0, 0.0, nearLat, far, az.value, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            az.value += azStep;
            turn++;
            if (mm != 0) break;
          }
          int steps = 720;
          // Builds 720 points along longitude 0 from the near latitude to the chosen pole; each
          // point except the last is offset west.
          double[] line = PeMath.geodesicPoints(a, 0.0, 0.0, nearLat, 0.0, poleLat, steps);
          int lastIdx = steps - 2;
          int pt = 0;
          while (pt <= lastIdx)
          {
            PeMath.forwardGeodesic(a, 0.0, 0.0, line[pt * 2 + 1], far, westAz, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            pt++;
            if (mm != 0) break;
          }
          double lat = line[lastIdx * 2 + 1];
          // Nine further points split the last gap up to the pole into tenths, so the border
          // reaches the pole smoothly.
          double latStep = (poleLat - lat) / 10.0;
          int step = 1;
          while (step < 10)
          {
            lat += latStep;
            PeMath.forwardGeodesic(a, 0.0, 0.0, lat, far, westAz, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            step++;
            if (mm != 0) break;
          }
          // Only the latitude of the pole's offset is kept; its longitude is fixed at -sign·π/2.
          PeMath.forwardGeodesic(a, 0.0, 0.0, poleLat, far, westAz, null, latOut);
          rfin[n * 2 + 0] = sign * -(Math.PI / 2.0);
          rfin[n * 2 + 1] = latOut.value;
          n++;
          // back holds the meridian at longitude π from the pole to the far latitude. It is padded
          // to rfin's length because it is reused as scratch below.
          double[] back = java.util.Arrays.copyOf(PeMath.geodesicPoints(a, 0.0, 0.0, poleLat, Math.PI, farLat, steps), rfin.length);
          // back[3] is the latitude of the second meridian point, so the nine steps split the
          // first gap below the pole into tenths.
          double backStep = (poleLat - back[3]) / 10.0;
          double backLat = poleLat;
          int backTurn = 1;
          while (backTurn < 10)
          {
            backLat -= backStep;
            PeMath.forwardGeodesic(a, 0.0, Math.PI, backLat, far, -westAz, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            backTurn++;
            if (mm != 0) break;
          }
          int backLast = steps - 2;
          int backPt = 1;
          while (backPt < backLast)
          {
            PeMath.forwardGeodesic(a, 0.0, Math.PI, back[backPt * 2 + 1], far, -westAz, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            backPt++;
            if (mm != 0) break;
          }
          // Ten points turn in 10° steps from -westAz around the far end point, which lies on
          // longitude π.
          az.value = -westAz;
          double farAzStep = 10.0 * rad;
          int farTurn = 0;
          while (farTurn <= 9)
          {
            PeMath.forwardGeodesic(a, 0.0, Math.PI, farLat, far, az.value, lonOut, latOut);
            rfin[n * 2 + 0] = lonOut.value;
            rfin[n * 2 + 1] = latOut.value;
            n++;
            az.value += farAzStep;
            farTurn++;
            if (mm != 0) break;
          }
          // Forces the last point onto the -sign·π edge so the half ring ends on the border line.
          rfin[(n - 1) * 2 + 0] = sign * -Math.PI;
          int half = n;
          int m = 0;
          // Reuses the back array, sized like rfin, as scratch. Pole corners are put first, then the
          // first half is reversed with longitude negated.
          back[m * 2 + 0] = sign * -Math.PI;
          back[m * 2 + 1] = poleLat;
          m++;
          back[m * 2 + 0] = sign * Math.PI;
          back[m * 2 + 1] = poleLat;
          m++;
          int rev = half - 1;
          while (rev >= 0)
          {
            back[m * 2 + 0] = -rfin[rev * 2 + 0];
            back[m * 2 + 1] = rfin[rev * 2 + 1];
            m++;
            rev--;
            if (mm != 0) break;
          }
          // Copies the assembled half ring from back into rfin; mirroring below reads back, so
          // rfin can be overwritten freely.
          int total = m;
          int out = 0;
          int src = 0;
          while (src < total)
          {
            rfin[out * 2 + 0] = back[src * 2 + 0];
            rfin[out * 2 + 1] = back[src * 2 + 1];
            out++;
            src++;
            if (mm != 0) break;
          }
          /*   Mirror the points to the other side */
          int mirror = total - 2;
          while (mirror > 1)
          {
            rfin[out * 2 + 0] = -back[mirror * 2 + 0];
            rfin[out * 2 + 1] = back[mirror * 2 + 1];
            out++;
            mirror--;
            if (mm != 0) break;
          }
          /*   Close border */
          rfin[out * 2 + 0] = rfin[0];
          rfin[out * 2 + 1] = rfin[1];
          out++;
          count = out;
          // Rotates every longitude by the centre end point's longitude, without normalizing.
          int shiftIdx = 0;
          do
          {
            if (shiftIdx >= count)
            {
              break build;
            }
            rfin[shiftIdx * 2 + 0] += centerLon;
            shiftIdx++;
          } while (mm == 0);
        }
        /*   General case: trace the border around the line between both end points */
        kind = 1;
        inclusive = 0;
        int steps = 720;
        // Works in longitudes relative to the midpoint's antipode; line is padded to rfin's length
        // so it can later hold the rebuilt ring.
        double centerLon = antiLon;
        double relLonA = PeMath.delta(lonA.value - centerLon);
        double relLonB = PeMath.delta(lonB.value - centerLon);
        double[] line = java.util.Arrays.copyOf(PeMath.geodesicPoints(a, 0.0, relLonA, latA.value, relLonB, latB.value, steps), rfin.length);
        int last = steps - 1;
        // chord is the angular length from A to B, and it controls how near the pole densification
        // starts.
        PeMath.inverseGeodesic(a, 0.0, lonA.value, latA.value, lonB.value, latB.value, chord, null, null);
        chord.value /= a;
        double latLimit = 85.0 * rad;
        // Beyond a 150 degree chord, the latitude above which segments are densified is lowered.
        // It drops by 15 degrees per 30 degrees of chord past 150.
        if (chord.value > 150.0 * rad)
        {
          // For example, a 180° chord lowers the limit from 85° to 70°, and a 165° chord lowers it
          // to 77.5°.
          latLimit -= (chord.value - 150.0 * rad) / (30.0 * rad) * (15.0 * rad);
        }
        // Only segments that span more than a quarter degree of longitude beyond the latitude
        // limit are densified.
        double lonLimit = 0.25 * rad;
        int n = 0;
        int seg = 0;
        while (seg < last)
        {
          latOut.value = PeMacros.PE_ABS(line[seg * 2 + 1]);
          double lonGap = PeMacros.PE_ABS(PeMath.delta(line[seg * 2 + 0] - line[(seg + 1) * 2 + 0]));
          if (latOut.value > latLimit && lonGap > lonLimit)
          {
            // densify segments running close to a pole
            int subSteps = (int) (lonGap / rad * 10.0 + 1.0);
            if (new double[subSteps * 2] == null)
            {
              return null;
            }
            double[] segment = PeMath.geodesicPoints(a, 0.0, line[seg * 2 + 0], line[seg * 2 + 1],
                                                     line[(seg + 1) * 2 + 0], line[(seg + 1) * 2 + 1], subSteps);
            int segLast = subSteps - 1;
            int sub = 0;
            // Copies all but the last sub-point, because the next segment starts at that point.
            while (sub < segLast)
            {
              rfin[n * 2 + 0] = segment[sub * 2 + 0];
              rfin[n * 2 + 1] = segment[sub * 2 + 1];
              n++;
              sub++;
              if (mm != 0) break;
            }
            if (mm != 0)
            {
              rfin[n * 2 + 0] = line[seg * 2 + 0];
              rfin[n * 2 + 1] = line[seg * 2 + 1];
              n++;
            }
          } else
          {
            rfin[n * 2 + 0] = line[seg * 2 + 0];
            rfin[n * 2 + 1] = line[seg * 2 + 1];
            n++;
          }
          seg++;
          if (mm != 0) break;
        }
        // Appends the final line point, which the segment loop never writes.
        rfin[n * 2 + 0] = line[last * 2 + 0];
        rfin[n * 2 + 1] = line[last * 2 + 1];
        n++;
        // The densified line, minus its final point, is copied back into line for the offset
        // passes below.
        int lineCount = n - 1;
        int copy = 0;
        while (copy < lineCount)
        {
          line[copy * 2 + 0] = rfin[copy * 2 + 0];
          line[copy * 2 + 1] = rfin[copy * 2 + 1];
          copy++;
          if (mm != 0) break;
        }

        /*   Arc around the first end point */
        PeMath.inverseGeodesic(a, 0.0, relLonA, latA.value, relLonB, latB.value, null, az, null);
        az.value = PeMath.delta(az.value + (Math.PI / 2.0));
        double azStep = 10.0 * rad;
        int m = 0;
        int cap = 0;
        while (cap < 18)
        {
          PeMath.forwardGeodesic(a, 0.0, relLonA, latA.value, far, az.value, lonOut, latOut);
          rfin[m * 2 + 0] = lonOut.value;
          rfin[m * 2 + 1] = latOut.value;
          m++;
          az.value += azStep;
          cap++;
          if (mm != 0) break;
        }
        /*   One side of the line */
        int sideLast = lineCount - 1;
        int side = 0;
        while (side < sideLast)
        {
          PeMath.inverseGeodesic(a, 0.0, line[side * 2 + 0], line[side * 2 + 1], relLonB, latB.value, null, az, null);
          PeMath.forwardGeodesic(a, 0.0, line[side * 2 + 0], line[side * 2 + 1], far,
                                 PeMath.delta(az.value - (Math.PI / 2.0)), lonOut, latOut);
          rfin[m * 2 + 0] = lonOut.value;
          rfin[m * 2 + 1] = latOut.value;
          m++;
          side++;
          if (mm != 0) break;
        }
        /*   Arc around the second end point */
        PeMath.inverseGeodesic(a, 0.0, relLonB, latB.value, relLonA, latA.value, null, az, null);
        az.value = PeMath.delta(az.value + (Math.PI / 2.0));
        int cap2 = 0;
        while (cap2 < 18)
        {
          PeMath.forwardGeodesic(a, 0.0, relLonB, latB.value, far, az.value, lonOut, latOut);
          rfin[m * 2 + 0] = lonOut.value;
          rfin[m * 2 + 1] = latOut.value;
          m++;
          az.value += azStep;
          cap2++;
          if (mm != 0) break;
        }
        /*   Other side of the line */
        int otherSide = sideLast;
        while (otherSide > 0)
        {
          PeMath.inverseGeodesic(a, 0.0, line[otherSide * 2 + 0], line[otherSide * 2 + 1], relLonA, latA.value, null,
                                 az, null);
          PeMath.forwardGeodesic(a, 0.0, line[otherSide * 2 + 0], line[otherSide * 2 + 1], far,
                                 PeMath.delta(az.value - (Math.PI / 2.0)), lonOut, latOut);
          rfin[m * 2 + 0] = lonOut.value;
          rfin[m * 2 + 1] = latOut.value;
          m++;
          otherSide--;
          if (mm != 0) break;
        }
        /*   Close border */
        rfin[m * 2 + 0] = rfin[0];
        rfin[m * 2 + 1] = rfin[1];
        m++;
        int total = m;
        // Rebuilds the ring into line and inserts pole detours wherever consecutive longitudes
        // jump by more than π.
        lonOut.value = rfin[0];
        latOut.value = rfin[1];
        int k = 0;
        line[k * 2 + 0] = lonOut.value;
        line[k * 2 + 1] = latOut.value;
        k++;
        int src = 1;
        while (src < total)
        {
          lonOut.value = rfin[src * 2 + 0];
          latOut.value = rfin[src * 2 + 1];
          wrap:
          {
            if (PeMacros.PE_ABS(lonOut.value - line[(k - 1) * 2 + 0]) > Math.PI)
            {
              // crossing the antimeridian: route the border over the pole
              int sign = PeMacros.PE_SGN(1.0, latOut.value) > 0.0 ? 1 : -1;
              // A point exactly on ±π is joined through both pole corners on the edge at its own
              // latitude.
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(lonOut.value), Math.PI))
              {
                line[k * 2 + 0] = sign * -Math.PI;
                line[k * 2 + 1] = latOut.value;
                k++;
                line[k * 2 + 0] = sign * -Math.PI;
                line[k * 2 + 1] = sign * (Math.PI / 2.0);
                k++;
                line[k * 2 + 0] = sign * Math.PI;
                line[k * 2 + 1] = sign * (Math.PI / 2.0);
                k++;
                line[k * 2 + 0] = sign * Math.PI;
                line[k * 2 + 1] = latOut.value;
                k++;
                if (mm == 0)
                {
                  break wrap;
                }
              }
              // If instead the previous point sits on ±π, it is moved to the -sign·π edge and the
              // detour comes back at its latitude.
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(line[(k - 1) * 2 + 0]), Math.PI))
              {
                line[(k - 1) * 2 + 0] = sign * -Math.PI;
                double prevLat = line[(k - 1) * 2 + 1];
                line[k * 2 + 0] = sign * -Math.PI;
                line[k * 2 + 1] = sign * (Math.PI / 2.0);
                k++;
                line[k * 2 + 0] = sign * Math.PI;
                line[k * 2 + 1] = sign * (Math.PI / 2.0);
                k++;
                line[k * 2 + 0] = sign * Math.PI;
                line[k * 2 + 1] = prevLat;
                k++;
                line[k * 2 + 0] = lonOut.value;
                line[k * 2 + 1] = latOut.value;
                k++;
                if (mm == 0)
                {
                  break wrap;
                }
              }
              // Otherwise the detour leaves and returns at the latitude with the smaller magnitude
              // of the two neighbouring points.
              double edgeLat = PeMacros.PE_ABS(latOut.value) < PeMacros.PE_ABS(rfin[(src - 1) * 2 + 1]) ? latOut.value
                : rfin[(src - 1) * 2 + 1];
              line[k * 2 + 0] = sign * -Math.PI;
              line[k * 2 + 1] = edgeLat;
              k++;
              line[k * 2 + 0] = sign * -Math.PI;
              line[k * 2 + 1] = sign * (Math.PI / 2.0);
              k++;
              line[k * 2 + 0] = sign * Math.PI;
              line[k * 2 + 1] = sign * (Math.PI / 2.0);
              k++;
              line[k * 2 + 0] = sign * Math.PI;
              line[k * 2 + 1] = edgeLat;
              k++;
              line[k * 2 + 0] = lonOut.value;
              line[k * 2 + 1] = latOut.value;
              k++;
              if (mm != 0)
              {
                line[k * 2 + 0] = lonOut.value;
                line[k * 2 + 1] = latOut.value;
                k++;
              }
            } else
            {
              line[k * 2 + 0] = lonOut.value;
              line[k * 2 + 1] = latOut.value;
              k++;
            }
          }
          src++;
          if (mm != 0) break;
        }
        count = k;
        // The last rebuilt point is replaced by the first, so the ring closes even after detours.
        line[(k - 1) * 2 + 0] = line[0];
        line[(k - 1) * 2 + 1] = line[1];
        int shiftIdx = 0;
        while (shiftIdx < count)
        {
          // Adds the antipode longitude back to return to absolute longitudes.
          rfin[shiftIdx * 2 + 0] = line[shiftIdx * 2 + 0] + centerLon;
          rfin[shiftIdx * 2 + 1] = line[shiftIdx * 2 + 1];
          shiftIdx++;
          if (mm != 0) break;
        }

        /*   Check on which sides of the central meridian the points lie */
        int hasEast = 0;
        int hasWest = 0;
        int idx = 0;
        while (idx < count && (hasEast == 0 || hasWest == 0))
        {
          scan:
          {
            if (hasEast == 0)
            {
              hasEast = rfin[idx * 2 + 0] > 0.0 ? 1 : 0;
              if (mm == 0)
              {
                break scan;
              }
            }
            if (hasWest == 0 && rfin[idx * 2 + 0] < 0.0)
            {
              hasWest = rfin[idx * 2 + 0] < 0.0 ? 1 : 0;
            }
          }
          idx++;
          if (mm != 0) break;
        }
        // Both sides present gives 3; only east gives 2; otherwise 1.
        if (hasEast != 0 && hasWest != 0)
        {
          replicate = 3;
          if (mm != 0)
          {
            replicate = hasEast != 0 ? 2 : 1;
          }
        } else
        {
          replicate = hasEast != 0 ? 2 : 1;
        }
      }

      /*   Create the horizons structure */
      PeHorizon[] h = new PeHorizon[1];
      h[0] = new PeHorizon();
      if (h[0] != null)
      {
        h[0].nump = 1;
        h[0].kind = kind;
        h[0].inclusive = inclusive;
        h[0].replicate = replicate;
        h[0].size = count;
        h[0].coord = new double[h[0].size * 2];
        if (h[0].coord != null)
        {
          int i = 0;
          do
          {
            if (i >= count)
            {
              return h;
            }
            h[0].coord[i * 2 + 0] = rfin[i * 2 + 0];
            h[0].coord[i * 2 + 1] = rfin[i * 2 + 1];
            i++;
          } while (mm == 0);
        }
        h = null;
      }
      return (h);
    }
  } // HorizonTracer

  /**
   * Forward mapping: a point's x and y follow from its angular distances s1 and s2 to the two
   * control points.
   */
  class DirectGridShifter
    implements GridShifter
  {
    public int shift(double[] sphere, double[] parm, int n, double[] coord,
                     int[] err, double[] constants)
    {
      DoubleHolder z1 = new DoubleHolder();
      DoubleHolder z2 = new DoubleHolder();
      DoubleHolder z3 = new DoubleHolder();

      double a = sphere[0];
      double lon1 = parm[8];
      double lat1 = parm[3];
      double lon2 = parm[9];
      double lat2 = parm[4];

      // z1 becomes the control-point separation d, in radians, after dividing by the radius.
      PeMath.inverseGeodesic(a, 0.0, lon1, lat1, lon2, lat2, z1, null, null);

      z1.value /= a;
      if (PeMacros.PE_EQ(z1.value, Math.PI))
      {
        return (0);      // impossible to shift points between antipodes
      }
      if (PeMacros.PE_ZERO(z1.value))
      {
        // both control points coincide
        double[] centerSphere = new double[2];
        // The coincident point becomes the centre of an azimuthal equidistant projection, with
        // longitude in parm[2] and latitude in parm[6].
        double[] centerParm = new double[16];
        centerSphere[0] = a;
        centerSphere[1] = 0.0;
        centerParm[2] = lon1;
        centerParm[6] = lat1;
        return (AzimuthalEquidistant.shift(centerSphere, centerParm, n, coord, err, constants));
      }

      // At exactly ±π/2 the cosine is set to 0, so rounding leaves no residual term in the side
      // test.
      double coslt1 = ((PeMacros.PE_ABS(lat1) == Math.PI / 2.0) ? 0.0 : Math.cos(lat1));
      double sinlt1 = Math.sin(lat1);
      double coslt2 = ((PeMacros.PE_ABS(lat2) == Math.PI / 2.0) ? 0.0 : Math.cos(lat2));
      double sinlt2 = Math.sin(lat2);
      // With k = a/(2d), control point 1 (s1 = 0, s2 = d) maps to x = -a·d/2, and control point 2
      // maps to x = +a·d/2.
      double k = a / (2.0 * z1.value);
      double sinDlon = Math.sin(PeMath.delta(lon2 - lon1));
      int count = 0;

      for (int i = 0; i < n; i++)
      {
        int j = i * 2;
        double lat = coord[j + 1];
        double lon = coord[j + 0];

        PeMath.inverseGeodesic(a, 0.0, lon, lat, lon1, lat1, z2, null, null);
        z2.value /= a;
        PeMath.inverseGeodesic(a, 0.0, lon, lat, lon2, lat2, z3, null, null);
        z3.value /= a;
        double coslt = Math.cos(lat);
        // side of the line between the control points
        double l =
          coslt1 * coslt2 * Math.sin(lat) * sinDlon -
          coslt1 * sinlt2 * coslt * Math.sin(PeMath.delta(lon - lon1)) +
          sinlt1 * coslt2 * coslt * Math.sin(PeMath.delta(lon - lon2));

        double dif = z2.value - z3.value;
        double sum = z2.value + z3.value;
        double x = k * dif * sum;          // Xi = k * (s1 - s2) * (s1 + s2)
        // The magnitude vanishes on the control-point line; for example, the midpoint s1 = s2 =
        // d/2 gives sum = d and y = 0. The sign is taken from the side value l.
        double y = PeMacros.PE_SGN(k *
          Math.sqrt(PeMacros.PE_ABS((dif - z1.value) * (-z1.value - dif) *
                                    (sum - z1.value) * (z1.value + sum))), l);
        coord[j + 0] = x;
        coord[j + 1] = y;
        count++;
        if (PeObject.controlFlag != 0) break;
      }
      // Returns the number of points converted, which equals n when the loop runs through.
      return (count);
    }
  } // DirectGridShifter

  /**
   * Inverse mapping from x/y back to lon/lat, with the same control-point inputs and the same
   * antipodal and coincident handling as the forward shifter.
   */
  class IterativeGridShifter
    implements GridShifter
  {
    public int shift(double[] sphere,
                     double[] parm,
                     int n,
                     double[] coord,
                     int[] err,
                     double[] constants)
    {
      DoubleHolder p1 = new DoubleHolder();
      DoubleHolder p2 = new DoubleHolder();

      double radius = sphere[0];
      double lon1 = parm[8];
      double lat1 = parm[3];
      double lon2 = parm[9];
      double lat2 = parm[4];

      // p1 receives the control-point distance and p2 the azimuth from the first control point
      // toward the second.
      PeMath.inverseGeodesic(radius, 0.0, lon1, lat1,
                             lon2, lat2, p1, p2, null);

      p1.value /= radius;
      if (PeMacros.PE_EQ(p1.value, Math.PI)) return (0);
      if (PeMacros.PE_ZERO(p1.value))
      {
        // both control points coincide
        double[] centerSphere = new double[2];
        double[] centerParm = new double[16];
        centerSphere[0] = radius;
        centerSphere[1] = 0.0;
        centerParm[2] = lon1;
        centerParm[6] = lat1;
        return (AzimuthalEquidistant.inverseShifter().shift(centerSphere, centerParm, n, coord, err, constants));
      }

      // nm is half the separation, so the control points sit at x/radius = -nm and +nm, matching
      // the forward map.
      double nm = p1.value / 2.0;
      double c1 = Math.tan(nm);
      double sf = Math.sin(lat1);
      double cf = Math.cos(lat1);
      double sfn = Math.sin(lat2);
      double cfn = Math.cos(lat2);

      /*   Orientation of the line through both control points */
      double poleSin = cf * Math.sin(p2.value);
      // Clamped to [-1, 1] so rounding cannot make asin return NaN.
      double poleSinClamped = poleSin > 1.0 ? 1.0 : poleSin < -1.0 ? -1.0 : poleSin;
      double poleCos = Math.cos(Math.asin(poleSinClamped));
      double azimuthOffset = PeMath.delta(Math.atan2(cf * Math.cos(p2.value), sf) - nm);
      double lonOffset = Math.atan2(cf * sfn * Math.cos(lon1) - sf * cfn * Math.cos(lon2),
                                    sf * cfn * Math.sin(lon2) - cf * sfn * Math.sin(lon1));
      int count = 0;

      for (int i = 0; i < n; i++)
      {
        int i2 = i * 2;
        double x = coord[i2 + 0];
        double y = coord[i2 + 1];
        double xr = x / radius;
        double yr = y / radius;
        // angular distances to both control points
        double dist1 = Math.sqrt(yr * yr + (xr + nm) * (xr + nm));
        double dist2 = Math.sqrt(yr * yr + (xr - nm) * (xr - nm));
        double cos1 = Math.cos(dist1);
        double cos2 = Math.cos(dist2);
        double cosSum = cos2 + cos1;
        double cosDiff = cos2 - cos1;
        double angle = Math.atan2(cosDiff, cosSum * c1);
        double ratio = Math.sqrt(c1 * cosSum * (c1 * cosSum) + cosDiff * cosDiff) / (2.0 * Math.sin(nm));
        // ratio is clamped before acos for the same NaN reason; the latitude sign below follows
        // the sign of y.
        double cosColat = ratio > 1.0 ? 1.0 : ratio < -1.0 ? -1.0 : ratio;
        double sinLatP = Math.sin(yr >= 0.0 ? Math.acos(cosColat) : -Math.acos(cosColat));
        // Rotates from the frame of the control-point line back to geographic latitude using the
        // line's pole orientation.
        double sinPhi = poleSinClamped * sinLatP + poleCos * cosColat * Math.cos(angle - azimuthOffset);
        double phi = Math.asin(sinPhi > 1.0 ? 1.0 : sinPhi < -1.0 ? -1.0 : sinPhi);
        double lam = Math.atan2(cosColat * Math.sin(angle - azimuthOffset),
                                poleSinClamped * cosColat * Math.cos(angle - azimuthOffset) - poleCos * sinLatP);
        // Results overwrite coord in place, with latitude in the odd slot and longitude normalized
        // by delta.
        coord[i2 + 1] = phi;
        coord[i2 + 0] = PeMath.delta(lam + lonOffset);
        count++;
        if (PeObject.controlFlag != 0) break;
      }
      // Returns the number of points converted.
      return (count);
    }
  } // IterativeGridShifter
}
