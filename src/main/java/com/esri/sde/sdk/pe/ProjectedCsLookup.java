/*
 * Turns an integer projected coordinate system code into a PeProjectedCS by trying several sources
 * in a fixed order. getProjectedCs first asks loadCustomCs, which scans a text file located
 * through PeDataHome for a PROJCS line. If that fails, it tries nine static code tables through
 * loadCsTables. Next it maps the code with remapLegacyCode and makes a second table pass, and last
 * it tries the few definitions built in buildBuiltInCs. The source that succeeds decides the
 * status and code stamped on the result, and isAlternateCode can change the status of a direct
 * table hit. Several methods read PeObject.controlFlag; the branch comments below describe the
 * path taken when it is zero.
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
 * Has only static methods and no fields, so each lookup starts afresh and opens the custom file
 * again on every call.
 */
final class ProjectedCsLookup
{
  /**
   * Returns true for exactly seven codes and false for every other code. When controlFlag is zero,
   * getProjectedCs consults it only after a first-pass table hit, to report status 32 instead of
   * 4.
   */
  private static boolean isAlternateCode(int code)
  {
    switch (code)
    {
    case 2979:
    case 26432:
    case 26761:
    case 26762:
    case 26763:
    case 26764:
    case 26765:
      return true;
    }
    return false;
  }

  /**
   * Maps a code the tables may not hold to its replacement, or returns 0 when the code has no
   * mapping; 0 is the sentinel getProjectedCs tests, so no entry may map to 0. The mapping is not
   * one-to-one: 2291 and 2292 both give 2954, 3073 and 102607 both give 3463, and 3076 and 102209
   * both give 3464. The result is used once and is not remapped a second time.
   */
  private static int remapLegacyCode(int code)
  {
    switch (code)
    {
    case 2036:
      return 2953;

    case 2037:
      return 2960;

    case 2038:
      return 2961;

    case 2063:
      return 3461;

    case 2064:
      return 3462;

    case 2091:
      return 2395;

    case 2092:
      return 2396;

    case 2139:
      return 2944;

    case 2140:
      return 2945;

    case 2141:
      return 2946;

    case 2142:
      return 2947;

    case 2143:
      return 2948;

    case 2144:
      return 2949;

    case 2145:
      return 2950;

    case 2146:
      return 2951;

    case 2147:
      return 2952;

    case 2148:
      return 2962;

    case 2149:
      return 2959;

    case 2150:
      return 2958;

    case 2151:
      return 2957;

    case 2152:
      return 2956;

    case 2153:
      return 2955;

    case 2155:
      return 3102;

    case 2166:
      return 2397;

    case 2167:
      return 2398;

    case 2168:
      return 2399;

    case 2214:
      return 3119;

    case 2244:
      return 2965;

    case 2245:
      return 2966;

    case 2291:
      return 2954;

    case 2292:
      return 2954;

    case 2982:
      return 3060;

    case 3073:
      return 3463;

    case 3076:
      return 3464;

    case 3359:
      return 3404;

    case 3366:
      return 3407;

    case 21891:
      return 21896;

    case 21892:
      return 21897;

    case 21893:
      return 21898;

    case 21894:
      return 21899;

    case 23433:
      return 2312;

    case 26747:
      return 26799;

    case 26979:
      return 2205;

    case 29100:
      return 29101;

    case 29118:
      return 29168;

    case 29119:
      return 29169;

    case 29120:
      return 29170;

    case 29121:
      return 29171;

    case 29122:
      return 29172;

    case 29177:
      return 29187;

    case 29178:
      return 29188;

    case 29179:
      return 29189;

    case 29180:
      return 29190;

    case 29181:
      return 29191;

    case 29182:
      return 29192;

    case 29183:
      return 29193;

    case 29184:
      return 29194;

    case 29185:
      return 29195;

    case 29900:
      return 29902;

    case 31278:
      return 31279;

    case 31291:
      return 31281;

    case 31292:
      return 31282;

    case 31293:
      return 31283;

    case 31294:
      return 31284;

    case 31295:
      return 31285;

    case 31296:
      return 31286;

    case 31297:
      return 31287;

    case 31462:
      return 31466;

    case 31463:
      return 31467;

    case 31464:
      return 31468;

    case 31465:
      return 31469;

    case 31917:
      return 31986;

    case 31918:
      return 31987;

    case 31919:
      return 31988;

    case 31920:
      return 31989;

    case 31921:
      return 31990;

    case 31922:
      return 31991;

    case 32036:
      return 2204;

    case 32074:
      return 32064;

    case 32075:
      return 32065;

    case 32076:
      return 32066;

    case 32077:
      return 32067;

    case 65163:
      return 3088;

    case 102006:
      return 3338;

    case 102091:
      return 3003;

    case 102092:
      return 3004;

    case 102095:
      return 3448;

    case 102110:
      return 2154;

    case 102119:
      return 3080;

    case 102123:
      return 3078;

    case 102124:
      return 26701;

    case 102125:
      return 26702;

    case 102126:
      return 3370;

    case 102127:
      return 3371;

    case 102128:
      return 26901;

    case 102129:
      return 26902;

    case 102130:
      return 3372;

    case 102131:
      return 3373;

    case 102139:
      return 3067;

    case 102140:
      return 2326;

    case 102145:
      return 3097;

    case 102146:
      return 3098;

    case 102147:
      return 3099;

    case 102148:
      return 3100;

    case 102149:
      return 3101;

    case 102151:
      return 3092;

    case 102152:
      return 3093;

    case 102153:
      return 3094;

    case 102154:
      return 3095;

    case 102155:
      return 3096;

    case 102167:
      return 2942;

    case 102169:
      return 2943;

    case 102170:
      return 3110;

    case 102171:
      return 3111;

    case 102172:
      return 3107;

    case 102184:
      return 3400;

    case 102185:
      return 3401;

    case 102190:
      return 3005;

    case 102200:
      return 2195;

    case 102208:
      return 3075;

    case 102209:
      return 3464;

    case 102210:
      return 3077;

    case 102229:
      return 2759;

    case 102230:
      return 2760;

    case 102234:
      return 3158;

    case 102235:
      return 3159;

    case 102236:
      return 3160;

    case 102241:
      return 2766;

    case 102242:
      return 2767;

    case 102243:
      return 2768;

    case 102244:
      return 2769;

    case 102245:
      return 2770;

    case 102246:
      return 2771;

    case 102248:
      return 2761;

    case 102249:
      return 2762;

    case 102250:
      return 2763;

    case 102251:
      return 2764;

    case 102252:
      return 2765;

    case 102253:
      return 2772;

    case 102254:
      return 2773;

    case 102255:
      return 2774;

    case 102256:
      return 2775;

    case 102257:
      return 2776;

    case 102258:
      return 2777;

    case 102259:
      return 2778;

    case 102260:
      return 2779;

    case 102261:
      return 2782;

    case 102262:
      return 2783;

    case 102263:
      return 2784;

    case 102264:
      return 2785;

    case 102265:
      return 2786;

    case 102266:
      return 2780;

    case 102267:
      return 2781;

    case 102268:
      return 2787;

    case 102269:
      return 2788;

    case 102270:
      return 2789;

    case 102271:
      return 2790;

    case 102272:
      return 2791;

    case 102273:
      return 2792;

    case 102274:
      return 2793;

    case 102275:
      return 2794;

    case 102276:
      return 2795;

    case 102277:
      return 2796;

    case 102278:
      return 2797;

    case 102279:
      return 2798;

    case 102280:
      return 2799;

    case 102281:
      return 2800;

    case 102282:
      return 2801;

    case 102283:
      return 2802;

    case 102284:
      return 2803;

    case 102285:
      return 2804;

    case 102286:
      return 2805;

    case 102287:
      return 2806;

    case 102288:
      return 2807;

    case 102289:
      return 2808;

    case 102290:
      return 2809;

    case 102291:
      return 2810;

    case 102292:
      return 2811;

    case 102293:
      return 2812;

    case 102294:
      return 2813;

    case 102295:
      return 2814;

    case 102296:
      return 2815;

    case 102297:
      return 2816;

    case 102298:
      return 2817;

    case 102300:
      return 2818;

    case 102304:
      return 2819;

    case 102307:
      return 2820;

    case 102308:
      return 2821;

    case 102309:
      return 2822;

    case 102310:
      return 2823;

    case 102311:
      return 2824;

    case 102312:
      return 2825;

    case 102313:
      return 2826;

    case 102314:
      return 2827;

    case 102315:
      return 2828;

    case 102316:
      return 2829;

    case 102317:
      return 2830;

    case 102318:
      return 2831;

    case 102320:
      return 2832;

    case 102321:
      return 2833;

    case 102322:
      return 2834;

    case 102323:
      return 2835;

    case 102324:
      return 2836;

    case 102325:
      return 2837;

    case 102326:
      return 2838;

    case 102327:
      return 2839;

    case 102330:
      return 2840;

    case 102334:
      return 2841;

    case 102335:
      return 2842;

    case 102336:
      return 2843;

    case 102337:
      return 2844;

    case 102338:
      return 2845;

    case 102339:
      return 2846;

    case 102340:
      return 2847;

    case 102341:
      return 2848;

    case 102342:
      return 2849;

    case 102343:
      return 2850;

    case 102344:
      return 2851;

    case 102345:
      return 2852;

    case 102346:
      return 2853;

    case 102347:
      return 2854;

    case 102348:
      return 2855;

    case 102349:
      return 2856;

    case 102350:
      return 2857;

    case 102351:
      return 2858;

    case 102352:
      return 2859;

    case 102353:
      return 2860;

    case 102354:
      return 2861;

    case 102355:
      return 2862;

    case 102356:
      return 2863;

    case 102357:
      return 2864;

    case 102358:
      return 2865;

    case 102361:
      return 2866;

    case 102363:
      return 3090;

    case 102463:
      return 3760;

    case 102601:
      return 3083;

    case 102602:
      return 3082;

    case 102603:
      return 3081;

    case 102606:
      return 3072;

    case 102607:
      return 3463;

    case 102608:
      return 3074;

    case 102641:
      return 2225;

    case 102642:
      return 2226;

    case 102643:
      return 2227;

    case 102644:
      return 2228;

    case 102645:
      return 2229;

    case 102646:
      return 2230;

    case 102651:
      return 3433;

    case 102652:
      return 3434;

    case 102653:
      return 2231;

    case 102654:
      return 2232;

    case 102655:
      return 2233;

    case 102656:
      return 2234;

    case 102657:
      return 2235;

    case 102658:
      return 2236;

    case 102659:
      return 2237;

    case 102660:
      return 2238;

    case 102663:
      return 3759;

    case 102666:
      return 2239;

    case 102667:
      return 2240;

    case 102668:
      return 2241;

    case 102669:
      return 2242;

    case 102670:
      return 2243;

    case 102671:
      return 3435;

    case 102672:
      return 3436;

    case 102673:
      return 2965;

    case 102674:
      return 2966;

    case 102675:
      return 3417;

    case 102676:
      return 3418;

    case 102677:
      return 3419;

    case 102678:
      return 3420;

    case 102679:
      return 2246;

    case 102680:
      return 2247;

    case 102685:
      return 2248;

    case 102686:
      return 2249;

    case 102687:
      return 2250;

    case 102694:
      return 2254;

    case 102695:
      return 2255;

    case 102707:
      return 3421;

    case 102708:
      return 3422;

    case 102709:
      return 3423;

    case 102710:
      return 3437;

    case 102711:
      return 3424;

    case 102712:
      return 2257;

    case 102713:
      return 2258;

    case 102714:
      return 2259;

    case 102715:
      return 2260;

    case 102716:
      return 2261;

    case 102717:
      return 2262;

    case 102718:
      return 2263;

    case 102719:
      return 2264;

    case 102722:
      return 3734;

    case 102723:
      return 3735;

    case 102724:
      return 2267;

    case 102725:
      return 2268;

    case 102728:
      return 2271;

    case 102729:
      return 2272;

    case 102730:
      return 3438;

    case 102736:
      return 2274;

    case 102737:
      return 2275;

    case 102738:
      return 2276;

    case 102739:
      return 2277;

    case 102740:
      return 2278;

    case 102741:
      return 2279;

    case 102742:
      return 3560;

    case 102743:
      return 3566;

    case 102744:
      return 3567;

    case 102746:
      return 2283;

    case 102747:
      return 2284;

    case 102748:
      return 2285;

    case 102749:
      return 2286;

    case 102752:
      return 2287;

    case 102753:
      return 2288;

    case 102754:
      return 2289;

    case 102755:
      return 3736;

    case 102756:
      return 3737;

    case 102757:
      return 3738;

    case 102758:
      return 3739;

    case 102763:
      return 3089;
    }

    // Every unlisted code ends here, including 0 and negative values.
    return 0;
  }

  /**
   * Builds a projected CS for one of three hard-coded codes (31900, 2990, 2983) from factory-made
   * geogcs, projection and unit objects plus five parameter values. It returns null for any other
   * code, when the factory yields no parameter object, or on PeProjectionException. All three
   * cases use projection code 43006, the only projection the second switch knows how to fill.
   */
  private static PeProjectedCS buildBuiltInCs(int code)
  {
    int flag = PeObject.controlFlag;
    PeGeographicCS geogcs = null;
    PeProjectedCS projcs = null;
    PeUnit unit = null;
    PeProjection projection = null;
    // Slot layout used below: 0 and 1 take the false easting and northing, 2 the central meridian,
    // 5 the scale factor and 6 the latitude of origin; the other eleven slots stay null.
    PeParameters[] params = new PeParameters[16];
    // With controlFlag zero this visits all 16 slots; otherwise it stops after the first.
    for (int j = 0; j < 16; j++)
    {
      params[j] = null;
      if (flag != 0)
        break;
    }
    // These keep their zero defaults for an unlisted code, which the check after the switch turns
    // into a null result.
    String name = "";
    int unitCode = 0;
    int geogcsCode = 0;
    int projectionCode = 0;
    double centralMeridian = 0.0D;
    double latitudeOfOrigin = 0.0D;
    double scaleFactor = 0.0D;
    double falseEasting = 0.0D;
    double falseNorthing = 0.0D;
    // With controlFlag zero every case breaks after setting its own values; a non-zero flag lets a
    // case fall through into the next one, whose assignments then replace the earlier ones.
    switch (code)
    {
    case 31900:
      name = "KUDAMS_KTM";
      projectionCode = 43006;
      geogcsCode = 4319;
      unitCode = 9001;
      centralMeridian = 48.0D;

      latitudeOfOrigin = 0.0D;

      scaleFactor = 0.9996D;

      falseEasting = 500000.0D;

      falseNorthing = 0.0D;

      if (flag == 0)
        break;
    case 2990:
      name = "Reunion_1947_TM_Reunion_wrong_FE_and_FN";
      projectionCode = 43006;
      geogcsCode = 4626;
      unitCode = 9001;

      // Both angles are assembled from three parts by PeMacros.PE_DD, and the latitude is negated
      // after that call.
      centralMeridian = PeMacros.PE_DD(55.0D, 32.0D, 0.0D);
      latitudeOfOrigin = -PeMacros.PE_DD(21.0D, 7.0D, 0.0D);

      scaleFactor = 1.0D;
      falseEasting = 50000.0D;
      falseNorthing = 160000.0D;

      if (flag == 0)
        break;
    case 2983:
      name = "ST87_Ouvea_UTM_58S";
      projectionCode = 43006;
      geogcsCode = 4635;
      unitCode = 9001;

      centralMeridian = 165.0D;
      latitudeOfOrigin = 0.0D;

      scaleFactor = 0.9996D;

      falseEasting = 500000.0D;

      falseNorthing = 10000000.0D;
    }

    // A code that matched no case leaves all three codes 0, so null is returned before any factory
    // call.
    if ((geogcsCode == 0) || (projectionCode == 0) || (unitCode == 0))
      return null;
    try
    {
      // Slots 0 and 1 are fetched for every projection code but are only given values when the
      // switch below recognises the projection.
      params[0] = PeFactory.parameter(100001);

      params[1] = PeFactory.parameter(100002);

      // Becomes 1 only when every parameter the projection needs exists and has been set; while it
      // is 0, no projection, geogcs or unit is built and null is returned.
      int ready = 0;
      switch (projectionCode)
      {
      case 43006:
        params[2] = PeFactory.parameter(100010);

        params[6] = PeFactory.parameter(100021);

        params[5] = PeFactory.parameter(100003);

        // A null from any of the five parameter lookups skips all the setValue calls, which would
        // otherwise throw NullPointerException.
        if ((params[2] == null) || (params[6] == null) || (params[5] == null) || (params[0] == null) || (params[1] == null))
          break;
        params[2].setValue(centralMeridian);
        params[6].setValue(latitudeOfOrigin);
        params[5].setValue(scaleFactor);
        params[0].setValue(falseEasting);
        params[1].setValue(falseNorthing);
        ready = 1;

        break;
      default:
        break;
      }

      if (ready != 0)
      {
        projection = PeFactory.projection(projectionCode);
        geogcs = PeFactory.geogcs(geogcsCode);
        unit = PeFactory.unit(unitCode);
        // Receives the whole 16-slot array, unused slots still null.
        projcs = new PeProjectedCS(name, geogcs, projection, params, unit);
      }
    }
    catch (PeProjectionException projectionException)
    {
      // A projection failure in any factory call or in the constructor yields null instead of
      // propagating.
      projcs = null;
    }
    return projcs;
  }

  /**
   * Scans the file located by PeDataHome.buildObjEditPath("projcs") line by line for a PROJCS entry
   * whose key1 equals the code. It returns null if there is no path, no file, no match, an
   * unresolvable geogcs, projection or unit, or any I/O or projection error.
   */
  private static final PeProjectedCS loadCustomCs(int code)
  {
    // Read once per call; with it zero, a null line or a read error ends the scan.
    int flag = PeObject.controlFlag;
    try {
      LineNumberReader reader = null;
      String line = null;
      Hashtable fields = null;
      Enumeration elements = null;
      Object value = null;
      // Filled at the slot PeParmList.getIndex gives for each parameter code; slots for parameters
      // the matching line does not name stay null.
      PeParameters[] params = new PeParameters[16];
      String name = null;
      int geogcsCode = 0;
      int projectionCode = 0;
      int parmCode = 0;
      int unitCode = 0;
      int csCode = 0;
      int found = 0;
      int unitCount = 0;
      int pair = 0;
      int pairCount = 0;
      double parmValue = 0.0D;
      PeGeographicCS geogcs = null;
      PeProjection projection = null;
      PeUnit unit = null;
      int keyIndex = 0;
      int parmIndex = 0;

      // With no path there is nothing to scan, so the caller moves on to the code tables.
      String path = PeDataHome.buildObjEditPath("projcs");
      if (path == null) {
        return null;
      }

      try
      {
        File file = new File(path);
        if (!file.exists())
          return null;
        reader = new LineNumberReader(new FileReader(file));

        // Reads line by line until a PROJCS line with the wanted code turns up. found is set
        // before the inner break, so the do-while condition ends the scan on a match and otherwise
        // reads the next line.
        do
        {
          try {
            line = reader.readLine();
            if ((line == null) && (flag == 0))
              break;
          }
          catch (EOFException eofException)
          {
            break;
          }
          catch (IOException readException) {
            if (flag == 0)
              break;
          }
          // Each trimmed line is split by PeDataHome.parseTokens into a Hashtable keyed key0, key1
          // and so on.
          line = line.trim();
          fields = PeDataHome.parseTokens(line);
          elements = fields.elements();
          // offset is always 0 here, so the code/value pairs start at key5.
          int offset = 0;
          // A new PeParmList per line supplies the mapping from parameter code to array slot.
          PeParmList parmList = new PeParmList();
          // Acts as an if: the body ends with an unconditional break, so it runs at most once per
          // line and only when the line produced at least one token. A line whose key0 is not
          // PROJCS is left by the first break.
          while (elements.hasMoreElements())
          {
            if (!fields.get("key0").equals("PROJCS"))
              break;
            value = fields.get("key1");

            // Tokens arrive either as Double or as String, and both forms are turned into an int;
            // the same pattern repeats for key3, key4 and each parameter code.
            if ((value instanceof Double)) {
              csCode = ((Double)value).intValue();

              if (flag != 0)
                csCode = PeFactoryDefstring.toInt((String)value);
            }
            else {
              csCode = PeFactoryDefstring.toInt((String)value);
            }
            // Only the first matching line is used; later lines with the same code are never read.
            if (csCode == code) {
              found = 1;
              name = (String)fields.get("key2");

              value = fields.get("key3");

              if ((value instanceof Double)) {
                geogcsCode = ((Double)value).intValue();

                if (flag != 0)
                  geogcsCode = PeFactoryDefstring.toInt((String)value);
              }
              else {
                geogcsCode = PeFactoryDefstring.toInt((String)value);
              }
              value = fields.get("key4");

              if ((value instanceof Double)) {
                projectionCode = ((Double)value).intValue();

                if (flag != 0)
                  projectionCode = PeFactoryDefstring.toInt((String)value);
              }
              else {
                projectionCode = PeFactoryDefstring.toInt((String)value);
              }

              // The remaining keys are code/value pairs; a unit code occupies a single key.
              pairCount = (fields.size() - (offset + 5)) / 2 + 1;

              // Must restart at 0 for the matching line, because keyIndex subtracts it.
              unitCount = 0;
              for (pair = 0; pair < pairCount; pair++)
              {
                // Each unit key found so far pulls the later pairs one key back. Example with
                // key0..key9 (size 10): pairCount is (10-5)/2+1 = 3. Pair 0 reads code key5 and
                // value key6; pair 1 finds a unit at key7, so unitCount becomes 1; pair 2 reads
                // code at 5+4-1 = key8 and its value at key9.
                keyIndex = offset + 5 + pair * 2 - unitCount;

                value = fields.get("key" + keyIndex);

                if ((value instanceof Double)) {
                  parmCode = ((Double)value).intValue();

                  if (flag != 0)
                    parmCode = PeFactoryDefstring.toInt((String)value);
                }
                else {
                  parmCode = PeFactoryDefstring.toInt((String)value);
                }

                // Gives the slot of a known parameter code, or -1.
                parmIndex = parmList.getIndex(parmCode);
                // A code that is not a known parameter is accepted as the unit only if
                // PeCodeRanges classes it as type 256. Otherwise it is ignored, and the unit
                // counter is left unchanged.
                if (parmIndex == -1) {
                  PeCodeRanges codeRanges = new PeCodeRanges();
                  if (!codeRanges.checkCodeByType(256, parmCode))
                    continue;
                  unitCode = parmCode;
                  unitCount++;
                  // With controlFlag zero the unit branch moves on to the next pair, so params is
                  // never indexed with -1.
                  if (flag == 0)
                    continue;
                }

                // A second key with the same parameter code lands in the same slot and overwrites
                // the earlier value.
                params[parmIndex] = PeFactory.parameter(parmCode);

                // The value key directly after a code key holds a Double, or text such as "+2.5".
                parmValue = PeFactoryDefstring.toDouble(fields.get("key" + (keyIndex + 1)));
                params[parmIndex].setValue(parmValue);
              }
            }
            break;
          }
        }
        while (found == 0);

        // Both a match and the end of the file lead here.
        reader.close();
        if (found == 0)
          return null;

        // A matching line that names no unit leaves unitCode at 0, and that 0 is passed to
        // PeFactory.unit.
        geogcs = PeFactory.geogcs(geogcsCode);
        projection = PeFactory.projection(projectionCode);
        unit = PeFactory.unit(unitCode);
        // One unresolved component discards the whole entry, so getProjectedCs falls back to the
        // tables.
        if ((projection == null) || (geogcs == null) || (unit == null)) {
          return null;
        }
        return new PeProjectedCS(name, geogcs, projection, params, unit);
      } catch (FileNotFoundException fileNotFoundException) {
        return null;
      } catch (IOException ioException) {
      }
      // Other I/O failures while opening or reading also end in null.
      return null;
    }
    catch (PeProjectionException projectionException) {
    }
    // A PeProjectionException from the parameter or factory calls gives null as well.
    return null;
  }

  /**
   * Tries nine static tables in a fixed order and returns the first non-null result, or null if no
   * table knows the code. If a code were in more than one table, the earlier table in this order
   * would win.
   */
  private static final PeProjectedCS loadCsTables(int code)
  {
    PeProjectedCS projcs = null;
    // projcs was just set to null, so this test always passes.
    if (projcs == null) {
      projcs = CsCodeTable3000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable27000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable4000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable6000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable25000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable22000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable2000.lookup(code);
      if (projcs != null) { return projcs;
      }
      projcs = CsCodeTable30000.lookup(code);
      if (projcs != null) return projcs;
      projcs = CsCodeTable32000.lookup(code);
      if (projcs != null) { return projcs;
      }
    }
    return null;
  }

  /**
   * Returns the CS for code, or null, stamped by the source that produced it. When controlFlag is
   * zero the statuses are 8 for the custom file, 4 for a direct table hit, 32 for a direct hit on
   * an alternate code, 16 for a remapped table hit and 64 for a built-in definition.
   */
  static PeProjectedCS getProjectedCs(int code)
  {
    int flag = PeObject.controlFlag;
    // 4 is kept when the first table pass succeeds on a code that isAlternateCode rejects.
    int status = 4;

    PeProjectedCS projcs = loadCustomCs(code);

    if (projcs != null) {
      projcs.setStatus(8);

      // Custom entries are tagged CUSTOM and return before PeCodeRanges.setCode and the other
      // sources, so a custom line overrides a table entry with the same code.
      projcs.setCode(code, "CUSTOM", "");
      return projcs;
    }
    projcs = loadCsTables(code);
    // The labelled block lets each fallback jump straight to the final stamping with break.
    resolved: {
      if (projcs == null) {
        int remapped = remapLegacyCode(code);
        if (remapped != 0) {
          // The stored code becomes the replacement: if 2036 misses the tables, the lookup retries
          // with 2953, and any result reports 2953 with status 16.
          code = remapped;
          status = 16;
          projcs = loadCsTables(code);

          // With controlFlag zero a remapped code never reaches buildBuiltInCs, even when the
          // second table pass also fails; the result is then null.
          if (flag == 0) {
            break resolved;
          }
        }

        // With controlFlag zero this is reached only by codes without a mapping. The status is set
        // before the build but is applied only if the build returns a CS.
        status = 64;

        // Only 31900, 2990 and 2983 can produce a result here.
        projcs = buildBuiltInCs(code);
        if (flag == 0) {
          break resolved;
        }
      }

      // With controlFlag zero this is reached only after a first-pass table hit, so remapped and
      // built-in results keep 16 or 64.
      if (isAlternateCode(code)) {
        status = 32;
      }
    }
    // When every source fails, null is returned and nothing is stamped.
    if (projcs != null) {
      // The final code, remapped when a mapping was used, is recorded through PeCodeRanges before
      // the status is set.
      new PeCodeRanges().setCode(projcs, code);
      projcs.setStatus(status);
    }
    return projcs;
  }
}
