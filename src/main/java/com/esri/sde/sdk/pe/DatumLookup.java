/*
 * Resolves an integer datum code to a PeDatum, which pairs a name with a spheroid built by
 * PeFactory.spheroid. getDatum tries the sources in this order: a DATUM line in an editable file
 * located through PeDataHome, then the built-in table in createStandardDatum, then a
 * legacy-to-current code table in remapLegacyCode whose result goes back through the built-in
 * table, and finally a one-entry custom table. It stamps each result with a status that records
 * which path produced it. isAuxiliaryDatumCode gives three built-in codes their own status.
 * PeObject.controlFlag, read at the start of the lookup methods, decides whether several of these
 * steps end early.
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

/**
 * Has no fields and only static methods. Every path that succeeds builds a new PeDatum, so two
 * calls with the same code return distinct objects, and setting status or code on one result does
 * not touch another.
 */
final class DatumLookup
{
  /**
   * Returns true for exactly 6233, 6264 and 6631, and false for every other code. Each listed case
   * raises result from 0 to 1, and the default resets it to 0, so the comparison with zero at the
   * end is the whole test. For example, 6264 gives 1 and true, while 6265 gives 0 and false. All
   * three codes have entries in createStandardDatum (D_Gandajika_1970, D_Mhast and D_K0_1949), so
   * the first table lookup in getDatum resolves them before any fallback.
   */
  private static boolean isAuxiliaryDatumCode( int code )
  {
    // Starts at zero, so a code that matches no case ends as zero and returns false.
    int result = 0;

    switch ( code )
    {
      case 6233:
        result ++;
        break;
      case 6264:
        result ++;
        break;
      case 6631:
        result ++;
        break;
      default:
        result = 0;
        break;
    }

    return result != 0;
  }

  /**
   * Returns the datum for code, or null when no source knows it. Trace for 106001 with flag 0: the
   * file has no entry, and createStandardDatum(106001) is null. remapLegacyCode gives 6760, status
   * becomes 16, and the table yields D_WGS_1966. The block then breaks, PeCodeRanges attaches 6760
   * and status 16 is set. For 6326, the first table lookup succeeds and the code is not auxiliary,
   * so the datum gets code 6326 and status 4. A code unknown to every source returns null with no
   * status set.
   */
  static PeDatum getDatum( int code )
  {
    PeCodeRanges pcr;

    // Copied once into a local, so every branch of this call sees the same value, even if
    // PeObject.controlFlag changes while the lookup runs.
    int flag = PeObject.controlFlag;

    /******************** Check file location ********************/
    int status = 4;
    // Holds the code the returned datum is built for. It changes only when
    // remapLegacyCode supplies a replacement, and that replacement, not the caller's
    // code, is what PeCodeRanges later attaches.
    int code2use = code;
    // Zero, both here and as returned by remapLegacyCode, means no replacement code
    // exists.
    int mappedCode = 0;

    // The file is consulted before the tables, so a DATUM line for a code overrides the built-in
    // entry with the same code; a file line for 6326, for example, wins over D_WGS_1984. Nothing
    // in this class caches the answer, so each call opens and scans the file again.
    PeDatum datum = loadDatumFromFile( code2use );
    if ( datum != null )
    {
      // A file-based datum takes status 8 and returns before PeCodeRanges is applied, so it never
      // receives the auxiliary, remap or custom statuses set below.
      datum.setStatus( 8 );
      // Unlike the other paths, the code is attached directly here under the "CUSTOM" label
      // instead of through PeCodeRanges, and it is always the caller's code, because remapping has
      // not happened yet.
      datum.setCode( code2use, "CUSTOM", "" );
      return datum;
    }

    // The built-in table is tried with the caller's own code before any remapping. remapLegacyCode
    // is consulted only when this returns null, which is always the case for a remap source,
    // because none of them has a case in createStandardDatum.
    datum = createStandardDatum( code2use );
    // The labelled block lets each fallback leave early with break lookup, skipping the auxiliary
    // check, while still reaching the shared PeCodeRanges and setStatus step after the block.
    lookup:
    {
      // Entered when the code has no case in the built-in table, and also when a known code's
      // spheroid could not be built, since createStandardDatum returns null in both situations.
      if ( datum == null )
      {
        /**** Fall back to the mapped code, then to the custom table ****/
        mappedCode = remapLegacyCode( code2use );
        // A nonzero result switches code2use to the current code. From here on the table lookup
        // and PeCodeRanges work with the mapped value, not the caller's.
        if ( mappedCode != 0 )
        {
          code2use = mappedCode;
          // Status 16 marks a datum reached through the legacy mapping. It survives to setStatus
          // only when the block ends at the break just below.
          status = 16;

          // Every target in remapLegacyCode has an entry in createStandardDatum. A null
          // here comes from a failed spheroid build rather than from an unknown code.
          datum = createStandardDatum( code2use );
          // With flag zero the block ends here even if the remapped lookup returned null; that
          // null fails the test after the block and is returned unchanged. With a nonzero flag,
          // control goes on to the custom step, and its result replaces datum.
          if ( flag == 0 )
            break lookup;
        }

        // Status 64 marks the custom-table attempt. It reaches the datum only if createCustomDatum
        // returns one.
        status = 64;

        // When no mapping exists, code2use still holds the caller's code, so the custom table is
        // searched with it. The only code that table knows is 6635, which gives D_ST87_Ouvea.
        datum = createCustomDatum( code2use );
        // With flag zero a custom result skips the auxiliary check. That check could not match
        // here anyway, because 6635 is not one of its three codes.
        if ( flag == 0 )
          break lookup;
      }

      // With flag zero this is reached only when the first built-in lookup succeeded. For 6631 it
      // turns status 4 into 32; the datum is still D_K0_1949, and the code attached below is still
      // 6631.
      if ( isAuxiliaryDatumCode( code2use ) )
        status = 32;
    }

    // Only a non-null datum gets a code and a status, so a null result carries nothing and callers
    // must test for it.
    if ( datum != null )
    {
      // A new PeCodeRanges is created for each returned datum and is not kept after this call.
      pcr = new PeCodeRanges();

      // Attaches code2use, so a remapped lookup for 106001 records 6760, not the code the caller
      // passed in.
      pcr.setCode( datum, code2use );
      // Set last, so the returned datum holds the status chosen by the path above: 4, 16, 32 or
      // 64.
      datum.setStatus( status );
    }

    return datum;
  }

  /**
   * Translates a legacy code in the 106xxx range to a current code and returns 0 for anything not
   * listed, which includes every current code. It is a plain switch with no chaining: each result
   * is looked up once in createStandardDatum and is never remapped again. No two legacy codes
   * share a target. Example: 106252 gives 6169, which the built-in table turns into
   * D_American_Samoa_1962 on spheroid 7008.
   */
  private static int remapLegacyCode( int datum_code )
  {
    int res;

    // Zero is the no-mapping answer that getDatum tests for. The switch has no default, so any
    // unlisted code keeps this value.
    res = 0;

    switch ( datum_code )
    {
      // Example: 106001 becomes 6760, which the built-in table names D_WGS_1966 with spheroid code
      // 107001, one of the spheroid codes in the 107xxx range.
      case 106001 :
        res = 6760;
        break;
      // 106202 and 106203, which fall between this case and the next, are not remapped;
      // createStandardDatum knows them directly as D_Everest_Bangladesh and D_Everest_India_Nepal.
      case 106201 :
        res = 6668;
        break;
      // 106204 leads to 6658, which is D_Hjorsey_1955 on spheroid 7022.
      case 106204:
        res = 6658;
        break;
      // 106205 leads to 6739, D_Hong_Kong_1963_67. The neighbouring built-in code 6738 is a
      // separate datum with a different spheroid code, 7007.
      case 106205:
        res = 6739;
        break;
      case 106208:
        res = 6713;
        break;
      // From 106211 to 106217 the legacy codes are consecutive, but their targets are scattered;
      // for example, 106211 goes to 6620 (D_Point_58) while 106217 goes to 6672
      // (D_Chatham_Island_1971).
      case 106211:
        res = 6620;
        break;
      case 106212:
        res = 6709;
        break;
      case 106213:
        res = 6707;
        break;
      case 106214:
        res = 6711;
        break;
      case 106215:
        res = 6714;
        break;
      case 106216:
        res = 6716;
        break;
      case 106217:
        res = 6672;
        break;
      // 106218 has no case here because createStandardDatum handles it directly as D_DOS_1968. The
      // same holds for 106221, between 106220 and 106222.
      case 106219:
        res = 6719;
        break;
      case 106220:
        res = 6675;
        break;
      case 106222:
        res = 6725;
        break;
      case 106224:
        res = 6727;
        break;
      case 106226:
        res = 6729;
        break;
      case 106227:
        res = 6730;
        break;
      case 106228:
        res = 6731;
        break;
      case 106229:
        res = 6732;
        break;
      case 106230:
        res = 6733;
        break;
      // 106231 leads to 6708, D_Anna_1_1965, which is one of the few built-in datums on spheroid
      // 7003.
      case 106231:
        res = 6708;
        break;
      case 106232:
        res = 6684;
        break;
      case 106233:
        res = 6724;
        break;
      case 106234:
        res = 6698;
        break;
      case 106235:
        res = 6626;
        break;
      case 106237:
        res = 6712;
        break;
      case 106238:
        res = 6710;
        break;
      case 106239:
        res = 6717;
        break;
      case 106242:
        res = 6722;
        break;
      case 106246:
        res = 6728;
        break;
      // 106247 leads to 6615 and 106250 to 6616. Both targets use spheroid 7022.
      case 106247:
        res = 6615;
        break;
      case 106250:
        res = 6616;
        break;
      case 106251:
        res = 6734;
        break;
      // 106252 leads to 6169. In the built-in table 6169 is D_American_Samoa_1962, so the remapped
      // datum carries code 6169 and status 16.
      case 106252:
        res = 6169;
        break;
      case 106253:
        res = 6715;
        break;
      case 106254:
        res = 6736;
        break;
      case 106255:
        res = 6613;
        break;
      case 106259:
        res = 6735;
        break;
      case 106261:
        res = 6611;
        break;
      // 106264 leads to 6171, D_RGF_1993. The target is not one of the auxiliary codes, so the
      // result keeps status 16; the auxiliary code 6264 is unrelated to this legacy number.
      case 106264:
        res = 6171;
        break;
      case 106265:
        res = 6167;
        break;
      // 106267 leads to 6189 (D_REGVEN) and 106268 to 6612 (D_JGD_2000), both on spheroid 7019.
      case 106267:
        res = 6189;
        break;
      case 106268:
        res = 6612;
        break;
      case 106273:
        res = 6673;
        break;
      // This final case has no break, which is harmless only because nothing follows it. Any case
      // added below must be preceded by a break here, or 106280 would fall through and take the
      // new case's value instead of 6758.
      case 106280:
        res = 6758;
    }

    return res;
  }

  /******************** Create custom datum ********************/

  private static PeDatum createCustomDatum( int datum_code )
  {
    // Builds datums for codes kept outside the built-in table. The only listed code is 6635, which
    // gives D_ST87_Ouvea on spheroid 7022. Returns null for any other code, or when the spheroid
    // cannot be built.
    PeSpheroid spheroid = null;
    PeDatum datum = null;

    int spheroid_code = 0;
    String dat_name = null;

    /******************** Define datum ********************/
    datum = null;
    spheroid = null;

    // dat_name stays null for an unlisted code, and that null, not spheroid_code, is what skips
    // construction below.
    switch ( datum_code )
    {
      // 6635 has no case in createStandardDatum and is not a remap target, so getDatum reaches it
      // only through this table. The same name appears under 6750 in createStandardDatum, paired
      // there with spheroid 7030.
      case 6635:
        dat_name = "D_ST87_Ouvea";
        spheroid_code = 7022;
        break;
    }
    /******************** Create datum ********************/
    if ( dat_name != null )
    {
      try
      {
        // PeFactory.spheroid reports failure by throwing PeProjectionException. It is caught
        // below, so the caller sees null, exactly as for an unknown code.
        spheroid = PeFactory.spheroid( spheroid_code );

        datum = new PeDatum( dat_name, spheroid );
      }
      catch ( PeProjectionException pe )
      {
        datum = null;
      }
    }

    return datum;
  }

  /******************** Load datum definition from file ********************/

  private static PeDatum loadDatumFromFile( int datum_code )
  {
    // Scans the editable datum file line by line for the first DATUM line whose code equals
    // datum_code, and builds a datum from that line's name and spheroid code. Returns null when no
    // path is configured, the file is absent, no line matches, reading fails, or the spheroid
    // cannot be built. Example: a line whose tokens give key0 "DATUM", key1 6326, key2 a name and
    // key3 7030 yields that name on spheroid 7030.
    int flag = PeObject.controlFlag;

    // The outer try catches PeProjectionException from PeFactory.spheroid; the inner try handles
    // file errors.
    try
    {
      boolean code_found = false;
      PeSpheroid spheroid = null;
      PeDatum datum = null;
      // PeDataHome decides where the datum file lives. A null path means there is no editable
      // location, and getDatum moves on to the built-in tables.
      String obj_path = PeDataHome.buildObjEditPath( "datum" );
      if ( obj_path == null )
        return datum;

      String dat_name = null;
      LineNumberReader lnr = null;
      String data_line = null;
      Hashtable tbl_line = null;
      Object file_val = null;
      // Reassigned on every DATUM line read, so its value matters only right after it is parsed.
      int code = 0;
      int spheroid_code = 0;

      try
      {
        File file_datum = new File( obj_path );

        // A missing file is a normal case and returns null without opening anything.
        if ( !file_datum.exists() ) return datum;

        lnr = new LineNumberReader( new FileReader( file_datum ) );

        // The loop has no condition. It ends by break at end of file or on a read error when flag
        // is zero, through EOFException, or right after the first matching line.
        readLines:
        while ( true )
        {
          /**** Read data line from file, trim blanks and spaces ****/
          try
          {
            // readLine returns null at end of file; with flag zero that ends the scan with
            // code_found still false.
            data_line = lnr.readLine();
            if ( ( data_line == null ) && ( flag == 0 ) )
              break;
          }
          catch ( EOFException ee )
          {
            // EOFException ends the scan whatever the flag is.
            break;
          }
          catch ( IOException ie )
          {
            // With flag zero a read error stops the scan as if the file had ended. code_found is
            // then false, because a match always breaks the loop before another read.
            if ( flag == 0 )
              break;
          }

          // Trimming removes leading and trailing whitespace so the tokenizer sees only the line's
          // content; a blank line becomes an empty string.
          data_line = data_line.trim();

          // The code below reads the result as a Hashtable keyed "key0", "key1", "key2" and
          // "key3", with key0 holding the record kind, key1 the datum code, key2 the name and key3
          // the spheroid code.
          tbl_line = PeDataHome.parseTokens( data_line );

          Enumeration e = tbl_line.elements();
          // A table with no elements, such as one from a blank line, is skipped without touching
          // code or code_found.
          if ( e.hasMoreElements() )
          {
            /**** Only DATUM lines are of interest ****/
            if ( !tbl_line.get( "key0" ).equals( "DATUM" ) ) continue readLines;

            /**** Retrieve Code from file ****/

            file_val = tbl_line.get( "key1" );

            // A numeric token arrives as a Double, and intValue truncates toward zero, so 6326.0
            // gives 6326, and 6326.7 would also give 6326.
            if ( file_val instanceof Double )
            {
              code = (( Double )file_val ).intValue();

              if ( flag != 0 )
                code = PeFactoryDefstring.toInt( ( String )file_val );
            }
            else
              code = PeFactoryDefstring.toInt( ( String )file_val );

            // Only an exact integer match counts. The first matching line wins, and later lines
            // with the same code are never read.
            if ( code == datum_code )
            {
              code_found = true;

              // The name is taken as written in the file, with no check against the names in the
              // built-in tables.
              dat_name = ( String )tbl_line.get( "key2" );

              file_val = tbl_line.get( "key3" );

              if ( file_val instanceof Double )
              {
                // Same conversion as for the code token, so a spheroid token of 7030.0 gives 7030.
                spheroid_code = (( Double )file_val ).intValue();

                if ( flag != 0 )
                  spheroid_code = PeFactoryDefstring.toInt( ( String )file_val );
              }
              else
                spheroid_code = PeFactoryDefstring.toInt( ( String )file_val );
            }
          }

          // Breaking right after a match means a later duplicate DATUM line for this code is
          // ignored.
          if ( code_found ) break;
        }

        // The reader is closed before the spheroid is built, so a PeProjectionException from
        // PeFactory.spheroid is thrown with the file already closed.
        lnr.close();

        if ( code_found )
        {
          // A spheroid failure throws PeProjectionException, which the outer handler turns into
          // null.
          spheroid = PeFactory.spheroid( spheroid_code );

          datum = new PeDatum( dat_name, spheroid );
        }

        // Null here means the scan ended without a match.
        return datum;
      }
      catch ( FileNotFoundException fnfe )
      {
        // The file can vanish between the exists check and the FileReader constructor; that case
        // also returns null.
        return null;
      }
      catch ( IOException ioe )
      {
      }

      // Reached after any other IOException from the inner try, giving null like every other
      // failure.
      return null;
    }
    catch( PeProjectionException ppe )
    {
      return null;
    }
  }

  /******************** Create standard datum ********************/

  private static PeDatum createStandardDatum( int datum_code )
  {
    // Maps a built-in datum code to a name and a spheroid code, then builds the datum. The switch
    // only records the pair. A spheroid_code left at 0 by the default case is the not-found
    // signal, since every listed case sets a nonzero spheroid code. Example: 6326 gives D_WGS_1984
    // on spheroid 7030, while 6017, which has no case, gives null.
    PeDatum datum = null;

    // The try matters only for PeFactory.spheroid. A PeProjectionException from it turns a known
    // code into null, the same answer as for an unknown code.
    try
    {
      PeSpheroid spheroid = null;
      int spheroid_code = 0;
      String dat_name = null;

      // Cases run from 6001 to 6903 and then from 106002 onward. Java rejects duplicate case
      // labels at compile time, so each code can appear only once.
      switch ( datum_code )
      {
        // The opening block pairs 60nn with 70nn, so 6001 gives spheroid 7001. The pattern does
        // not hold throughout (6047 uses 7048 and 6053 uses 7057), so read each case rather than
        // computing the spheroid code.
        case 6001:
          dat_name = "D_Airy_1830";
          spheroid_code = 7001;
          break;
        case 6002:
          dat_name = "D_Airy_Modified";
          spheroid_code = 7002;
          break;
        case 6003:
          dat_name = "D_Australian";
          spheroid_code = 7003;
          break;
        case 6004:
          dat_name = "D_Bessel_1841";
          spheroid_code = 7004;
          break;
        case 6005:
          dat_name = "D_Bessel_Modified";
          spheroid_code = 7005;
          break;
        case 6006:
          dat_name = "D_Bessel_Namibia";
          spheroid_code = 7006;
          break;
        case 6007:
          dat_name = "D_Clarke_1858";
          spheroid_code = 7007;
          break;
        case 6008:
          dat_name = "D_Clarke_1866";
          spheroid_code = 7008;
          break;
        case 6009:
          dat_name = "D_Clarke_1866_Michigan";
          spheroid_code = 7009;
          break;
        case 6010:
          dat_name = "D_Clarke_1880_Benoit";
          spheroid_code = 7010;
          break;
        case 6011:
          dat_name = "D_Clarke_1880_IGN";
          spheroid_code = 7011;
          break;
        case 6012:
          dat_name = "D_Clarke_1880_RGS";
          spheroid_code = 7012;
          break;
        case 6013:
          dat_name = "D_Clarke_1880_Arc";
          spheroid_code = 7013;
          break;
        case 6014:
          dat_name = "D_Clarke_1880_SGA";
          spheroid_code = 7014;
          break;
        case 6015:
          dat_name = "D_Everest_Adj_1937";
          spheroid_code = 7015;
          break;
        case 6016:
          dat_name = "D_Everest_Def_1967";
          spheroid_code = 7016;
          break;
        case 6018:
          dat_name = "D_Everest_Modified";
          spheroid_code = 7018;
          break;
        // 7019 is shared by many later datums, such as 6121, 6140 and 6258. Each lookup still
        // makes its own PeFactory.spheroid call and its own PeDatum.
        case 6019:
          dat_name = "D_GRS_1980";
          spheroid_code = 7019;
          break;
        case 6020:
          dat_name = "D_Helmert_1906";
          spheroid_code = 7020;
          break;
        case 6021:
          dat_name = "D_Indonesian";
          spheroid_code = 7021;
          break;
        case 6022:
          dat_name = "D_International_1924";
          spheroid_code = 7022;
          break;
        case 6023:
          dat_name = "D_International_1967";
          spheroid_code = 7023;
          break;
        case 6024:
          dat_name = "D_Krasovsky_1940";
          spheroid_code = 7024;
          break;
        case 6025:
          dat_name = "D_NWL_9D";
          spheroid_code = 7025;
          break;
        case 6027:
          dat_name = "D_Plessis_1817";
          spheroid_code = 7027;
          break;
        case 6028:
          dat_name = "D_Struve_1860";
          spheroid_code = 7028;
          break;
        case 6029:
          dat_name = "D_War_Office";
          spheroid_code = 7029;
          break;
        case 6031:
          dat_name = "D_GEM_10C";
          spheroid_code = 7031;
          break;
        case 6032:
          dat_name = "D_OSU_86F";
          spheroid_code = 7032;
          break;
        case 6033:
          dat_name = "D_OSU_91A";
          spheroid_code = 7033;
          break;
        case 6034:
          dat_name = "D_Clarke_1880";
          spheroid_code = 7034;
          break;
        case 6035:
          dat_name = "D_Sphere";
          spheroid_code = 7035;
          break;
        case 6036:
          dat_name = "D_GRS_1967";
          spheroid_code = 7036;
          break;
        case 6042:
          dat_name = "D_Everest_1830";
          spheroid_code = 7042;
          break;
        case 6044:
          dat_name = "D_Everest_Def_1962";
          spheroid_code = 7044;
          break;
        case 6045:
          dat_name = "D_Everest_Def_1975";
          spheroid_code = 7045;
          break;
        // Here the spheroid code is 1001 above the datum code (7048 for 6047), unlike the +1000
        // pairs that precede it.
        case 6047:
          dat_name = "D_Sphere_GRS_1980_Authalic";
          spheroid_code = 7048;
          break;
        case 6052:
          dat_name = "D_Sphere_Clarke_1866_Authalic";
          spheroid_code = 7052;
          break;
        // 6053 uses 7057 and 6054 uses 7058, which breaks the +1000 pairing again.
        case 6053:
          dat_name = "D_Sphere_International_1924_Authalic";
          spheroid_code = 7057;
          break;
        case 6054:
          dat_name = "D_Hughes_1980";
          spheroid_code = 7058;
          break;
        case 6120:
          dat_name = "D_Greek";
          spheroid_code = 7004;
          break;
        case 6121:
          dat_name = "D_GGRS_1987";
          spheroid_code = 7019;
          break;
        case 6122:
          dat_name = "D_ATS_1977";
          spheroid_code = 7041;
          break;
        case 6123:
          dat_name = "D_KKJ";
          spheroid_code = 7022;
          break;
        case 6124:
          dat_name = "D_RT_1990";
          spheroid_code = 7004;
          break;
        case 6125:
          dat_name = "D_Samboja";
          spheroid_code = 7004;
          break;
        case 6126:
          dat_name = "D_Lithuania_1994";
          spheroid_code = 7019;
          break;
        case 6127:
          dat_name = "D_Tete";
          spheroid_code = 7008;
          break;
        case 6128:
          dat_name = "D_Madzansua";
          spheroid_code = 7008;
          break;
        case 6129:
          dat_name = "D_Observatario";
          spheroid_code = 7008;
          break;
        case 6130:
          dat_name = "D_Moznet";
          spheroid_code = 7030;
          break;
        case 6131:
          dat_name = "D_Indian_1960";
          spheroid_code = 7015;
          break;
        case 6132:
          dat_name = "D_FD_1958";
          spheroid_code = 7012;
          break;
        case 6133:
          dat_name = "D_Estonia_1992";
          spheroid_code = 7019;
          break;
        case 6134:
          dat_name = "D_PDO_1993";
          spheroid_code = 7012;
          break;
        case 6135:
          dat_name = "D_Old_Hawaiian";
          spheroid_code = 7008;
          break;
        case 6136:
          dat_name = "D_St_Lawrence_Island";
          spheroid_code = 7008;
          break;
        case 6137:
          dat_name = "D_St_Paul_Island";
          spheroid_code = 7008;
          break;
        case 6138:
          dat_name = "D_St_George_Island";
          spheroid_code = 7008;
          break;
        case 6139:
          dat_name = "D_Puerto_Rico";
          spheroid_code = 7008;
          break;
        case 6140:
          dat_name = "D_North_American_1983_CSRS";
          spheroid_code = 7019;
          break;
        case 6141:
          dat_name = "D_Israel";
          spheroid_code = 7019;
          break;
        case 6142:
          dat_name = "D_Locodjo_1965";
          spheroid_code = 7012;
          break;
        case 6143:
          dat_name = "D_Abidjan_1987";
          spheroid_code = 7012;
          break;
        case 6144:
          dat_name = "D_Kalianpur_1937";
          spheroid_code = 7015;
          break;
        case 6145:
          dat_name = "D_Kalianpur_1962";
          spheroid_code = 7044;
          break;
        case 6146:
          dat_name = "D_Kalianpur_1975";
          spheroid_code = 7045;
          break;
        case 6147:
          dat_name = "D_Hanoi_1972";
          spheroid_code = 7024;
          break;
        case 6148:
          dat_name = "D_Hartebeesthoek_1994";
          spheroid_code = 7030;
          break;
        case 6149:
          dat_name = "D_CH1903";
          spheroid_code = 7004;
          break;
        case 6150:
          dat_name = "D_CH1903+";
          spheroid_code = 7004;
          break;
        case 6151:
          dat_name = "D_Swiss_TRF_1995";
          spheroid_code = 7019;
          break;
        case 6152:
          dat_name = "D_North_American_1983_HARN";
          spheroid_code = 7019;
          break;
        case 6153:
          dat_name = "D_Rassadiran";
          spheroid_code = 7022;
          break;
        case 6154:
          dat_name = "D_European_1950_ED77";
          spheroid_code = 7022;
          break;
        case 6155:
          dat_name = "D_Dabola_1981";
          spheroid_code = 7012;
          break;
        case 6156:
          dat_name = "D_S_JTSK";
          spheroid_code = 7004;
          break;
        case 6157:
          dat_name = "D_Mount_Dillon";
          spheroid_code = 7007;
          break;
        case 6158:
          dat_name = "D_Naparima_1955";
          spheroid_code = 7022;
          break;
        case 6159:
          dat_name = "D_European_Libyan_1979";
          spheroid_code = 7022;
          break;
        case 6160:
          dat_name = "D_Chos_Malal_1914";
          spheroid_code = 7022;
          break;
        case 6161:
          dat_name = "D_Pampa_del_Castillo";
          spheroid_code = 7022;
          break;
        case 6162:
          dat_name = "D_Korean_Datum_1985";
          spheroid_code = 7004;
          break;
        case 6163:
          dat_name = "D_Yemen_NGN_1996";
          spheroid_code = 7030;
          break;
        case 6164:
          dat_name = "D_South_Yemen";
          spheroid_code = 7024;
          break;
        case 6165:
          dat_name = "D_Bissau";
          spheroid_code = 7022;
          break;
        case 6166:
          dat_name = "D_Korean_Datum_1995";
          spheroid_code = 7030;
          break;
        // Also the target of legacy code 106265, so a lookup for 106265 ends here with code 6167
        // and status 16.
        case 6167:
          dat_name = "D_NZGD_2000";
          spheroid_code = 7019;
          break;
        case 6168:
          dat_name = "D_Accra";
          spheroid_code = 7029;
          break;
        // Also the target of legacy code 106252, so D_American_Samoa_1962 can come back with
        // status 4 for 6169 or status 16 for 106252.
        case 6169:
          dat_name = "D_American_Samoa_1962";
          spheroid_code = 7008;
          break;
        case 6170:
          dat_name = "D_SIRGAS";
          spheroid_code = 7019;
          break;
        // Also the target of legacy code 106264. In both routes the datum carries code 6171.
        case 6171:
          dat_name = "D_RGF_1993";
          spheroid_code = 7019;
          break;
        case 6172:
          dat_name = "D_POSGAR";
          spheroid_code = 7019;
          break;
        case 6173:
          dat_name = "D_IRENET95";
          spheroid_code = 7019;
          break;
        case 6174:
          dat_name = "D_Sierra_Leone_1924";
          spheroid_code = 7029;
          break;
        case 6175:
          dat_name = "D_Sierra_Leone_1968";
          spheroid_code = 7012;
          break;
        case 6176:
          dat_name = "D_Australian_Antarctic_1998";
          spheroid_code = 7019;
          break;
        case 6178:
          dat_name = "D_Pulkovo_1942_Adj_1983";
          spheroid_code = 7024;
          break;
        case 6179:
          dat_name = "D_Pulkovo_1942_Adj_1958";
          spheroid_code = 7024;
          break;
        case 6180:
          dat_name = "D_Estonia_1997";
          spheroid_code = 7019;
          break;
        case 6181:
          dat_name = "D_Luxembourg_1930";
          spheroid_code = 7022;
          break;
        case 6182:
          dat_name = "D_Azores_Occidental_Islands_1939";
          spheroid_code = 7022;
          break;
        case 6183:
          dat_name = "D_Azores_Central_Islands_1948";
          spheroid_code = 7022;
          break;
        case 6184:
          dat_name = "D_Azores_Oriental_Islands_1940";
          spheroid_code = 7022;
          break;
        case 6185:
          dat_name = "D_Madeira_1936";
          spheroid_code = 7022;
          break;
        case 6188:
          dat_name = "D_OSNI_1952";
          spheroid_code = 7001;
          break;
        // Also the target of legacy code 106267.
        case 6189:
          dat_name = "D_REGVEN";
          spheroid_code = 7019;
          break;
        case 6190:
          dat_name = "D_POSGAR_1998";
          spheroid_code = 7019;
          break;
        case 6191:
          dat_name = "D_Albanian_1987";
          spheroid_code = 7024;
          break;
        case 6192:
          dat_name = "D_Douala_1948";
          spheroid_code = 7022;
          break;
        case 6193:
          dat_name = "D_Manoca_1962";
          spheroid_code = 7011;
          break;
        case 6194:
          dat_name = "D_Qornoq_1927";
          spheroid_code = 7022;
          break;
        case 6195:
          dat_name = "D_Scoresbysund_1952";
          spheroid_code = 7022;
          break;
        case 6196:
          dat_name = "D_Ammassalik_1958";
          spheroid_code = 7022;
          break;
        case 6198:
          dat_name = "D_Kousseri";
          spheroid_code = 7012;
          break;
        case 6199:
          dat_name = "D_Egypt_1930";
          spheroid_code = 7022;
          break;
        case 6200:
          dat_name = "D_Pulkovo_1995";
          spheroid_code = 7024;
          break;
        case 6201:
          dat_name = "D_Adindan";
          spheroid_code = 7012;
          break;
        case 6202:
          dat_name = "D_Australian_1966";
          spheroid_code = 7003;
          break;
        case 6203:
          dat_name = "D_Australian_1984";
          spheroid_code = 7003;
          break;
        case 6204:
          dat_name = "D_Ain_el_Abd_1970";
          spheroid_code = 7022;
          break;
        case 6205:
          dat_name = "D_Afgooye";
          spheroid_code = 7024;
          break;
        case 6206:
          dat_name = "D_Agadez";
          spheroid_code = 7011;
          break;
        case 6207:
          dat_name = "D_Lisbon";
          spheroid_code = 7022;
          break;
        case 6208:
          dat_name = "D_Aratu";
          spheroid_code = 7022;
          break;
        case 6209:
          dat_name = "D_Arc_1950";
          spheroid_code = 7013;
          break;
        case 6210:
          dat_name = "D_Arc_1960";
          spheroid_code = 7012;
          break;
        case 6211:
          dat_name = "D_Batavia";
          spheroid_code = 7004;
          break;
        case 6212:
          dat_name = "D_Barbados_1938";
          spheroid_code = 7012;
          break;
        case 6213:
          dat_name = "D_Beduaram";
          spheroid_code = 7011;
          break;
        case 6214:
          dat_name = "D_Beijing_1954";
          spheroid_code = 7024;
          break;
        case 6215:
          dat_name = "D_Belge_1950";
          spheroid_code = 7022;
          break;
        case 6216:
          dat_name = "D_Bermuda_1957";
          spheroid_code = 7008;
          break;
        case 6217:
          dat_name = "D_Bern_1898";
          spheroid_code = 7004;
          break;
        case 6218:
          dat_name = "D_Bogota";
          spheroid_code = 7022;
          break;
        case 6219:
          dat_name = "D_Bukit_Rimpah";
          spheroid_code = 7004;
          break;
        case 6220:
          dat_name = "D_Camacupa";
          spheroid_code = 7012;
          break;
        case 6221:
          dat_name = "D_Campo_Inchauspe";
          spheroid_code = 7022;
          break;
        case 6222:
          dat_name = "D_Cape";
          spheroid_code = 7013;
          break;
        case 6223:
          dat_name = "D_Carthage";
          spheroid_code = 7011;
          break;
        case 6224:
          dat_name = "D_Chua";
          spheroid_code = 7022;
          break;
        case 6225:
          dat_name = "D_Corrego_Alegre";
          spheroid_code = 7022;
          break;
        case 6226:
          dat_name = "D_Cote_d_Ivoire";
          spheroid_code = 7011;
          break;
        case 6227:
          dat_name = "D_Deir_ez_Zor";
          spheroid_code = 7011;
          break;
        case 6228:
          dat_name = "D_Douala";
          spheroid_code = 7011;
          break;
        case 6229:
          dat_name = "D_Egypt_1907";
          spheroid_code = 7020;
          break;
        case 6230:
          dat_name = "D_European_1950";
          spheroid_code = 7022;
          break;
        case 6231:
          dat_name = "D_European_1987";
          spheroid_code = 7022;
          break;
        case 6232:
          dat_name = "D_Fahud";
          spheroid_code = 7012;
          break;
        // 6233 is one of the three codes in isAuxiliaryDatumCode, so getDatum gives this datum
        // status 32 instead of 4.
        case 6233:
          dat_name = "D_Gandajika_1970";
          spheroid_code = 7022;
          break;
        case 6234:
          dat_name = "D_Garoua";
          spheroid_code = 7011;
          break;
        case 6235:
          dat_name = "D_Guyane_Francaise";
          spheroid_code = 7022;
          break;
        case 6236:
          dat_name = "D_Hu_Tzu_Shan";
          spheroid_code = 7022;
          break;
        case 6237:
          dat_name = "D_Hungarian_1972";
          spheroid_code = 7036;
          break;
        case 6238:
          dat_name = "D_Indonesian_1974";
          spheroid_code = 7021;
          break;
        case 6239:
          dat_name = "D_Indian_1954";
          spheroid_code = 7015;
          break;
        case 6240:
          dat_name = "D_Indian_1975";
          spheroid_code = 7015;
          break;
        case 6241:
          dat_name = "D_Jamaica_1875";
          spheroid_code = 7034;
          break;
        case 6242:
          dat_name = "D_Jamaica_1969";
          spheroid_code = 7008;
          break;
        case 6243:
          dat_name = "D_Kalianpur_1880";
          spheroid_code = 7042;
          break;
        case 6244:
          dat_name = "D_Kandawala";
          spheroid_code = 7015;
          break;
        case 6245:
          dat_name = "D_Kertau";
          spheroid_code = 7018;
          break;
        case 6246:
          dat_name = "D_Kuwait_Oil_Company";
          spheroid_code = 7012;
          break;
        case 6247:
          dat_name = "D_La_Canoa";
          spheroid_code = 7022;
          break;
        case 6248:
          dat_name = "D_Provisional_S_American_1956";
          spheroid_code = 7022;
          break;
        case 6249:
          dat_name = "D_Lake";
          spheroid_code = 7022;
          break;
        case 6250:
          dat_name = "D_Leigon";
          spheroid_code = 7012;
          break;
        case 6251:
          dat_name = "D_Liberia_1964";
          spheroid_code = 7012;
          break;
        case 6252:
          dat_name = "D_Lome";
          spheroid_code = 7011;
          break;
        case 6253:
          dat_name = "D_Luzon_1911";
          spheroid_code = 7008;
          break;
        case 6254:
          dat_name = "D_Hito_XVIII_1963";
          spheroid_code = 7022;
          break;
        case 6255:
          dat_name = "D_Herat_North";
          spheroid_code = 7022;
          break;
        case 6256:
          dat_name = "D_Mahe_1971";
          spheroid_code = 7012;
          break;
        case 6257:
          dat_name = "D_Makassar";
          spheroid_code = 7004;
          break;
        case 6258:
          dat_name = "D_ETRS_1989";
          spheroid_code = 7019;
          break;
        case 6259:
          dat_name = "D_Malongo_1987";
          spheroid_code = 7022;
          break;
        case 6260:
          dat_name = "D_Manoca";
          spheroid_code = 7012;
          break;
        case 6261:
          dat_name = "D_Merchich";
          spheroid_code = 7011;
          break;
        case 6262:
          dat_name = "D_Massawa";
          spheroid_code = 7004;
          break;
        case 6263:
          dat_name = "D_Minna";
          spheroid_code = 7012;
          break;
        // 6264 is also listed in isAuxiliaryDatumCode and gets status 32. D_Mhast_1951,
        // D_Mhast_Onshore and D_Mhast_Offshore, at 6703 to 6705, are not in that list and keep
        // status 4.
        case 6264:
          dat_name = "D_Mhast";
          spheroid_code = 7022;
          break;
        case 6265:
          dat_name = "D_Monte_Mario";
          spheroid_code = 7022;
          break;
        case 6266:
          dat_name = "D_Mporaloko";
          spheroid_code = 7011;
          break;
        case 6267:
          dat_name = "D_North_American_1927";
          spheroid_code = 7008;
          break;
        case 6268:
          dat_name = "D_North_American_Michigan";
          spheroid_code = 7009;
          break;
        case 6269:
          dat_name = "D_North_American_1983";
          spheroid_code = 7019;
          break;
        case 6270:
          dat_name = "D_Nahrwan_1967";
          spheroid_code = 7012;
          break;
        case 6271:
          dat_name = "D_Naparima_1972";
          spheroid_code = 7022;
          break;
        case 6272:
          dat_name = "D_New_Zealand_1949";
          spheroid_code = 7022;
          break;
        case 6273:
          dat_name = "D_NGO_1948";
          spheroid_code = 7005;
          break;
        case 6274:
          dat_name = "D_Datum_73";
          spheroid_code = 7022;
          break;
        case 6275:
          dat_name = "D_NTF";
          spheroid_code = 7011;
          break;
        case 6276:
          dat_name = "D_NSWC_9Z_2";
          spheroid_code = 7025;
          break;
        case 6277:
          dat_name = "D_OSGB_1936";
          spheroid_code = 7001;
          break;
        case 6278:
          dat_name = "D_OSGB_1970_SN";
          spheroid_code = 7001;
          break;
        case 6279:
          dat_name = "D_OS_SN_1980";
          spheroid_code = 7001;
          break;
        case 6280:
          dat_name = "D_Padang_1884";
          spheroid_code = 7004;
          break;
        case 6281:
          dat_name = "D_Palestine_1923";
          spheroid_code = 7010;
          break;
        case 6282:
          dat_name = "D_Pointe_Noire";
          spheroid_code = 7011;
          break;
        case 6283:
          dat_name = "D_GDA_1994";
          spheroid_code = 7019;
          break;
        case 6284:
          dat_name = "D_Pulkovo_1942";
          spheroid_code = 7024;
          break;
        case 6285:
          dat_name = "D_Qatar";
          spheroid_code = 7022;
          break;
        case 6286:
          dat_name = "D_Qatar_1948";
          spheroid_code = 7020;
          break;
        case 6287:
          dat_name = "D_Qornoq";
          spheroid_code = 7022;
          break;
        case 6288:
          dat_name = "D_Loma_Quintana";
          spheroid_code = 7022;
          break;
        case 6289:
          dat_name = "D_Amersfoort";
          spheroid_code = 7004;
          break;
        // Uses spheroid code 107036, from the 107xxx range, rather than a 70xx code.
        case 6291:
          dat_name = "D_South_American_1969";
          spheroid_code = 107036;
          break;
        case 6292:
          dat_name = "D_Sapper_Hill_1943";
          spheroid_code = 7022;
          break;
        case 6293:
          dat_name = "D_Schwarzeck";
          spheroid_code = 7006;
          break;
        case 6294:
          dat_name = "D_Segora";
          spheroid_code = 7004;
          break;
        case 6295:
          dat_name = "D_Serindung";
          spheroid_code = 7004;
          break;
        case 6296:
          dat_name = "D_Sudan";
          spheroid_code = 7011;
          break;
        case 6297:
          dat_name = "D_Tananarive_1925";
          spheroid_code = 7022;
          break;
        case 6298:
          dat_name = "D_Timbalai_1948";
          spheroid_code = 7016;
          break;
        case 6299:
          dat_name = "D_TM65";
          spheroid_code = 7002;
          break;
        case 6300:
          dat_name = "D_TM75";
          spheroid_code = 7002;
          break;
        case 6301:
          dat_name = "D_Tokyo";
          spheroid_code = 7004;
          break;
        case 6302:
          dat_name = "D_Trinidad_1903";
          spheroid_code = 7007;
          break;
        case 6303:
          dat_name = "D_Trucial_Coast_1948";
          spheroid_code = 7020;
          break;
        case 6304:
          dat_name = "D_Voirol_1875";
          spheroid_code = 7011;
          break;
        case 6305:
          dat_name = "D_Voirol_Unifie_1960";
          spheroid_code = 7012;
          break;
        case 6306:
          dat_name = "D_Bern_1938";
          spheroid_code = 7004;
          break;
        case 6307:
          dat_name = "D_Nord_Sahara_1959";
          spheroid_code = 7012;
          break;
        case 6308:
          dat_name = "D_Stockholm_1938";
          spheroid_code = 7004;
          break;
        case 6309:
          dat_name = "D_Yacare";
          spheroid_code = 7022;
          break;
        case 6310:
          dat_name = "D_Yoff";
          spheroid_code = 7011;
          break;
        case 6311:
          dat_name = "D_Zanderij";
          spheroid_code = 7022;
          break;
        case 6312:
          dat_name = "D_MGI";
          spheroid_code = 7004;
          break;
        case 6313:
          dat_name = "D_Belge_1972";
          spheroid_code = 7022;
          break;
        case 6314:
          dat_name = "D_Deutsches_Hauptdreiecksnetz";
          spheroid_code = 7004;
          break;
        case 6315:
          dat_name = "D_Conakry_1905";
          spheroid_code = 7011;
          break;
        case 6316:
          dat_name = "D_Dealul_Piscului_1933";
          spheroid_code = 7022;
          break;
        case 6317:
          dat_name = "D_Dealul_Piscului_1970";
          spheroid_code = 7024;
          break;
        case 6318:
          dat_name = "D_NGN";
          spheroid_code = 7030;
          break;
        case 6319:
          dat_name = "D_Kuwait_Utility";
          spheroid_code = 7019;
          break;
        // 6322 and 6324 both use spheroid 7043, which 6720 (D_Fiji_1986) also uses.
        case 6322:
          dat_name = "D_WGS_1972";
          spheroid_code = 7043;
          break;
        case 6324:
          dat_name = "D_WGS_1972_BE";
          spheroid_code = 7043;
          break;
        // Example entry: 6326 gives D_WGS_1984 on spheroid 7030. The same spheroid code appears
        // under 6148, 6163, 6166, 6640 and several 67xx codes.
        case 6326:
          dat_name = "D_WGS_1984";
          spheroid_code = 7030;
          break;
        case 6600:
          dat_name = "D_Anguilla_1957";
          spheroid_code = 7012;
          break;
        case 6601:
          dat_name = "D_Antigua_1943";
          spheroid_code = 7012;
          break;
        case 6602:
          dat_name = "D_Dominica_1945";
          spheroid_code = 7012;
          break;
        case 6603:
          dat_name = "D_Grenada_1953";
          spheroid_code = 7012;
          break;
        case 6604:
          dat_name = "D_Montserrat_1958";
          spheroid_code = 7012;
          break;
        case 6605:
          dat_name = "D_St_Kitts_1955";
          spheroid_code = 7012;
          break;
        case 6606:
          dat_name = "D_St_Lucia_1955";
          spheroid_code = 7012;
          break;
        case 6607:
          dat_name = "D_St_Vincent_1945";
          spheroid_code = 7012;
          break;
        case 6608:
          dat_name = "D_NAD_1927_Definition_1976";
          spheroid_code = 7008;
          break;
        case 6609:
          dat_name = "D_NAD_1927_CGQ77";
          spheroid_code = 7008;
          break;
        case 6610:
          dat_name = "D_Xian_1980";
          spheroid_code = 7049;
          break;
        // 6611 is the target of 106261, 6612 of 106268 and 6613 of 106255; each can also be looked
        // up directly.
        case 6611:
          dat_name = "D_Hong_Kong_1980";
          spheroid_code = 7022;
          break;
        case 6612:
          dat_name = "D_JGD_2000";
          spheroid_code = 7019;
          break;
        case 6613:
          dat_name = "D_Gunung_Segara";
          spheroid_code = 7004;
          break;
        case 6614:
          dat_name = "D_QND_1995";
          spheroid_code = 7022;
          break;
        // 6615 is the target of 106247, and 6616, just below, is the target of 106250.
        case 6615:
          dat_name = "D_Porto_Santo_1936";
          spheroid_code = 7022;
          break;
        case 6616:
          dat_name = "D_Selvagem_Grande_1938";
          spheroid_code = 7022;
          break;
        case 6619:
          dat_name = "D_SWEREF99";
          spheroid_code = 7019;
          break;
        // Target of legacy code 106211.
        case 6620:
          dat_name = "D_Point_58";
          spheroid_code = 7012;
          break;
        case 6621:
          dat_name = "D_Fort_Marigot";
          spheroid_code = 7022;
          break;
        case 6622:
          dat_name = "D_Sainte_Anne";
          spheroid_code = 7022;
          break;
        case 6623:
          dat_name = "D_CSG_1967";
          spheroid_code = 7022;
          break;
        case 6624:
          dat_name = "D_RGFG_1995";
          spheroid_code = 7019;
          break;
        case 6625:
          dat_name = "D_Fort_Desaix";
          spheroid_code = 7022;
          break;
        // Target of legacy code 106235.
        case 6626:
          dat_name = "D_Reunion_1947";
          spheroid_code = 7022;
          break;
        case 6627:
          dat_name = "D_RGR_1992";
          spheroid_code = 7019;
          break;
        case 6628:
          dat_name = "D_Tahiti_1952";
          spheroid_code = 7022;
          break;
        case 6629:
          dat_name = "D_Tahaa_1954";
          spheroid_code = 7022;
          break;
        case 6630:
          dat_name = "D_IGN72_Nuku_Hiva";
          spheroid_code = 7022;
          break;
        // 6631 is the third auxiliary code, so a direct lookup returns status 32.
        case 6631:
          dat_name = "D_K0_1949";
          spheroid_code = 7022;
          break;
        case 6632:
          dat_name = "D_Combani_1950";
          spheroid_code = 7022;
          break;
        case 6633:
          dat_name = "D_IGN56_Lifou";
          spheroid_code = 7022;
          break;
        case 6634:
          dat_name = "D_IGN72_Grande_Terre";
          spheroid_code = 7022;
          break;
        // 6635 is absent between this case and 6634; that code is served by createCustomDatum,
        // which getDatum reaches only after this table and the remap both fail.
        case 6636:
          dat_name = "D_Petrels_1972";
          spheroid_code = 7022;
          break;
        case 6637:
          dat_name = "D_Pointe_Geologie_Perroud_1950";
          spheroid_code = 7022;
          break;
        case 6638:
          dat_name = "D_Saint_Pierre_et_Miquelon_1950";
          spheroid_code = 7008;
          break;
        case 6639:
          dat_name = "D_MOP78";
          spheroid_code = 7022;
          break;
        case 6640:
          dat_name = "D_RRAF_1991";
          spheroid_code = 7030;
          break;
        case 6641:
          dat_name = "D_IGN53_Mare";
          spheroid_code = 7022;
          break;
        case 6642:
          dat_name = "D_ST84_Ile_des_Pins";
          spheroid_code = 7022;
          break;
        case 6643:
          dat_name = "D_ST71_Belep";
          spheroid_code = 7022;
          break;
        case 6644:
          dat_name = "D_NEA74_Noumea";
          spheroid_code = 7022;
          break;
        case 6645:
          dat_name = "D_RGNC_1991";
          spheroid_code = 7022;
          break;
        case 6646:
          dat_name = "D_Grand_Comoros";
          spheroid_code = 7022;
          break;
        case 6647:
          dat_name = "D_ITRF_1988";
          spheroid_code = 7019;
          break;
        case 6648:
          dat_name = "D_ITRF_1989";
          spheroid_code = 7019;
          break;
        case 6649:
          dat_name = "D_ITRF_1990";
          spheroid_code = 7019;
          break;
        case 6650:
          dat_name = "D_ITRF_1991";
          spheroid_code = 7019;
          break;
        case 6651:
          dat_name = "D_ITRF_1992";
          spheroid_code = 7019;
          break;
        case 6652:
          dat_name = "D_ITRF_1993";
          spheroid_code = 7019;
          break;
        case 6653:
          dat_name = "D_ITRF_1994";
          spheroid_code = 7019;
          break;
        case 6654:
          dat_name = "D_ITRF_1996";
          spheroid_code = 7019;
          break;
        case 6655:
          dat_name = "D_ITRF_1997";
          spheroid_code = 7019;
          break;
        case 6656:
          dat_name = "D_ITRF_2000";
          spheroid_code = 7019;
          break;
        case 6657:
          dat_name = "D_Reykjavik_1900";
          spheroid_code = 7051;
          break;
        // Target of legacy code 106204.
        case 6658:
          dat_name = "D_Hjorsey_1955";
          spheroid_code = 7022;
          break;
        case 6659:
          dat_name = "D_Islands_Network_1993";
          spheroid_code = 7019;
          break;
        case 6660:
          dat_name = "D_Helle_1954";
          spheroid_code = 7022;
          break;
        case 6661:
          dat_name = "D_Latvia_1992";
          spheroid_code = 7019;
          break;
        case 6663:
          dat_name = "D_Porto_Santo_1995";
          spheroid_code = 7022;
          break;
        case 6664:
          dat_name = "D_Azores_Oriental_Islands_1995";
          spheroid_code = 7022;
          break;
        case 6665:
          dat_name = "D_Azores_Central_Islands_1995";
          spheroid_code = 7022;
          break;
        case 6666:
          dat_name = "D_Lisbon_1890";
          spheroid_code = 7004;
          break;
        case 6667:
          dat_name = "D_Iraq_Kuwait_Boundary_1992";
          spheroid_code = 7030;
          break;
        // Target of legacy code 106201.
        case 6668:
          dat_name = "D_European_1979";
          spheroid_code = 7022;
          break;
        case 6670:
          dat_name = "D_IGM_1995";
          spheroid_code = 7030;
          break;
        case 6671:
          dat_name = "D_Voirol_1879";
          spheroid_code = 7011;
          break;
        // 6672 is the target of 106217, 6673 of 106273 and 6675 of 106220.
        case 6672:
          dat_name = "D_Chatham_Island_1971";
          spheroid_code = 7022;
          break;
        case 6673:
          dat_name = "D_Chatham_Islands_1979";
          spheroid_code = 7022;
          break;
        case 6674:
          dat_name = "D_SIRGAS_2000";
          spheroid_code = 7019;
          break;
        case 6675:
          dat_name = "D_Guam_1963";
          spheroid_code = 7008;
          break;
        case 6676:
          dat_name = "D_Vientiane_1982";
          spheroid_code = 7024;
          break;
        case 6677:
          dat_name = "D_Lao_1993";
          spheroid_code = 7024;
          break;
        case 6678:
          dat_name = "D_Lao_National_Datum_1997";
          spheroid_code = 7024;
          break;
        case 6679:
          dat_name = "D_Jouik_1961";
          spheroid_code = 7012;
          break;
        case 6680:
          dat_name = "D_Nouakchott_1965";
          spheroid_code = 7012;
          break;
        case 6682:
          dat_name = "D_Gulshan_303";
          spheroid_code = 7015;
          break;
        case 6683:
          dat_name = "D_Philippine_Reference_System_1992";
          spheroid_code = 7008;
          break;
        // Target of legacy code 106232.
        case 6684:
          dat_name = "D_Gan_1970";
          spheroid_code = 7022;
          break;
        case 6686:
          dat_name = "D_MAGNA";
          spheroid_code = 7019;
          break;
        case 6687:
          dat_name = "D_Reseau_Geodesique_de_la_Polynesie_Francaise";
          spheroid_code = 7019;
          break;
        case 6688:
          dat_name = "D_Fatu_Iva_1972";
          spheroid_code = 7022;
          break;
        case 6689:
          dat_name = "D_IGN63_Hiva_Oa";
          spheroid_code = 7022;
          break;
        case 6690:
          dat_name = "D_Tahiti_1979";
          spheroid_code = 7022;
          break;
        case 6691:
          dat_name = "D_Moorea_1987";
          spheroid_code = 7022;
          break;
        case 6692:
          dat_name = "D_Maupiti_1983";
          spheroid_code = 7022;
          break;
        case 6693:
          dat_name = "D_Nakhl-e_Ghanem";
          spheroid_code = 7030;
          break;
        case 6694:
          dat_name = "D_POSGAR_1994";
          spheroid_code = 7019;
          break;
        case 6695:
          dat_name = "D_Katanga_1955";
          spheroid_code = 7008;
          break;
        case 6696:
          dat_name = "D_Kasai_1955";
          spheroid_code = 7012;
          break;
        case 6697:
          dat_name = "D_IGC_1962_Arc_of_the_6th_Parallel_South";
          spheroid_code = 7012;
          break;
        // Target of legacy code 106234.
        case 6698:
          dat_name = "D_Kerguelen_Island_1949";
          spheroid_code = 7022;
          break;
        case 6699:
          dat_name = "D_Le_Pouce_1934";
          spheroid_code = 7012;
          break;
        case 6700:
          dat_name = "D_IGN_Astro_1960";
          spheroid_code = 7012;
          break;
        case 6701:
          dat_name = "D_Institut_Geographique_du_Congo_Belge_1955";
          spheroid_code = 7012;
          break;
        case 6702:
          dat_name = "D_Mauritania_1999";
          spheroid_code = 7019;
          break;
        case 6703:
          dat_name = "D_Mhast_1951";
          spheroid_code = 7012;
          break;
        case 6704:
          dat_name = "D_Mhast_Onshore";
          spheroid_code = 7022;
          break;
        case 6705:
          dat_name = "D_Mhast_Offshore";
          spheroid_code = 7022;
          break;
        case 6706:
          dat_name = "D_Egypt_Gulf_of_Suez_S-650_TL";
          spheroid_code = 7020;
          break;
        // Many codes from 6707 to 6736 are remap targets; for example, 106213 leads to 6707 and
        // 106231 to 6708. 6718, 6720, 6721, 6723 and 6726 are not targets and are reached only
        // directly.
        case 6707:
          dat_name = "D_Tern_Island_1961";
          spheroid_code = 7022;
          break;
        case 6708:
          dat_name = "D_Anna_1_1965";
          spheroid_code = 7003;
          break;
        case 6709:
          dat_name = "D_Beacon_E_1945";
          spheroid_code = 7022;
          break;
        case 6710:
          dat_name = "D_DOS_71_4";
          spheroid_code = 7022;
          break;
        case 6711:
          dat_name = "D_Astro_1952";
          spheroid_code = 7022;
          break;
        case 6712:
          dat_name = "D_Ascension_Island_1958";
          spheroid_code = 7022;
          break;
        case 6713:
          dat_name = "D_Ayabelle";
          spheroid_code = 7012;
          break;
        case 6714:
          dat_name = "D_Bellevue_IGN";
          spheroid_code = 7022;
          break;
        case 6715:
          dat_name = "D_Camp_Area";
          spheroid_code = 7022;
          break;
        case 6716:
          dat_name = "D_Canton_1966";
          spheroid_code = 7022;
          break;
        case 6717:
          dat_name = "D_Cape_Canaveral";
          spheroid_code = 7008;
          break;
        case 6718:
          dat_name = "D_Solomon_1968";
          spheroid_code = 7022;
          break;
        case 6719:
          dat_name = "D_Easter_Island_1967";
          spheroid_code = 7022;
          break;
        case 6720:
          dat_name = "D_Fiji_1986";
          spheroid_code = 7043;
          break;
        case 6721:
          dat_name = "D_Fiji_1956";
          spheroid_code = 7022;
          break;
        case 6722:
          dat_name = "D_ISTS_061_1968";
          spheroid_code = 7022;
          break;
        case 6723:
          dat_name = "D_Grand_Cayman_1959";
          spheroid_code = 7008;
          break;
        case 6724:
          dat_name = "D_ISTS_073_1969";
          spheroid_code = 7022;
          break;
        case 6725:
          dat_name = "D_Johnston_Island_1961";
          spheroid_code = 7022;
          break;
        case 6726:
          dat_name = "D_Little_Cayman_1961";
          spheroid_code = 7008;
          break;
        case 6727:
          dat_name = "D_Midway_1961";
          spheroid_code = 7022;
          break;
        case 6728:
          dat_name = "D_Pico_de_Las_Nieves";
          spheroid_code = 7022;
          break;
        case 6729:
          dat_name = "D_Pitcairn_1967";
          spheroid_code = 7022;
          break;
        case 6730:
          dat_name = "D_Santo_DOS_1965";
          spheroid_code = 7022;
          break;
        case 6731:
          dat_name = "D_Viti_Levu_1916";
          spheroid_code = 7012;
          break;
        // Uses spheroid 7053, which 106005 (D_Hough_1960) uses as well.
        case 6732:
          dat_name = "D_Wake_Eniwetok_1960";
          spheroid_code = 7053;
          break;
        case 6733:
          dat_name = "D_Wake_Island_1952";
          spheroid_code = 7022;
          break;
        case 6734:
          dat_name = "D_Tristan_1968";
          spheroid_code = 7022;
          break;
        case 6735:
          dat_name = "D_Kusaie_1951";
          spheroid_code = 7022;
          break;
        case 6736:
          dat_name = "D_Deception_Island";
          spheroid_code = 7012;
          break;
        case 6737:
          dat_name = "D_Korea_2000";
          spheroid_code = 7019;
          break;
        case 6738:
          dat_name = "D_Hong_Kong_1963";
          spheroid_code = 7007;
          break;
        // Target of legacy code 106205.
        case 6739:
          dat_name = "D_Hong_Kong_1963_67";
          spheroid_code = 7022;
          break;
        case 6740:
          dat_name = "D_Parametrop_Zemp_1990";
          spheroid_code = 7054;
          break;
        case 6741:
          dat_name = "D_Faroe_Datum_1954";
          spheroid_code = 7022;
          break;
        case 6742:
          dat_name = "D_GDM_2000";
          spheroid_code = 7019;
          break;
        case 6743:
          dat_name = "D_Karbala_1979_Polservice";
          spheroid_code = 7012;
          break;
        case 6744:
          dat_name = "D_Nahrwan_1934";
          spheroid_code = 7012;
          break;
        case 6745:
          dat_name = "D_Rauenberg_1983";
          spheroid_code = 7004;
          break;
        case 6746:
          dat_name = "D_Potsdam_1983";
          spheroid_code = 7004;
          break;
        case 6747:
          dat_name = "D_Greenland_1996";
          spheroid_code = 7019;
          break;
        case 6748:
          dat_name = "D_Vanua_Levu_1915";
          spheroid_code = 7055;
          break;
        case 6749:
          dat_name = "D_Reseau_Geodesique_de_Nouvelle_Caledonie_1991-93";
          spheroid_code = 7019;
          break;
        // Shares the name D_ST87_Ouvea with code 6635 in createCustomDatum, but this entry uses
        // spheroid 7030 while that one uses 7022, so the name alone does not identify a single
        // definition.
        case 6750:
          dat_name = "D_ST87_Ouvea";
          spheroid_code = 7030;
          break;
        case 6753:
          dat_name = "D_fk89";
          spheroid_code = 7022;
          break;
        case 6754:
          dat_name = "D_Libyan_Geodetic_Datum_2006";
          spheroid_code = 7022;
          break;
        case 6755:
          dat_name = "D_Datum_Geodesi_Nasional_1995";
          spheroid_code = 7030;
          break;
        case 6756:
          dat_name = "D_Vietnam_2000";
          spheroid_code = 7030;
          break;
        case 6757:
          dat_name = "D_SVY21";
          spheroid_code = 7030;
          break;
        // Target of legacy code 106280.
        case 6758:
          dat_name = "D_Jamaica_2001";
          spheroid_code = 7030;
          break;
        case 6759:
          dat_name = "D_NAD_1983_NSRS2007";
          spheroid_code = 7019;
          break;
        // Target of legacy code 106001, and one of the few entries below 106000 whose spheroid
        // code lies in the 107xxx range.
        case 6760:
          dat_name = "D_WGS_1966";
          spheroid_code = 107001;
          break;
        case 6896:
          dat_name = "D_ITRF_2005";
          spheroid_code = 7019;
          break;
        case 6901:
          dat_name = "D_ATF";
          spheroid_code = 7027;
          break;
        case 6902:
          dat_name = "D_Nord_de_Guerre";
          spheroid_code = 7027;
          break;
        case 6903:
          dat_name = "D_Madrid_1870";
          spheroid_code = 7028;
          break;
        // From here on the codes are in the 106xxx range. None of them is a source in
        // remapLegacyCode, so each is reached directly and never remapped.
        case 106002:
          // 106002 to 106008 pair with spheroid codes 1000 higher (106002 gives 107002). The
          // exception is 106005, which uses 7053.
          dat_name = "D_Fischer_1960";
          spheroid_code = 107002;
          break;
        case 106003:
          dat_name = "D_Fischer_1968";
          spheroid_code = 107003;
          break;
        case 106004:
          dat_name = "D_Fischer_Modified";
          spheroid_code = 107004;
          break;
        case 106005:
          dat_name = "D_Hough_1960";
          spheroid_code = 7053;
          break;
        case 106006:
          dat_name = "D_Everest_Modified_1969";
          spheroid_code = 107006;
          break;
        case 106007:
          dat_name = "D_Walbeck";
          spheroid_code = 107007;
          break;
        case 106008:
          dat_name = "D_Sphere_ARC_INFO";
          spheroid_code = 107008;
          break;
        case 106101:
          dat_name = "D_Estonia_1937";
          spheroid_code = 7004;
          break;
        case 106102:
          dat_name = "D_Hermannskogel";
          spheroid_code = 7004;
          break;
        case 106103:
          dat_name = "D_Sierra_Leone_1960";
          spheroid_code = 7012;
          break;
        case 106202:
          dat_name = "D_Everest_Bangladesh";
          spheroid_code = 7015;
          break;
        case 106203:
          dat_name = "D_Everest_India_Nepal";
          spheroid_code = 7044;
          break;
        case 106206:
          dat_name = "D_Oman";
          spheroid_code = 7012;
          break;
        // Shares spheroid 107004 with 106004 (D_Fischer_Modified).
        case 106207:
          dat_name = "D_South_Asia_Singapore";
          spheroid_code = 107004;
          break;
        case 106218:
          dat_name = "D_DOS_1968";
          spheroid_code = 7022;
          break;
        case 106221:
          dat_name = "D_GUX_1";
          spheroid_code = 7022;
          break;
        case 106240:
          dat_name = "D_Fort_Thomas_1955";
          spheroid_code = 7012;
          break;
        case 106241:
          dat_name = "D_Graciosa_Base_SW_1948";
          spheroid_code = 7022;
          break;
        case 106243:
          dat_name = "D_LC5_1961";
          spheroid_code = 7008;
          break;
        case 106245:
          dat_name = "D_Observ_Meteorologico_1939";
          spheroid_code = 7022;
          break;
        case 106249:
          dat_name = "D_Sao_Braz";
          spheroid_code = 7022;
          break;
        case 106257:
          dat_name = "D_S42_Hungary";
          spheroid_code = 7024;
          break;
        case 106258:
          dat_name = "D_ETRF_1989";
          spheroid_code = 7030;
          break;
        case 106260:
          dat_name = "D_Alaskan_Islands";
          spheroid_code = 7008;
          break;
        case 106262:
          dat_name = "D_Datum_Lisboa_Bessel";
          spheroid_code = 7004;
          break;
        case 106263:
          dat_name = "D_Datum_Lisboa_Hayford";
          spheroid_code = 7022;
          break;
        case 106266:
          dat_name = "D_Pohnpei";
          spheroid_code = 7008;
          break;
        case 106269:
          dat_name = "D_Bab_South";
          spheroid_code = 7008;
          break;
        case 106270:
          dat_name = "D_Majuro";
          spheroid_code = 7008;
          break;
        case 106271:
          dat_name = "D_Bermuda_2000";
          spheroid_code = 7030;
          break;
        case 106274:
          dat_name = "D_Observatorio_Meteorologico_1965";
          spheroid_code = 7022;
          break;
        case 106275:
          dat_name = "D_Roma_1940";
          spheroid_code = 7022;
          break;
        case 106276:
          dat_name = "D_Sphere_EMEP";
          spheroid_code = 107009;
          break;
        case 106277:
          dat_name = "D_Jordan";
          spheroid_code = 7022;
          break;
        case 106278:
          dat_name = "D_D48";
          spheroid_code = 7004;
          break;
        case 106279:
          dat_name = "D_Ocotepeque_1935";
          spheroid_code = 7008;
          break;
        case 106281:
          dat_name = "D_TWD_1967";
          spheroid_code = 7036;
          break;
        case 106282:
          dat_name = "D_TWD_1997";
          spheroid_code = 7019;
          break;
        // Uses spheroid 107037, from the same 107xxx range as the entries that follow.
        case 106283:
          dat_name = "D_WGS_1984_Major_Auxiliary_Sphere";
          spheroid_code = 107037;
          break;
        // From 106700 to 106785, each county datum uses its own spheroid code exactly 1000 above
        // the datum code, so 106726 gives D_NAD_1983_HARN_Adj_MN_Hennepin on 107726.
        case 106700:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Anoka";
          spheroid_code = 107700;
          break;
        case 106701:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Becker";
          spheroid_code = 107701;
          break;
        case 106702:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Beltrami_North";
          spheroid_code = 107702;
          break;
        case 106703:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Beltrami_South";
          spheroid_code = 107703;
          break;
        case 106704:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Benton";
          spheroid_code = 107704;
          break;
        case 106705:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Big_Stone";
          spheroid_code = 107705;
          break;
        case 106706:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Blue_Earth";
          spheroid_code = 107706;
          break;
        case 106707:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Brown";
          spheroid_code = 107707;
          break;
        case 106708:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Carlton";
          spheroid_code = 107708;
          break;
        case 106709:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Carver";
          spheroid_code = 107709;
          break;
        case 106710:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Cass_North";
          spheroid_code = 107710;
          break;
        case 106711:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Cass_South";
          spheroid_code = 107711;
          break;
        case 106712:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Chippewa";
          spheroid_code = 107712;
          break;
        case 106713:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Chisago";
          spheroid_code = 107713;
          break;
        case 106714:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Cook_North";
          spheroid_code = 107714;
          break;
        case 106715:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Cook_South";
          spheroid_code = 107715;
          break;
        case 106716:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Cottonwood";
          spheroid_code = 107716;
          break;
        case 106717:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Crow_Wing";
          spheroid_code = 107717;
          break;
        case 106718:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Dakota";
          spheroid_code = 107718;
          break;
        case 106719:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Dodge";
          spheroid_code = 107719;
          break;
        case 106720:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Douglas";
          spheroid_code = 107720;
          break;
        case 106721:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Faribault";
          spheroid_code = 107721;
          break;
        case 106722:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Fillmore";
          spheroid_code = 107722;
          break;
        case 106723:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Freeborn";
          spheroid_code = 107723;
          break;
        case 106724:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Goodhue";
          spheroid_code = 107724;
          break;
        case 106725:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Grant";
          spheroid_code = 107725;
          break;
        case 106726:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Hennepin";
          spheroid_code = 107726;
          break;
        case 106727:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Houston";
          spheroid_code = 107727;
          break;
        case 106728:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Isanti";
          spheroid_code = 107728;
          break;
        case 106729:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Itasca_North";
          spheroid_code = 107729;
          break;
        case 106730:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Itasca_South";
          spheroid_code = 107730;
          break;
        case 106731:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Jackson";
          spheroid_code = 107731;
          break;
        case 106732:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Kanabec";
          spheroid_code = 107732;
          break;
        case 106733:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Kandiyohi";
          spheroid_code = 107733;
          break;
        case 106734:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Kittson";
          spheroid_code = 107734;
          break;
        case 106735:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Koochiching";
          spheroid_code = 107735;
          break;
        case 106736:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Lac_Qui_Parle";
          spheroid_code = 107736;
          break;
        case 106737:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Lake_of_the_Woods_North";
          spheroid_code = 107737;
          break;
        case 106738:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Lake_of_the_Woods_South";
          spheroid_code = 107738;
          break;
        case 106739:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Le_Sueur";
          spheroid_code = 107739;
          break;
        case 106740:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Lincoln";
          spheroid_code = 107740;
          break;
        case 106741:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Lyon";
          spheroid_code = 107741;
          break;
        case 106742:
          dat_name = "D_NAD_1983_HARN_Adj_MN_McLeod";
          spheroid_code = 107742;
          break;
        case 106743:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Mahnomen";
          spheroid_code = 107743;
          break;
        case 106744:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Marshall";
          spheroid_code = 107744;
          break;
        case 106745:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Martin";
          spheroid_code = 107745;
          break;
        case 106746:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Meeker";
          spheroid_code = 107746;
          break;
        case 106747:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Morrison";
          spheroid_code = 107747;
          break;
        case 106748:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Mower";
          spheroid_code = 107748;
          break;
        case 106749:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Murray";
          spheroid_code = 107749;
          break;
        case 106750:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Nicollet";
          spheroid_code = 107750;
          break;
        case 106751:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Nobles";
          spheroid_code = 107751;
          break;
        case 106752:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Norman";
          spheroid_code = 107752;
          break;
        case 106753:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Olmsted";
          spheroid_code = 107753;
          break;
        case 106754:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Ottertail";
          spheroid_code = 107754;
          break;
        case 106755:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Pennington";
          spheroid_code = 107755;
          break;
        case 106756:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Pine";
          spheroid_code = 107756;
          break;
        case 106757:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Pipestone";
          spheroid_code = 107757;
          break;
        case 106758:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Polk";
          spheroid_code = 107758;
          break;
        case 106759:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Pope";
          spheroid_code = 107759;
          break;
        case 106760:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Ramsey";
          spheroid_code = 107760;
          break;
        case 106761:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Red_Lake";
          spheroid_code = 107761;
          break;
        case 106762:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Redwood";
          spheroid_code = 107762;
          break;
        case 106763:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Renville";
          spheroid_code = 107763;
          break;
        case 106764:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Rice";
          spheroid_code = 107764;
          break;
        case 106765:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Rock";
          spheroid_code = 107765;
          break;
        case 106766:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Roseau";
          spheroid_code = 107766;
          break;
        case 106767:
          dat_name = "D_NAD_1983_HARN_Adj_MN_St_Louis_North";
          spheroid_code = 107767;
          break;
        case 106768:
          dat_name = "D_NAD_1983_HARN_Adj_MN_St_Louis_Central";
          spheroid_code = 107768;
          break;
        case 106769:
          dat_name = "D_NAD_1983_HARN_Adj_MN_St_Louis_South";
          spheroid_code = 107769;
          break;
        case 106770:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Scott";
          spheroid_code = 107770;
          break;
        case 106771:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Sherburne";
          spheroid_code = 107771;
          break;
        case 106772:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Sibley";
          spheroid_code = 107772;
          break;
        case 106773:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Stearns";
          spheroid_code = 107773;
          break;
        case 106774:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Steele";
          spheroid_code = 107774;
          break;
        case 106775:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Stevens";
          spheroid_code = 107775;
          break;
        case 106776:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Swift";
          spheroid_code = 107776;
          break;
        case 106777:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Todd";
          spheroid_code = 107777;
          break;
        case 106778:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Traverse";
          spheroid_code = 107778;
          break;
        case 106779:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Wabasha";
          spheroid_code = 107779;
          break;
        case 106780:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Wadena";
          spheroid_code = 107780;
          break;
        case 106781:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Waseca";
          spheroid_code = 107781;
          break;
        case 106782:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Watonwan";
          spheroid_code = 107782;
          break;
        case 106783:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Winona";
          spheroid_code = 107783;
          break;
        case 106784:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Wright";
          spheroid_code = 107784;
          break;
        case 106785:
          dat_name = "D_NAD_1983_HARN_Adj_MN_Yellow_Medicine";
          spheroid_code = 107785;
          break;
        // The same +1000 pairing holds from 106800 to 106858; for example, 106858 gives spheroid
        // 107858.
        case 106800:
          dat_name = "D_NAD_1983_HARN_Adj_WI_AL";
          spheroid_code = 107800;
          break;
        case 106801:
          dat_name = "D_NAD_1983_HARN_Adj_WI_BA";
          spheroid_code = 107801;
          break;
        case 106802:
          dat_name = "D_NAD_1983_HARN_Adj_WI_BF";
          spheroid_code = 107802;
          break;
        case 106803:
          dat_name = "D_NAD_1983_HARN_Adj_WI_BR";
          spheroid_code = 107803;
          break;
        case 106804:
          dat_name = "D_NAD_1983_HARN_Adj_WI_BU";
          spheroid_code = 107804;
          break;
        case 106805:
          dat_name = "D_NAD_1983_HARN_Adj_WI_BN";
          spheroid_code = 107805;
          break;
        case 106806:
          dat_name = "D_NAD_1983_HARN_Adj_WI_CP";
          spheroid_code = 107806;
          break;
        case 106807:
          dat_name = "D_NAD_1983_HARN_Adj_WI_CK";
          spheroid_code = 107807;
          break;
        case 106808:
          dat_name = "D_NAD_1983_HARN_Adj_WI_CO";
          spheroid_code = 107808;
          break;
        case 106809:
          dat_name = "D_NAD_1983_HARN_Adj_WI_CR";
          spheroid_code = 107809;
          break;
        case 106810:
          dat_name = "D_NAD_1983_HARN_Adj_WI_DN";
          spheroid_code = 107810;
          break;
        case 106811:
          dat_name = "D_NAD_1983_HARN_Adj_WI_DR";
          spheroid_code = 107811;
          break;
        case 106812:
          dat_name = "D_NAD_1983_HARN_Adj_WI_DG";
          spheroid_code = 107812;
          break;
        case 106813:
          dat_name = "D_NAD_1983_HARN_Adj_WI_DU";
          spheroid_code = 107813;
          break;
        case 106814:
          dat_name = "D_NAD_1983_HARN_Adj_WI_EC";
          spheroid_code = 107814;
          break;
        case 106815:
          dat_name = "D_NAD_1983_HARN_Adj_WI_FN";
          spheroid_code = 107815;
          break;
        case 106816:
          dat_name = "D_NAD_1983_HARN_Adj_WI_FR";
          spheroid_code = 107816;
          break;
        case 106817:
          dat_name = "D_NAD_1983_HARN_Adj_WI_GT";
          spheroid_code = 107817;
          break;
        case 106818:
          dat_name = "D_NAD_1983_HARN_Adj_WI_IA";
          spheroid_code = 107818;
          break;
        case 106819:
          dat_name = "D_NAD_1983_HARN_Adj_WI_IR";
          spheroid_code = 107819;
          break;
        case 106820:
          dat_name = "D_NAD_1983_HARN_Adj_WI_JA";
          spheroid_code = 107820;
          break;
        case 106821:
          dat_name = "D_NAD_1983_HARN_Adj_WI_LC";
          spheroid_code = 107821;
          break;
        case 106822:
          dat_name = "D_NAD_1983_HARN_Adj_WI_LG";
          spheroid_code = 107822;
          break;
        case 106823:
          dat_name = "D_NAD_1983_HARN_Adj_WI_LN";
          spheroid_code = 107823;
          break;
        case 106824:
          dat_name = "D_NAD_1983_HARN_Adj_WI_MA";
          spheroid_code = 107824;
          break;
        case 106825:
          dat_name = "D_NAD_1983_HARN_Adj_WI_MN";
          spheroid_code = 107825;
          break;
        case 106826:
          dat_name = "D_NAD_1983_HARN_Adj_WI_ME";
          spheroid_code = 107826;
          break;
        case 106827:
          dat_name = "D_NAD_1983_HARN_Adj_WI_MR";
          spheroid_code = 107827;
          break;
        case 106828:
          dat_name = "D_NAD_1983_HARN_Adj_WI_OC";
          spheroid_code = 107828;
          break;
        case 106829:
          dat_name = "D_NAD_1983_HARN_Adj_WI_ON";
          spheroid_code = 107829;
          break;
        case 106830:
          dat_name = "D_NAD_1983_HARN_Adj_WI_PK";
          spheroid_code = 107830;
          break;
        case 106831:
          dat_name = "D_NAD_1983_HARN_Adj_WI_PT";
          spheroid_code = 107831;
          break;
        case 106832:
          dat_name = "D_NAD_1983_HARN_Adj_WI_PR";
          spheroid_code = 107832;
          break;
        case 106833:
          dat_name = "D_NAD_1983_HARN_Adj_WI_RC";
          spheroid_code = 107833;
          break;
        case 106834:
          dat_name = "D_NAD_1983_HARN_Adj_WI_RK";
          spheroid_code = 107834;
          break;
        case 106835:
          dat_name = "D_NAD_1983_HARN_Adj_WI_RS";
          spheroid_code = 107835;
          break;
        case 106836:
          dat_name = "D_NAD_1983_HARN_Adj_WI_SC";
          spheroid_code = 107836;
          break;
        case 106837:
          dat_name = "D_NAD_1983_HARN_Adj_WI_SK";
          spheroid_code = 107837;
          break;
        case 106838:
          dat_name = "D_NAD_1983_HARN_Adj_WI_SW";
          spheroid_code = 107838;
          break;
        case 106839:
          dat_name = "D_NAD_1983_HARN_Adj_WI_SH";
          spheroid_code = 107839;
          break;
        case 106840:
          dat_name = "D_NAD_1983_HARN_Adj_WI_TA";
          spheroid_code = 107840;
          break;
        case 106841:
          dat_name = "D_NAD_1983_HARN_Adj_WI_TR";
          spheroid_code = 107841;
          break;
        case 106842:
          dat_name = "D_NAD_1983_HARN_Adj_WI_VR";
          spheroid_code = 107842;
          break;
        case 106843:
          dat_name = "D_NAD_1983_HARN_Adj_WI_VI";
          spheroid_code = 107843;
          break;
        case 106844:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WW";
          spheroid_code = 107844;
          break;
        case 106845:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WB";
          spheroid_code = 107845;
          break;
        case 106846:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WA";
          spheroid_code = 107846;
          break;
        case 106847:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WK";
          spheroid_code = 107847;
          break;
        case 106848:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WP";
          spheroid_code = 107848;
          break;
        case 106849:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WS";
          spheroid_code = 107849;
          break;
        case 106850:
          dat_name = "D_NAD_1983_HARN_Adj_WI_WD";
          spheroid_code = 107850;
          break;
        case 106851:
          dat_name = "D_NAD_1983_HARN_Adj_WI_AD_JN";
          spheroid_code = 107851;
          break;
        case 106852:
          dat_name = "D_NAD_1983_HARN_Adj_WI_GR_LF";
          spheroid_code = 107852;
          break;
        case 106853:
          dat_name = "D_NAD_1983_HARN_Adj_WI_GL_MQ";
          spheroid_code = 107853;
          break;
        case 106854:
          dat_name = "D_NAD_1983_HARN_Adj_WI_DD_JF";
          spheroid_code = 107854;
          break;
        case 106855:
          dat_name = "D_NAD_1983_HARN_Adj_WI_PP_PC";
          spheroid_code = 107855;
          break;
        case 106856:
          dat_name = "D_NAD_1983_HARN_Adj_WI_CL_FL_OG_WN";
          spheroid_code = 107856;
          break;
        case 106857:
          dat_name = "D_NAD_1983_HARN_Adj_WI_KN_MW_OZ_RA";
          spheroid_code = 107857;
          break;
        case 106858:
          dat_name = "D_NAD_1983_HARN_Adj_WI_KW_MT_SG";
          spheroid_code = 107858;
          break;
        // From 106900 to 106970 the +1000 pairing continues; for example, 106903 gives D_Moon_2000
        // on spheroid 107903.
        case 106900:
          dat_name = "D_Mercury_2000";
          spheroid_code = 107900;
          break;
        case 106901:
          dat_name = "D_Venus_1985";
          spheroid_code = 107901;
          break;
        case 106902:
          dat_name = "D_Venus_2000";
          spheroid_code = 107902;
          break;
        case 106903:
          dat_name = "D_Moon_2000";
          spheroid_code = 107903;
          break;
        case 106904:
          dat_name = "D_Mars_1979";
          spheroid_code = 107904;
          break;
        case 106905:
          dat_name = "D_Mars_2000";
          spheroid_code = 107905;
          break;
        case 106906:
          dat_name = "D_Deimos_2000";
          spheroid_code = 107906;
          break;
        case 106907:
          dat_name = "D_Phobos_2000";
          spheroid_code = 107907;
          break;
        case 106908:
          dat_name = "D_Jupiter_2000";
          spheroid_code = 107908;
          break;
        case 106909:
          dat_name = "D_Adrastea_2000";
          spheroid_code = 107909;
          break;
        case 106910:
          dat_name = "D_Amalthea_2000";
          spheroid_code = 107910;
          break;
        case 106911:
          dat_name = "D_Ananke_2000";
          spheroid_code = 107911;
          break;
        case 106912:
          dat_name = "D_Callisto_2000";
          spheroid_code = 107912;
          break;
        case 106913:
          dat_name = "D_Carme_2000";
          spheroid_code = 107913;
          break;
        case 106914:
          dat_name = "D_Elara_2000";
          spheroid_code = 107914;
          break;
        case 106915:
          dat_name = "D_Europa_2000";
          spheroid_code = 107915;
          break;
        case 106916:
          dat_name = "D_Ganymede_2000";
          spheroid_code = 107916;
          break;
        case 106917:
          dat_name = "D_Himalia_2000";
          spheroid_code = 107917;
          break;
        case 106918:
          dat_name = "D_Io_2000";
          spheroid_code = 107918;
          break;
        case 106919:
          dat_name = "D_Leda_2000";
          spheroid_code = 107919;
          break;
        case 106920:
          dat_name = "D_Lysithea_2000";
          spheroid_code = 107920;
          break;
        case 106921:
          dat_name = "D_Metis_2000";
          spheroid_code = 107921;
          break;
        case 106922:
          dat_name = "D_Pasiphae_2000";
          spheroid_code = 107922;
          break;
        case 106923:
          dat_name = "D_Sinope_2000";
          spheroid_code = 107923;
          break;
        case 106924:
          dat_name = "D_Thebe_2000";
          spheroid_code = 107924;
          break;
        case 106925:
          dat_name = "D_Saturn_2000";
          spheroid_code = 107925;
          break;
        case 106926:
          dat_name = "D_Atlas_2000";
          spheroid_code = 107926;
          break;
        case 106927:
          dat_name = "D_Calypso_2000";
          spheroid_code = 107927;
          break;
        case 106928:
          dat_name = "D_Dione_2000";
          spheroid_code = 107928;
          break;
        case 106929:
          dat_name = "D_Enceladus_2000";
          spheroid_code = 107929;
          break;
        case 106930:
          dat_name = "D_Epimetheus_2000";
          spheroid_code = 107930;
          break;
        case 106931:
          dat_name = "D_Helene_2000";
          spheroid_code = 107931;
          break;
        case 106932:
          dat_name = "D_Hyperion_2000";
          spheroid_code = 107932;
          break;
        case 106933:
          dat_name = "D_Iapetus_2000";
          spheroid_code = 107933;
          break;
        case 106934:
          dat_name = "D_Janus_2000";
          spheroid_code = 107934;
          break;
        case 106935:
          dat_name = "D_Mimas_2000";
          spheroid_code = 107935;
          break;
        case 106936:
          dat_name = "D_Pan_2000";
          spheroid_code = 107936;
          break;
        case 106937:
          dat_name = "D_Pandora_2000";
          spheroid_code = 107937;
          break;
        case 106938:
          dat_name = "D_Phoebe_2000";
          spheroid_code = 107938;
          break;
        case 106939:
          dat_name = "D_Prometheus_2000";
          spheroid_code = 107939;
          break;
        case 106940:
          dat_name = "D_Rhea_2000";
          spheroid_code = 107940;
          break;
        case 106941:
          dat_name = "D_Telesto_2000";
          spheroid_code = 107941;
          break;
        case 106942:
          dat_name = "D_Tethys_2000";
          spheroid_code = 107942;
          break;
        case 106943:
          dat_name = "D_Titan_2000";
          spheroid_code = 107943;
          break;
        case 106944:
          dat_name = "D_Uranus_2000";
          spheroid_code = 107944;
          break;
        case 106945:
          dat_name = "D_Ariel_2000";
          spheroid_code = 107945;
          break;
        case 106946:
          dat_name = "D_Belinda_2000";
          spheroid_code = 107946;
          break;
        case 106947:
          dat_name = "D_Bianca_2000";
          spheroid_code = 107947;
          break;
        case 106948:
          dat_name = "D_Cordelia_2000";
          spheroid_code = 107948;
          break;
        case 106949:
          dat_name = "D_Cressida_2000";
          spheroid_code = 107949;
          break;
        case 106950:
          dat_name = "D_Desdemona_2000";
          spheroid_code = 107950;
          break;
        case 106951:
          dat_name = "D_Juliet_2000";
          spheroid_code = 107951;
          break;
        case 106952:
          dat_name = "D_Miranda_2000";
          spheroid_code = 107952;
          break;
        case 106953:
          dat_name = "D_Oberon_2000";
          spheroid_code = 107953;
          break;
        case 106954:
          dat_name = "D_Ophelia_2000";
          spheroid_code = 107954;
          break;
        case 106955:
          dat_name = "D_Portia_2000";
          spheroid_code = 107955;
          break;
        case 106956:
          dat_name = "D_Puck_2000";
          spheroid_code = 107956;
          break;
        case 106957:
          dat_name = "D_Rosalind_2000";
          spheroid_code = 107957;
          break;
        case 106958:
          dat_name = "D_Titania_2000";
          spheroid_code = 107958;
          break;
        case 106959:
          dat_name = "D_Umbriel_2000";
          spheroid_code = 107959;
          break;
        case 106960:
          dat_name = "D_Neptune_2000";
          spheroid_code = 107960;
          break;
        case 106961:
          dat_name = "D_Despina_2000";
          spheroid_code = 107961;
          break;
        case 106962:
          dat_name = "D_Galatea_2000";
          spheroid_code = 107962;
          break;
        case 106963:
          dat_name = "D_Larissa_2000";
          spheroid_code = 107963;
          break;
        case 106964:
          dat_name = "D_Naiad_2000";
          spheroid_code = 107964;
          break;
        case 106965:
          dat_name = "D_Nereid_2000";
          spheroid_code = 107965;
          break;
        case 106966:
          dat_name = "D_Proteus_2000";
          spheroid_code = 107966;
          break;
        case 106967:
          dat_name = "D_Thalassa_2000";
          spheroid_code = 107967;
          break;
        case 106968:
          dat_name = "D_Triton_2000";
          spheroid_code = 107968;
          break;
        case 106969:
          dat_name = "D_Pluto_2000";
          spheroid_code = 107969;
          break;
        // Last listed code. Any code above it, or any gap in the ranges above, reaches the
        // default.
        case 106970:
          dat_name = "D_Charon_2000";
          spheroid_code = 107970;
          break;
        // Leaves dat_name null and spheroid_code 0, which the test below treats as an unknown
        // code.
        default:
          break;
      }

      // Tests spheroid_code rather than dat_name. Every case sets both, but a new case must set a
      // nonzero spheroid_code, or it will be treated as unknown.
      if ( spheroid_code != 0 )
      {
        // May throw PeProjectionException, which is handled below.
        spheroid = PeFactory.spheroid( spheroid_code );

        // A new PeDatum on each call means getDatum can set status and code on the result without
        // affecting other lookups.
        datum = new PeDatum( dat_name, spheroid );
      }
      else
      {
        datum = null;
      }
    }
    catch ( PeProjectionException pe )
    {
      // A spheroid failure is reported like an unknown code. getDatum then calls remapLegacyCode
      // with the same code, which returns 0 for any code in this table, and then tries
      // createCustomDatum, which knows only 6635, so the final result is null.
      datum = null;
    }

    return datum;
  }
}
