/*
 * Resolves a numeric prime meridian code to a PePrimeMeridian. findPrimeMeridian first scans the
 * editable "primem" data file, then the built-in switch table, then an alias code and a fallback
 * lookup. It stamps the result with a status number and, through PeCodeRanges, a code range. The
 * status chosen depends on which step supplied the meridian and on PeObject.flowFlag. Failures at
 * each step end as a null result rather than a thrown exception.
 */
package com.esri.sde.sdk.pe;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;

final class PrimeMeridianLookup {
  private static PePrimeMeridian findFallbackMeridian(final int code) {
    return null;
  }

  private static boolean isSupportedCode(final int code) {
    return false;
  }

  private static int lookupAliasCode(final int code) {
    return 0;
  }

  /**
   * Returns the first PRIMEM entry whose numeric code equals code, built from the entry's name
   * (key2) and longitude (key3). It returns null when the path is null, the file does not exist,
   * no line matches, or an IOException or PeProjectionException is caught.
   */
  private static PePrimeMeridian readMeridianFile(final int code) {
    PePrimeMeridian retval = null;

    try {
      String path = PeDataHome.buildObjEditPath("primem");
      if (path == null) {
        return retval;
      }
      boolean found = false;
      String name = null;
      double defaultlon = 0.0;
      int fileCode;
      Hashtable ht;
      String line = null;
      Object key0;
      fileCode = 0;

      try {
        final File fd = new File(path);
        if (!fd.exists()) {
          return retval;
        }
        final LineNumberReader stream = new LineNumberReader(new FileReader(fd));

        // Keeps reading lines until a match is found; end of input leaves through the break on a
        // null line or on an EOFException.
        do {
          try {
            line = stream.readLine();
            if (line == null && 0 == PeObject.flowFlag) {
              break;
            }
          } catch (final EOFException x) {
            break;
          } catch (final IOException x) {
            if (0 == PeObject.flowFlag)
              break;
          }
          line = line.trim();
          ht = PeDataHome.parseTokens(line);
          // Every path through this loop body breaks, so it runs at most once per line; a line
          // whose token table is empty is skipped without being examined.
          for (final Enumeration e = ht.elements(); e.hasMoreElements();) {
            key0 = ht.get("key0");
            if (!key0.equals("PRIMEM")) {
              // not a prime meridian entry: go on with the next line
              break;
            }
            final Object value = ht.get("key1");
            // The code in key1 may arrive as a number or as text; a Double 8903.0, for example,
            // becomes 8903 through intValue.
            if (value instanceof Double) {
              fileCode = ((Double) value).intValue();
              if (0 != PeObject.flowFlag)
                fileCode = PeFactoryDefstring.toInt((String) value);
            } else {
              fileCode = PeFactoryDefstring.toInt((String) value);
            }

            // The loop stops at the first hit, so a later line with the same code is never read.
            if (fileCode == code) {
              found = true;
              name = (String) ht.get("key2");
              // key3, the longitude, may come back as a Double or as text such as "+12.5".
              defaultlon = PeFactoryDefstring.toDouble(ht.get("key3"));
            }
            break;
          }
        } while (!found);

        stream.close();
        if (found) {
          retval = new PePrimeMeridian(name, defaultlon);
        }
      } catch (final FileNotFoundException eFileNotFound) {
      } catch (final IOException eIO) {
      }

    } catch (final PeProjectionException ee) {
      retval = null;
    }

    return retval;
  }

  /**
   * Returns a meridian for the fourteen codes in the switch; any other code leaves name null and
   * yields null. Lisbon, Bogota, Madrid and Ferro store the negated PE_DD value, and the others
   * store it as is.
   */
  private static PePrimeMeridian builtinMeridian(final int meridian) {
    PePrimeMeridian retval = null;

    try {
      String name = null;
      double defaultlon = 0.0;

      switch (meridian) {
      case 8901:
        name = "Greenwich";
        defaultlon = PeMacros.PE_DD(0., 0., 0.);
        break;
      case 8902:
        name = "Lisbon";
        defaultlon = -PeMacros.PE_DD(9., 7., 54.862);
        break;
      case 8903:
        name = "Paris";
        defaultlon = PeMacros.PE_DD(2., 20., 14.025);
        break;
      case 8904:
        name = "Bogota";
        defaultlon = -PeMacros.PE_DD(74., 4., 51.3);
        break;
      case 8905:
        name = "Madrid";
        defaultlon = -PeMacros.PE_DD(3., 41., 16.58);
        break;
      case 8906:
        name = "Rome";
        defaultlon = PeMacros.PE_DD(12., 27., 8.4);
        break;
      case 8907:
        name = "Bern";
        defaultlon = PeMacros.PE_DD(7., 26., 22.5);
        break;
      case 8908:
        name = "Jakarta";
        defaultlon = PeMacros.PE_DD(106., 48., 27.79);
        break;
      case 8909:
        name = "Ferro";
        defaultlon = -PeMacros.PE_DD(17., 40., 0.0);
        break;
      case 8910:
        name = "Brussels";
        defaultlon = PeMacros.PE_DD(4., 22., 4.71);
        break;
      case 8911:
        name = "Stockholm";
        defaultlon = PeMacros.PE_DD(18., 3., 29.8);
        break;
      case 8912:
        name = "Athens";
        defaultlon = PeMacros.PE_DD(23., 42., 58.815);
        break;
      case 8913:
        name = "Oslo";
        defaultlon = PeMacros.PE_DD(10., 43., 22.5);
        break;
      case 108900:
        name = "Reference_Meridian";
        defaultlon = PeMacros.PE_DD(0., 0., 0.);
        break;
      }

      if (name != null) {
        retval = new PePrimeMeridian(name, defaultlon);
      }
    } catch (final PeProjectionException ee) {
      retval = null;
    }

    return retval;
  }

  /**
   * Find the named prime meridian from the specified SDE Coordinate Reference ID.
   * 
   * @param code
   *          the SDE Coordinate Reference ID of the desired prime meridian.
   * @return prime meridian with the specified code, or null if none is found.
   * @see PePrimeMeridian
   */
  static PePrimeMeridian findPrimeMeridian(int code) {
    PePrimeMeridian retval = null;
    // Status 4 stays only for a direct built-in hit; the branches below replace it with 8, 16, 64
    // or 32 depending on the path taken.
    int status = 4;
    boolean checkCode = true;
    /* see if custom file available */
    retval = readMeridianFile(code);
    // A file entry wins over the built-in table and returns at once with status 8 and authority
    // "CUSTOM", skipping the range and supported-code steps.
    if (retval != null) {
      retval.setStatus(8);
      retval.setCode(code, "CUSTOM",
          "");
      return retval;
    }

    retval = builtinMeridian(code);
    if (retval == null) {
      /* alias prime meridian id */
      final int id = lookupAliasCode(code);

      // An alias code replaces code, so later range and supported-code checks use the aliased
      // id.
      if (id != 0) {
        code = id;
        status = 16;
        retval = builtinMeridian(code);
      }
      // When there is no alias, or PeObject.flowFlag is set, the fallback lookup replaces retval
      // and the status becomes 64.
      if (id == 0 || 0 != PeObject.flowFlag) {
        status = 64;
        /* fallback code */
        retval = findFallbackMeridian(code);
      }
      // After a built-in miss, the supported-code check runs only when PeObject.flowFlag is
      // non-zero. Status 32 therefore normally applies only to codes the built-in table already
      // answered, such as 8903.
      checkCode = 0 != PeObject.flowFlag;
    }

    if (checkCode && isSupportedCode(code)) {
      status = 32;
    }

    // A null result, such as an unknown code with no alias or fallback, is returned without a
    // range or status.
    if (retval != null) {
      /* set pcm code range and status */
      final PeCodeRanges ranges = new PeCodeRanges();
      ranges.setCode(retval, code);
      retval.setStatus(status);
    }

    return retval;
  }
}
