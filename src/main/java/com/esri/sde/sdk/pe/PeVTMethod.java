package com.esri.sde.sdk.pe;

/**
 * A vertical transformation method.
 * This is equivalent to the VTMETHOD keyword in a well-known text string.
 */

public class PeVTMethod extends PeObject
{
  /**
   * All name, status, type and authority-code state is held in data, and the getters and setters
   * below forward to it.
   */
  private GeogTransData data;
  private PeAuthority authority;
  CoordFunction forward;
  CoordFunction inverse;
  VTConstantFunction constFunc;

  /**
   * Resets every field. The constructors and parse call it before filling in values, so parsing
   * into an existing object drops its earlier authority and functions.
   */
  private void init ()
  {
    data =  new GeogTransData(1048576);
    authority = null;
    forward = null;
    inverse = null;
    constFunc = null;
  }

  protected PeVTMethod ()
  {
    init();
  }

/**
 * Allocate a new PeVTMethod instance.
 * 
 * @param  name                 the name string.
 * @param  forward              the forward coordinate function.
 * @param  inverse              the inverse coordinate function.
 * @exception PeProjectionException
 */
   
  public PeVTMethod (String name, CoordFunction forward, CoordFunction inverse) throws PeProjectionException
  {
    // Only the name is required. Null coordinate functions are accepted and handled by the method
    // list below.
    if (name == null)
      throw new PeProjectionException(-100, "ERROR: PeVTMethod() has null arguments.");

    init();
    data.setName(name);
    data.setStatus(1);
    authority = null;
    this.forward = forward;
    this.inverse = inverse;
    constFunc = null;

    PeVTMethList methList = new PeVTMethList();

    // If either function is missing, fillVTMethod is asked to complete the object. When both are
    // supplied, only setCode is called.
    if ((forward == null) || (inverse == null))
    {
      methList.fillVTMethod(this);
      if (DEBUG != 0)
        methList.setCode(this);
    }
    else
      methList.setCode(this);
  }

/**
 * Allocate a new PeVTMethod instance.
 * 
 * @param  name                 the name string.
 * @param  forward              the forward coordinate function.
 * @param  inverse              the inverse coordinate function.
 * @param  constFunc            the vertical constant function.
 * @exception PeProjectionException
 */
   
  public PeVTMethod (String name, CoordFunction forward, CoordFunction inverse, VTConstantFunction constFunc) throws PeProjectionException
  {
    if (name == null)
      throw new PeProjectionException(-100, "ERROR: PeVTMethod() has null arguments.");

    init();
    data.setName(name);
    data.setStatus(1);
    authority = null;
    this.forward = forward;
    this.inverse = inverse;
    this.constFunc = constFunc;

    PeVTMethList methList = new PeVTMethList();

    // Same rule as the three-argument constructor: only forward and inverse decide the path, and
    // constFunc has no effect on it.
    if ((forward == null) || (inverse == null))
    {
      methList.fillVTMethod(this);
      if (DEBUG != 0)
        methList.setCode(this);
    }
    else
      methList.setCode(this);
  }

/**
 * Allocate a new PeVTMethod instance from a well-known text string.
 * 
 * @param  str                  the string.
 * @exception PeProjectionException
 */
   
  public PeVTMethod (String str) throws PeProjectionException
  {
    if (str == null)
      throw new PeProjectionException(-100, "ERROR: PeVTMethod(str) has null arguments.");

    ParameterParser parser = new ParameterParser();
    // The string must parse under the VTMETHOD key. parse then reads from token 0 and requires that
    // token's name to be VTMETHOD.
    if (parser.parse(str, "VTMETHOD") != 0)
      throw new PeProjectionException(-100, "ERROR: PeVTMethod(str) has invalid string.");
    parse(parser, 0);
    parser.clear();
  }

/**
 * Allocate a new PeVTMethod instance from a well-known text string.
 *
 * @param  str                      the vertical transformation method in well-known text format.
 * @return PeVTMethod               the well-known text (String) to PeVTMethod (Object) conversion.
 * @exception PeProjectionException
 */

  public static PeVTMethod fromString (String str) throws PeProjectionException
  {
    return new PeVTMethod(str);
  }

/**
 * Allocate a clone copy of the instance. PeAuthority can be cloned, but the returned
 * object are stored as PeVTMethod.
 *
 * @return Object               the cloned copy of this object.
 * @exception CloneNotSupportedException
 */

   public Object clone ()
    throws CloneNotSupportedException
   {
      PeVTMethod vtMeth = (PeVTMethod) super.clone();

      vtMeth.data = (GeogTransData) data.clone();
      // data and authority are deep copies. The function objects are shared between the original
      // and the clone.
      vtMeth.authority = (authority == null) ? null : (PeAuthority)authority.clone();
      vtMeth.forward = this.forward;
      vtMeth.inverse = this.inverse;
      vtMeth.constFunc = this.constFunc;
      
      return vtMeth;
   }

/**
 * Deletes PeVTMethod instances.
 */

  public void delete ()
  {
    // After delete, data is null, so any getter called on this object throws NullPointerException.
    data.clear();
    data = null;
    if (authority != null) authority.delete();
    authority = null;

    forward = null;
    inverse = null;
    constFunc = null;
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
 * Return true if the object is equal to the PeVTMethod.
 * 
 * @return boolean              true if the objects are the same.
 */

  public boolean isEqual (PeObject obj)
  {
    if ((obj != null) && (obj instanceof PeVTMethod))
      return isEqual((PeVTMethod)obj);
    return false;
  }

/**
 * Return true if the object is equal to the PeVTMethod.
 * 
 * @return boolean              true if the objects are the same.
 */

  public boolean isEqual (PeVTMethod vtMeth)
  {
    // Equality compares names only, with case-sensitive String.equals. Authority, status and
    // functions are ignored.
    if (vtMeth != null)
      return getName().equals(vtMeth.getName());
    return false;
  }

/**
 * Return a well-known text string that describes the object.
 *
 * Example:
 * VTMETHOD["name"]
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

    // Bit 2 passes the mask on unchanged. Bit 1 alone includes the authority but passes 0 on to
    // it. For example, mask 3 passes 3 and mask 1 passes 0.
    if ((mask & 2) != 0)
      auth = getAuth();
    else if ((mask & 1) != 0)
    {
      auth = getAuth();
      mask = 0;
    }

    // Example: name "abc" with no authority gives VTMETHOD["abc"].
    String str = "VTMETHOD[\"" + getName() + "\"";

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
 * Return the forward coordinate function.
 * 
 * @return CoordFunction        the forward coordinate function.
 */

  public CoordFunction getForward ()
  {
    return forward;
  }

/**
 * Return the inverse coordinate function.
 * 
 * @return CoordFunction        the inverse coordinate function.
 */

  public CoordFunction getInverse ()
  {
    return inverse;
  }

/**
 * Return the vertical constant function.
 * 
 * @return VTConstantFunction   the vertical constant function.
 */

  public VTConstantFunction getVTConstFunc ()
  {
    return constFunc;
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
 * Set the coordinate functions and the vertical constant function.
 */

  protected void setFunctions (CoordFunction forward, CoordFunction inverse, VTConstantFunction constFunc)
  {
    this.forward = forward;
    this.inverse = inverse;
    this.constFunc = constFunc;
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
    String name;
    int i, end;
    int index, depth;

    // start must index the VTMETHOD key token.
    if (start >= parser.getCount())
      throw new PeProjectionException(-100, "ERROR: parse start out of range.");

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
    // At least the key and the name tokens are required.
    if (end - start < 2)
      throw new PeProjectionException(-100,"ERROR: not enough tokens.");

/* Check the key string. */

    if (!PeString.equals(parser.getName(start), "VTMETHOD"))
      throw new PeProjectionException(-100, "ERROR: wrong object type.");
    start++;

/* Get the object name. */

    i = start;
    // The name must sit at depth+1. A deeper token here means the name is absent.
    if (parser.getDepth(i) > depth+1)
      throw new PeProjectionException(-100, "ERROR: missing name.");
    name = parser.getName(i);

/* Set the authority object. */

    i++;
    while (i < end)
    {
      if (parser.getDepth(i) < depth+1)
        throw new PeProjectionException(-100, "ERROR: missing sub-object.");
      // Only the first AUTHORITY is parsed. Later ones and any other sub-object are skipped
      // together with their nested tokens.
      if ((auth == null) && PeString.equals(parser.getName(i), "AUTHORITY"))
      {
        auth = new PeAuthority();
        i = auth.parse(parser, i);
      }
      else
      {
        // Advances past the current token and every deeper token that follows it.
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

    init();
    data.setName(name);
    // Parsed objects get status 2, while the constructors use 1.
    data.setStatus(2);
    this.authority = auth;
    // The text carries no coordinate functions, so fillVTMethod is called once name and authority
    // are set.
    new PeVTMethList().fillVTMethod(this);

    // The caller continues at end, the first token past this object.
    return end;
  }

}
