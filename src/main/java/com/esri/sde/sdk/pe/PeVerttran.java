package com.esri.sde.sdk.pe;

/**
 * A vertical transformation method with the source and target vertical coordinate systems.
 * This object is written with the VERTTRAN keyword in a well-known text string.
 */

public class PeVerttran extends PeObject
{
  private GeogTransData data;
  private PeAuthority authority;
  private PeCoordinateSystem coordsys;
  private PeVertCS vertcs1, vertcs2;
  private PeVTMethod vtMethod;
  private PeParameters[] params;
  private GridData constants;

  private void init ()
  {
    data =  new GeogTransData(524288);
    authority = null;
    coordsys = null;
    vertcs1 = null;
    vertcs2 = null;
    vtMethod = null;
    params = null;
    constants = null;
  }

  protected PeVerttran ()
  {
    init();
  }

/**
 * Allocate a new PeVerttran instance.
 * 
 * @param  name                 the name string.
 * @param  coordsys             the coordinate system.
 * @param  vertcs1              the source vertical coordinate system.
 * @param  vertcs2              the target vertical coordinate system.
 * @param  vtMethod             the vertical transformation method.
 * @param  params               the vertical parameter array.
 * @exception PeProjectionException
 */
   
  public PeVerttran (String name, PeCoordinateSystem coordsys, PeVertCS vertcs1, PeVertCS vertcs2, PeVTMethod vtMethod, PeParameters[] params) throws PeProjectionException
  {
    // coordsys and params may be null. The two vertical systems and the method are required,
    // because clone and toString dereference them without checks.
    if ((name == null) || (vertcs1 == null) || (vertcs2 == null) || (vtMethod == null))
      throw new PeProjectionException(-100, "ERROR: PeVerttran() has null arguments.");

    init();
    data.setName(name);
    data.setStatus(1);
    authority = null;
    this.coordsys = coordsys;
    this.vertcs1 = vertcs1;
    this.vertcs2 = vertcs2;
    this.vtMethod = vtMethod;
    // The array is stored as given, not copied, and delete() later deletes its entries.
    this.params = params;
    constants = null;
  }

/**
 * Allocate a new PeVerttran instance from a well-known text string.
 * 
 * @param  str                  the string.
 * @exception PeProjectionException
 */
   
  public PeVerttran (String str) throws PeProjectionException
  {
    if (str == null)
      throw new PeProjectionException(-100, "ERROR: PeVerttran(str) has null arguments.");

    ParameterParser parser = new ParameterParser();
    // The string must parse under the VERTTRAN key, and parse requires token 0 to be named
    // VERTTRAN.
    if (parser.parse(str, "VERTTRAN") != 0)
      throw new PeProjectionException(-100, "ERROR: PeVerttran(str) has invalid string.");
    parse(parser, 0);
    parser.clear();
  }

/**
 * Allocate a new PeVerttran instance from a well-known text string.
 *
 * @param  str                      the vertical transformation in well-known text format.
 * @return PeVerttran               the well-known text (String) to PeVerttran (Object) conversion.
 * @exception PeProjectionException
 */

  public static PeVerttran fromString (String str) throws PeProjectionException
  {
    return new PeVerttran(str);
  }

/**
 * Allocate a clone copy of the instance. PeAuthority can be cloned, but the returned
 * object are stored as PeVerttran.
 *
 * @return Object               the cloned copy of this object.
 * @exception CloneNotSupportedException
 */

  public Object clone ()
    throws CloneNotSupportedException
  {
     PeVerttran vtrans = (PeVerttran) super.clone();

     vtrans.data = (GeogTransData) data.clone();
     vtrans.authority = (authority == null) ? null : (PeAuthority)authority.clone();

     // Every sub-object is deep-copied except the loaded constants. The clone starts unloaded and
     // needs loadConstants.
     vtrans.coordsys = (coordsys != null) ? (PeCoordinateSystem)coordsys.clone() : null;
     vtrans.vertcs1 = (PeVertCS)vertcs1.clone();
     vtrans.vertcs2 = (PeVertCS)vertcs2.clone();
     vtrans.vtMethod = (PeVTMethod)vtMethod.clone();

     vtrans.params = null;
     vtrans.constants = null;

     if (this.params != null)
     {
        // The copy always has 16 slots, with null slots kept null. The source array must have at
        // least 16 entries, as parse creates.
        vtrans.params = new PeParameters[16];
        for (int i=0; i<vtrans.params.length; i++)
        {
           if (params[i] == null)
           {
              vtrans.params[i] = null;
              if (DEBUG != 0)
              {
                vtrans.params[i]  = (PeParameters) params[i].clone();
              }
           }
           else
              vtrans.params[i] = (PeParameters) params[i].clone();
           if (DEBUG != 0)
              break;
        }
     }
    
     return vtrans;
  }

/**
 * Deletes PeVerttran instances.
 */

  public void delete ()
  {
    data.clear();
    data = null;
    if (authority != null) authority.delete();
    authority = null;
    // delete cascades to every owned sub-object, including a coordsys and parameters handed to the
    // constructor. Those must not be shared with other live objects.
    if (coordsys != null) coordsys.delete();
    coordsys = null;
    if (vertcs1 != null) vertcs1.delete();
    vertcs1 = null;
    if (vertcs2 != null) vertcs2.delete();
    vertcs2 = null;
    if (vtMethod != null) vtMethod.delete();
    vtMethod = null;
    if (constants != null) constants.clear();
    constants = null;
    if (params != null)
    {
      for (int i=0; i<16; i++)
      {
        if (params[i] != null)
        {
          params[i].delete();
          params[i] = null;
        }
        if (DEBUG != 0)
          break;
      }
    }
    params = null;
  }

/**
 * Return the name string.
 * 
 * @return String               name string.
 */

  public String getName ()
  {
    return data.getName();
  }

/**
 * Return the object type code.
 * 
 * @return int                  object type code.
 */

  public int getType ()
  {
    return data.getType();
  }

/**
 * Return the object status code.
 * 
 * @return int                  object status code.
 */

  public int getStatus ()
  {
    return data.getStatus();
  }

/**
 * Return true if the object is equal to the PeVerttran.
 * 
 * @return boolean              true if the objects are the same.
 */

  public boolean isEqual (PeObject obj)
  {
    if ((obj != null) && (obj instanceof PeVerttran))
      return isEqual((PeVerttran)obj);
    return false;
  }

/**
 * Return true if the object is equal to the PeVerttran: the same name, coordinate systems,
 * method and parameters (a missing parameter array counts as one with no parameters).
 * 
 * @return boolean              true if the objects are the same.
 */

  public boolean isEqual (PeVerttran vtrans)
  {
    if ((vtrans == null) || !getName().equals(vtrans.getName()))
      return false;
    if ((coordsys == null) ? (vtrans.coordsys != null) : !coordsys.isEqual(vtrans.coordsys))
      return false;
    PeParameters[] none = new PeParameters[16];
    return vertcs1.isEqual(vtrans.vertcs1) && vertcs2.isEqual(vtrans.vertcs2) && vtMethod.isEqual(vtrans.vtMethod)
      && PeParameters.isEqual((params == null) ? none : params, (vtrans.params == null) ? none : vtrans.params);
  }

/**
 * Return a well-known text string that describes the object.
 * 
 * @return String               the well-known text string.
 */

  public String toString ()
  {
    return toString(0);
  }

/**
 * Return a well-known text string that describes the object.
 * API specification flags can be used to change the content of the string:
 * AUTHORITY - include any authority data in the string.
 * 
 * @param  mask                 the API specification flags.
 * @return String               the well-known text string.
 */

  public String toString (int mask)
  {
    PeAuthority auth = null;

    // Bit 2 passes the mask on unchanged to every sub-object. Bit 1 alone includes the authority
    // but passes 0 on.
    if ((mask & 2) != 0)
      auth = getAuth();
    else if ((mask & 1) != 0)
    {
      auth = getAuth();
      mask = 0;
    }

    // Example with no coordsys, params or authority:
    // VERTTRAN["n",<vertcs1>,<vertcs2>,VTMETHOD["m"]].
    String str = "VERTTRAN[\"" + getName() + "\",";
    if (coordsys != null)
      str += coordsys.toString(mask) + ",";
    str += vertcs1.toString(mask) + ",";
    str += vertcs2.toString(mask) + ",";
    str += vtMethod.toString(mask);
    if (params != null)
    {
      // Only non-null slots are written, in index order.
      for (int i=0; i<16; i++)
      {
        if (params[i] != null)
          str += "," + params[i].toString(mask);
        if (DEBUG != 0)
          break;
      }
    }
    if (auth != null)
      str += "," + auth.toString(mask);

    str += "]";
    return str;
  }

/**
 * Return the authority object pointer.
 * If the authority object does not exist, create it from the associated
 * authority data.
 * 
 * @return PeAuthority          the authority object pointer.
 */

  public PeAuthority getAuth ()
  {
    // Built from data only when the code is positive, then cached. A construction failure yields
    // null, and the next call tries again.
    if (authority != null) return authority;

    if (data.getCode() > 0)
    {
      try { authority = new PeAuthority(data); } catch (PeProjectionException e) { authority = null; }
      return authority;
    }
    return null;
  }

/**
 * Set the authority object.
 * 
 * @param  auth                 the authority object pointer.
 */

  public void setAuth (PeAuthority auth)
  {
    // The previous authority is deleted before it is replaced. Passing null clears it.
    if (authority != null) authority.delete();
    authority = auth;
  }

/**
 * Return the vertical transformation method.
 * 
 * @return PeVTMethod           the vertical transformation method.
 */

   public PeVTMethod getVTMethod ()
   {
     return vtMethod;
   }

/**
 * Return the coordinate system object.
 * 
 * @return PeCoordinateSystem   the coordinate system object.
 */

  public PeCoordinateSystem getCoordsys ()
  {
    return coordsys;
  }

/**
 * Return the source vertical coordinate system object.
 * 
 * @return PeVertCS             the vertical coordinate system object.
 */

  public PeVertCS getVertcs1 ()
  {
    return vertcs1;
  }

/**
 * Return the target vertical coordinate system object.
 * 
 * @return PeVertCS             the vertical coordinate system object.
 */

  public PeVertCS getVertcs2 ()
  {
    return vertcs2;
  }

/**
 * Loads the GridData vertical constants and returns the number of loaded constants.
 * If nothing is loaded, 0 is returned. The loaded information can be fetched by
 * a call to getVTConstants.
 * 
 * @return int                the number of loaded constants.
 */

  public int loadConstants () throws PeProjectionException
  {
    int count = 0;

    // Any earlier grid is released first, so a null load or an exception leaves nothing loaded.
    unloadConstants();
    VTConstantFunction constFunc = vtMethod.getVTConstFunc();
    if (constFunc != null)
    {
      // The grid is looked up by the name of parameter slot 15, so that slot must be filled
      // whenever the method has a constant function. The count is the length of the constants
      // array, or 0 if load returns null.
      constants = constFunc.load(params[15].getName());
      if (constants != null)
         count = constants.getConstants().length;
    }
    return count;
  }

/**
 * Unloads the GridData vertical constants.
 */

  public void unloadConstants ()
  {
    if (constants != null)
    {
       constants.clear();
       constants = null;
    }
  }

/**
 * Return if the constants are loaded.
 * 
 * @return boolean            the load status.
 */

  public boolean isConstLoaded ()
  {
    return (constants != null);
  }

/**
 * Return the vertical parameter array.
 * 
 * @return PeParameters[]     the parameter array.
 */

   public PeParameters[] getParams ()
   {
     return params;
   }

/**
 * Return the GridData vertical constants.
 * 
 * @return GridData           the vertical constants grid.
 */

   public GridData getVTConstants ()
   {
     return constants;
   }

/**
 * Set the status code.
 * 
 * @param  status               the status code.
 */

  public void setStatus (int status)
  {
    data.setStatus(status);
  }

/**
 * Set the predefined object code and its names.
 * 
 * @param  code                 the predefined object code.
 * @param  authorityName        the authority name.
 * @param  version              the authority version.
 */
   
  public void setCode (int code, String authorityName, String version)
  {
    data.setCode(code, authorityName, version);
  }

/**
 * Return the predefined object code.
 * 
 * @return int                  the predefined object code.
 */

  public int getCode ()
  {
    return data.getCode();
  }

/**
 * Parse a well-known text string.
 * 
 * @param  parser               the ParameterParser instance.
 * @param  start                the starting array index of the key string.
 * @return int                  the pointer in the parsed token stream after the object.
 */

  protected int parse (ParameterParser parser, int start) throws PeProjectionException
  {
    PeAuthority auth = null;
    PeCoordinateSystem cs = null;
    PeVertCS vrt1 = null, vrt2 = null;
    PeVTMethod vtm = null;
    PeParameters[] vtp = new PeParameters[16];
    String name;
    int i, end;
    int index, depth;

    // start must index the VERTTRAN key token.
    if (start >= parser.getCount())
      throw new PeProjectionException(-100, "ERROR: parse start out of range.");

/* Init the parameter array. */

    for (i=0; i<vtp.length; i++)
    {
      vtp[i] = null;
      if (DEBUG != 0)
        break;
    }

/* Find the end index. */

    index = start;
    // Every token after start with a greater depth belongs to this object. end is the first index
    // past them.
    depth = parser.getDepth(index);

    index++;
    while ((index < parser.getCount()) && (parser.getDepth(index) > depth))
    {
      index++;
      if (DEBUG != 0)
        break;
    }

    end = index;
    if (end - start < 2)
      throw new PeProjectionException(-100, "ERROR: not enough tokens.");

/* Check the key string. */

    if (!PeString.equals(parser.getName(start), "VERTTRAN"))
      throw new PeProjectionException(-100, "ERROR: wrong object type.");
    start++;

/* Get the object name. */

    i = start;
    // The name must sit at depth+1. A deeper token here means the name is absent.
    if (parser.getDepth(i) > depth+1)
      throw new PeProjectionException(-100, "ERROR: missing name.");
    name = parser.getName(i);

/* Set the sub-objects. */

    PeParameters param;

    i++;
    while (i < end)
    {
      if (parser.getDepth(i) < depth+1)
        throw new PeProjectionException(-100, "ERROR: missing sub-object.");
      // Only the first AUTHORITY and the first PROJCS or GEOGCS are taken. Either coordinate
      // system fills the single coordsys slot.
      if ((auth == null) && PeString.equals(parser.getName(i), "AUTHORITY"))
      {
        auth = new PeAuthority();
        i = auth.parse(parser, i);
      }

      else if ((cs == null) && PeString.equals(parser.getName(i), "PROJCS"))
      {
        cs = new PeProjectedCS();
        i = cs.parse(parser, i);
      }
      else if ((cs == null) && PeString.equals(parser.getName(i), "GEOGCS"))
      {
        cs = new PeGeographicCS();
        i = cs.parse(parser, i);
      }

      else if ((vrt1 == null) && PeString.equals(parser.getName(i), "VERTCS"))
      {
        // The first VERTCS becomes the source and the second the target, so their order in the
        // text decides direction. A third one is skipped.
        vrt1 = new PeVertCS();
        i = vrt1.parse(parser, i);
      }
      else if ((vrt2 == null) && PeString.equals(parser.getName(i), "VERTCS"))
      {
        vrt2 = new PeVertCS();
        i = vrt2.parse(parser, i);
      }

      else if ((vtm == null) && PeString.equals(parser.getName(i), "VTMETHOD"))
      {
        vtm = new PeVTMethod();
        i = vtm.parse(parser, i);
      }

      else if (PeString.equals(parser.getName(i), "PARAMETER"))
      {
        param = new PeParameters();
        i = param.parse(parser, i);
        // Each parameter goes to the slot given by its own index. A negative index drops it, and a
        // later parameter with the same index replaces the earlier one.
        index = param.getIndex();
        if (index >= 0)
          vtp[index] = param;
      }

      else
      {
        // Unknown sub-objects are skipped together with all of their deeper tokens.
        index = i+1;
        while ((index < end) && (parser.getDepth(index) > parser.getDepth(i)))
        {
          index++;
          if (DEBUG != 0)
            break;
        }
        i = index;
      }
      if (DEBUG != 0)
        break;
    }

/* Allocate the object. */

    if ((vrt1 == null) || (vrt2 == null) || (vtm == null))
         throw new PeProjectionException(-100,"ERROR: missing sub-object.");

    // init runs only after the required sub-objects are confirmed, so a failed parse leaves the
    // fields untouched.
    init();
    data.setName(name);
    data.setStatus(2);
    authority = auth;
    coordsys = cs;
    vertcs1 = vrt1;
    vertcs2 = vrt2;
    vtMethod = vtm;
    // The full 16-slot array is kept even when the text has no parameters, so params is never null
    // after parse.
    params = vtp;

    return end;
  }

}
