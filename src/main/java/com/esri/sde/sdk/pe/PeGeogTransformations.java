/*
 * Holds one geographic transformation: two geographic coordinate systems, the method that converts
 * between them, up to sixteen parameter slots, and an optional authority. An object is built in
 * one of two ways. The public constructor takes the parts directly. The string constructor has
 * TokenReader split a GEOGTRAN string into depth-tagged tokens, and readTokens then walks that
 * tree. toString writes the same bracketed form back out. getAuth derives the authority lazily
 * from the data record's code and caches it. loadConstants fills gtConstants through the method's
 * constant function. delete releases every owned sub-object, and clone deep-copies them.
 */
package com.esri.sde.sdk.pe;

// This object contains the information to convert between two geographic
// coordinate systems. This includes the name, authority name and code, two
// geographic coordinate systems, the method, and the parameters.

public class PeGeogTransformations extends PeObject {
  /**
   * Name, type, status and authority code live in this record. getName, getType, getStatus and
   * getCode all read it, so it must be non-null for them to work.
   */
  private PeObjectData data;
  private PeAuthority auth;
  private PeGeographicCS geogCS1;
  private PeGeographicCS geogCS2;
  private PeMethod method;
  /**
   * After parsing, this is a 16-slot array indexed by each parameter's getIndex, with empty slots
   * null. clone, delete and toString walk slots 0 to 15, so any array stored here needs at least
   * 16 entries.
   */
  private PeParameters[] params;
  /**
   * Only loadConstants sets this. unloadConstants, delete and reset clear it, and clone leaves it
   * null on the copy.
   */
  private PeGTConstants gtConstants;

  //---------------------------------------------------------------------------

  private void reset() {
    // Only references are dropped here and nothing is deleted, so any sub-objects held before a
    // reset are not released.
    data = new PeObjectData(128);
    auth = null;
    geogCS1 = null;
    geogCS2 = null;
    method = null;
    params = null;
    gtConstants = null;
  }

  //---------------------------------------------------------------------------

  protected PeGeogTransformations() {
    // geogCS1, geogCS2 and method stay null here. clone, isEqual and toString dereference them, so
    // readTokens must fill the object before those calls.
    reset();
  }

  //---------------------------------------------------------------------------

  // Constructs a PeGeogTransformations object given a name string, two
  // geographic coordinate systems, a method, and a list of parameters.

  public PeGeogTransformations(String name, PeGeographicCS geogCS1,
      PeGeographicCS geogCS2, PeMethod method, PeParameters[] params)
      throws PeProjectionException {

    // params may be null and is not checked. The authority is left null so that getAuth can derive
    // it later from the code.
    if (name == null || geogCS1 == null || geogCS2 == null || method == null)
      throw new PeProjectionException(-100,
        "ERROR: PeGeogTransformations() has null arguments.");

    // set up the data record
    reset();
    data.setName(name);
    // Directly built objects get status 1, while readTokens stores status 2 for parsed ones.
    data.setStatus(1);

    auth = null;
    this.geogCS1 = geogCS1;
    this.geogCS2 = geogCS2;
    this.method = method;
    // The caller's array is stored by reference, so later changes to it, or delete clearing its
    // slots, are seen on both sides.
    this.params = params;
    gtConstants = null;
  }

  //---------------------------------------------------------------------------

  // Constructs a PeGeogTransformations object from its GEOGTRAN definition
  // string.
  public PeGeogTransformations(String str) throws PeProjectionException {

    if (str == null)
      throw new PeProjectionException(-100,
        "ERROR: PeGeogTransformations(str) has null arguments.");

    // parse string
    TokenReader reader = new TokenReader();
    // A nonzero status means the string could not be tokenized as GEOGTRAN. Otherwise token 0 is
    // the GEOGTRAN tag where readTokens begins.
    int status = reader.parse(str, "GEOGTRAN");
    if (status != 0)
      throw new PeProjectionException(-100,
        "ERROR: PeGeogTransformations(str) has invalid string.");

    // recursion
    readTokens(reader, 0);

    // clean up
    reader.clear();
  }

  //---------------------------------------------------------------------------

  // Creates a PeGeogTransformations object from its GEOGTRAN definition
  // string.
  public static PeGeogTransformations fromString(String str)
      throws PeProjectionException {
    // This simply delegates, so null or malformed strings throw the same exceptions as the
    // constructor.
    return new PeGeogTransformations(str);
  }

  //---------------------------------------------------------------------------

  public Object clone() throws CloneNotSupportedException {
    PeGeogTransformations obj;
    int i;

    // super.clone copies the field references. Each owned sub-object is then cloned, so the copy
    // and the original can be deleted independently.
    obj = (PeGeogTransformations) super.clone();

    obj.data = (PeObjectData) data.clone();
    obj.auth = (auth == null ? null : (PeAuthority) auth.clone());
    obj.geogCS1 = (PeGeographicCS) geogCS1.clone();
    obj.geogCS2 = (PeGeographicCS) geogCS2.clone();
    obj.method = (PeMethod) method.clone();

    // Loaded constants are not carried over, so a copy needs its own loadConstants call.
    obj.params = null;
    obj.gtConstants = null;
    if (params != null) {
      // The copy always gets 16 slots. For example, a source holding parameters only in slots 0
      // and 15 yields clones in slots 0 and 15, with nulls elsewhere.
      obj.params = new PeParameters[16];
      i = 0;
      while (i < 16) {
        if (params[i] == null) {
          obj.params[i] = null;
          if (PeObject.flowFlag != 0)
            obj.params[i] = (PeParameters) params[i].clone();
        }
        else
          obj.params[i] = (PeParameters) params[i].clone();
        if (PeObject.flowFlag != 0)
          break;
        i++;
      }
    }

    return obj;
  }

  //--------------------------------------------------------------------------

  public void delete() {
    int i;

    // data is used without a null check and then set to null. delete is therefore called at most
    // once, and afterwards getName and similar getters throw NullPointerException.
    data.delete();
    data = null;

    if (auth != null)
      auth.delete();
    auth = null;

    if (geogCS1 != null)
      geogCS1.delete();
    geogCS1 = null;

    if (geogCS2 != null)
      geogCS2.delete();
    geogCS2 = null;

    if (method != null)
      method.delete();
    method = null;

    if (gtConstants != null)
      gtConstants.delete();
    gtConstants = null;

    // Slots are cleared inside the array itself, so a caller sharing the array through the
    // constructor or getParams sees nulls afterwards.
    if (params != null) {
      i = 0;
      while (i < 16) {
        if (params[i] != null) {
          params[i].delete();
          params[i] = null;
        }
        if (PeObject.flowFlag != 0)
          break;
        i++;
      }
    }
    params = null;
  }

  //---------------------------------------------------------------------------

  // Returns the name of this PeGeogTransformations.
  public String getName() {
    return data.getName();
  }

  //---------------------------------------------------------------------------

  // Returns the object type.

  public int getType() {
    return data.getType();
  }

  //---------------------------------------------------------------------------

  // Returns the object status.

  public int getStatus() {
    return data.getStatus();
  }

  //---------------------------------------------------------------------------

  // Compares two objects.
  public boolean isEqual(PeObject obj) {
    // A null object or one of a different class gives false before the typed overload is used.
    if (obj == null)
      return false;

    if (!(obj instanceof PeGeogTransformations))
      return false;

    return isEqual((PeGeogTransformations) obj);
  }

  //---------------------------------------------------------------------------

  // Compares two transformations: the same name, geographic coordinate systems in the same
  // order, method and parameters (a missing parameter array counts as one with no parameters).
  public boolean isEqual(PeGeogTransformations obj) {
    // Order matters: a transformation from A to B does not equal one from B to A. The authority
    // and loaded constants are ignored.
    if (obj == null || !PeString.equals(getName(), obj.getName()))
      return false;

    PeParameters[] none = new PeParameters[16];
    return geogCS1.isEqual(obj.geogCS1) && geogCS2.isEqual(obj.geogCS2)
        && method.isEqual(obj.method)
        && PeParameters.isEqual((params == null) ? none : params, (obj.params == null) ? none : obj.params);
  }

  //---------------------------------------------------------------------------

  // This function converts the object to a string.
  public String toString() {
    return toString(0);
  }

  //---------------------------------------------------------------------------

  // This function converts the object to a string. Flag 2 adds the
  // authority; flag 1 adds the authority and clears the flags passed on.
  public String toString(int flags) {
    String objStr;
    int i;
    PeAuthority rAuth;

    rAuth = null;
    // Bit 2 is tested first. With flags 3 the authority is added and the children still get 3.
    // With flags 1 alone, only this top level writes an authority and the children get 0.
    if ((flags & 2) != 0) {
      rAuth = getAuth();
    }
    else if ((flags & 1) != 0) {
      rAuth = getAuth();
      flags = 0;
    }

    // The output order is name, first system, second system, method, non-null parameters in slot
    // order, then the authority. The name is inserted as is between quotes.
    objStr = "GEOGTRAN[\"" + getName() + "\",";
    objStr += geogCS1.toString(flags) + ",";
    objStr += geogCS2.toString(flags) + ",";
    objStr += method.toString(flags);
    if (params != null) {
      i = 0;
      while (i < 16) {
        if (params[i] != null)
          objStr += "," + params[i].toString(flags);
        if (PeObject.flowFlag != 0)
          break;
        i++;
      }
    }
    // getAuth may create and cache an authority here, so printing with flags 1 or 2 can populate
    // the auth field.
    if (rAuth != null)
      objStr += "," + rAuth.toString(flags);
    objStr += "]";
    return objStr;
  }

  //---------------------------------------------------------------------------

  // This object contains information about the authority of the
  // PeGeogTransformations.
  public PeAuthority getAuth() {

    // Once an authority is found or built, later calls return the same object.
    if (auth != null)
      return auth;

    // The authority is built only when the code is positive. If that build throws, null is stored
    // and returned, so the next call tries again.
    if (data.getCode() > 0) {
      try {
        auth = new PeAuthority(data);
      } catch (PeProjectionException ex) {
        auth = null;
      }
      return auth;
    }
    else
      return null;
  }

  //---------------------------------------------------------------------------

  public void setAuth(PeAuthority auth) {
    // The previous authority is deleted, so an object obtained earlier from getAuth is no longer
    // usable. Passing null clears it, and getAuth may rebuild it from the code.
    if (this.auth != null)
      this.auth.delete();
    this.auth = auth;
  }

  //---------------------------------------------------------------------------

  // This object contains information about the algorithm used to convert from
  // geogCS1 to geogCS2.
  public PeMethod getMethod() {
    return method;
  }

  //---------------------------------------------------------------------------

  // These objects specify the two geographic coordinate systems.
  public PeGeographicCS getGeogCS1() {
    return geogCS1;
  }

  //---------------------------------------------------------------------------

  public PeGeographicCS getGeogCS2() {
    return geogCS2;
  }

  //---------------------------------------------------------------------------

  // Loads constants into memory through the method's constant function,
  // using the name of parameter 15. Returns the number of constants read.
  public int loadConstants() throws PeProjectionException {
    // Any constants already loaded are released first, so a repeated call does not keep two tables
    // alive.
    unloadConstants();

    int cnt = 0;
    // If the method has no constant function, the result is 0 and params is never read.
    PeGTConstFunc fun = method.getGTConstFunc();
    if (fun != null) {
      // When a constant function exists, params must be non-null with a non-null slot 15.
      gtConstants = fun.load(params[15].getName());
      // The count is the length of the loaded values array. A null result leaves the count at 0
      // and isConstLoaded false.
      if (gtConstants != null)
        cnt = gtConstants.getValues().length;
    }
    return cnt;
  }

  //---------------------------------------------------------------------------

  // Unloads constants from memory.
  public void unloadConstants() {
    if (gtConstants != null)
      gtConstants.delete();
    gtConstants = null;
  }

  //---------------------------------------------------------------------------

  // Indicates whether or not constants are loaded into memory.
  public boolean isConstLoaded() {
    return (gtConstants != null);
  }

  //---------------------------------------------------------------------------

  // This object specifies the geodetic transformation parameters.
  public PeParameters[] getParams() {
    // The internal array is returned, not a copy, so changes to it alter this object.
    return params;
  }

  //---------------------------------------------------------------------------

  // This object holds the loaded geodetic transformation constants.
  public PeGTConstants getGTConstants() {
    return gtConstants;
  }

  //---------------------------------------------------------------------------

  public void setStatus(int status) {
    data.setStatus(status);
  }

  //---------------------------------------------------------------------------

  public void setCode(int code, String authorityName, String version) {
    // getAuth uses this code only when no authority is cached, so setting a code does not replace
    // an existing authority.
    data.setCode(code, authorityName, version);
  }

  //---------------------------------------------------------------------------

  public int getCode() {
    return (data.getCode());
  }

  //---------------------------------------------------------------------------

  protected int readTokens(TokenReader reader, int start) throws PeProjectionException {
    String objNameStr;
    PeAuthority objAuthority;
    PeGeographicCS objGeogcs1;
    PeGeographicCS objGeogcs2;
    PeMethod objMethod;
    PeParameters objParameters;
    PeParameters[] objParamArray = null;

    objAuthority = null;
    objGeogcs1 = null;
    objGeogcs2 = null;
    objMethod = null;

    // check
    if (start >= reader.getCount())
      throw new PeProjectionException(-100,
          "ERROR: parse start out of range.");

    // The slots are filled by each PARAMETER child's index rather than by the order in which they
    // are read.
    objParamArray = new PeParameters[16];
    int i = 0;
    while (i < 16) {
      objParamArray[i] = null;
      if (PeObject.flowFlag != 0)
        break;
      i++;
    }

    // process first object
    int depth = reader.getDepth(start);
    // The scan runs forward while tokens are deeper than the GEOGTRAN tag, so pos stops just past
    // its subtree. For example, with tags at depth 0 and children at depth 1, end is the next
    // depth-0 token or the token count.
    int pos = start + 1;
    while (pos < reader.getCount() && reader.getDepth(pos) > depth) {
      pos += 1;
      if (PeObject.flowFlag != 0)
        break;
    }

    // check
    int end = pos;
    // The tag and its name need at least two tokens.
    if ((end - start) < 2)
      throw new PeProjectionException(-100,
          "ERROR: not enough tokens.");
    if (!PeString.equals(reader.getName(start), "GEOGTRAN"))
      throw new PeProjectionException(-100,
          "ERROR: wrong object type.");

    // object string
    start += 1;
    // The token right after the tag must sit exactly one level deeper. A deeper token means a
    // nested object appeared where the name should be.
    if (reader.getDepth(start) > (depth + 1))
      throw new PeProjectionException(-100,
          "ERROR: missing name.");

    // object name
    objNameStr = reader.getName(start);

    // process children
    start += 1;
    pos = start;
    // Each child's readTokens returns the position after its own subtree, which moves this loop
    // forward.
    while (pos < end) {
      if (reader.getDepth(pos) < (depth + 1))
        throw new PeProjectionException(-100,
            "ERROR: missing sub-object.");

      // child
      if (objAuthority == null
          && PeString.equals(reader.getName(pos), "AUTHORITY")) {
        objAuthority = new PeAuthority();
        pos = objAuthority.readTokens(reader, pos);
      }
      else if (objGeogcs1 == null
          && PeString.equals(reader.getName(pos), "GEOGCS")) {
        // The first GEOGCS fills geogCS1 and the second fills geogCS2. A third GEOGCS, like a
        // second AUTHORITY or METHOD, falls through to the skip branch.
        objGeogcs1 = new PeGeographicCS();
        pos = objGeogcs1.readTokens(reader, pos);
      }
      else if (objGeogcs2 == null
          && PeString.equals(reader.getName(pos), "GEOGCS")) {
        objGeogcs2 = new PeGeographicCS();
        pos = objGeogcs2.readTokens(reader, pos);
      }
      else if (objMethod == null
          && PeString.equals(reader.getName(pos), "METHOD")) {
        objMethod = new PeMethod();
        pos = objMethod.readTokens(reader, pos);
      }
      else if (PeString.equals(reader.getName(pos), "PARAMETER")) {
        objParameters = new PeParameters();
        pos = objParameters.readTokens(reader, pos);
        // A negative index discards the parameter. A repeated index overwrites the earlier one, so
        // the last one wins. Indices must stay below 16.
        int pIdx = objParameters.getIndex();
        if (pIdx >= 0) {
          objParamArray[pIdx] = objParameters;
        }
      }
      else {
        // skip the unknown child and everything nested below it
        int child = pos;
        // The unknown child is skipped along with its descendants, using the same depth rule as
        // the end scan.
        pos += 1;
        while (pos < end && reader.getDepth(pos) > reader.getDepth(child)) {
          pos += 1;
          if (PeObject.flowFlag != 0)
            break;
        }
      }
      if (PeObject.flowFlag != 0)
        break;
    }

    //map some names
    if (PeString.equals(objNameStr, "Tahiti_To_WGS_1984_1"))
      objNameStr = "Tahiti_1952_To_WGS_1984_1";
    else if (PeString.equals(objNameStr, "Tahaa_To_WGS_1984_1"))
      objNameStr = "Tahaa_1954_To_WGS_1984_1";
    else if (PeString.equals(objNameStr, "K0_1949_To_WGS_1984_1"))
      objNameStr = "Kerguelen_Island_1949_To_WGS_1984_1";
    else if (PeString
        .equals(objNameStr, "Piton_des_Neiges_To_WGS_1984_1"))
      objNameStr = "Reunion_1947_To_WGS_1984_1";
    else if (PeString.equals(objNameStr,
        "Piton_des_Neiges_To_RGR_1992_1"))
      objNameStr = "Reunion_1947_To_RGR_1992_1";
    else if (PeString.equals(objNameStr,
        "RGR_1992_To_Piton_des_Neiges_1"))
      objNameStr = "RGR_1992_To_Reunion_1947_1";

    else if (PeString.equals(objNameStr,
        "NAD_1983_CSRS98_To_WGS_1984"))
      objNameStr = "NAD_1983_CSRS_To_WGS_1984";

    else if (PeString.equals(objNameStr,
        "ATS_1977_To_NAD_1983_CSRS98_NTv2_New_Brunswick"))
      objNameStr = "ATS_1977_To_NAD_1983_CSRS_NTv2_New_Brunswick";

    else if (PeString.equals(objNameStr,
        "NAD_1983_CSRS98_To_WGS_1984_1"))
      objNameStr = "NAD_1983_CSRS_To_WGS_1984_1";

    else if (PeString.equals(objNameStr,
        "NAD_1983_To_NAD_1983_CSRS98_1"))
      objNameStr = "NAD_1983_To_NAD_1983_CSRS_1";

    else if (PeString.equals(objNameStr,
        "NAD_1927_To_NAD_1983_CSRS98_1"))
      objNameStr = "NAD_1927_To_NAD_1983_CSRS_1";

    else if (PeString.equals(objNameStr,
        "NAD_1927_CGQ77_To_NAD_1983_CSRS98"))
      objNameStr = "NAD_1927_CGQ77_To_NAD_1983_CSRS";

    else if (PeString.equals(objNameStr,
        "ATS_1977_To_NAD_1983_CSRS98_2_NTv2_Prince_Edward_Is"))
      objNameStr = "ATS_1977_To_NAD_1983_CSRS_2_NTv2_Prince_Edward_Is";

    else if (PeString.equals(objNameStr,
        "NAD_1927_To_NAD_1983_CSRS98_2"))
      objNameStr = "NAD_1927_To_NAD_1983_CSRS_2";

    else if (PeString.equals(objNameStr,
        "NAD_1983_To_NAD_1983_CSRS98_2"))
      objNameStr = "NAD_1983_To_NAD_1983_CSRS_2";

    else if (PeString.equals(objNameStr,
        "NAD_1983_To_NAD_1983_CSRS98_3"))
      objNameStr = "NAD_1983_To_NAD_1983_CSRS_3";

    else if (PeString.equals(objNameStr,
        "ATS_1977_To_NAD_1983_CSRS98_NTv2_Nova_Scotia"))
      objNameStr = "ATS_1977_To_NAD_1983_CSRS_NTv2_Nova_Scotia";

    else if (PeString.equals(objNameStr,
        "NAD_1983_CSRS98_To_WGS_1984_2"))
      objNameStr = "NAD_1983_CSRS_To_WGS_1984_2";

    else if (PeString.equals(objNameStr,
        "NAD_1983_To_NAD_1983_CSRS98_4"))
      objNameStr = "NAD_1983_To_NAD_1983_CSRS_4";

    else if (PeString.equals(objNameStr,
        "ATS_1977_To_NAD_1983_CSRS98_NTv2_Maritimes"))
      objNameStr = "ATS_1977_To_NAD_1983_CSRS_NTv2_Maritimes";

    // check
    if (objGeogcs1 == null || objGeogcs2 == null || objMethod == null)
      throw new PeProjectionException(-100,
          "ERROR: missing sub-object.");

    // set up the data record
    reset();
    // The name stored is the one after the rewrite table above. For example, input
    // Piton_des_Neiges_To_WGS_1984_1 becomes Reunion_1947_To_WGS_1984_1, while names not listed
    // are kept as read.
    data.setName(objNameStr);
    // Parsed objects are marked with status 2, compared with 1 from the public constructor.
    data.setStatus(2);

    // The required children are checked before reset, so a parse that throws leaves the fields
    // untouched.
    auth = objAuthority;
    geogCS1 = objGeogcs1;
    geogCS2 = objGeogcs2;
    method = objMethod;
    params = objParamArray;

    // Returning end lets an enclosing reader continue right after this GEOGTRAN subtree.
    return end;
  }
}
