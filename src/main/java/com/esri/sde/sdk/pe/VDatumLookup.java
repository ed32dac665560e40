/*
 * Resolves an integer vertical datum code to a PeVDatum by trying a custom vdatum file, a built-in
 * table, an alias table and an external lookup, in that order, then tagging the result with a
 * status value and its code. getDatum drives the search. readCustomDatum scans the file from
 * PeDataHome.buildObjEditPath("vdatum") one line at a time, and findBuiltInDatum maps codes to
 * datum names. Custom and built-in results are both built from a VDATUM["name"] definition string.
 * The global PeObject.flowFlag decides whether the alias and external branches continue to the
 * approximation check.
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
 * Holds only static methods and no state; the custom file is reopened on every getDatum call.
 */
final class VDatumLookup {

	private static boolean isApproximate(int code) {
		// Returns false for every code, so getDatum never assigns status 32.
		return false;
	}

	/**
	 * No external lookup source, always returns null
	 */
	private static PeVDatum lookupExternal(int code) {
		return null;
	}

	/**
	 * MUST return an alias if we have one otherwise return 0
	 */
	private static int lookupAlias(int code) {
		// Only 105101 has an alias, pointing to 5206, which findBuiltInDatum knows as
		// Dansk_Vertical_Reference_1990; with flowFlag 0, getDatum(105101) returns that datum
		// tagged with code 5206 and status 16.
		switch (code) {
		case 105101: return 5206;
		default: return 0;
		}
	}




	/**
	 * Reads a custom vertical datum definition for the code from the vdatum data file.
	 * Returns null when the file is missing, unreadable or has no entry for the code.
	 */
	@SuppressWarnings({"ConstantConditions"})
	private static PeVDatum readCustomDatum(int code) {

		// Stays null unless a matching VDATUM line is found and its definition builds.
		PeVDatum tRet = null;
		try
		{
			// A null path skips the file, and a PeProjectionException raised in this block is
			// caught below, giving null.
			String filename = PeDataHome.buildObjEditPath("vdatum");
			if (filename != null) {
				LineNumberReader fin = null;
				FileReader fr = null;
				String KEY_VDATUM = "VDATUM";
				String K0 = "key0";
				String K1 = "key1";
				String K2 = "key2";
				Hashtable pairs = null;
				// Receives the key2 name of the first line whose code matches.
				String code_def = null;
				int lCode;
				boolean success = false;
				File efile;
				try {
					efile = new File(filename);
				// A missing file is not an error; the method simply returns null.
				if ( efile.exists() ) {
						fr = new FileReader(efile);
						fin = new LineNumberReader(fr);
						String line = null;
						// Reads one line per pass until a match sets success, or until end of file
						// while flowFlag is 0.
						do {
							try {
								line = fin.readLine();
								if (line == null && PeObject.flowFlag == 0) {
									break;
								}
							}
							catch (EOFException eofex) {
								break;
							}
							catch (IOException ioex) {
								if (PeObject.flowFlag == 0) {
									break;
								}
							}
							line = line.trim();

							// Each parsed line maps key0 to the record type, key1 to the code and
							// key2 to the datum name.
							pairs = PeDataHome.parseTokens(line );
							Enumeration values = pairs.elements();
							// Every path breaks, so this runs at most once per line and only
							// decides whether a non-empty parsed line matches.
							while (values.hasMoreElements() ) {
								Object key0 = pairs.get(K0);
								// Lines whose first token is not VDATUM are skipped.
								if (!key0.equals(KEY_VDATUM)) {
									// not a vdatum entry, go on with the next line
									break;
								}
								Object key1 = pairs.get(K1);
								// A Double key1 is truncated to int (5100.0 becomes 5100); text is
								// converted with PeFactoryDefstring.toInt.
								if ( key1 instanceof Double ) {
                                  lCode = ((Double)key1).intValue();
                                  if ( PeObject.flowFlag != 0 )
                                      lCode = PeFactoryDefstring.toInt((String)key1);
                                }
								else {
                                  lCode = PeFactoryDefstring.toInt((String)key1);
                                }

								// The first match wins, because success ends the do-while; later
								// lines with the same code are never read.
								if (lCode == code ) {
									success = true;
									code_def = (String)pairs.get(K2);
								}
								break;
							}
						} while (success == false );
						 // Closing the LineNumberReader also closes the FileReader it wraps.
						 fin.close();
						 if (success) {
							 // The key2 name is wrapped as a definition, as the built-in entries do.
							 tRet = new PeVDatum("VDATUM[\"" + code_def + "\"]");
						}
				}
				} catch (FileNotFoundException ffex) {
					// Open and read failures both yield null rather than propagating.
					tRet = null;
				} catch (IOException ioex) {
					tRet = null;
				}
			}  // end if fileset
		}
		catch (PeProjectionException pex) {
			tRet = null;
		}
		return tRet;
	}


	/**
	 * returns the built-in vertical datum for the code, otherwise null
	 */
	private static PeVDatum findBuiltInDatum(int code) {
		PeVDatum tD = null;
		try
		{
			// Holds the datum name despite the variable's name, and stays null for unlisted codes.
			String	units = null;
			switch (code) {

				case 5100: units = "Mean_Sea_Level"; break;
				case 5101: units = "Ordnance_Datum_Newlyn"; break;
				case 5102: units = "National_Geodetic_Vertical_Datum_1929"; break;
				case 5103: units = "North_American_Vertical_Datum_1988"; break;
				case 5104: units = "Yellow_Sea_1956"; break;
				case 5105: units = "Baltic_Sea"; break;
				case 5106: units = "Caspian_Sea"; break;
				case 5109: units = "Normaal_Amsterdams_Peil"; break;
				case 5110: units = "Oostende"; break;
				case 5111: units = "Australian_Height_Datum"; break;
				case 5112: units = "Australian_Height_Datum_Tasmania"; break;
				case 5113: units = "Sea_Level"; break;
				case 5114: units = "Canadian_Geodetic_Vertical_Datum_of_1928"; break;
				case 5115: units = "Piraeus_Harbour_1986"; break;
				case 5116: units = "Helsinki_1960"; break;
				case 5117: units = "Rikets_Hojdsystem_1970"; break;
				case 5118: units = "Nivellement_General_de_la_France_Lallemand"; break;
				case 5119: units = "Nivellement_General_de_la_France_IGN69"; break;
				case 5120: units = "Nivellement_General_de_la_France_IGN78"; break;
				case 5121: units = "Maputo"; break;
				case 5122: units = "Japanese_Standard_Levelling_Datum_1949"; break;
				case 5123: units = "PDO_Height_Datum_1993"; break;
				case 5124: units = "Fahud_Height_Datum"; break;
				case 5125: units = "Ha_Tien_1960"; break;
				case 5126: units = "Hon_Dau_1992"; break;
				case 5127: units = "Landesnivellement_1902"; break;
				case 5128: units = "Landeshohennetz_1995"; break;
				case 5129: units = "European_Vertical_Reference_Frame_2000"; break;
				case 5130: units = "Malin_Head"; break;
				case 5131: units = "Belfast"; break;
				case 5132: units = "Dansk_Normal_Nul"; break;
				case 5133: units = "AIOC_1995"; break;
				case 5134: units = "Black_Sea"; break;
				case 5135: units = "Hong_Kong_Principal_Datum"; break;
				case 5136: units = "Hong_Kong_Chart_Datum"; break;
				case 5137: units = "Yellow_Sea_1985"; break;
				case 5138: units = "Ordnance_Datum_Newlyn_Orkney_Isles"; break;
				case 5139: units = "Fair_Isle"; break;
				case 5140: units = "Lerwick"; break;
				case 5141: units = "Foula"; break;
				case 5142: units = "Sule_Skerry"; break;
				case 5143: units = "North_Rona"; break;
				case 5144: units = "Stornoway"; break;
				case 5145: units = "St_Kilda"; break;
				case 5146: units = "Flannan_Isles"; break;
				case 5147: units = "St_Marys"; break;
				case 5148: units = "Douglas"; break;
				case 5149: units = "Fao"; break;
				case 5150: units = "Bandar_Abbas"; break;
				case 5151: units = "Nivellement_General_de_Nouvelle_Caledonie"; break;
				case 5152: units = "Poolbeg"; break;
				case 5153: units = "Nivellement_General_Guyanais_1977"; break;
				case 5154: units = "IGN_1987"; break;
				case 5155: units = "IGN_1988"; break;
				case 5156: units = "IGN_1989"; break;
				case 5157: units = "Auckland"; break;
				case 5158: units = "Bluff"; break;
				case 5159: units = "Dunedin"; break;
				case 5160: units = "Gisborne"; break;
				case 5161: units = "Lyttleton"; break;
				case 5162: units = "Moturiki"; break;
				case 5163: units = "Napier"; break;
				case 5164: units = "Nelson"; break;
				case 5165: units = "One_Tree_Point"; break;
				case 5166: units = "Tararu"; break;
				case 5167: units = "Taranaki"; break;
				case 5168: units = "Wellington"; break;
				case 5169: units = "Chatham_Island"; break;
				case 5170: units = "Stewart_Island"; break;
				case 5171: units = "EGM96_Geoid"; break;
				case 5172: units = "Nivellement_General_du_Luxembourg"; break;
				case 5173: units = "Antalya"; break;
				case 5174: units = "Norway_Normal_Nul_1954"; break;
				case 5175: units = "Durres"; break;
				case 5176: units = "Gebrauchshohen_Adria"; break;
				case 5177: units = "National_Vertical_Network_1999"; break;
				case 5178: units = "Cascais"; break;
				case 5179: units = "Constanta"; break;
				case 5180: units = "Alicante"; break;
				case 5181: units = "Deutches_Haupthohennetz_1992"; break;
				case 5182: units = "Deutches_Haupthohennetz_1985"; break;
				case 5183: units = "SNN76"; break;
				case 5184: units = "Baltic_1982"; break;
				case 5185: units = "Baltic_1980"; break;
				case 5186: units = "Kuwait_PWD"; break;
				case 5187: units = "KOC_Well_Datum"; break;
				case 5188: units = "KOC_Construction_Datum"; break;
				case 5189: units = "Nivellement_General_de_la_Corse_1948"; break;
				case 5190: units = "Danger_1950"; break;
				case 5191: units = "Mayotte_1950"; break;
				case 5192: units = "Martinique_1955"; break;
				case 5193: units = "Guadeloupe_1951"; break;
				case 5194: units = "Lagos_1955"; break;
				case 5195: units = "Nivellement_General_de_Polynesie_Francaise"; break;
				case 5196: units = "IGN_1966"; break;
				case 5197: units = "Moorea_SAU_1981"; break;
				case 5198: units = "Raiatea_SAU_2001"; break;
				case 5199: units = "Maupiti_SAU_2001"; break;
				case 5200: units = "Huahine_SAU_2001"; break;
				case 5201: units = "Tahaa_SAU_2001"; break;
				case 5202: units = "Bora_Bora_SAU_2001"; break;
				case 5203: units = "EGM84_Geoid"; break;
				case 5204: units = "International_Great_Lakes_Datum_1955"; break;
				case 5205: units = "International_Great_Lakes_Datum_1985"; break;
				case 5206: units = "Dansk_Vertical_Reference_1990"; break;
				case 105100: units = "WGS_1984_Geoid"; break;
				case 105102: units = "Rikets_Hojdsystem_2000"; break;

				default:
					break;
			}
			// Only listed codes build a datum; for example, 5103 gives
			// VDATUM["North_American_Vertical_Datum_1988"], while unlisted codes return null.
			if ( units != null ) {
				tD = new PeVDatum( "VDATUM[\"" + units + "\"]" );
			}
		}
		catch (PeProjectionException pex ) {
			// A failure while building the PeVDatum also yields null.
			tD = null;
		}
		return tD;
	}


	/**
	 * Returns null when no source has the code. A custom hit returns early, tagged CUSTOM and
	 * without PeCodeRanges; any other hit has its code set by PeCodeRanges and its status set to
	 * the final attr.
	 */
	static PeVDatum getDatum( int code ) {
		// When flowFlag is nonzero, the alias and external branches fall through to the
		// isApproximate check instead of breaking out.
		boolean testAlias = PeObject.flowFlag != 0;
		PeVDatum tD = null;
		int attr;
		// check customs first so we can override the builtins
		attr = 4;  // start as builtin
		// Customs are read first so that a file entry overrides a built-in entry with the same
		// code.
		tD = readCustomDatum(code);
		if (tD != null) {
			tD.setStatus( 8 );  // mark as custom
			tD.setCode(code, "CUSTOM", "" );
			return tD;
		}
		tD = findBuiltInDatum(code);
		// The label lets the alias and external branches leave early and skip the approximation
		// check.
		lookup: {
			 if ( tD == null ) {
	            // not built in, see whether the code is an alias
	            int alias = VDatumLookup.lookupAlias(code);
	            if (alias != 0) {
					// The code is replaced by its alias, so the returned datum carries the target
					// code; for example, 105101 becomes 5206.
					code = alias;
	            	attr = 16;  // alias status
					tD = findBuiltInDatum(code);
					if ( !testAlias ) {
						break lookup;
					}
	            }
				// no builtin definition, try the external lookup
	            attr = 64;
				tD = lookupExternal(code);
				if ( !testAlias ) {
					break lookup;
				}
			}
			// Reached for built-in hits, and for the alias and external paths only when testAlias
			// is set.
			if (VDatumLookup.isApproximate(code)) {
				attr = 32;  // approximate
			}
		}

		// A null result is returned without a code or status being applied.
		if (tD != null) {
			new PeCodeRanges().setCode( tD, code );
			tD.setStatus( attr );
		}
		return tD;
    }
}
