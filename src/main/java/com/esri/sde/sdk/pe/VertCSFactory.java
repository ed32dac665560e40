/*
 * Builds vertical coordinate system objects from integer codes. createVertCS first tries a custom
 * definition read from the "vertcs" edit file located through PeDataHome, then two built-in tables
 * that turn a code into a name, a datum code and a unit code, and finally a legacy remapping that
 * retries the tables with a replacement code. Every path that builds an object creates two
 * parameters, a datum and a unit through PeFactory and passes them to the PeVertCS constructor. If
 * construction fails, the pieces already made are deleted. The result is stamped with a code and a
 * status number that records which path produced it.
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
 * A holder of static helpers with no fields; the methods that read PeObject.controlFlag copy it
 * into a local flag on entry and branch on it.
 */
final class VertCSFactory {
/**
 * Returns false for every code, yet createVertCS still asks it before choosing status 32.
 */
private static boolean isDeprecatedCode(int code)
{
	return false;
}

/**
 * Only 105701 has a replacement (5799); any other code gives 0, which createVertCS reads as "no
 * mapping".
 */
private static int mapLegacyCode(int code)
{
	switch (code) {
	case 105701:
		return 5799;
	default:
		return 0;
	}
}

/**
 * Returns null for every code, so the last fallback in createVertCS produces no object.
 */
private static PeVertCS lookupLegacyCS(int code)
{
	return null;
}

/**
 * Scans the edit file for the first line whose first token is VERTCS and whose second token, read
 * as an integer, equals code. On a match, token 2 is the name, token 3 the datum code, and the
 * rest are parameter codes with values plus one unit code. No edit path, no file, an I/O error, a
 * PeProjectionException or no matching line all give null.
 */
private static final PeVertCS loadCustomCS(int code)
{
	int flag = PeObject.controlFlag;
	try {
		String csPath = PeDataHome.buildObjEditPath("vertcs");
		if (csPath == null)
			return null;
		PeVertCS pevertcs = null;
		// Sixteen slots, the same size the table builders use; this reader fills only slot 0 (code
		// 100006) and slot 1 (code 100007).
		PeParameters[] parameters = new PeParameters[16];
		String datumName = "";
		String scratchLine = null;
		int found = 0;
		int datumCode = 0;
		int unit_cd = 0;
		try {
			File csfile = new File(csPath);
			if (csfile.exists()) {
				LineNumberReader csin = new LineNumberReader(new FileReader(csfile));
				for (;;) {
					try {
						// readLine returns null at end of file, and with flag 0 that ends the
						// scan.
						scratchLine = csin.readLine();
						if (scratchLine == null && flag == 0)
							break;
					} catch (EOFException eofexception) {
						break;
					} catch (IOException ioexception) {
						if (flag == 0)
							break;
					}
					scratchLine = scratchLine.trim();
					// parseTokens yields a table keyed "key0", "key1" and so on in token order,
					// whose values are either Double or String, so each numeric field below is
					// read in both forms.
					Hashtable tokens = PeDataHome.parseTokens(scratchLine);
					Enumeration els = tokens.elements();
					int keyBase = 0;
					// This loop runs at most once per line: it breaks at once on a non-VERTCS line
					// and always breaks at its end, so it behaves as an if over a nonempty token
					// table.
					while (els.hasMoreElements()) {
						if (!tokens.get("key0").equals("VERTCS"))
							break;
						Object token = tokens.get("key1");
						int csCode;
						if (token instanceof Double) {
							csCode = ((Double) token).intValue();
							if (flag != 0)
								csCode = PeFactoryDefstring.toInt((String) token);
						} else
							csCode = PeFactoryDefstring.toInt((String) token);
						// Only the first matching line is used; found stops the outer loop right
						// after it.
						if (csCode == code) {
							found = 1;
							datumName = (String) tokens.get("key2");
							token = tokens.get("key3");
							if (token instanceof Double) {
								datumCode = ((Double) token).intValue();
								if (flag != 0)
									datumCode = PeFactoryDefstring.toInt((String) token);
							} else
								datumCode = PeFactoryDefstring.toInt((String) token);
							// Remaining tokens are parameter code/value pairs; a unit code takes a single token.
							int unitCount = 0;
							unit_cd = 0;
							// Worked example with the unit before the pairs: tokens VERTCS, code,
							// name, datum, unit, 100006, v, 100007, v give (9-4)/2+1 = 3 passes.
							// Pass 0 reads key4, a unit code, so unitCount becomes 1. Pass 1 reads
							// key 4+2-1 = 5 (100006, value in key6). Pass 2 reads key 4+4-1 = 7
							// (100007, value in key8).
							int pairCount = ((tokens.size() - (keyBase + 4)) / 2) + 1;
							for (int k = 0; k < pairCount; k++) {
								int keyIndex = keyBase + 4 + (k * 2) - unitCount;
								token = tokens.get("key" + keyIndex);
								int paramCode;
								if (token instanceof Double) {
									paramCode = ((Double) token).intValue();
									if (flag != 0)
										paramCode = PeFactoryDefstring.toInt((String) token);
								} else
									paramCode = PeFactoryDefstring.toInt((String) token);
								// With flag 0 each case breaks after setting its slot. 100006 goes
								// to slot 0 and 100007 to slot 1. Any other code is tested against
								// code range type 256 and, if it falls inside, is taken as the
								// unit code. A code that fits none of these leaves inx at -1, so
								// it and the token after it are passed over.
								int inx = -1;
								switch (paramCode) {
								case 100006:
									inx = 0;
									if (flag == 0)
										break;
								case 100007:
									inx = 1;
									if (flag == 0)
										break;
								default:
									inx = -1;
									PeCodeRanges code_ranges = new PeCodeRanges();
									if (code_ranges.checkCodeByType(256, paramCode)) {
										unit_cd = paramCode;
										unitCount++;
									}
								}
								if (inx > -1) {
									// A repeated parameter code creates a new parameter and
									// overwrites the same slot.
									parameters[inx] = PeFactory.parameter(paramCode);
									// The value is the token right after the code, a number or
									// signed text.
									double value = PeFactoryDefstring.toDouble(tokens.get("key" + (keyIndex + 1)));
									parameters[inx].setValue(value);
								}
								if (flag != 0)
									break;
							}
						}
						break;
					}
					if (found != 0)
						break;
				}
				csin.close();
				// The datum is looked up first as a vertical datum and then as an ordinary datum,
				// so a custom line may name either kind.
				if (found != 0) {
					PeHVDatum v_datum;
					v_datum = PeFactory.vdatum(datumCode);
					if (v_datum == null)
						v_datum = PeFactory.datum(datumCode);
					PeUnit peunit = PeFactory.unit(unit_cd);
					// If the datum or unit cannot be made, or no object results, every piece
					// already created is deleted before null is returned; with flag 0 all 16 slots
					// are checked.
					if (v_datum == null || peunit == null || (pevertcs = new PeVertCS(datumName, v_datum, parameters, peunit)) == null) {
						if (v_datum != null) {
							v_datum.delete();
							if (flag != 0)
								v_datum.delete();
						}
						if (peunit != null)
							peunit.delete();
						for (int k = 0; k < 16; k++) {
							if (parameters[k] != null)
								parameters[k].delete();
							if (flag != 0)
								break;
						}
						return null;
					}
					return pevertcs;
				}
				return null;
			}
			return null;
		} catch (FileNotFoundException filenotfoundexception) {
			return null;
		} catch (IOException ioexception) {
			return null;
		}
	} catch (PeProjectionException projectionexception) {
		return null;
	}
}

/**
 * The switch fills in a name and a datum code for each known code; an unmatched code leaves
 * datumCode at 0, so nothing is created and null is returned. The unit code defaults to 9001, and
 * only 5702 and 5754 set another. Direction defaults to +1.0 and is -1.0 only for 5706, 5715,
 * 5734, 5739 and 5789.
 */
private static final PeVertCS createFromVerticalTable(int code)
		throws PeProjectionException
{
	int flag = PeObject.controlFlag;
	double verticalShift = 0.0;
	double direction = 1.0;
	PeUnit peunit = null;
	PeVDatum pevdatum = null;
	PeVertCS pevertcs = null;
	PeParameters[] vert_params = new PeParameters[16];
	String csName = null;
	int datumCode = 0;
	int unitCode = 9001;
	for (int k = 0; k < 16; k++) {
		vert_params[k] = null;
		if (flag != 0)
			break;
	}
	// Some codes share a datum code and differ only in name and direction: 5714 and 5715 both use
	// 5100, and 5734 and 5797 both use 5133.
	switch (code) {
	case 5600:
		datumCode = 5195;
		csName = "NGPF";
		break;
	case 5601:
		datumCode = 5196;
		csName = "IGN_1966";
		break;
	case 5602:
		datumCode = 5197;
		csName = "Moorea_SAU_1981";
		break;
	case 5603:
		datumCode = 5198;
		csName = "Raiatea_SAU_2001";
		break;
	case 5604:
		datumCode = 5199;
		csName = "Maupiti_SAU_2001";
		break;
	case 5605:
		datumCode = 5200;
		csName = "Huahine_SAU_2001";
		break;
	case 5606:
		datumCode = 5201;
		csName = "Tahaa_SAU_2001";
		break;
	case 5607:
		datumCode = 5202;
		csName = "Bora_Bora_SAU_2001";
		break;
	case 5608:
		datumCode = 5204;
		csName = "IGLD_1955";
		break;
	case 5609:
		datumCode = 5205;
		csName = "IGLD_1985";
		break;
	case 5701:
		datumCode = 5101;
		csName = "Newlyn";
		break;
	case 5702:
		datumCode = 5102;
		unitCode = 9003;
		csName = "NGVD_1929";
		break;
	case 5703:
		datumCode = 5103;
		csName = "NAVD_1988";
		break;
	case 5705:
		datumCode = 5105;
		csName = "Baltic";
		break;
	case 5706:
		datumCode = 5106;
		csName = "Caspian";
		direction = -1.0;
		break;
	case 5709:
		datumCode = 5109;
		csName = "NAP";
		break;
	case 5710:
		datumCode = 5110;
		csName = "Oostende";
		break;
	case 5711:
		datumCode = 5111;
		csName = "AHD";
		break;
	case 5712:
		datumCode = 5112;
		csName = "AHD_Tasmania";
		break;
	case 5713:
		datumCode = 5114;
		csName = "CGVD_1928";
		break;
	case 5714:
		datumCode = 5100;
		csName = "MSL_Height";
		break;
	case 5715:
		datumCode = 5100;
		csName = "MSL_Depth";
		direction = -1.0;
		break;
	case 5716:
		datumCode = 5115;
		csName = "Piraeus";
		break;
	case 5717:
		datumCode = 5116;
		csName = "N60";
		break;
	case 5718:
		datumCode = 5117;
		csName = "RH70";
		break;
	case 5719:
		datumCode = 5118;
		csName = "NGF_Lallemand";
		break;
	case 5720:
		datumCode = 5119;
		csName = "NGF_IGN69";
		break;
	case 5721:
		datumCode = 5120;
		csName = "NGF_IGN78";
		break;
	case 5722:
		datumCode = 5121;
		csName = "Maputo";
		break;
	case 5723:
		datumCode = 5122;
		csName = "Japanese_Standard_Levelling_Datum_1949";
		break;
	case 5724:
		datumCode = 5123;
		csName = "PDO_Height_Datum_1993";
		break;
	case 5725:
		datumCode = 5124;
		csName = "Fahud_Height_Datum_1993";
		break;
	case 5726:
		datumCode = 5125;
		csName = "Ha_Tien_1960";
		break;
	case 5727:
		datumCode = 5126;
		csName = "Hon_Dau_1992";
		break;
	case 5728:
		datumCode = 5127;
		csName = "LN_1902";
		break;
	case 5729:
		datumCode = 5128;
		csName = "LHN95";
		break;
	case 5730:
		datumCode = 5129;
		csName = "EVRS_2000";
		break;
	case 5731:
		datumCode = 5130;
		csName = "Malin_Head";
		break;
	case 5732:
		datumCode = 5131;
		csName = "Belfast";
		break;
	case 5733:
		datumCode = 5132;
		csName = "Dansk_Normal_Nul";
		break;
	case 5734:
		datumCode = 5133;
		direction = -1.0;
		csName = "AIOC95_Depth";
		break;
	case 5735:
		datumCode = 5134;
		csName = "Black_Sea";
		break;
	case 5736:
		datumCode = 5104;
		csName = "Yellow_Sea_1956";
		break;
	case 5737:
		datumCode = 5137;
		csName = "Yellow_Sea_1985";
		break;
	case 5738:
		datumCode = 5135;
		csName = "Hong_Kong_Principal_Datum";
		break;
	case 5739:
		datumCode = 5136;
		direction = -1.0;
		csName = "Hong_Kong_Chart_Datum";
		break;
	case 5740:
		datumCode = 5138;
		csName = "Newlyn_Orkney_Isles";
		break;
	case 5741:
		datumCode = 5139;
		csName = "Fair_Isle";
		break;
	case 5742:
		datumCode = 5140;
		csName = "Lerwick";
		break;
	case 5743:
		datumCode = 5141;
		csName = "Foula";
		break;
	case 5744:
		datumCode = 5142;
		csName = "Sule_Skerry";
		break;
	case 5745:
		datumCode = 5143;
		csName = "North_Rona";
		break;
	case 5746:
		datumCode = 5144;
		csName = "Stornoway";
		break;
	case 5747:
		datumCode = 5145;
		csName = "St_Kilda";
		break;
	case 5748:
		datumCode = 5146;
		csName = "Flannan_Isles";
		break;
	case 5749:
		datumCode = 5147;
		csName = "St_Marys";
		break;
	case 5750:
		datumCode = 5148;
		csName = "Douglas";
		break;
	case 5751:
		datumCode = 5149;
		csName = "Fao";
		break;
	case 5752:
		datumCode = 5150;
		csName = "Bandar_Abbas";
		break;
	case 5753:
		datumCode = 5151;
		csName = "NGNC";
		break;
	case 5754:
		datumCode = 5152;
		unitCode = 9095;
		csName = "Poolbeg";
		break;
	case 5755:
		datumCode = 5153;
		csName = "NGG_1977";
		break;
	case 5756:
		datumCode = 5154;
		csName = "IGN_1987";
		break;
	case 5757:
		datumCode = 5155;
		csName = "IGN_1988";
		break;
	case 5758:
		datumCode = 5156;
		csName = "IGN_1989";
		break;
	case 5759:
		datumCode = 5157;
		csName = "Auckland";
		break;
	case 5760:
		datumCode = 5158;
		csName = "Bluff";
		break;
	case 5761:
		datumCode = 5159;
		csName = "Dunedin";
		break;
	case 5762:
		datumCode = 5160;
		csName = "Gisborne";
		break;
	case 5763:
		datumCode = 5161;
		csName = "Lyttleton";
		break;
	case 5764:
		datumCode = 5162;
		csName = "Moturiki";
		break;
	case 5765:
		datumCode = 5163;
		csName = "Napier";
		break;
	case 5766:
		datumCode = 5164;
		csName = "Nelson";
		break;
	case 5767:
		datumCode = 5165;
		csName = "One_Tree_Point";
		break;
	case 5768:
		datumCode = 5166;
		csName = "Tararu";
		break;
	case 5769:
		datumCode = 5167;
		csName = "Taranaki";
		break;
	case 5770:
		datumCode = 5168;
		csName = "Wellington";
		break;
	case 5771:
		datumCode = 5169;
		csName = "Chatham_Island";
		break;
	case 5772:
		datumCode = 5170;
		csName = "Stewart_Island";
		break;
	case 5773:
		datumCode = 5171;
		csName = "EGM96_Geoid";
		break;
	case 5774:
		datumCode = 5172;
		csName = "NG_L";
		break;
	case 5775:
		datumCode = 5173;
		csName = "Antalya";
		break;
	case 5776:
		datumCode = 5174;
		csName = "NN54";
		break;
	case 5777:
		datumCode = 5175;
		csName = "Durres";
		break;
	case 5778:
		datumCode = 5176;
		csName = "GHA";
		break;
	case 5779:
		datumCode = 5177;
		csName = "NVN99";
		break;
	case 5780:
		datumCode = 5178;
		csName = "Cascais";
		break;
	case 5781:
		datumCode = 5179;
		csName = "Constanta";
		break;
	case 5782:
		datumCode = 5180;
		csName = "Alicante";
		break;
	case 5783:
		datumCode = 5181;
		csName = "DHHN92";
		break;
	case 5784:
		datumCode = 5182;
		csName = "DHHN85";
		break;
	case 5785:
		datumCode = 5183;
		csName = "SNN76";
		break;
	case 5786:
		datumCode = 5184;
		csName = "Baltic_1982";
		break;
	case 5787:
		datumCode = 5185;
		csName = "EOMA_1980";
		break;
	case 5788:
		datumCode = 5186;
		csName = "Kuwait_PWD";
		break;
	case 5789:
		datumCode = 5187;
		direction = -1.0;
		csName = "KOC_Well_Datum";
		break;
	case 5790:
		datumCode = 5188;
		csName = "KOC_Construction_Datum";
		break;
	case 5791:
		datumCode = 5189;
		csName = "NGC_1948";
		break;
	case 5792:
		datumCode = 5190;
		csName = "Danger_1950";
		break;
	case 5793:
		datumCode = 5191;
		csName = "Mayotte_1950";
		break;
	case 5794:
		datumCode = 5192;
		csName = "Martinique_1955";
		break;
	case 5795:
		datumCode = 5193;
		csName = "Guadeloupe_1951";
		break;
	case 5796:
		datumCode = 5194;
		csName = "Lagos_1955";
		break;
	case 5797:
		datumCode = 5133;
		csName = "AIOC95_Height";
		break;
	case 5798:
		datumCode = 5203;
		csName = "EGM84_Geoid";
		break;
	case 5799:
		datumCode = 5206;
		csName = "DVR90";
		break;
	case 105700:
		datumCode = 105100;
		csName = "WGS_1984_Geoid";
		break;
	case 105702:
		datumCode = 105102;
		csName = "RH2000";
	}
	// Every case in the switch sets a nonzero datum code, so this guard passes exactly when the
	// code was matched.
	if (datumCode != 0 && unitCode != 0) {
		boolean paramsReady = false;
		// Slot 0 gets verticalShift (0.0) and slot 1 gets the direction (+1.0 or -1.0).
		vert_params[0] = PeFactory.parameter(100006);
		vert_params[1] = PeFactory.parameter(100007);
		if (vert_params[0] != null && vert_params[1] != null) {
			vert_params[0].setValue(verticalShift);
			vert_params[1].setValue(direction);
			paramsReady = true;
		}
		if (paramsReady) {
			pevdatum = PeFactory.vdatum(datumCode);
			peunit = PeFactory.unit(unitCode);
			pevertcs = new PeVertCS(csName, pevdatum, vert_params, peunit);
		}
		// On failure, every piece created here is deleted. On success they are not deleted here
		// and stay with the new PeVertCS.
		if (pevertcs == null) {
			if (pevdatum != null)
				pevdatum.delete();
			if (peunit != null)
				peunit.delete();
			for (int k = 0; k < 16; k++) {
				if (vert_params[k] != null)
					vert_params[k].delete();
				if (flag != 0)
					break;
			}
		}
	}
	return pevertcs;
}

/**
 * Has the same shape as the vertical table, but covers only 115700 to 115702. These map to
 * ordinary datum codes fetched with PeFactory.datum rather than vdatum, always with unit 9001 and
 * direction +1.0.
 */
private static final PeVertCS createFromGeographicTable(int code)
		throws PeProjectionException
{
	int flag = PeObject.controlFlag;
	double verticalShift = 0.0;
	double direction = 1.0;
	PeUnit peunit = null;
	PeDatum pedatum = null;
	PeVertCS pevertcs = null;
	PeParameters[] vert_params = new PeParameters[16];
	String csName = null;
	int datumCode = 0;
	int unitCode = 9001;
	for (int k = 0; k < 16; k++) {
		vert_params[k] = null;
		if (flag != 0)
			break;
	}
	switch (code) {
	case 115700:
		datumCode = 6326;
		csName = "WGS_1984";
		break;
	case 115701:
		datumCode = 6258;
		csName = "ETRS_1989";
		break;
	case 115702:
		datumCode = 6269;
		csName = "NAD_1983";
	}
	if (datumCode != 0 && unitCode != 0) {
		boolean paramsReady = false;
		vert_params[0] = PeFactory.parameter(100006);
		vert_params[1] = PeFactory.parameter(100007);
		if (vert_params[0] != null && vert_params[1] != null) {
			vert_params[0].setValue(verticalShift);
			vert_params[1].setValue(direction);
			paramsReady = true;
		}
		if (paramsReady) {
			pedatum = PeFactory.datum(datumCode);
			peunit = PeFactory.unit(unitCode);
			pevertcs = new PeVertCS(csName, pedatum, vert_params, peunit);
		}
		if (pevertcs == null) {
			if (pedatum != null)
				pedatum.delete();
			if (peunit != null)
				peunit.delete();
			for (int k = 0; k < 16; k++) {
				if (vert_params[k] != null)
					vert_params[k].delete();
				if (flag != 0)
					break;
			}
		}
	}
	return pevertcs;
}

/**
 * The geographic table is consulted only when the vertical table returns null.
 */
private static final PeVertCS createFromKnownTables(int code)
		throws PeProjectionException
{
	PeVertCS pevertcs = createFromVerticalTable(code);
	if (pevertcs != null)
		return pevertcs;
	pevertcs = createFromGeographicTable(code);
	return pevertcs;
}

/**
 * Status records the path taken: 8 for a custom definition (coded "CUSTOM"), 4 for a direct table
 * hit, 32 when isDeprecatedCode agrees, 16 for a successful legacy remap and 64 for the
 * lookupLegacyCS fallback. Because the custom file is read first, a VERTCS line there for a
 * built-in code such as 5703 wins over the table entry.
 */
static PeVertCS createVertCS(int code)
		throws PeProjectionException
{
	int flag = PeObject.controlFlag;
	PeVertCS pevertcs = null;
	int status = 4;
	PeVertCS customCs = loadCustomCS(code);
	if (customCs != null) {
		customCs.setStatus(8);
		customCs.setCode(code, "CUSTOM", "");
		return customCs;
	}
	pevertcs = createFromKnownTables(code);
	if (pevertcs == null) {
		// Worked example with flag 0: 105701 misses both tables and maps to 5799. That builds
		// "DVR90" with status 16, and the object is coded 5799. A code with no mapping gets status
		// 64, goes to lookupLegacyCS and ends as null.
		int mappedCode = mapLegacyCode(code);
		if (mappedCode != 0) {
			status = 16;
			// code is replaced so that setCode below records the mapped code, not the one that was
			// requested.
			code = mappedCode;
			pevertcs = createFromKnownTables(code);
		}
		if (mappedCode == 0 || flag != 0) {
			status = 64;
			pevertcs = lookupLegacyCS(code);
			if (flag != 0 && isDeprecatedCode(code))
				status = 32;
		}
	} else if (isDeprecatedCode(code))
		status = 32;
	if (pevertcs != null) {
		// The table and legacy paths stamp the code through PeCodeRanges, while the custom path
		// calls setCode directly with "CUSTOM".
		PeCodeRanges code_ranges = new PeCodeRanges();
		code_ranges.setCode(pevertcs, code);
		pevertcs.setStatus(status);
	}
	return pevertcs;
}
}
