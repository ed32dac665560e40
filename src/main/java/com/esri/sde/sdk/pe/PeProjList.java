package com.esri.sde.sdk.pe;

public final class PeProjList
{
  /**
   * Every entry carries a unique code, and the first match in array order is returned, so a
   * duplicate code or name would never be found. Auxiliary sphere variants use the base code plus
   * 100, e.g. Mercator 43004 and Mercator_Auxiliary_Sphere 43104. Gauss_Kruger and
   * Transverse_Mercator take their parameters from the same classes and differ only in code and
   * name. Only Fuller and Cube fill the two slots before the last argument. Index positions in
   * this array are exposed through getCode(int), so reordering entries changes what that method
   * returns.
   */
  private ProjectionEntry[] projections = { new ProjectionEntry(43001, "ESRI", "9.3.0", "Plate_Carree", fo.b(), fo.a(), cn.a(), fo.c(), null, null, null), 

    new ProjectionEntry(43002, "ESRI", "9.3.0", "Equidistant_Cylindrical", bc.b(), bc.a(), cn.a(), bc.c(), null, null, null), 
    new ProjectionEntry(43102, "ESRI", "9.3.0", "Equidistant_Cylindrical_Auxiliary_Sphere", bd.b(), bd.a(), cn.a(), bd.d(), null, null, bd.c()), 
    new ProjectionEntry(43003, "ESRI", "9.3.0", "Miller_Cylindrical", ci.b(), ci.a(), cn.a(), ci.c(), null, null, null), 
    new ProjectionEntry(43103, "ESRI", "9.3.0", "Miller_Cylindrical_Auxiliary_Sphere", cj.b(), cj.a(), cn.a(), cj.d(), null, null, cj.c()), 
    new ProjectionEntry(43004, "ESRI", "9.3.0", "Mercator", ProjectionSolver.forward(), ProjectionSolver.inverse(), ProjectionSolver.horizon(), ProjectionSolver.projectedHorizon(), null, null, ProjectionSolver.constants()), 
    new ProjectionEntry(43104, "ESRI", "9.3.0", "Mercator_Auxiliary_Sphere", ProjectionFactory.newForwardProjector(), ProjectionFactory.newInverseProjector(), ProjectionFactory.newPolarHorizonBuilder(), ProjectionFactory.newMercatorHorizonBuilder(), null, null, ProjectionFactory.newCoordinateTransformer()), 
    new ProjectionEntry(43005, "ESRI", "9.3.0", "Gauss_Kruger", bh.b(), bh.a(), gc.a(), gc.b(), null, null, bh.c()), 
    new ProjectionEntry(43006, "ESRI", "9.3.0", "Transverse_Mercator", bh.b(), bh.a(), gc.a(), gc.b(), null, null, bh.c()), 
    new ProjectionEntry(43007, "ESRI", "9.3.0", "Albers", b.b(), b.a(), b.c(), b.d(), null, null, b.e()), 
    new ProjectionEntry(43008, "ESRI", "9.3.0", "Sinusoidal", fv.b(), fv.a(), cn.a(), fv.c(), null, null, fv.d()), 
    new ProjectionEntry(43009, "ESRI", "9.3.0", "Mollweide", ck.b(), ck.a(), cn.a(), ck.c(), null, null, ck.d()), 
    new ProjectionEntry(43109, "ESRI", "9.3.0", "Mollweide_Auxiliary_Sphere", cl.b(), cl.a(), cn.a(), cl.c(), null, null, cl.d()), 
    new ProjectionEntry(43110, "ESRI", "9.3.0", "Eckert_VI_Auxiliary_Sphere", y.b(), y.a(), cn.a(), y.d(), null, null, y.c()), 
    new ProjectionEntry(43010, "ESRI", "9.3.0", "Eckert_VI", x.b(), x.a(), cn.a(), x.c(), null, null, null), 
    new ProjectionEntry(43011, "ESRI", "9.3.0", "Eckert_V", w.b(), w.a(), cn.a(), w.c(), null, null, null), 
    new ProjectionEntry(43012, "ESRI", "9.3.0", "Eckert_IV", u.b(), u.a(), cn.a(), u.c(), null, null, null), 
    new ProjectionEntry(43112, "ESRI", "9.3.0", "Eckert_IV_Auxiliary_Sphere", v.b(), v.a(), cn.a(), v.d(), null, null, v.c()), 
    new ProjectionEntry(43013, "ESRI", "9.3.0", "Eckert_III", t.b(), t.a(), cn.a(), t.c(), null, null, null), 
    new ProjectionEntry(43014, "ESRI", "9.3.0", "Eckert_II", s.b(), s.a(), cn.a(), s.c(), null, null, null), 
    new ProjectionEntry(43015, "ESRI", "9.3.0", "Eckert_I", r.b(), r.a(), cn.a(), r.c(), null, null, null), 
    new ProjectionEntry(43016, "ESRI", "9.3.0", "Gall_Stereographic", TransformFactory.forward(), TransformFactory.inverse(), cn.a(), null, null, null, TransformFactory.constants()), 
    new ProjectionEntry(43017, "ESRI", "9.3.0", "Behrmann", ProjectionFactory2.createForwardTransform(), ProjectionFactory2.createInverseTransform(), cn.a(), null, null, null, ProjectionFactory2.createCoefficientCalculator()), 
    new ProjectionEntry(43018, "ESRI", "9.3.0", "Winkel_I", gi.b(), gi.a(), cn.a(), gi.c(), null, null, null), 
    new ProjectionEntry(43019, "ESRI", "9.3.0", "Winkel_II", gj.b(), gj.a(), cn.a(), gj.c(), null, null, null), 
    new ProjectionEntry(43020, "ESRI", "9.3.0", "Lambert_Conformal_Conic", cc.b(), cc.a(), cc.c(), cc.d(), null, null, cc.e()), 
    new ProjectionEntry(43021, "ESRI", "9.3.0", "Polyconic", fp.b(), fp.a(), cn.a(), fp.c(), null, null, fp.d()), 
    new ProjectionEntry(43022, "ESRI", "9.3.0", "Quartic_Authalic", fq.b(), fq.a(), cn.a(), fq.c(), null, null, null), 
    new ProjectionEntry(43023, "ESRI", "9.3.0", "Loximuthal", ce.b(), ce.a(), cn.a(), ce.c(), null, null, null), 
    new ProjectionEntry(43024, "ESRI", "9.3.0", "Bonne", f.b(), f.a(), cn.a(), f.c(), null, null, f.d()), 
    new ProjectionEntry(43025, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Two_Point_Natural_Origin", bw.b(), bw.a(), bu.a(), bw.c(), null, null, bu.b()), 
    new ProjectionEntry(43026, "ESRI", "9.3.0", "Stereographic", fx.b(), fx.a(), fx.c(), fx.d(), null, null, fx.e()), 
    new ProjectionEntry(43126, "ESRI", "9.3.0", "Stereographic_Auxiliary_Sphere", fy.b(), fy.a(), fy.c(), fy.d(), null, null, fy.e()), 
    new ProjectionEntry(43027, "ESRI", "9.3.0", "Equidistant_Conic", bb.b(), bb.a(), bb.c(), bb.d(), null, null, bb.e()), 
    new ProjectionEntry(43028, "ESRI", "9.3.0", "Cassini", h.b(), h.a(), h.c(), h.d(), null, null, h.e()), 
    new ProjectionEntry(43029, "ESRI", "9.3.0", "Van_der_Grinten_I", gf.b(), gf.a(), cn.a(), gf.c(), null, null, null), 
    new ProjectionEntry(43129, "ESRI", "9.3.0", "Van_der_Grinten_I_Auxiliary_Sphere", gg.b(), gg.a(), cn.a(), gg.d(), null, null, gg.c()), 
    new ProjectionEntry(43030, "ESRI", "9.3.0", "Robinson", fr.b(), fr.a(), cn.a(), fr.c(), null, null, fr.d()), 
    new ProjectionEntry(43031, "ESRI", "9.3.0", "Two_Point_Equidistant", TwoPointEquidistant.directShifter(), TwoPointEquidistant.iterativeShifter(), TwoPointEquidistant.horizonTracer(), TwoPointEquidistant.trimmedHorizon(), null, null, null), 
    new ProjectionEntry(43032, "ESRI", "9.3.0", "Azimuthal_Equidistant", AzimuthalEquidistant.directShifter(), AzimuthalEquidistant.inverseShifter(), AzimuthalEquidistant.horizon(), AzimuthalEquidistant.projectedHorizon(), null, null, AzimuthalEquidistant.constants()), 
    new ProjectionEntry(43132, "ESRI", "9.3.0", "Azimuthal_Equidistant_Auxiliary_Sphere", d.b(), d.a(), d.d(), d.c(), null, null, d.e()), 
    new ProjectionEntry(43033, "ESRI", "9.3.0", "Lambert_Azimuthal_Equal_Area", ca.b(), ca.a(), ca.d(), ca.e(), null, null, ca.c()), 
    new ProjectionEntry(43133, "ESRI", "9.3.0", "Lambert_Azimuthal_Equal_Area_Auxiliary_Sphere", cb.b(), cb.a(), cb.d(), cb.e(), null, null, cb.c()), 
    new ProjectionEntry(43034, "ESRI", "9.3.0", "Cylindrical_Equal_Area", n.b(), n.a(), cn.a(), n.c(), null, null, n.d()), 
    new ProjectionEntry(43035, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Two_Point_Center", bv.b(), bv.a(), bu.a(), bv.c(), null, null, bu.b()), 
    new ProjectionEntry(43036, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Azimuth_Natural_Origin", HorizonRefiner.forward(), HorizonRefiner.inverse(), HorizonFactory.newHorizonSolver(), HorizonFactory.newFallbackSolver(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43037, "ESRI", "9.3.0", "Hotine_Oblique_Mercator_Azimuth_Center", br.b(), br.a(), HorizonFactory.newHorizonSolver(), br.c(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43038, "ESRI", "9.3.0", "Double_Stereographic", q.b(), q.a(), fx.c(), q.d(), null, null, q.c()), 
    new ProjectionEntry(43039, "ESRI", "9.3.0", "Krovak", bz.b(), bz.a(), bz.c(), bz.d(), null, null, bz.e()), 
    new ProjectionEntry(43040, "ESRI", "9.3.0", "New_Zealand_Map_Grid", cm.b(), cm.a(), cm.c(), cm.d(), null, null, null), 
    new ProjectionEntry(43041, "ESRI", "9.3.0", "Orthographic", co.b(), co.a(), co.d(), co.c(), null, null, co.e()), 
    new ProjectionEntry(43141, "ESRI", "9.3.0", "Orthographic_Auxiliary_Sphere", cp.b(), cp.a(), cp.d(), cp.c(), null, null, cp.e()), 
    new ProjectionEntry(43042, "ESRI", "9.3.0", "Winkel_Tripel", gk.b(), gk.a(), cn.a(), gk.c(), null, null, gk.d()), 
    new ProjectionEntry(43043, "ESRI", "9.3.0", "Aitoff", a.b(), a.a(), cn.a(), a.c(), null, null, null), 
    new ProjectionEntry(43044, "ESRI", "9.3.0", "Hammer_Aitoff", bo.b(), bo.a(), cn.a(), bo.c(), null, null, null), 
    new ProjectionEntry(43045, "ESRI", "9.3.0", "Flat_Polar_Quartic", be.b(), be.a(), cn.a(), be.c(), null, null, be.d()), 
    new ProjectionEntry(43046, "ESRI", "9.3.0", "Craster_Parabolic", l.b(), l.a(), cn.a(), l.c(), null, null, l.d()), 
    new ProjectionEntry(43047, "ESRI", "9.3.0", "Gnomonic", bj.b(), bj.a(), bj.c(), bj.d(), null, null, bj.e()), 
    new ProjectionEntry(43147, "ESRI", "9.3.0", "Gnomonic_Auxiliary_Sphere", bk.b(), bk.a(), bk.c(), bk.d(), null, null, bk.e()), 
    new ProjectionEntry(43048, "ESRI", "9.3.0", "Times", gb.b(), gb.a(), cn.a(), gb.c(), null, null, gb.d()), 
    new ProjectionEntry(43049, "ESRI", "9.3.0", "Vertical_Near_Side_Perspective", gh.b(), gh.a(), gh.c(), gh.d(), null, null, gh.e()), 
    new ProjectionEntry(43050, "ESRI", "9.3.0", "Stereographic_North_Pole", fz.b(), fz.a(), fz.c(), fz.d(), null, null, fz.e()), 
    new ProjectionEntry(43051, "ESRI", "9.3.0", "Stereographic_South_Pole", ga.b(), ga.a(), ga.c(), ga.d(), null, null, ga.e()), 
    new ProjectionEntry(43052, "ESRI", "9.3.0", "Fuller", bf.b(), bf.a(), bf.c(), bf.d(), bf.f(), bf.e(), null), 
    new ProjectionEntry(43053, "ESRI", "9.3.0", "Rectified_Skew_Orthomorphic_Natural_Origin", fu.b(), fu.a(), HorizonFactory.newHorizonSolver(), fu.c(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43054, "ESRI", "9.3.0", "Rectified_Skew_Orthomorphic_Center", ft.b(), ft.a(), HorizonFactory.newHorizonSolver(), ft.c(), null, null, HorizonFactory.newParamSolver()), 
    new ProjectionEntry(43055, "ESRI", "9.3.0", "Cube", m.b(), m.a(), m.c(), m.d(), m.f(), m.e(), null), 
    new ProjectionEntry(43056, "ESRI", "9.3.0", "Transverse_Mercator_Complex", gd.b(), gd.a(), gd.c(), gd.d(), null, null, gd.e()), 
    new ProjectionEntry(43057, "ESRI", "9.3.0", "Robinson_ARC_INFO", fs.b(), fs.a(), cn.a(), fs.c(), null, null, null), 
    new ProjectionEntry(43058, "ESRI", "9.3.0", "Local", cd.b(), cd.a(), cd.c(), cd.d(), null, null, cd.e()), 
    new ProjectionEntry(43059, "ESRI", "9.3.0", "Goode_Homolosine", bl.c(), bl.b(), bl.e(), bl.d(), null, null, bl.f()) };

  // Maps alias projection names to the names used in the table above.
  private String canonicalName(String paramString) {
    if (PeString.equals(paramString, "Albers_Equal_Area_Conic"))
      return "Albers";
    if (PeString.equals(paramString, "Albers_Conical_Equal_Area"))
      return "Albers";
    if (PeString.equals(paramString, "Gall"))
      return "Gall_Stereographic";
    if (PeString.equals(paramString, "Hotine_Oblique_Mercator"))
      return "Hotine_Oblique_Mercator_Azimuth_Natural_Origin";
    if (PeString.equals(paramString, "Lambert_Conformal_Conic_1SP"))
      return "Lambert_Conformal_Conic";
    if (PeString.equals(paramString, "Lambert_Conformal_Conic_2SP"))
      return "Lambert_Conformal_Conic";
    return paramString;
  }

  private ProjectionEntry findByCode(int paramInt)
  {
    // This is a linear scan in array order, so lookups cost time proportional to the table size.
    for (int i = 0; i < getSize(); i++) {
      if (paramInt == this.projections[i].code) {
        return this.projections[i];
      }
      if (PeObject.a != 0) {
        break;
      }
    }
    return null;
  }

  private ProjectionEntry findByName(String paramString)
  {
    for (int i = 0; i < getSize(); i++) {
      if (PeString.equals(paramString, this.projections[i].name)) {
        return this.projections[i];
      }
      if (PeObject.a != 0) {
        break;
      }
    }
    return null;
  }

  /**
   * Returns null for a code that is not in the table. Each call builds a new PeProjection from the
   * entry's fields.
   */
  public PeProjection getProjection(int paramInt) throws PeProjectionException {
    ProjectionEntry localProjectionEntry = findByCode(paramInt);
    if (localProjectionEntry != null) {
      return new PeProjection(localProjectionEntry.name, localProjectionEntry.primaryParams, localProjectionEntry.secondaryParams, localProjectionEntry.coefficientsA, localProjectionEntry.coefficientsB, localProjectionEntry.coefficientsC, localProjectionEntry.coefficientsD, localProjectionEntry.extraParams);
    }
    return null;
  }

  /**
   * The alias is resolved before lookup, so "Gall" finds Gall_Stereographic. Unknown names return
   * null.
   */
  public PeProjection getProjection(String paramString) throws PeProjectionException {
    ProjectionEntry localProjectionEntry = findByName(canonicalName(paramString));
    if (localProjectionEntry != null) {
      return new PeProjection(localProjectionEntry.name, localProjectionEntry.primaryParams, localProjectionEntry.secondaryParams, localProjectionEntry.coefficientsA, localProjectionEntry.coefficientsB, localProjectionEntry.coefficientsC, localProjectionEntry.coefficientsD, localProjectionEntry.extraParams);
    }
    return null;
  }

  /**
   * The projection's own name is matched without alias mapping, so an alias name leaves the
   * projection untouched. Parameters are filled before the code is set, and nothing changes when
   * the name is not found.
   */
  public void fillProjection(PeProjection paramPeProjection) {
    ProjectionEntry localProjectionEntry = findByName(paramPeProjection.getName());
    if (localProjectionEntry != null) {
      paramPeProjection.a(localProjectionEntry.primaryParams, localProjectionEntry.secondaryParams, localProjectionEntry.coefficientsA, localProjectionEntry.coefficientsB, localProjectionEntry.coefficientsC, localProjectionEntry.coefficientsD, localProjectionEntry.extraParams);
      paramPeProjection.setCode(localProjectionEntry.code, localProjectionEntry.authority, localProjectionEntry.version);
    }
  }

  /**
   * Sets the code only, using the same exact-name match as fillProjection. An unmatched name is
   * ignored.
   */
  public void setCode(PeProjection paramPeProjection) {
    ProjectionEntry localProjectionEntry = findByName(paramPeProjection.getName());
    if (localProjectionEntry != null)
      paramPeProjection.setCode(localProjectionEntry.code, localProjectionEntry.authority, localProjectionEntry.version);
  }

  /**
   * The argument is an array index, not a projection code. Any index outside 0 to getSize()-1,
   * including a negative one, returns -1.
   */
  public int getCode(int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < getSize()))
      return this.projections[paramInt].code;
    return -1;
  }

  public int getSize() {
    return this.projections.length;
  }

  /**
   * One row of the table. Several rows pass results from the same class's methods, such as
   * HorizonFactory.newHorizonSolver() or cn.a(), into these fields.
   */
  private class ProjectionEntry
  {
    int code;
    String authority;
    String version;
    String name;
    CoordTransform primaryParams;
    CoordTransform secondaryParams;
    HorizonBuilder coefficientsA;
    HorizonBuilder coefficientsB;
    HorizonBuilder coefficientsC;
    HorizonBuilder coefficientsD;
    CoefficientSource extraParams;

    ProjectionEntry(int paramInt, String paramString1, String paramString2, String paramString3, CoordTransform paramEx1, CoordTransform paramEx2, HorizonBuilder paramEa1, HorizonBuilder paramEa2, HorizonBuilder paramEa3, HorizonBuilder paramEa4, CoefficientSource paramEw)
    {
      this.code = paramInt;
      this.authority = paramString1;
      this.version = paramString2;
      this.name = paramString3;
      this.primaryParams = paramEx1;
      this.secondaryParams = paramEx2;
      this.coefficientsA = paramEa1;
      this.coefficientsB = paramEa2;
      this.coefficientsC = paramEa3;
      this.coefficientsD = paramEa4;
      this.extraParams = paramEw;
    }
  }
}
