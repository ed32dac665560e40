/*
 * Builds projection helpers that reduce an ellipsoidal projection to a spherical one. Each static
 * factory returns a fresh inner-class instance. Every helper reads the radius from parameter[0],
 * the eccentricity value from parameter[1] and a latitude kind from parm[12]. Kinds 0 to 3 choose
 * an equivalent sphere radius, and kind 3 also maps latitudes through a ProjectionSeries before
 * ProjectionSolver works on the sphere, and back afterwards. The horizon builders return one
 * two-corner rectangle, and CoordinateTransformer packs the same radius choice and series into a
 * GridData.
 */
package com.esri.sde.sdk.pe;

final class ProjectionFactory {

  static Projector newInverseProjector() {
    // The inner classes are not static, so each factory first creates a ProjectionFactory to own
    // the instance; that outer object holds no fields.
    return new ProjectionFactory().new InverseProjector();
  }

  static Projector newForwardProjector() {
    return new ProjectionFactory().new ForwardProjector();
  }

  static HorizonBuilder newPolarHorizonBuilder() {
    return new ProjectionFactory().new PolarHorizonBuilder();
  }

  static HorizonBuilder newMercatorHorizonBuilder() {
    return new ProjectionFactory().new MercatorHorizonBuilder();
  }

  static GridTransformer newCoordinateTransformer() {
    return new ProjectionFactory().new CoordinateTransformer();
  }

  final class InverseProjector implements Projector {
    /**
     * coord holds numSegs pairs whose second value is a latitude. The result is ProjectionSolver's
     * return value.
     */
    public int project(final double[] parameter, final double[] parm, final int numSegs, final double[] coord,
        final int[] err, final double[] series) {
      int retVal;
      double[] innerSeries = null;
      final double[] origSeries = new double[18];
      boolean origLatAltered = false;
      final double[] sphere = new double[2];

      final double eRadius = parameter[0];
      final double eEccen = parameter[1];
      /* pe inverse projection */

      if (PeMacros.PE_SPHERE(eEccen)) {
        retVal = ProjectionSolver.inverseSolve(parameter, parm, numSegs, coord, err, series);
        if (0 == PeObject.flowFlag)
          return retVal;
      }

      // The projection kind sits in parm[12] as a double; adding 0.001 before truncation keeps
      // a stored 2.9999999 from becoming 2 instead of 3.
      final int kpro = (int) (parm[12] + 0.001);

      /*
       * Latitude series: taken from the passed series, or built for projection type 3.
       */
      if (series != null) {
        // innerSeries has indexes of 0..17, while passed series has indexes of 2..19
        innerSeries = new double[series.length - 2];
        System.arraycopy(series, 2, innerSeries, 0, innerSeries.length);
      } else if (kpro == 3) {
        ProjectionSeries.fillSeries(eEccen, origSeries, 3);
        innerSeries = origSeries;
      }

      /* adjust latts */
      double eTranRadius;
      // Each case breaks only when PeObject.flowFlag is 0. Otherwise control falls through to the
      // next case, so the default's plain radius is what remains, and case 3 has still rewritten
      // parm[3] on the way.
      switch (kpro) {
      case 0:
        eTranRadius = eRadius;
        if (0 == PeObject.flowFlag)
          break;
      case 1:
        // For example, radius 6378137 and eEccen 0.00669438 give 6378137 × sqrt(0.99330562) ≈
        // 6356752.
        eTranRadius = eRadius * Math.sqrt(1.0 - eEccen);
        if (0 == PeObject.flowFlag)
          break;
      case 2:
        eTranRadius = PeMath.auth_r(eRadius, eEccen);
        if (0 == PeObject.flowFlag)
          break;
      case 3:
        eTranRadius = PeMath.auth_r(eRadius, eEccen);

        // Kind 3 rewrites the centre latitude in the caller's parm in place, so a caller
        // reusing the array sees the converted value afterwards.
        parm[3] = ProjectionSeries.seriesForward(eEccen, parm[3], innerSeries);
        origLatAltered = true;
        if (0 == PeObject.flowFlag)
          break;
      default:
        eTranRadius = eRadius;
        break;
      }

      // The solver then works on a sphere of the chosen radius with eccentricity 0.
      sphere[0] = eTranRadius;
      sphere[1] = 0.0;
      retVal = ProjectionSolver.inverseSolve(sphere, parm, numSegs, coord, err, series);
      /* unadjust latts */
      if (retVal != 0) {
        // Latitudes are mapped back through seriesInverse only when inverseSolve returns non-zero
        // and kind 3 adjusted the centre latitude.
        if (origLatAltered) {
          for (int n = 0; n < numSegs; n++) {
            coord[(n * 2) + 1] = ProjectionSeries.seriesInverse(eEccen, coord[(n * 2) + 1], innerSeries);
          }
        }
      }

      return retVal;
    }
  }

  final class ForwardProjector implements Projector {
    /**
     * Forward counterpart of InverseProjector. Latitudes in coord are moved onto the series before
     * forwardSolve, and on a zero return they are mapped back with seriesInverse.
     */
    public int project(final double[] parameter, final double[] parm, final int numSegs, final double[] coord,
        final int[] err, final double[] series) {
      int retVal;

      double[] innerSeries = null;
      final double[] origSeries = new double[18];
      boolean origLatAltered = false;
      final double[] sphere = new double[2];

      final double eRadius = parameter[0];
      final double eEccen = parameter[1];

      if (PeMacros.PE_SPHERE(eEccen)) {
        retVal = ProjectionSolver.forwardSolve(parameter, parm, numSegs, coord, err, series);
        if (0 == PeObject.flowFlag)
          return retVal;
      }

      final int kpro = (int) (parm[12] + 0.001);
      /*
       * Latitude series: taken from the passed series, or built for projection type 3.
       */
      if (series != null) {
        // innerSeries has indexes of 0..17, while passed series has indexes of 2..19
        innerSeries = new double[series.length - 2];
        System.arraycopy(series, 2, innerSeries, 0, innerSeries.length);
      } else if (kpro == 3) {
        ProjectionSeries.fillSeries(eEccen, origSeries, 3);
        innerSeries = origSeries;
      }

      /* adjust latts */
      double eTranRadius;
      // Same fall-through rule as in InverseProjector; kind 3 again rewrites the caller's parm[3]
      // in place.
      switch (kpro) {
      case 0:
        eTranRadius = eRadius;
        if (0 == PeObject.flowFlag)
          break;
      case 1:
        eTranRadius = eRadius * Math.sqrt(1.0 - eEccen);
        if (0 == PeObject.flowFlag)
          break;
      case 2:
        eTranRadius = PeMath.auth_r(eRadius, eEccen);
        if (0 == PeObject.flowFlag)
          break;
      case 3:
        eTranRadius = PeMath.auth_r(eRadius, eEccen);

        parm[3] = ProjectionSeries.seriesForward(eEccen, parm[3], innerSeries);
        origLatAltered = true;
        if (0 == PeObject.flowFlag)
          break;
      default:
        eTranRadius = eRadius;
        break;
      }

      // Input latitudes are moved onto the series-adjusted latitude before the spherical solve, so
      // the solver sees the same kind of latitude as the altered parm[3].
      if (origLatAltered) {
        for (int n = 0; n < numSegs; n++) {
          coord[(n * 2) + 1] = ProjectionSeries.seriesForward(eEccen, coord[(n * 2) + 1], innerSeries);
        }
      }

      sphere[0] = eTranRadius;
      sphere[1] = 0.0;
      retVal = ProjectionSolver.forwardSolve(sphere, parm, numSegs, coord, err, series);
      /* unadjust latts */

      if (retVal == 0) {
        if (origLatAltered) {
          for (int n = 0; n < numSegs; n++) {
            coord[(n * 2) + 1] = ProjectionSeries.seriesInverse(eEccen, coord[(n * 2) + 1], innerSeries);
          }
        }
      }

      return retVal;
    }
  }

  final class PolarHorizonBuilder implements HorizonBuilder {
    public PeHorizon[] horizons(final double radius, final double eccen, final double azimuth, final double origx,
        final double origy, final double lon0) throws PeProjectionException {
      return null;
    }

    /**
     * Builds one horizon that spans a full turn of longitude starting opposite the centre
     * longitude, bounded by latitudes one degree short of each pole.
     */
    public PeHorizon[] horizons(final double[] parameter, final double[] parm) throws PeProjectionException {
      double l1 = 0.0;
      double l2 = 0.0;
      int replicate = 0;
      final double[] series = new double[18];
      double pole;
      boolean altered = false;
      final double eEccen = parameter[1];
      final double longcntr = parm[2];

      final double twoPI = 2.0 * Math.PI;
      // one degree in radians, kept clear of the poles
      final double oneDegree = 0.017453292519943295;

      final int kpro = (int) (parm[12] + 0.001);
      // Only non-spherical kind 3 uses the series; spheres and other kinds keep the plain
      // 89-degree limit.
      if ((!PeMacros.PE_SPHERE(eEccen)) && (kpro == 3)) {
        altered = true;
      }

      if (altered) {
        switch (kpro) {
        case 3:
          ProjectionSeries.fillSeries(eEccen, series, 3);
          break;
        default:
          break;
        }
        {
          // The pole limit is first moved onto the series; the loop at the end maps both corner
          // latitudes back with seriesInverse.
          pole = ProjectionSeries.seriesForward(eEccen, (Math.PI / 2.0) - oneDegree, series);
          if (0 != PeObject.flowFlag) {
            pole = (Math.PI / 2.0) - oneDegree;
          }
        }
      } else {
        pole = (Math.PI / 2.0) - oneDegree;
      }

      double offlon;

      // offlon is the longitude opposite the centre: a positive delta is moved back by π, anything
      // else forward by π. For example, a delta of 0.5 gives 0.5 − π ≈ −2.6416.
      offlon = PeMath.delta(longcntr);
      if (offlon > 0.0) {
        offlon -= Math.PI;
      } else {
        offlon += Math.PI;
      }

      boolean lonSet = false;

      // Within 2e-07 of zero the span starts just past offlon, with replicate 2. When flowFlag is
      // non-zero, lonSet stays false and the later tests may overwrite this.
      if (PeMacros.PE_ABS(offlon) <= 2e-07) {
        l1 = offlon + 2e-07;
        l2 = offlon + twoPI - 2e-07;
        replicate = 2;
        lonSet = 0 == PeObject.flowFlag;
      }

      // A negative offlon spans one turn forward: −2.6416 gives l1 ≈ −2.6416 and l2 ≈ 3.6416, each
      // pulled inward by 2e-07.
      if (!lonSet && offlon < 0.0) {
        l1 = offlon + 2e-07;
        l2 = offlon + twoPI - 2e-07;
        replicate = 3;
        lonSet = 0 == PeObject.flowFlag;
      }

      // A positive offlon spans one turn backward, so the range ends just short of offlon.
      if (!lonSet && offlon > 0.0) {
        l1 = offlon - twoPI + 2e-07;
        l2 = offlon - 2e-07;
        replicate = 3;
      }

      PeHorizon[] retval = new PeHorizon[1];

      if (retval != null) {
        retval[0] = new PeHorizon();
        retval[0].nump = 1;
        retval[0].kind = 0;
        retval[0].inclusive = 1;
        retval[0].replicate = replicate;
        retval[0].size = 2;
        // coord holds two corners as (longitude, latitude) pairs: (l1, −pole) and (l2, pole).
        retval[0].coord = new double[retval[0].size * 2];
        if (retval[0].coord != null) {
          retval[0].coord[0] = l1;
          retval[0].coord[1] = -pole;
          retval[0].coord[2] = l2;
          retval[0].coord[3] = pole;
          if (0 != PeObject.flowFlag) {
            retval = null;
          }
        } else {
          retval = null;
        }
      }

      if (altered && retval != null) {
        // nump is 1 here, so only retval[0] is converted; the odd indexes hold the latitudes.
        for (int i = 0; i < retval[0].nump; i++) {
          if (retval[i].coord == null) {
            continue;
          }
          for (int j = 0; j < retval[i].size; j++) {
            double lat;

            lat = ProjectionSeries.seriesInverse(eEccen, retval[i].coord[(j * 2) + 1], series);

            retval[i].coord[(j * 2) + 1] = lat;
          }
        }
      }

      return retval;
    }
  }

  final class MercatorHorizonBuilder implements HorizonBuilder {
    public PeHorizon[] horizons(final double radius, final double eccen, final double azimuth, final double origx,
        final double origy, final double lon0) throws PeProjectionException {
      return null;
    }

    /**
     * Returns one rectangle in projected units. x spans ±π·cosfact, and y spans the Mercator
     * ordinates of ±89 degrees scaled by cosfact.
     */
    public PeHorizon[] horizons(final double[] parameter, final double[] parm) throws PeProjectionException {

      double x1, x2, y1, y2;
      PeHorizon[] retval;
      final double Radius = parameter[0];
      final double Eccen = parameter[1];
      final double cntrparallel = parm[3];
      // one degree in radians, kept clear of the poles
      final double oneDegree = 0.017453292519943295;

      double cosfact;

      // cosfact is the kind's sphere radius times the cosine of the centre parallel, with the same
      // fall-through rule as the projectors. Kind 3 first converts the parallel with phi_to_beta.
      if (PeMacros.PE_SPHERE(Eccen) && 0 == PeObject.flowFlag) {
        cosfact = Radius * Math.cos(cntrparallel);
      } else {
        switch ((int) (parm[12] + 0.001)) {
        case 0:
          cosfact = Radius * Math.cos(cntrparallel);
          if (0 == PeObject.flowFlag)
            break;
        case 1:
          cosfact = Radius * Math.sqrt(1.0 - Eccen) * Math.cos(cntrparallel);
          if (0 == PeObject.flowFlag)
            break;
        case 2:
          cosfact = PeMath.auth_r(Radius, Eccen) * Math.cos(cntrparallel);
          if (0 == PeObject.flowFlag)
            break;
        case 3:
          cosfact = PeMath.auth_r(Radius, Eccen) * Math.cos(PeMath.phi_to_beta(Eccen, cntrparallel));
          if (0 == PeObject.flowFlag)
            break;
        default:
          cosfact = Radius * Math.cos(cntrparallel);
          break;
        }
      }

      x1 = cosfact * -Math.PI;
      x2 = cosfact * Math.PI;
      // The tan arguments reduce to tan(0.5°) and tan(89.5°), so with cosfact 1 the range is about
      // −4.741 to 4.741.
      y1 = cosfact * Math.log(Math.tan((Math.PI / 4.0) + (-(Math.PI / 2.0) + oneDegree) / 2.0));
      y2 = cosfact * Math.log(Math.tan((Math.PI / 4.0) + ((Math.PI / 2.0) - oneDegree) / 2.0));

      retval = new PeHorizon[1];

      if (retval != null) {
        retval[0] = new PeHorizon();
        retval[0].nump = 1;
        retval[0].kind = 0;
        retval[0].inclusive = 1;
        retval[0].replicate = 0;
        retval[0].size = 2;
        retval[0].coord = new double[retval[0].size * 2];
        if (retval[0].coord != null) {
          // Each x edge is pulled inward by 1e-06 so the corners stay inside ±π·cosfact.
          retval[0].coord[0] = x1 + 1e-06;
          retval[0].coord[1] = y1;
          retval[0].coord[2] = x2 - 1e-06;
          retval[0].coord[3] = y2;
          // When flowFlag is non-zero, the built horizon is dropped and null is returned.
          if (0 == PeObject.flowFlag) {
            return retval;
          }
        }
        retval = null;
      }

      return retval;
    }
  }

  final class CoordinateTransformer implements GridTransformer {
    /**
     * Returns GridData with dims {2, nrows}. Its values start with cos(lat0) and that cosine times
     * the kind's radius; kind 3 uses 20 values, and the last 18 hold the latitude series.
     */
    public GridData transform(final double[] parameter, final double[] parm) {
      final double Radius = parameter[0];
      final double Eccen = parameter[1];
      final double lat0 = parm[3];
      int ncols = 2, nrows;

      // Same kind decoding: the value in parm[12] is truncated after a 0.001 nudge.
      final int kpro = (int) (parm[12] + 0.001);

      if (PeMacros.PE_SPHERE(Eccen) && 0 == PeObject.flowFlag) {
        nrows = 2;
      } else {
        switch (kpro) {
        case 0:
        case 1:
        case 2:
          nrows = 2;
          if (0 == PeObject.flowFlag)
            break;
        case 3:
          // Twenty cells hold the two leading values plus the 18-cell series, in the same layout
          // the projectors read from index 2 of their series argument.
          nrows = 20;
          if (0 == PeObject.flowFlag)
            break;
        default:
          nrows = 2;
          break;
        }
      }

      final int[] dimensions = new int[ncols];
      final double[] transGrid = new double[nrows];

      if (dimensions != null && transGrid != null) {
        dimensions[0] = ncols;
        dimensions[1] = nrows;

        if (PeMacros.PE_SPHERE(Eccen) && 0 == PeObject.flowFlag) {
          transGrid[0] = Math.cos(lat0);
          transGrid[1] = Radius * transGrid[0];
        } else {
          double eTranRadius;
          switch (kpro) {
          case 0:
            transGrid[0] = Math.cos(lat0);
            transGrid[1] = Radius * transGrid[0];
            if (0 == PeObject.flowFlag)
              break;

          case 1:
            transGrid[0] = Math.cos(lat0);
            eTranRadius = Radius * Math.sqrt(1.0 - Eccen);
            transGrid[1] = eTranRadius * transGrid[0];
            if (0 == PeObject.flowFlag)
              break;

          case 2:
            transGrid[0] = Math.cos(lat0);
            eTranRadius = PeMath.auth_r(Radius, Eccen);
            transGrid[1] = eTranRadius * transGrid[0];
            if (0 == PeObject.flowFlag)
              break;

          case 3:
            final double[] seriesCells = new double[transGrid.length - 2];
            ProjectionSeries.fillSeries(Eccen, seriesCells, 3);
            // For kind 3 the centre latitude is moved onto the series first, so the cosine uses
            // newlat0 rather than lat0.
            final double newlat0 = ProjectionSeries.seriesForward(Eccen, lat0, seriesCells);
            // the series follows the two leading cells
            System.arraycopy(seriesCells, 0, transGrid, 2, seriesCells.length);

            transGrid[0] = Math.cos(newlat0);
            transGrid[1] = PeMath.auth_r(Radius, Eccen) * transGrid[0];
            break;

          default:
            transGrid[0] = Math.cos(lat0);
            transGrid[1] = Radius * transGrid[0];
            break;
          }
        }

        final GridData ptGridData = new GridData();
        ptGridData.dims = dimensions;
        ptGridData.values = transGrid;

        return ptGridData;
      }

      return null;
    }
  }
}
