/*
 * Holds a fixed table of projection rows and answers lookups against it. Each row pairs a numeric
 * code, authority, version and name with forward and inverse transforms, four horizon slots and an
 * optional coefficient source. getProjection finds a row by code or by name, mapping a few alias
 * names first, and returns a new PeProjection built from that row, or null. fillProjection and
 * setCode instead copy a row's data into an existing PeProjection, chosen by that projection's
 * current name. Both scans stop early when the static PeObject.flowFlag is non-zero, and getSize
 * with getCode lets callers walk the codes by table position.
 */
package com.esri.sde.sdk.pe;

public final class PeProjList
{
  /**
   * Built for each PeProjList instance, so every factory call in the rows runs when the list is
   * created. Rows are not sorted by code (43102 follows 43002), so lookups scan linearly. The
   * Gauss_Kruger and Transverse_Mercator rows use identical calls and differ only in code and
   * name. Every row carries the same authority and version strings.
   */
  private ProjectionEntry[] projections = { new ProjectionEntry(43001, "ESRI", "9.3.0", "Plate_Carree", PlateCarree.forward(), PlateCarree.inverse(), WorldHorizon.horizon(), PlateCarree.projectedHorizon(), null, null, null), 

    new ProjectionEntry(43002, "ESRI", "9.3.0", "Equidistant_Cylindrical", EquidistantCylindrical.forward(), EquidistantCylindrical.inverse(), WorldHorizon.horizon(), EquidistantCylindrical.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43102, "ESRI", "9.3.0", "Equidistant_Cylindrical_Auxiliary_Sphere", EquidistantCylindricalAuxiliarySphere.forward(), EquidistantCylindricalAuxiliarySphere.inverse(), WorldHorizon.horizon(), EquidistantCylindricalAuxiliarySphere.projectedHorizon(), null, null, EquidistantCylindricalAuxiliarySphere.constants()), 
    new ProjectionEntry(43003, "ESRI", "9.3.0", "Miller_Cylindrical", MillerCylindrical.forward(), MillerCylindrical.inverse(), WorldHorizon.horizon(), MillerCylindrical.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43103, "ESRI", "9.3.0", "Miller_Cylindrical_Auxiliary_Sphere", MillerCylindricalAuxiliarySphere.forward(), MillerCylindricalAuxiliarySphere.inverse(), WorldHorizon.horizon(), MillerCylindricalAuxiliarySphere.projectedHorizon(), null, null, MillerCylindricalAuxiliarySphere.constants()), 
    new ProjectionEntry(43004, "ESRI", "9.3.0", "Mercator", ProjectionSolver.forward(), ProjectionSolver.inverse(), ProjectionSolver.horizon(), ProjectionSolver.projectedHorizon(), null, null, ProjectionSolver.constants()), 
    new ProjectionEntry(43104, "ESRI", "9.3.0", "Mercator_Auxiliary_Sphere", ProjectionFactory.newForwardProjector(), ProjectionFactory.newInverseProjector(), ProjectionFactory.newPolarHorizonBuilder(), ProjectionFactory.newMercatorHorizonBuilder(), null, null, ProjectionFactory.newCoordinateTransformer()), 
    new ProjectionEntry(43005, "ESRI", "9.3.0", "Gauss_Kruger", TransverseMercator.forward(), TransverseMercator.inverse(), TransverseMercatorHorizon.horizon(), TransverseMercatorHorizon.projectedHorizon(), null, null, TransverseMercator.constants()), 
    new ProjectionEntry(43006, "ESRI", "9.3.0", "Transverse_Mercator", TransverseMercator.forward(), TransverseMercator.inverse(), TransverseMercatorHorizon.horizon(), TransverseMercatorHorizon.projectedHorizon(), null, null, TransverseMercator.constants()), 
    new ProjectionEntry(43007, "ESRI", "9.3.0", "Albers", Albers.forward(), Albers.inverse(), Albers.horizon(), Albers.projectedHorizon(), null, null, Albers.constants()), 
    new ProjectionEntry(43008, "ESRI", "9.3.0", "Sinusoidal", Sinusoidal.forward(), Sinusoidal.inverse(), WorldHorizon.horizon(), Sinusoidal.projectedHorizon(), null, null, Sinusoidal.constants()), 
    new ProjectionEntry(43009, "ESRI", "9.3.0", "Mollweide", Mollweide.forward(), Mollweide.inverse(), WorldHorizon.horizon(), Mollweide.projectedHorizon(), null, null, Mollweide.constants()), 
    new ProjectionEntry(43109, "ESRI", "9.3.0", "Mollweide_Auxiliary_Sphere", MollweideAuxiliarySphere.forward(), MollweideAuxiliarySphere.inverse(), WorldHorizon.horizon(), MollweideAuxiliarySphere.projectedHorizon(), null, null, MollweideAuxiliarySphere.constants()), 
    new ProjectionEntry(43110, "ESRI", "9.3.0", "Eckert_VI_Auxiliary_Sphere", EckertVIAuxiliarySphere.forward(), EckertVIAuxiliarySphere.inverse(), WorldHorizon.horizon(), EckertVIAuxiliarySphere.projectedHorizon(), null, null, EckertVIAuxiliarySphere.constants()), 
    new ProjectionEntry(43010, "ESRI", "9.3.0", "Eckert_VI", EckertVI.forward(), EckertVI.inverse(), WorldHorizon.horizon(), EckertVI.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43011, "ESRI", "9.3.0", "Eckert_V", EckertV.forward(), EckertV.inverse(), WorldHorizon.horizon(), EckertV.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43012, "ESRI", "9.3.0", "Eckert_IV", EckertIV.forward(), EckertIV.inverse(), WorldHorizon.horizon(), EckertIV.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43112, "ESRI", "9.3.0", "Eckert_IV_Auxiliary_Sphere", EckertIVAuxiliarySphere.forward(), EckertIVAuxiliarySphere.inverse(), WorldHorizon.horizon(), EckertIVAuxiliarySphere.projectedHorizon(), null, null, EckertIVAuxiliarySphere.constants()), 
    new ProjectionEntry(43013, "ESRI", "9.3.0", "Eckert_III", EckertIII.forward(), EckertIII.inverse(), WorldHorizon.horizon(), EckertIII.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43014, "ESRI", "9.3.0", "Eckert_II", EckertII.forward(), EckertII.inverse(), WorldHorizon.horizon(), EckertII.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43015, "ESRI", "9.3.0", "Eckert_I", EckertI.forward(), EckertI.inverse(), WorldHorizon.horizon(), EckertI.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43016, "ESRI", "9.3.0", "Gall_Stereographic", TransformFactory.forward(), TransformFactory.inverse(), WorldHorizon.horizon(), null, null, null, TransformFactory.constants()), 
    new ProjectionEntry(43017, "ESRI", "9.3.0", "Behrmann", ProjectionFactory2.createForwardTransform(), ProjectionFactory2.createInverseTransform(), WorldHorizon.horizon(), null, null, null, ProjectionFactory2.createCoefficientCalculator()), 
    new ProjectionEntry(43018, "ESRI", "9.3.0", "Winkel_I", WinkelI.forward(), WinkelI.inverse(), WorldHorizon.horizon(), WinkelI.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43019, "ESRI", "9.3.0", "Winkel_II", WinkelII.forward(), WinkelII.inverse(), WorldHorizon.horizon(), WinkelII.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43020, "ESRI", "9.3.0", "Lambert_Conformal_Conic", LambertConformalConic.forward(), LambertConformalConic.inverse(), LambertConformalConic.horizon(), LambertConformalConic.projectedHorizon(), null, null, LambertConformalConic.constants()), 
    new ProjectionEntry(43021, "ESRI", "9.3.0", "Polyconic", Polyconic.forward(), Polyconic.inverse(), WorldHorizon.horizon(), Polyconic.projectedHorizon(), null, null, Polyconic.constants()), 
    new ProjectionEntry(43022, "ESRI", "9.3.0", "Quartic_Authalic", QuarticAuthalic.forward(), QuarticAuthalic.inverse(), WorldHorizon.horizon(), QuarticAuthalic.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43023, "ESRI", "9.3.0", "Loximuthal", Loximuthal.forward(), Loximuthal.inverse(), WorldHorizon.horizon(), Loximuthal.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43024, "ESRI", "9.3.0", "Bonne", Bonne.forward(), Bonne.inverse(), WorldHorizon.horizon(), Bonne.projectedHorizon(), null, null, Bonne.constants()), 
    new ProjectionEntry(43025, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Two_Point_Natural_Origin", HotineTwoPointNaturalOrigin.forward(), HotineTwoPointNaturalOrigin.inverse(), HotineTwoPoint.horizon(), HotineTwoPointNaturalOrigin.projectedHorizon(), null, null, HotineTwoPoint.constants()), 
    new ProjectionEntry(43026, "ESRI", "9.3.0", "Stereographic", Stereographic.forward(), Stereographic.inverse(), Stereographic.horizon(), Stereographic.projectedHorizon(), null, null, Stereographic.constants()), 
    new ProjectionEntry(43126, "ESRI", "9.3.0", "Stereographic_Auxiliary_Sphere", StereographicAuxiliarySphere.forward(), StereographicAuxiliarySphere.inverse(), StereographicAuxiliarySphere.horizon(), StereographicAuxiliarySphere.projectedHorizon(), null, null, StereographicAuxiliarySphere.constants()), 
    new ProjectionEntry(43027, "ESRI", "9.3.0", "Equidistant_Conic", EquidistantConic.forward(), EquidistantConic.inverse(), EquidistantConic.horizon(), EquidistantConic.projectedHorizon(), null, null, EquidistantConic.constants()), 
    new ProjectionEntry(43028, "ESRI", "9.3.0", "Cassini", Cassini.forward(), Cassini.inverse(), Cassini.horizon(), Cassini.projectedHorizon(), null, null, Cassini.constants()), 
    new ProjectionEntry(43029, "ESRI", "9.3.0", "Van_der_Grinten_I", VanDerGrintenI.forward(), VanDerGrintenI.inverse(), WorldHorizon.horizon(), VanDerGrintenI.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43129, "ESRI", "9.3.0", "Van_der_Grinten_I_Auxiliary_Sphere", VanDerGrintenIAuxiliarySphere.forward(), VanDerGrintenIAuxiliarySphere.inverse(), WorldHorizon.horizon(), VanDerGrintenIAuxiliarySphere.projectedHorizon(), null, null, VanDerGrintenIAuxiliarySphere.constants()), 
    new ProjectionEntry(43030, "ESRI", "9.3.0", "Robinson", Robinson.forward(), Robinson.inverse(), WorldHorizon.horizon(), Robinson.projectedHorizon(), null, null, Robinson.constants()), 
    new ProjectionEntry(43031, "ESRI", "9.3.0", "Two_Point_Equidistant", TwoPointEquidistant.directShifter(), TwoPointEquidistant.iterativeShifter(), TwoPointEquidistant.horizonTracer(), TwoPointEquidistant.trimmedHorizon(), null, null, null), 
    new ProjectionEntry(43032, "ESRI", "9.3.0", "Azimuthal_Equidistant", AzimuthalEquidistant.directShifter(), AzimuthalEquidistant.inverseShifter(), AzimuthalEquidistant.horizon(), AzimuthalEquidistant.projectedHorizon(), null, null, AzimuthalEquidistant.constants()), 
    new ProjectionEntry(43132, "ESRI", "9.3.0", "Azimuthal_Equidistant_Auxiliary_Sphere", AzimuthalEquidistantAuxiliarySphere.forward(), AzimuthalEquidistantAuxiliarySphere.inverse(), AzimuthalEquidistantAuxiliarySphere.horizon(), AzimuthalEquidistantAuxiliarySphere.projectedHorizon(), null, null, AzimuthalEquidistantAuxiliarySphere.constants()), 
    new ProjectionEntry(43033, "ESRI", "9.3.0", "Lambert_Azimuthal_Equal_Area", LambertAzimuthalEqualArea.forward(), LambertAzimuthalEqualArea.inverse(), LambertAzimuthalEqualArea.horizon(), LambertAzimuthalEqualArea.projectedHorizon(), null, null, LambertAzimuthalEqualArea.constants()), 
    new ProjectionEntry(43133, "ESRI", "9.3.0", "Lambert_Azimuthal_Equal_Area_Auxiliary_Sphere", LambertAzimuthalEqualAreaAuxiliarySphere.forward(), LambertAzimuthalEqualAreaAuxiliarySphere.inverse(), LambertAzimuthalEqualAreaAuxiliarySphere.horizon(), LambertAzimuthalEqualAreaAuxiliarySphere.projectedHorizon(), null, null, LambertAzimuthalEqualAreaAuxiliarySphere.constants()), 
    new ProjectionEntry(43034, "ESRI", "9.3.0", "Cylindrical_Equal_Area", CylindricalEqualArea.forward(), CylindricalEqualArea.inverse(), WorldHorizon.horizon(), CylindricalEqualArea.projectedHorizon(), null, null, CylindricalEqualArea.constants()), 
    new ProjectionEntry(43035, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Two_Point_Center", HotineTwoPointCenter.forward(), HotineTwoPointCenter.inverse(), HotineTwoPoint.horizon(), HotineTwoPointCenter.projectedHorizon(), null, null, HotineTwoPoint.constants()), 
    new ProjectionEntry(43036, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Azimuth_Natural_Origin", HorizonRefiner.forward(), HorizonRefiner.inverse(), HorizonFactory.newHorizonSolver(), HorizonFactory.newFallbackSolver(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43037, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Azimuth_Center", HotineAzimuthCenter.forward(), HotineAzimuthCenter.inverse(), HorizonFactory.newHorizonSolver(), HotineAzimuthCenter.projectedHorizon(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43038, "ESRI", "9.3.0", "Double_Stereographic", DoubleStereographic.forward(), DoubleStereographic.inverse(), Stereographic.horizon(), DoubleStereographic.projectedHorizon(), null, null, DoubleStereographic.constants()), 
    new ProjectionEntry(43039, "ESRI", "9.3.0", "Krovak", Krovak.forward(), Krovak.inverse(), Krovak.horizon(), Krovak.projectedHorizon(), null, null, Krovak.constants()), 
    new ProjectionEntry(43040, "ESRI", "9.3.0", "New_Zealand_Map_Grid", NewZealandMapGrid.forward(), NewZealandMapGrid.inverse(), NewZealandMapGrid.horizon(), NewZealandMapGrid.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43041, "ESRI", "9.3.0", "Orthographic", Orthographic.forward(), Orthographic.inverse(), Orthographic.horizon(), Orthographic.projectedHorizon(), null, null, Orthographic.constants()), 
    new ProjectionEntry(43141, "ESRI", "9.3.0", "Orthographic_Auxiliary_Sphere", OrthographicAuxiliarySphere.forward(), OrthographicAuxiliarySphere.inverse(), OrthographicAuxiliarySphere.horizon(), OrthographicAuxiliarySphere.projectedHorizon(), null, null, OrthographicAuxiliarySphere.constants()), 
    new ProjectionEntry(43042, "ESRI", "9.3.0", "Winkel_Tripel", WinkelTripel.forward(), WinkelTripel.inverse(), WorldHorizon.horizon(), WinkelTripel.projectedHorizon(), null, null, WinkelTripel.constants()), 
    new ProjectionEntry(43043, "ESRI", "9.3.0", "Aitoff", Aitoff.forward(), Aitoff.inverse(), WorldHorizon.horizon(), Aitoff.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43044, "ESRI", "9.3.0", "Hammer_Aitoff", HammerAitoff.forward(), HammerAitoff.inverse(), WorldHorizon.horizon(), HammerAitoff.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43045, "ESRI", "9.3.0", "Flat_Polar_Quartic", FlatPolarQuartic.forward(), FlatPolarQuartic.inverse(), WorldHorizon.horizon(), FlatPolarQuartic.projectedHorizon(), null, null, FlatPolarQuartic.constants()), 
    new ProjectionEntry(43046, "ESRI", "9.3.0", "Craster_Parabolic", CrasterParabolic.forward(), CrasterParabolic.inverse(), WorldHorizon.horizon(), CrasterParabolic.projectedHorizon(), null, null, CrasterParabolic.constants()), 
    new ProjectionEntry(43047, "ESRI", "9.3.0", "Gnomonic", Gnomonic.forward(), Gnomonic.inverse(), Gnomonic.horizon(), Gnomonic.projectedHorizon(), null, null, Gnomonic.constants()), 
    new ProjectionEntry(43147, "ESRI", "9.3.0", "Gnomonic_Auxiliary_Sphere", GnomonicAuxiliarySphere.forward(), GnomonicAuxiliarySphere.inverse(), GnomonicAuxiliarySphere.horizon(), GnomonicAuxiliarySphere.projectedHorizon(), null, null, GnomonicAuxiliarySphere.constants()), 
    new ProjectionEntry(43048, "ESRI", "9.3.0", "Times", Times.forward(), Times.inverse(), WorldHorizon.horizon(), Times.projectedHorizon(), null, null, Times.constants()), 
    new ProjectionEntry(43049, "ESRI", "9.3.0", "Vertical_Near_Side_Perspective", VerticalNearSidePerspective.forward(), VerticalNearSidePerspective.inverse(), VerticalNearSidePerspective.horizon(), VerticalNearSidePerspective.projectedHorizon(), null, null, VerticalNearSidePerspective.constants()), 
    new ProjectionEntry(43050, "ESRI", "9.3.0", "Stereographic_North_Pole", StereographicNorthPole.forward(), StereographicNorthPole.inverse(), StereographicNorthPole.horizon(), StereographicNorthPole.projectedHorizon(), null, null, StereographicNorthPole.constants()), 
    new ProjectionEntry(43051, "ESRI", "9.3.0", "Stereographic_South_Pole", StereographicSouthPole.forward(), StereographicSouthPole.inverse(), StereographicSouthPole.horizon(), StereographicSouthPole.projectedHorizon(), null, null, StereographicSouthPole.constants()), 
    new ProjectionEntry(43052, "ESRI", "9.3.0", "Fuller", Fuller.forward(), Fuller.inverse(), Fuller.horizon(), Fuller.projectedHorizon(), Fuller.faces(), Fuller.projectedFaces(), null), 
    new ProjectionEntry(43053, "ESRI", "9.3.0", "Rectified_Skew_Orthomorphic_Natural_Origin", RectifiedSkewOrthomorphicNaturalOrigin.forward(), RectifiedSkewOrthomorphicNaturalOrigin.inverse(), HorizonFactory.newHorizonSolver(), RectifiedSkewOrthomorphicNaturalOrigin.projectedHorizon(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43054, "ESRI", "9.3.0", "Rectified_Skew_Orthomorphic_Center", RectifiedSkewOrthomorphicCenter.forward(), RectifiedSkewOrthomorphicCenter.inverse(), HorizonFactory.newHorizonSolver(), RectifiedSkewOrthomorphicCenter.projectedHorizon(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43055, "ESRI", "9.3.0", "Cube", Cube.forward(), Cube.inverse(), Cube.horizon(), Cube.projectedHorizon(), Cube.faces(), Cube.projectedFaces(), null), 
    new ProjectionEntry(43056, "ESRI", "9.3.0", "Transverse_Mercator_Complex", TransverseMercatorComplex.forward(), TransverseMercatorComplex.inverse(), TransverseMercatorComplex.horizon(), TransverseMercatorComplex.projectedHorizon(), null, null, TransverseMercatorComplex.constants()), 
    new ProjectionEntry(43057, "ESRI", "9.3.0", "Robinson_ARC_INFO", RobinsonVariant.forward(), RobinsonVariant.inverse(), WorldHorizon.horizon(), RobinsonVariant.projectedHorizon(), null, null, null), 
    new ProjectionEntry(43058, "ESRI", "9.3.0", "Local", LocalProjection.forward(), LocalProjection.inverse(), LocalProjection.horizon(), LocalProjection.projectedHorizon(), null, null, LocalProjection.constants()), 
    new ProjectionEntry(43059, "ESRI", "9.3.0", "Goode_Homolosine", GoodeHomolosine.forward(), GoodeHomolosine.inverse(), GoodeHomolosine.horizon(), GoodeHomolosine.projectedHorizon(), null, null, GoodeHomolosine.constants()) };

  // Maps alias projection names to the names used in the table above.
  private String canonicalName(String name) {
    // Each test compares against a distinct literal, so their order does not matter. Both
    // Lambert_Conformal_Conic_1SP and _2SP map to the single Lambert_Conformal_Conic row, and
    // Hotine_Oblique_Mercator maps to the azimuth natural-origin row, code 43036.
    if (PeString.equals(name, "Albers_Equal_Area_Conic"))
      return "Albers";
    if (PeString.equals(name, "Albers_Conical_Equal_Area"))
      return "Albers";
    if (PeString.equals(name, "Gall"))
      return "Gall_Stereographic";
    if (PeString.equals(name, "Hotine_Oblique_Mercator"))
      return "Hotine_Oblique_Mercator_Azimuth_Natural_Origin";
    if (PeString.equals(name, "Lambert_Conformal_Conic_1SP"))
      return "Lambert_Conformal_Conic";
    if (PeString.equals(name, "Lambert_Conformal_Conic_2SP"))
      return "Lambert_Conformal_Conic";
    // Any other name, including one already in the table, comes back unchanged, so every name can
    // safely pass through this method before findByName.
    return name;
  }

  /**
   * Returns the first row whose code matches, or null. When PeObject.flowFlag is non-zero only row
   * 0 is examined: findByCode(43001) still returns Plate_Carree, while findByCode(43006) returns
   * null.
   */
  private ProjectionEntry findByCode(int code)
  {
    for (int i = 0; i < getSize(); i++) {
      if (code == this.projections[i].code) {
        return this.projections[i];
      }
      // Checked only after a miss, so a match on the current row is returned even while the flag
      // is set.
      if (PeObject.flowFlag != 0) {
        break;
      }
    }
    return null;
  }

  /**
   * Works like findByCode but compares names with PeString.equals, including the same flowFlag
   * stop after a miss. The name is used as given, without alias mapping, so callers wanting
   * aliases must pass it through canonicalName first, as getProjection(String) does.
   */
  private ProjectionEntry findByName(String name)
  {
    for (int i = 0; i < getSize(); i++) {
      if (PeString.equals(name, this.projections[i].name)) {
        return this.projections[i];
      }
      if (PeObject.flowFlag != 0) {
        break;
      }
    }
    return null;
  }

  /**
   * Builds a fresh PeProjection on every call from the row's name, both transforms, all four
   * horizon slots and the constants. It returns null when no row has the code or the flowFlag stop
   * ends the scan. Code, authority and version are not passed on here. The checked exception, if
   * thrown, can only come from the PeProjection constructor, since findByCode declares none.
   */
  public PeProjection getProjection(int code) throws PeProjectionException {
    ProjectionEntry entry = findByCode(code);
    if (entry != null) {
      return new PeProjection(entry.name, entry.forward, entry.inverse, entry.gcsHorizon, entry.pcsHorizon, entry.extraHorizon1, entry.extraHorizon2, entry.constants);
    }
    return null;
  }

  /**
   * The alias is replaced before the lookup. So getProjection("Albers_Conical_Equal_Area") finds
   * row 43007, and the returned projection is named Albers rather than the alias. An unknown name
   * yields null, as an unknown code does.
   */
  public PeProjection getProjection(String name) throws PeProjectionException {
    ProjectionEntry entry = findByName(canonicalName(name));
    if (entry != null) {
      return new PeProjection(entry.name, entry.forward, entry.inverse, entry.gcsHorizon, entry.pcsHorizon, entry.extraHorizon1, entry.extraHorizon2, entry.constants);
    }
    return null;
  }

  /**
   * Completes an existing PeProjection in place. The name it already carries selects the row; then
   * its functions, and afterwards its code, authority and version, are overwritten from that row.
   * The alias mapping is not applied, so the name is looked up exactly as stored. When nothing
   * matches, the projection is left untouched and no error is raised.
   */
  public void fillProjection(PeProjection projection) {
    ProjectionEntry entry = findByName(projection.getName());
    if (entry != null) {
      projection.setFunctions(entry.forward, entry.inverse, entry.gcsHorizon, entry.pcsHorizon, entry.extraHorizon1, entry.extraHorizon2, entry.constants);
      projection.setCode(entry.code, entry.authority, entry.version);
    }
  }

  /**
   * Like fillProjection, but copies only the code, authority and version, leaving the projection's
   * transforms and horizons as they were. Does nothing when the name finds no row.
   */
  public void setCode(PeProjection projection) {
    ProjectionEntry entry = findByName(projection.getName());
    if (entry != null)
      projection.setCode(entry.code, entry.authority, entry.version);
  }

  /**
   * Indexes by table position, not by code: getCode(0) is 43001 and getCode(2) is 43102, the third
   * row. An index below zero, or at getSize() or above, yields -1, which no row uses as a code.
   */
  public int getCode(int index)
  {
    if ((index >= 0) && (index < getSize()))
      return this.projections[index].code;
    return -1;
  }

  /**
   * The array is assigned only in its initializer, so this is the fixed row count. Both scans and
   * getCode bound their indexes with it.
   */
  public int getSize() {
    return this.projections.length;
  }

  /**
   * One row of the table. Several rows pass results from the same class's methods, such as
   * HorizonFactory.newHorizonSolver() or WorldHorizon.horizon(), into these fields.
   */
  private class ProjectionEntry
  {
    /**
     * Read by findByCode and getCode, and copied onto a projection only by fillProjection and
     * setCode.
     */
    int code;
    /**
     * Authority and version reach a projection only through fillProjection and setCode;
     * getProjection never passes them on.
     */
    String authority;
    String version;
    /**
     * Compared by findByName, and used as the name of every projection that getProjection builds,
     * replacing any alias the caller gave.
     */
    String name;
    /**
     * Forward and inverse transforms are set in every row and passed on unchanged to PeProjection.
     */
    CoordTransform forward;
    CoordTransform inverse;
    /**
     * First horizon slot, set in every row, often to the WorldHorizon.horizon() result that many
     * rows share.
     */
    HorizonBuilder gcsHorizon;
    /**
     * Second horizon slot; null in the Gall_Stereographic and Behrmann rows and set in the others.
     */
    HorizonBuilder pcsHorizon;
    /**
     * Third slot; null except in the Fuller and Cube rows, which store their faces() result here.
     */
    HorizonBuilder extraHorizon1;
    /**
     * Fourth slot; null except in the Fuller and Cube rows, which store their projectedFaces()
     * result here.
     */
    HorizonBuilder extraHorizon2;
    CoefficientSource constants;

    /**
     * Stores each argument as given, with no null checks, because many rows pass null for the
     * optional slots. As a non-static inner class, each entry also keeps a reference to the
     * PeProjList that created it.
     */
    ProjectionEntry(int code, String authority, String version, String name, CoordTransform forward, CoordTransform inverse, HorizonBuilder gcsHorizon, HorizonBuilder pcsHorizon, HorizonBuilder extraHorizon1, HorizonBuilder extraHorizon2, CoefficientSource constants)
    {
      this.code = code;
      this.authority = authority;
      this.version = version;
      this.name = name;
      this.forward = forward;
      this.inverse = inverse;
      this.gcsHorizon = gcsHorizon;
      this.pcsHorizon = pcsHorizon;
      this.extraHorizon1 = extraHorizon1;
      this.extraHorizon2 = extraHorizon2;
      this.constants = constants;
    }
  }
}
