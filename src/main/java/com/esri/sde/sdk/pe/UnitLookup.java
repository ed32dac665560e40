/*
 * Resolves an integer unit code to a PeUnit by trying four sources in order: a custom definition
 * file, a built-in code table, an alias table and an external lookup. The result is then tagged
 * with a status value and its code. getUnit is the entry point. readCustomUnit scans the file
 * named by PeDataHome.buildObjEditPath("unit") one line at a time, using PeDataHome.parseTokens to
 * split each line into key0..key3 entries, while findBuiltInUnit maps known codes to a name and
 * scale factor. The shared global PeObject.flowFlag decides whether the alias and external
 * branches go on to the approximation check.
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
 * Holds only static methods and no state; each lookup reopens the custom file, so edits to it are
 * seen on the next call.
 */
final class UnitLookup {

	/*
	 * Reads a custom unit definition for the code from the unit data file.
	 * Returns null when the file is missing, unreadable or has no entry for the code.
	 */
	 static PeUnit readCustomUnit(int code) {
		// doesnt do isAlias checks
		PeUnit tU = null;
		try
		{
			// These starting values only reach a PeUnit if a matching line overwrites them,
			// because the unit is built only when success is set.
			double scale = -1.0;
			String units = "";
			// A null path skips the file entirely, and a PeProjectionException from anywhere in
			// this block is swallowed by the outer catch, so the method returns null.
			String fileName = PeDataHome.buildObjEditPath("unit");
			if (fileName != null) {
				String line = null;
				LineNumberReader reader = null;
				String KEY_UNIT = "UNIT";
				String K0 = "key0";
				String K1 = "key1";
				String K2 = "key2";
				boolean success = false;
				Hashtable pairs = null;
				File f;
				try {
					f = new File(fileName);
				// A missing file is not an error: the method falls through and returns null.
				if ( f.exists() ) {
						reader = new LineNumberReader(new FileReader(f ));
						// Each pass reads one line; the loop ends when a matching UNIT line sets
						// success, or at end of file through the null check while flowFlag is 0.
						do {
							try {
								line = reader.readLine();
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
							}  // end of try-catch
							line = line.trim();
							// parseTokens yields a Hashtable keyed "key0", "key1" and so on, one
							// entry per token of the trimmed line.
							pairs = PeDataHome.parseTokens(line);
							Enumeration values = pairs.elements();
							// Every path through this body ends in break, so it runs at most once
							// per line; the guard only skips lines whose parsed table is empty.
							while (values.hasMoreElements() ) {
								Object key0 = pairs.get(K0);
								if (!key0.equals(KEY_UNIT)) {
									// not a unit entry, go on with the next line
									break;
								}
								Object key1 = pairs.get(K1);
								int lCode = -1;
								// parseTokens may hand key1 back as a Double, which is truncated
								// to int (9001.0 becomes 9001); otherwise the text is converted by
								// PeFactoryDefstring.toInt.
								if ( key1 instanceof Double ) {
			                    	lCode = ((Double)key1).intValue();
			                    	if ( PeObject.flowFlag != 0 )
			                       		lCode = PeFactoryDefstring.toInt((String)key1);	
								}
								else {
			                    	lCode = PeFactoryDefstring.toInt((String)key1);	
								}
								// Only the first matching line is used, since success ends the
								// do-while; for example, a line parsed to UNIT, 9001, Meter, 1.0
								// yields a unit named Meter with scale 1.0.
								if (lCode == code ) {
									success = true;
									units = (String)pairs.get(K2);
									scale = PeFactoryDefstring.toDouble(pairs.get("key3"));
								}
								break;
							}  // end of while (values.hasMoreElements() )
						} while (success == false );
						 // The reader is closed before the unit is built, so it is not held open
						 // while the PeUnit is created.
						 reader.close();
						 if (success) {
							 tU = new PeUnit(units, scale /* scale */);
						}
				}
				} catch (FileNotFoundException ffex) {
					// Open and read failures are both swallowed, leaving tU null.
					;;
				} catch (IOException ioex) {
					;;
				}
			}  // end if fileset
		}
		catch (PeProjectionException pex)
		{
			;;
		}
		return tU;
	}

	/*
	 * returns the built-in unit for the code, otherwise null
	 */
	private static PeUnit findBuiltInUnit(int code) {
		PeUnit tU = null;
		try {
			// sf stays 0.0 for unlisted codes, and the sf > 0 test below turns that into a null
			// result; every listed entry has a positive factor.
			double	sf = 0.0;
			String	units = null;
			switch (code) {
			// Linear entries give meters per unit (Meter 1.0, Foot 0.3048), and angular entries
			// give radians per unit (Radian 1.0, Degree π/180).
			case 9001:  units = "Meter"; sf = 1.0; break;
			case 9002:  units = "Foot"; sf = 0.3048; break;
			case 9003:  units = "Foot_US"; sf = 0.30480060960121924; break;
			case 9005:	units = "Foot_Clarke"; sf = 0.304797265; break;
			case 9014:	units = "Fathom"; sf = 1.8288; break;
			case 9030:	units = "Nautical_Mile"; sf = 1852; break;
			case 9031:	units = "Meter_German"; sf = 1.0000135965; break;
			case 9033:	units = "Chain_US"; sf = 20.11684023368047; break;
			case 9034:	units = "Link_US"; sf = 0.2011684023368047; break;
			case 9035:	units = "Mile_US"; sf = 1609.3472186944375; break;
			case 9036:  units = "Kilometer"; sf = 1000.0; break;
			case 9037:	units = "Yard_Clarke"; sf = 0.914391795; break;
			case 9038:	units = "Chain_Clarke"; sf = 20.11661949; break;
			case 9039:	units = "Link_Clarke"; sf = 0.2011661949; break;
			case 9040:	units = "Yard_Sears"; sf = 0.9143984146160287; break;
			case 9041:	units = "Foot_Sears"; sf = 0.3047994715386762; break;
			case 9042:	units = "Chain_Sears"; sf = 20.116765121552632; break;
			case 9043:	units = "Link_Sears"; sf = 0.2011676512155263; break;
			case 9050:	units = "Yard_Benoit_1895_A"; sf = 0.9143992; break;
			case 9051:	units = "Foot_Benoit_1895_A"; sf = 0.3047997333333333; break;
			case 9052:	units = "Chain_Benoit_1895_A"; sf = 20.1167824; break;
			case 9053:	units = "Link_Benoit_1895_A"; sf = 0.201167824; break;
			case 9060:	units = "Yard_Benoit_1895_B"; sf = 0.9143992042898124; break;
			case 9061:	units = "Foot_Benoit_1895_B"; sf = 0.30479973476327077; break;
			case 9062:	units = "Chain_Benoit_1895_B"; sf = 20.116782494375872; break;
			case 9063:	units = "Link_Benoit_1895_B"; sf = 0.2011678249437587; break;
			case 9070:	units = "Foot_1865"; sf = 0.30480083333333335; break;
			case 9080:	units = "Foot_Indian"; sf = 0.30479951024814694; break;
			case 9081:	units = "Foot_Indian_1937"; sf = 0.30479841; break;
			case 9082:	units = "Foot_Indian_1962"; sf = 0.3047996; break;
			case 9083:	units = "Foot_Indian_1975"; sf = 0.3047995; break;
			case 9084:	units = "Yard_Indian"; sf = 0.9143985307444408; break;
			case 9085:	units = "Yard_Indian_1937"; sf = 0.91439523; break;
			case 9086:	units = "Yard_Indian_1962"; sf = 0.9143988; break;
			case 9087:	units = "Yard_Indian_1975"; sf = 0.9143985; break;
			case 9093:	units = "Statute_Mile"; sf = 1609.344; break;
			case 9094:	units = "Foot_Gold_Coast"; sf = 0.3047997101815088; break;
			case 9095:	units = "Foot_British_1936"; sf = 0.3048007491; break;
			case 9101:	units = "Radian"; sf = 1.0; break;
			case 9102:	units = "Degree"; sf = 0.017453292519943295; break;
			case 9103:	units = "Minute"; sf = 0.0002908882086657216; break;
			case 9104:	units = "Second"; sf = 0.0000048481368110953600; break;
			case 9105:	units = "Grad"; sf = 0.015707963267948967; break;
			case 9106:	units = "Gon"; sf = 0.015707963267948967; break;
			case 9109:	units = "Microradian"; sf = 0.000001; break;
			case 9112:	units = "Minute_Centesimal"; sf = 0.00015707963267948965; break;
			case 9113:	units = "Second_Centesimal"; sf = 0.0000015707963267948967; break;
			case 9114:	units = "Mil_6400"; sf = 0.0009817477042468104; break;
			case 109001:units = "Yard"; sf = 0.9144; break;
			case 109002:units = "Yard_US"; sf = 0.9144018288036576; break;
			case 109003:units = "Chain"; sf = 20.1168; break;
			case 109004:units = "Link"; sf = 0.201168; break;
			case 109005:units = "Decimeter"; sf = 0.1; break;
			case 109006:units = "Centimeter"; sf = 0.01; break;
			case 109007:units = "Millimeter"; sf = 0.001; break;
			case 109008:units = "Inch"; sf = 0.0254; break;
			case 109009:units = "Inch_US"; sf = 0.025400050800101603; break;
			case 109010:units = "Rod"; sf = 5.0292; break;
			case 109011:units = "Rod_US"; sf = 5.029210058420118; break;
			case 109012:units = "Nautical_Mile_US"; sf = 1853.248; break;
			case 109013:units = "Nautical_Mile_UK"; sf = 1853.184; break;
			// The factors are written as products: 50 × 1000 = 50000 and 150 × 1000 = 150000.
			case 109030:units = "50_Kilometers"; sf = 50.0*1000.0; break;
			case 109031:units = "150_Kilometers"; sf = 150.0*1000.0; break;
			default:
				break;
			}
			if (sf > 0) {
				tU = new PeUnit(units, sf);
			}
		}
		catch (PeProjectionException pex) {
			// A failure while building the PeUnit also yields null.
			tU = null;
		}
		return tU;
	}

	/*
	 * Custom definitions are checked first so they override the builtins,
	 * then the built-in table, its aliases and the external lookup.
	 */
	static PeUnit getUnit(int code) {
		// When flowFlag is nonzero, the alias and external branches fall through to the
		// isApproximate check instead of leaving the labeled block.
		boolean testAlias = PeObject.flowFlag != 0;
		PeUnit tU = null;
 		// check customs first so we can override the builtins
		int attr = 4;  // start as builtin
		// A custom hit returns at once with the code tag CUSTOM and never passes through
		// PeCodeRanges.setCode.
		tU = UnitLookup.readCustomUnit(code);
		if (tU != null) {
			tU.setStatus(8);  // mark as custom
			tU.setCode(code, "CUSTOM", "");
			return tU;
		}

		tU = UnitLookup.findBuiltInUnit(code);
		// The label lets the alias and external branches skip the approximation check with break
		// lookup.
		lookup: {
			if ( tU == null ) {
				// not built in, see whether the code is an alias
	            int alias = UnitLookup.lookupAlias(code);
	            if (alias != 0) {
	                // The requested code is replaced by its alias, so the unit returned is tagged
	                // with the target code, not the one asked for.
	                code = alias;
	                attr = 16; // alias status
	                tU = UnitLookup.findBuiltInUnit(code);
	                if ( !testAlias ) {
	                	break lookup;
	                }
	            }
				// no builtin definition, try the external lookup
	            attr = 64;
				tU = lookupExternal(code);
				if ( !testAlias ) {
					break lookup;
				}
	        }
			// Reached for built-in hits, and for the alias and external paths only when testAlias
			// is set.
			if (UnitLookup.isApproximate(code)) {
				attr = 32;  // approximate
			}
		}
		// A null result is returned without a code or status; otherwise PeCodeRanges assigns the
		// code, and the status is set to the attr chosen above.
		if (null != tU) {
			new PeCodeRanges().setCode(tU, code);
			tU.setStatus(attr);
		}
		return tU;
	}


	private static boolean isApproximate(int code) {
		// Returns false for every code, so getUnit never sets status 32.
		return false;
	}

	/*
	 * No external lookup source, always returns null
	 */
	private static PeUnit lookupExternal(int code) {
		return null;
	}

	/*
	 *  MUST return an alias if we have one otherwise return 0
	 */
	private static int lookupAlias(int code) {
		// Both branches return 0, so every code reports no alias.
		switch (code) {
		case 0:
			return 0;
		default:
			return 0;
		}
	}
}
