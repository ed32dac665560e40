package com.esri.sde.sdk.pe;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static service that provides access to the data home string.
 */
public final class PeDataHome {
  /**
   * Optional callback. When set, getDataHome uses its result, even null, ahead of the PEDATAHOME
   * environment variable and the PeHome bundle.
   */
  static PeDataHomeFunc dataHomeFunc = null;
  /**
   * Optional callback. When set, getObjEditHome uses its result ahead of the environment variable
   * and the PeHome bundle.
   */
  static PeObjEditHomeFunc objEditHomeFunc = null;

  // package-private constructor; this class only has static members
  PeDataHome() {
  }

  /**
   * Sets the location of the object edits home through the PEOBJEDITHOME
   * system property.
   */
  public static void setObjectEditHome(String objEditHomeStr) {
    System.setProperty("PEOBJEDITHOME", objEditHomeStr);
  }

  /**
   * Use to configure a function to retrieve/dynamically define the data home location. 
   */
  public static void setDataHomeFunc(PeDataHomeFunc func) {
    dataHomeFunc = func;
  }

  public static void setObjEditHomeFunc(PeObjEditHomeFunc func) {
    objEditHomeFunc = func;
  }

  /**
   * return the data home string
   */
  static String getDataHome() {
    String dataHomeStr = null;
    String pedatahome = null;
    // Class file version 50.0 is Java 6. The environment is read only on that runtime or later, so
    // older runtimes go straight from the callback to the bundle.
    double ver = Double.parseDouble(System.getProperty("java.class.version"));

    if (ver >= 50.0) {
      pedatahome = System.getenv("PEDATAHOME");
    }

    // Precedence is callback, then environment variable, then bundle. A callback that returns null
    // does not fall through to the other sources.
    if (dataHomeFunc != null) { // if the function is defined use it...
      dataHomeStr = dataHomeFunc.getHome();
    } else if (pedatahome != null) { // if the enviroment variable is set use it...
      dataHomeStr = pedatahome;
    } else { // otherwise lets use the properties file
      ResourceBundle rb;

      try {
        // Looks up PeHome on the classpath. A missing bundle or a missing key both come back as
        // null.
        rb = ResourceBundle.getBundle("PeHome");
        dataHomeStr = (String) rb.getObject("PEDATAHOME");
      } catch (MissingResourceException e) {
        dataHomeStr = null;
      }
    }

    return dataHomeStr;
  }

  /**
   * return the filepathname given the parts
   */
  static String buildDataPath(String subfolder1, String subfolder2, String name, String filetype) {
    // Builds home[/subfolder1][/subfolder2]/name[.ext], or returns null without a data home. With
    // home "/pe", subfolders "db" and null, name "dataset_abc/xyz" and type "dat", the result is
    // "/pe/db/abc/xyz.dat".
    String filePathStr = "";
    String dataStr = "";
    String nameFolder = "";
    String subfolder2Str = "";
    String fileseparator = System.getProperty("file.separator");
    String nameStr = "";

    // get the data home string
    dataStr = getDataHome();

    if (dataStr != null && !dataStr.equals("")) {
      // handle different name characteristics
      nameStr = name;

      // trim dataset_ prefix
      if (name.toLowerCase().startsWith("dataset_")) {
        // 8 is the length of "dataset_". The prefix test ignores case, so "DataSet_x" is trimmed
        // as well.
        nameStr = name.substring(8);
        if (PeObject.flowFlag != 0) {
          nameStr = name;
        }
      }

      // trim subfolder from name
      int sepindex = nameStr.lastIndexOf("/");
      // Only the last '/' is replaced by the platform separator: "a/b/c" becomes "a/b" + separator
      // + "c". A '/' at index 0 is left in place.
      if (sepindex > 0) {
        nameFolder = nameStr.substring(0, sepindex);
        nameStr = nameFolder + fileseparator + nameStr.substring(sepindex + 1);
      }

      // add the subfolders to the path
      filePathStr = dataStr;
      if (subfolder1 != null && subfolder1 != "") {
        filePathStr += fileseparator + subfolder1;
      }
      if (subfolder2 != null && subfolder2 != "") {
        filePathStr += fileseparator + subfolder2;
      }

      // append filename
      filePathStr += fileseparator + nameStr;

      // append file extension
      if (filetype != null && filetype != "") {
        String ext = filetype;

        // A type given without a dot gets one. The extension is not appended when the path already
        // ends with it, so "x.dat" with type "dat" stays "x.dat".
        if (!ext.startsWith(".")) {
          ext = "." + filetype;
        }

        if (!filePathStr.endsWith(ext)) {
          filePathStr += ext;
        }
      }

      return filePathStr;
    }

    return null;
  }

  /**
   * return the edit home string
   */
  static String getObjEditHome() {
    String objEditHomeStr = null;
    String peobjedithome = null;
    double ver = Double.parseDouble(System.getProperty("java.class.version"));

    if (ver >= 50.0) {
      peobjedithome = System.getenv("PEOBJEDITHOME");
    }
    // A home set by setObjectEditHome comes before the environment variable.
    peobjedithome = System.getProperty("PEOBJEDITHOME", peobjedithome);

    if (objEditHomeFunc != null) { // if the function is defined use it...
      objEditHomeStr = objEditHomeFunc.getHome();
    } else if (peobjedithome != null) { // if the enviroment variable is set use it...
      objEditHomeStr = peobjedithome;
    } else { // otherwise lets use the properties file
      ResourceBundle rb;

      try {
        rb = ResourceBundle.getBundle("PeHome");
        objEditHomeStr = (String) rb.getObject("PEOBJEDITHOME");
      } catch (MissingResourceException e) {
        objEditHomeStr = null;
      }
    }

    return objEditHomeStr;
  }

  /**
   * return the objedits filename given the parts
   */
  static String buildObjEditPath(String filename) {
    // Returns editHome + separator + filename, with the filename used as given. Returns null when
    // the filename is empty or there is no edit home.
    String filePathStr = "";
    String objEditHomeStr = "";
    String fileseparator = System.getProperty("file.separator");

    // Tested before the home lookup, so an empty name never triggers a lookup.
    if (filename == null || filename == "") {
      return null;
    }

    // get the edit home string
    objEditHomeStr = getObjEditHome();

    if (objEditHomeStr == null || objEditHomeStr.equals("")) {
      return null;
    }

    // edit home with trailing separator
    filePathStr = objEditHomeStr + fileseparator;

    // append filename
    filePathStr += filename;

    return filePathStr;
  }

  /**
   * The data home with a trailing file separator, or null when none is set.
   */
  static String getPath() {
    String home = getDataHome();
    if (home == null || home.length() == 0) {
      return null;
    }
    return home + System.getProperty("file.separator");
  }

  /**
   * Splits a string into word and number tokens.
   * @param str The string.
   * @return Table of the tokens keyed "key0", "key1", ...; numbers are stored as Double.
   */
  static Hashtable parseTokens(String str) 
         throws PeProjectionException {

    StringReader sr;
    StreamTokenizer stk;
    int tokenType, vi;
    Hashtable tab;

    tab = new Hashtable();

    try  {
      sr = new StringReader(str);
      stk = new StreamTokenizer(sr);

      // resetSyntax makes every character ordinary. Ordinary tokens such as spaces or quotes are
      // dropped but still end a word. The later whitespace calls override the word ranges for ',',
      // '[' and ']'.
      stk.resetSyntax();
      stk.wordChars('0', 'Z');
      stk.wordChars('0', 'z');
      stk.wordChars('_', '_');
      stk.wordChars('+', '+');
      stk.whitespaceChars(',', ',');
      stk.whitespaceChars('[', '[');
      stk.whitespaceChars(']', ']');
      // Digits, '.' and '-' start numbers, yet they continue a word that began with a letter.
      // "a[1,B2]" gives key0 "a", key1 1.0 and key2 "B2". "+5" is a single word because '+' is a
      // word character.
      stk.parseNumbers();
      vi = 0;
      tokenType = stk.nextToken();
      String key;
      while (tokenType != StreamTokenizer.TT_EOF)  {
        if (tokenType == StreamTokenizer.TT_WORD)  {
          // Words and numbers share one counter, so keys stay consecutive in input order.
          key = "key"+vi;
          tab.put(key, stk.sval);
          vi++;
        }
        if (tokenType == StreamTokenizer.TT_NUMBER)  {
          key = "key"+vi;
          tab.put(key, new Double(stk.nval));
          if (PeObject.flowFlag != 0)
            break;
          vi++;
        }
        tokenType = stk.nextToken();
      }
      sr.close();
      return tab;
    }
    catch (IOException e)  {
      throw new PeProjectionException(-100,
                       "ERROR: PeDataHome.parseStringNoSpaces(string) has null arguments.");
    }
  }

}
