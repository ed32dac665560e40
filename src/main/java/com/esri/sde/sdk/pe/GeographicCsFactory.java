/*
 * Builds PeGeographicCS objects from integer codes through create, the only method here that is
 * not private. create looks in four places in order: the editable geogcs data file through
 * loadGeogcsFromFile, the built-in switch in createFromTable, an alias from mapAlternateCode that
 * is looked up in the same table, and the one-entry createStaticGeogcs. Each path settles on a
 * name plus datum, prime meridian and unit codes, resolves them through PeFactory, and then builds
 * the object. The only shared state read is PeObject.flowFlag. It changes how the file is read and
 * which fallbacks run. create then stamps the result with a status value and a code.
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
 * Holds no instance state: the class is final and every method is static, so the whole lookup
 * order lives in create.
 */
final class GeographicCsFactory {
    
    // codes that get status 32 when found directly in the built-in table
    private static boolean isSpecialCode(int gcs) {
        // Called by create after the code is settled. Each of these three codes is also a direct
        // entry in createFromTable. For example, a request for 4233 finds the table's 4233 entry,
        // and create then reports status 32 instead of the default 4.
        switch(gcs) {
        case 4233 :
        case 4264 :
        case 4631 :
            return true;
        default :
            return false;
        }
    }
    
    // maps a code to the code it is an alias of, or 0 if there is none
    private static int mapAlternateCode(int gcs) {          
        // Every alias source here is absent from createFromTable, and every target is present in
        // it. So create reaches this only after a direct table miss, and then repeats the table
        // lookup with the target. Example: 4126 has no table entry and maps to 4669, and
        // createFromTable(4669) builds that entry with datum 6126. The object ends up carrying the
        // target code, not the code the caller asked for.
        switch (gcs) {
        case 4126 : gcs = 4669; break;
        case 4140 : gcs = 4617; break;
        case 4291 : gcs = 4618; break;
        
        // The one alias in the 37000 range that sits outside the 372xx block. 37001 resolves to
        // 4760, which the table defines with datum 6760.
        case 37001 : gcs = 4760; break;
        
        // The 372xx aliases point into the 46xx–47xx table ranges, plus one into 4169. The 372xx
        // codes that keep their own definitions, such as 37202, 37203 and 37206, appear in
        // createFromTable instead and never reach this switch.
        case 37201 : gcs = 4668; break;
        case 37204 : gcs = 4658; break;
        case 37205 : gcs = 4739; break;
        case 37208 : gcs = 4713; break;
        case 37211 : gcs = 4620; break;
        case 37212 : gcs = 4709; break;
        case 37213 : gcs = 4707; break;
        case 37214 : gcs = 4711; break;
        case 37215 : gcs = 4714; break;
        case 37216 : gcs = 4716; break;
        case 37217 : gcs = 4672; break;
        case 37219 : gcs = 4719; break;
        case 37220 : gcs = 4675; break;
        case 37222 : gcs = 4725; break;
        case 37224 : gcs = 4727; break;
        case 37226 : gcs = 4729; break;
        case 37227 : gcs = 4730; break;
        case 37228 : gcs = 4731; break;
        case 37229 : gcs = 4732; break;
        case 37230 : gcs = 4733; break;
        case 37231 : gcs = 4708; break;
        case 37232 : gcs = 4684; break;
        case 37233 : gcs = 4724; break;
        case 37234 : gcs = 4698; break;
        case 37235 : gcs = 4626; break;
        case 37237 : gcs = 4712; break;
        case 37238 : gcs = 4710; break;
        case 37239 : gcs = 4717; break;
        case 37242 : gcs = 4722; break;
        case 37246 : gcs = 4728; break;
        case 37247 : gcs = 4615; break;
        case 37250 : gcs = 4616; break;
        case 37251 : gcs = 4734; break;
        case 37252 : gcs = 4169; break;
        case 37253 : gcs = 4715; break;
        case 37254 : gcs = 4736; break;
        case 37255 : gcs = 4613; break;
        case 37259 : gcs = 4735; break;
        
        // The 104xxx aliases point back into the 41xx and 46xx–47xx table ranges. For example,
        // 104108 resolves to 4167 and 104133 to 4758.
        case 104104 : gcs = 4611; break;
        case 104107 : gcs = 4171; break;
        case 104108 : gcs = 4167; break;
        case 104110 : gcs = 4189; break;
        case 104111 : gcs = 4612; break;
        case 104125 : gcs = 4673; break;
        case 104133 : gcs = 4758; break;
        
        // Zero doubles as the no-alias result and create tests for it, so code 0 can never serve
        // as an alias target.
        default : gcs = 0; break;
        }
        return gcs;    
    }
    
    /**
     * Holds definitions that createFromTable lacks. create calls it only when mapAlternateCode
     * finds no alias, or when inline is set. It returns null for every code except the ones its
     * switch names.
     */
    private static PeGeographicCS createStaticGeogcs(int gcs) {
        // Unlike createFromTable, all component codes start at 0 and there are no defaults. Only
        // whether name was set decides if an object is built.
        String name = null;
        int dcs = 0;
        int pm = 0;
        int unit = 0;
        switch (gcs) {
        // 4635 has no entry in createFromTable and no alias, so this case is the only way create
        // can answer it. It shares the name GCS_ST87_Ouvea with table entry 4750 but uses datum
        // 6635 instead of 6750.
        case 4635 : name = "GCS_ST87_Ouvea"; dcs = 6635; pm = 8901; unit = 9102; break;
        default : break;
        }        
        PeGeographicCS gcsObj = null;
        // name stays null for any code but 4635, which gives a null result without calling
        // PeFactory at all.
        if ( name != null ) {
            try {
                // Datum, prime meridian and unit are resolved through PeFactory before
                // construction. A PeProjectionException from any of them, or from the constructor,
                // is swallowed and leaves gcsObj null, so create sees the same result as for an
                // unknown code.
                gcsObj = new PeGeographicCS(name, PeFactory.datum(dcs), PeFactory.primem(pm), PeFactory.unit(unit));
            } catch (PeProjectionException e) { }
        }
        return gcsObj;
    }
    
    /*
     * try loading the GEOGCS definition from the geogcs data file
     */
    private static PeGeographicCS loadGeogcsFromFile(int gcs) {
    	// inline is true whenever PeObject.flowFlag is nonzero. It changes three things in the
    	// loop below. A null line no longer ends the loop, an IOException other than EOFException
    	// from readLine no longer ends it, and numeric fields that arrive as Double are converted
    	// again through PeFactoryDefstring.toInt.
    	boolean inline = PeObject.flowFlag != 0;
        try {
        	// found records that a GEOGCS line with the requested code was read. The four fields
        	// after it hold that line's name and component codes until the object is built, after
        	// the file is closed.
        	boolean found = false;
            String name = null;
            int dcs = 0;
            int pm = 0;
            int unit = 0;

            // PeDataHome.buildObjEditPath supplies where the geogcs data file lives. A null path
            // means there is nothing to read, so the method returns null and create moves on to
            // the built-in table.
            String geogcsFile = PeDataHome.buildObjEditPath("geogcs");
            if (geogcsFile == null)
            	return null;
        	
            String line = null, key = null;
            Hashtable tokens = null;
            Enumeration enumEntry = null;

            // A missing file is not an error. Returning null here sends create to the built-in
            // table, just as a miss inside the file would.
            File file = new File(geogcsFile);
            if (!file.exists())
                return null;

            LineNumberReader lnr = new LineNumberReader(new FileReader(file)); 
            // One definition is read per line, and the loop stops at the first matching GEOGCS
            // line. When the file holds the same code twice, only the earlier line counts.
            for (;;) {
                try {                    
                    // Without inline, a null line marks the end of the file and ends the search
                    // with found still false.
                    line = lnr.readLine();
                    if ( line == null && !inline ) {
                        break;
                    }
                } catch (EOFException e) {
                    // EOFException has to be caught before IOException, its superclass. It always
                    // ends the loop, whether or not inline is set.
                    break;
                } catch (IOException e) {
                    // Other read failures end the loop only when inline is off. An IOException
                    // raised outside this inner try, such as on opening or closing, is caught by
                    // the outer handler and gives null.
                    if (!inline)
                        break;
                }
                
                // Upper-casing the whole line lets the type keyword match GEOGCS in any case. It
                // also upper-cases the name later taken from key2, so a file-defined system comes
                // back with its name in capitals. trim drops surrounding whitespace before
                // tokenizing.
                line = line.toUpperCase().trim();
                // parseTokens yields a Hashtable keyed key0, key1 and so on. Below, key0 holds the
                // object type, key1 the code, key2 the name, key3 the prime meridian code, key4
                // the unit code and key5 the datum code.
                tokens = PeDataHome.parseTokens(line);

                enumEntry = tokens.elements();
                // The body runs at most once per line, because every path through it ends in
                // break. The loop acts as a guard, so a line that yields an empty table, such as a
                // blank line, is skipped before key0 is read.
                while (enumEntry.hasMoreElements()) {
                	// Lines for other object types are skipped. This assumes parseTokens always
                	// supplies key0, or get(...).equals would fail.
                	if (!tokens.get("key0").equals("GEOGCS"))
                		break;
                	
                	// fileCode is overwritten from key1 on every path, so its starting 0 never
                	// reaches the comparison below.
                	int fileCode = 0;
                    // key names the field being read. It is reassigned before each lookup and is
                    // not read after the loop.
                    key = "key1";
                    Object oKeyObj = tokens.get(key);
                    // parseTokens may give a field as a Double or as a String. Both are reduced to
                    // an int code, so "4326" and 4326.0 match the same way.
                    if ( oKeyObj instanceof Double ) {
                    	// intValue truncates any fraction, so a field parsed as 4326.7 would also
                    	// compare equal to a request for 4326.
                    	fileCode = ((Double)oKeyObj).intValue();
                    	
                    	if ( inline ) {
                            fileCode = PeFactoryDefstring.toInt((String)oKeyObj);
                        }
                    }
                    else {
                        // String fields go through PeFactoryDefstring.toInt, the same conversion
                        // used for the three component codes read further down.
                        fileCode = PeFactoryDefstring.toInt((String)oKeyObj);
                    }
                    
                    // A mismatch breaks only this inner while. found stays false, and the for loop
                    // goes on to the next line.
                    if ( fileCode != gcs )
                    	break;
                    
                    // found is set before the remaining fields are read, so the outer loop stops
                    // after this line whatever those fields contain.
                    found = true;
                    
                    key = "key2"; // NAME
                    // The name is taken from the token table as it stands, already upper-cased
                    // along with the rest of the line.
                    name = (String)tokens.get(key);
                    
                    key = "key3"; // PRIMEM HANDLE
                    // The file lists prime meridian, unit and datum in that order, while the
                    // constructor below takes datum first. Each field uses the same
                    // Double-or-String conversion as the code field.
                    oKeyObj = tokens.get(key);
                    if ( oKeyObj instanceof Double ) {
                    	pm = ((Double)oKeyObj).intValue();
                    	
                    	if ( inline ) {
                            pm = PeFactoryDefstring.toInt((String)oKeyObj);
                        }
                    }
                    else {
                        pm = PeFactoryDefstring.toInt((String)oKeyObj);
                    }
                    
                    // key4 supplies the unit code, which is later handed to PeFactory.unit.
                    key = "key4"; // ANGLE UNIT
                    oKeyObj = tokens.get(key);
                    if ( oKeyObj instanceof Double ) {
                    	unit = ((Double)oKeyObj).intValue();
                    	
                    	if ( inline ) {
                            unit = PeFactoryDefstring.toInt((String)oKeyObj);
                        }
                    }
                    else {
                        unit = PeFactoryDefstring.toInt((String)oKeyObj);
                    }
                    
                    // key5, the last field read, supplies the datum code for PeFactory.datum.
                    key = "key5"; // DATUM HANDLE
                    oKeyObj = tokens.get(key);
                    if ( oKeyObj instanceof Double ) {
                    	dcs = ((Double)oKeyObj).intValue();
                    	
                    	if ( inline ) {
                            dcs = PeFactoryDefstring.toInt((String)oKeyObj);
                        }
                    }
                    else {
                        dcs = PeFactoryDefstring.toInt((String)oKeyObj);
                    }
                    
                    // Leaves the inner while after the one matching line. The found check below
                    // then ends the outer loop.
                    break;
                }
                
                // Without this check, reading would go on, and a later line with the same code
                // would overwrite the fields. The last match would then win instead of the first.
                if ( found )
                	break;
            }
            // The reader is closed before any PeFactory work, so a failed build below runs with
            // the file already closed.
            lnr.close();
            
            // Components are resolved only for a matched line. A PeProjectionException here falls
            // to the handler below and yields null, so create then tries the built-in table as if
            // the file had no entry.
            if ( found )
            	return new PeGeographicCS(name, PeFactory.datum(dcs), PeFactory.primem(pm), PeFactory.unit(unit));

        } catch (PeProjectionException pe) {
        } catch (FileNotFoundException fnfe) {
            // FileReader can still throw this after the exists check, for example when the path
            // names a directory. It gives the same null result as the other handlers.
            return null;
        } catch (IOException ioe) {
        }
        // Reached on no match, or after a swallowed PeProjectionException or IOException. null
        // always tells create to go on to the built-in table.
        return null;
    }

    /*
     * load static GEOGCS table 
     */
    private static PeGeographicCS createFromTable(int gcs) {
        // name and dcs start empty, so the default case produces no object. pm and unit start at
        // values most entries share, and only entries that need something else overwrite them.
        String name = null;
        int dcs = 0;
        // 8901 and 9102 are the shared defaults handed to PeFactory.primem and PeFactory.unit for
        // every case that does not set its own.
        int pm = 8901;
        int unit = 9102;
        
        // Each case sets a name and a datum code. Most datums follow the pattern code plus 2000,
        // as in 4326 and 6326, but several break it, so a datum must always be read from its own
        // case and never derived.
        switch (gcs) {
        // The 40xx block has gaps, such as 4017, 4026 and 4030. Those codes fall to default and
        // give null unless the data file defines them.
        case 4001 : name = "GCS_Airy_1830"; dcs = 6001; break;
        case 4002 : name = "GCS_Airy_Modified"; dcs = 6002; break;
        case 4003 : name = "GCS_Australian"; dcs = 6003; break;
        case 4004 : name = "GCS_Bessel_1841"; dcs = 6004; break;
        case 4005 : name = "GCS_Bessel_Modified"; dcs = 6005; break;
        case 4006 : name = "GCS_Bessel_Namibia"; dcs = 6006; break;
        case 4007 : name = "GCS_Clarke_1858"; dcs = 6007; break;
        case 4008 : name = "GCS_Clarke_1866"; dcs = 6008; break;
        case 4009 : name = "GCS_Clarke_1866_Michigan"; dcs = 6009; break;
        case 4010 : name = "GCS_Clarke_1880_Benoit"; dcs = 6010; break;
        case 4011 : name = "GCS_Clarke_1880_IGN"; dcs = 6011; break;
        case 4012 : name = "GCS_Clarke_1880_RGS"; dcs = 6012; break;
        case 4013 : name = "GCS_Clarke_1880_Arc"; dcs = 6013; break;
        case 4014 : name = "GCS_Clarke_1880_SGA"; dcs = 6014; break;
        case 4015 : name = "GCS_Everest_Adj_1937"; dcs = 6015; break;
        case 4016 : name = "GCS_Everest_def_1967"; dcs = 6016; break;
        case 4018 : name = "GCS_Everest_Modified"; dcs = 6018; break;
        case 4019 : name = "GCS_GRS_1980"; dcs = 6019; break;
        case 4020 : name = "GCS_Helmert_1906"; dcs = 6020; break;
        case 4021 : name = "GCS_Indonesian"; dcs = 6021; break;
        case 4022 : name = "GCS_International_1924"; dcs = 6022; break;
        case 4023 : name = "GCS_International_1967"; dcs = 6023; break;
        case 4024 : name = "GCS_Krasovsky_1940"; dcs = 6024; break;
        case 4025 : name = "GCS_NWL_9D"; dcs = 6025; break;
        case 4027 : name = "GCS_Plessis_1817"; dcs = 6027; break;
        case 4028 : name = "GCS_Struve_1860"; dcs = 6028; break;
        case 4029 : name = "GCS_War_Office"; dcs = 6029; break;
        case 4031 : name = "GCS_GEM_10C"; dcs = 6031; break;
        case 4032 : name = "GCS_OSU_86F"; dcs = 6032; break;
        case 4033 : name = "GCS_OSU_91A"; dcs = 6033; break;
        case 4034 : name = "GCS_Clarke_1880"; dcs = 6034; break;
        case 4035 : name = "GCS_Sphere"; dcs = 6035; break;
        case 4036 : name = "GCS_GRS_1967"; dcs = 6036; break;
        case 4042 : name = "GCS_Everest_1830"; dcs = 6042; break;
        case 4044 : name = "GCS_Everest_def_1962"; dcs = 6044; break;
        case 4045 : name = "GCS_Everest_def_1975"; dcs = 6045; break;
        case 4047 : name = "GCS_Sphere_GRS_1980_Authalic"; dcs = 6047; break;
        case 4052 : name = "GCS_Sphere_Clarke_1866_Authalic"; dcs = 6052; break;
        case 4053 : name = "GCS_Sphere_International_1924_Authalic"; dcs = 6053; break;
        case 4054 : name = "GCS_Hughes_1980"; dcs = 6054; break;
           
        // From here to 4200, every datum is the code plus 2000. For example, 4120 uses 6120 and
        // 4200 uses 6200.
        case 4120: name = "GCS_Greek"; dcs = 6120; break;
        case 4121: name = "GCS_GGRS_1987"; dcs = 6121; break;
        case 4122: name = "GCS_ATS_1977"; dcs = 6122; break;
        case 4123: name = "GCS_KKJ"; dcs = 6123; break;
        
        case 4124: name = "GCS_RT_1990"; dcs = 6124; break;
        case 4125: name = "GCS_Samboja"; dcs = 6125; break;
        case 4127: name = "GCS_Tete"; dcs = 6127; break;
        case 4128: name = "GCS_Madzansua"; dcs = 6128; break;
        case 4129: name = "GCS_Observatario"; dcs = 6129; break;
        case 4130: name = "GCS_Moznet"; dcs = 6130; break;
        case 4131: name = "GCS_Indian_1960"; dcs = 6131; break;
        case 4132: name = "GCS_FD_1958"; dcs = 6132; break;
        case 4133: name = "GCS_Estonia_1992"; dcs = 6133; break;
        case 4134: name = "GCS_PDO_1993"; dcs = 6134; break;
        case 4135: name = "GCS_Old_Hawaiian"; dcs = 6135; break;
        case 4136: name = "GCS_St_Lawrence_Island"; dcs = 6136; break;
        case 4137: name = "GCS_St_Paul_Island"; dcs = 6137; break;
        case 4138: name = "GCS_St_George_Island"; dcs = 6138; break;
        case 4139: name = "GCS_Puerto_Rico"; dcs = 6139; break;
        case 4141: name = "GCS_Israel"; dcs = 6141; break;
        case 4142: name = "GCS_Locodjo_1965"; dcs = 6142; break;
        case 4143: name = "GCS_Abidjan_1987"; dcs = 6143; break;
        case 4144: name = "GCS_Kalianpur_1937"; dcs = 6144; break;
        case 4145: name = "GCS_Kalianpur_1962"; dcs = 6145; break;
        case 4146: name = "GCS_Kalianpur_1975"; dcs = 6146; break;
        case 4147: name = "GCS_Hanoi_1972"; dcs = 6147; break;
        case 4148: name = "GCS_Hartebeesthoek_1994"; dcs = 6148; break;
        case 4149: name = "GCS_CH1903"; dcs = 6149; break;
        case 4150: name = "GCS_CH1903+"; dcs = 6150; break;
        case 4151: name = "GCS_Swiss_TRF_1995"; dcs = 6151; break;
        case 4152: name = "GCS_North_American_1983_HARN"; dcs = 6152; break;
        case 4153: name = "GCS_Rassadiran"; dcs = 6153; break;
        case 4154: name = "GCS_European_1950_ED77"; dcs = 6154; break;
        case 4155: name = "GCS_Dabola_1981"; dcs = 6155; break;
        case 4156: name = "GCS_S_JTSK"; dcs = 6156; break;
        case 4157: name = "GCS_Mount_Dillon"; dcs = 6157; break;
        case 4158: name = "GCS_Naparima_1955"; dcs = 6158; break;
        case 4159: name = "GCS_European_Libyan_Datum_1979"; dcs = 6159; break;
        case 4160: name = "GCS_Chos_Malal_1914"; dcs = 6160; break;
        case 4161: name = "GCS_Pampa_del_Castillo"; dcs = 6161; break;
        case 4162: name = "GCS_Korean_Datum_1985"; dcs = 6162; break;
        case 4163: name = "GCS_Yemen_NGN_1996"; dcs = 6163; break;
        case 4164: name = "GCS_South_Yemen"; dcs = 6164; break;
        case 4165: name = "GCS_Bissau"; dcs = 6165; break;
        case 4166: name = "GCS_Korean_Datum_1995"; dcs = 6166; break;
        case 4167: name = "GCS_NZGD_2000"; dcs = 6167; break;
        case 4168: name = "GCS_Accra"; dcs = 6168; break;
        case 4169: name = "GCS_American_Samoa_1962"; dcs = 6169; break;
        case 4170: name = "GCS_SIRGAS"; dcs = 6170; break;
        case 4171: name = "GCS_RGF_1993"; dcs = 6171; break;
        case 4172: name = "GCS_POSGAR"; dcs = 6172; break;
        case 4173: name = "GCS_IRENET95"; dcs = 6173; break;
        case 4174: name = "GCS_Sierra_Leone_1924"; dcs = 6174; break;
        case 4175: name = "GCS_Sierra_Leone_1968"; dcs = 6175; break;
        case 4176: name = "GCS_Australian_Antarctic_1998"; dcs = 6176; break;
        case 4178: name = "GCS_Pulkovo_1942_Adj_1983"; dcs = 6178; break;
        case 4179: name = "GCS_Pulkovo_1942_Adj_1958"; dcs = 6179; break;
        case 4180: name = "GCS_Estonia_1997"; dcs = 6180; break;
        case 4181: name = "GCS_Luxembourg_1930"; dcs = 6181; break;
        case 4182: name = "GCS_Azores_Occidental_1939"; dcs = 6182; break;
        case 4183: name = "GCS_Azores_Central_1948"; dcs = 6183; break;
        case 4184: name = "GCS_Azores_Oriental_1940"; dcs = 6184; break;
        case 4185: name = "GCS_Madeira_1936"; dcs = 6185; break;
        case 4188: name = "GCS_OSNI_1952"; dcs = 6188; break;
        case 4189: name = "GCS_REGVEN"; dcs = 6189; break;
        case 4190: name = "GCS_POSGAR_1998"; dcs = 6190; break;
        case 4191: name = "GCS_Albanian_1987"; dcs = 6191; break;
        case 4192: name = "GCS_Douala_1948"; dcs = 6192; break;
        case 4193: name = "GCS_Manoca_1962"; dcs = 6193; break;
        case 4194: name = "GCS_Qornoq_1927"; dcs = 6194; break;
        case 4195: name = "GCS_Scoresbysund_1952"; dcs = 6195; break;
        case 4196: name = "GCS_Ammassalik_1958"; dcs = 6196; break;
        case 4198: name = "GCS_Kousseri"; dcs = 6198; break;
        case 4199: name = "GCS_Egypt_1930"; dcs = 6199; break;
        case 4200: name = "GCS_Pulkovo_1995"; dcs = 6200; break;
        
        // The 4201–4326 entries keep the default prime meridian. Only 4223, 4261, 4304 and 4305
        // override the unit, with 9105.
        case 4201: name = "GCS_Adindan"; dcs = 6201; break;
        case 4202: name = "GCS_Australian_1966"; dcs = 6202; break;
        case 4203: name = "GCS_Australian_1984"; dcs = 6203; break;
        case 4204: name = "GCS_Ain_el_Abd_1970"; dcs = 6204; break;
        case 4205: name = "GCS_Afgooye"; dcs = 6205; break;
        case 4206: name = "GCS_Agadez"; dcs = 6206; break;
        case 4207: name = "GCS_Lisbon"; dcs = 6207; break;
        case 4208: name = "GCS_Aratu"; dcs = 6208; break;
        case 4209: name = "GCS_Arc_1950"; dcs = 6209; break;
        case 4210: name = "GCS_Arc_1960"; dcs = 6210; break;
        case 4211: name = "GCS_Batavia"; dcs = 6211; break;
        case 4212: name = "GCS_Barbados_1938"; dcs = 6212; break;
        case 4213: name = "GCS_Beduaram"; dcs = 6213; break;
        case 4214: name = "GCS_Beijing_1954"; dcs = 6214; break;
        case 4215: name = "GCS_Belge_1950"; dcs = 6215; break;
        case 4216: name = "GCS_Bermuda_1957"; dcs = 6216; break;
        case 4217: name = "GCS_Bern_1898"; dcs = 6217; break;
        case 4218: name = "GCS_Bogota"; dcs = 6218; break;
        case 4219: name = "GCS_Bukit_Rimpah"; dcs = 6219; break;
        case 4220: name = "GCS_Camacupa"; dcs = 6220; break;
        case 4221: name = "GCS_Campo_Inchauspe"; dcs = 6221; break;
        case 4222: name = "GCS_Cape"; dcs = 6222; break;
        // Example: create(4223) gives the GCS_Carthage entry with datum 6223, prime meridian 8901
        // and unit 9105. Compare 37223 further down, which reuses datum 6223 with the default
        // unit.
        case 4223: name = "GCS_Carthage"; dcs = 6223; unit = 9105; break;
        case 4224: name = "GCS_Chua"; dcs = 6224; break;
        case 4225: name = "GCS_Corrego_Alegre"; dcs = 6225; break;
        case 4226: name = "GCS_Cote_d_Ivoire"; dcs = 6226; break;
        case 4227: name = "GCS_Deir_ez_Zor"; dcs = 6227; break;
        case 4228: name = "GCS_Douala"; dcs = 6228; break;
        case 4229: name = "GCS_Egypt_1907"; dcs = 6229; break;
        case 4230: name = "GCS_European_1950"; dcs = 6230; break;
        case 4231: name = "GCS_European_1987"; dcs = 6231; break;
        case 4232: name = "GCS_Fahud"; dcs = 6232; break;
        case 4233: name = "GCS_Gandajika_1970"; dcs = 6233; break;
        case 4234: name = "GCS_Garoua"; dcs = 6234; break;
        case 4235: name = "GCS_Guyane_Francaise"; dcs = 6235; break;
        case 4236: name = "GCS_Hu_Tzu_Shan"; dcs = 6236; break;
        case 4237: name = "GCS_Hungarian_1972"; dcs = 6237; break;
        case 4238: name = "GCS_Indonesian_1974"; dcs = 6238; break;
        case 4239: name = "GCS_Indian_1954"; dcs = 6239; break;
        case 4240: name = "GCS_Indian_1975"; dcs = 6240; break;
        case 4241: name = "GCS_Jamaica_1875"; dcs = 6241; break;
        case 4242: name = "GCS_Jamaica_1969"; dcs = 6242; break;
        case 4243: name = "GCS_Kalianpur_1880"; dcs = 6243; break;
        case 4244: name = "GCS_Kandawala"; dcs = 6244; break;
        case 4245: name = "GCS_Kertau"; dcs = 6245; break;
        case 4246: name = "GCS_Kuwait_Oil_Company"; dcs = 6246; break;
        case 4247: name = "GCS_La_Canoa"; dcs = 6247; break;
        case 4248: name = "GCS_Provisional_S_American_1956"; dcs = 6248; break;
        case 4249: name = "GCS_Lake"; dcs = 6249; break;
        case 4250: name = "GCS_Leigon"; dcs = 6250; break;
        case 4251: name = "GCS_Liberia_1964"; dcs = 6251; break;
        case 4252: name = "GCS_Lome"; dcs = 6252; break;
        case 4253: name = "GCS_Luzon_1911"; dcs = 6253; break;
        case 4254: name = "GCS_Hito_XVIII_1963"; dcs = 6254; break;
        case 4255: name = "GCS_Herat_North"; dcs = 6255; break;
        case 4256: name = "GCS_Mahe_1971"; dcs = 6256; break;
        case 4257: name = "GCS_Makassar"; dcs = 6257; break;
        case 4258: name = "GCS_ETRS_1989"; dcs = 6258; break;
        case 4259: name = "GCS_Malongo_1987"; dcs = 6259; break;
        case 4260: name = "GCS_Manoca"; dcs = 6260; break;
        case 4261: name = "GCS_Merchich"; dcs = 6261; unit = 9105; break;
        case 4262: name = "GCS_Massawa"; dcs = 6262; break;
        case 4263: name = "GCS_Minna"; dcs = 6263; break;
        case 4264: name = "GCS_Mhast"; dcs = 6264; break;
        case 4265: name = "GCS_Monte_Mario"; dcs = 6265; break;
        case 4266: name = "GCS_Mporaloko"; dcs = 6266; break;
        // Datum 6267 is also used by 104000, so those two codes share a datum and differ only in
        // name.
        case 4267: name = "GCS_North_American_1927"; dcs = 6267; break;
        case 4268: name = "GCS_North_American_Michigan"; dcs = 6268; break;
        case 4269: name = "GCS_North_American_1983"; dcs = 6269; break;
        case 4270: name = "GCS_Nahrwan_1967"; dcs = 6270; break;
        case 4271: name = "GCS_Naparima_1972"; dcs = 6271; break;
        case 4272: name = "GCS_New_Zealand_1949"; dcs = 6272; break;
        case 4273: name = "GCS_NGO_1948"; dcs = 6273; break;
        case 4274: name = "GCS_Datum_73"; dcs = 6274; break;
        case 4275: name = "GCS_NTF"; dcs = 6275; break;
        case 4276: name = "GCS_NSWC_9Z_2"; dcs = 6276; break;
        case 4277: name = "GCS_OSGB_1936"; dcs = 6277; break;
        case 4278: name = "GCS_OSGB_1970_SN"; dcs = 6278; break;
        case 4279: name = "GCS_OS_SN_1980"; dcs = 6279; break;
        case 4280: name = "GCS_Padang_1884"; dcs = 6280; break;
        case 4281: name = "GCS_Palestine_1923"; dcs = 6281; break;
        case 4282: name = "GCS_Pointe_Noire"; dcs = 6282; break;
        case 4283: name = "GCS_GDA_1994"; dcs = 6283; break;
        case 4284: name = "GCS_Pulkovo_1942"; dcs = 6284; break;
        case 4285: name = "GCS_Qatar_1974"; dcs = 6285; break;
        case 4286: name = "GCS_Qatar_1948"; dcs = 6286; break;
        case 4287: name = "GCS_Qornoq"; dcs = 6287; break;
        case 4288: name = "GCS_Loma_Quintana"; dcs = 6288; break;
        case 4289: name = "GCS_Amersfoort"; dcs = 6289; break;
        // 4290 and 4291 have no entry. 4291 is answered through mapAlternateCode, which sends it
        // to 4618.
        case 4292: name = "GCS_Sapper_Hill_1943"; dcs = 6292; break;
        case 4293: name = "GCS_Schwarzeck"; dcs = 6293; break;
        case 4294: name = "GCS_Segora"; dcs = 6294; break;
        case 4295: name = "GCS_Serindung"; dcs = 6295; break;
        case 4296: name = "GCS_Sudan"; dcs = 6296; break;
        case 4297: name = "GCS_Tananarive_1925"; dcs = 6297; break;
        case 4298: name = "GCS_Timbalai_1948"; dcs = 6298; break;
        case 4299: name = "GCS_TM65"; dcs = 6299; break;
        case 4300: name = "GCS_TM75"; dcs = 6300; break;
        case 4301: name = "GCS_Tokyo"; dcs = 6301; break;
        case 4302: name = "GCS_Trinidad_1903"; dcs = 6302; break;
        case 4303: name = "GCS_Trucial_Coast_1948"; dcs = 6303; break;
        case 4304: name = "GCS_Voirol_1875"; dcs = 6304; unit = 9105; break;
        case 4305: name = "GCS_Voirol_Unifie_1960"; dcs = 6305; unit = 9105; break;
        case 4306: name = "GCS_Bern_1938"; dcs = 6306; break;
        case 4307: name = "GCS_Nord_Sahara_1959"; dcs = 6307; break;
        case 4308: name = "GCS_RT38"; dcs = 6308; break;
        case 4309: name = "GCS_Yacare"; dcs = 6309; break;
        case 4310: name = "GCS_Yoff"; dcs = 6310; break;
        case 4311: name = "GCS_Zanderij"; dcs = 6311; break;
        case 4312: name = "GCS_MGI"; dcs = 6312; break;
        case 4313: name = "GCS_Belge_1972"; dcs = 6313; break;
        case 4314: name = "GCS_Deutsches_Hauptdreiecksnetz"; dcs = 6314; break;
        case 4315: name = "GCS_Conakry_1905"; dcs = 6315; break;
        case 4316: name = "GCS_Dealul_Piscului_1933"; dcs = 6316; break;
        case 4317: name = "GCS_Dealul_Piscului_1970"; dcs = 6317; break;
        case 4318: name = "GCS_NGN"; dcs = 6318; break;
        case 4319: name = "GCS_KUDAMS"; dcs = 6319; break;

        // 4320, 4321, 4323 and 4325 have no entry, and no alias leads to them either. create
        // returns null for them unless the data file defines them.
        case 4322: name = "GCS_WGS_1972"; dcs = 6322; break;
        case 4324: name = "GCS_WGS_1972_BE"; dcs = 6324; break;
        // The common case: unless the data file defines 4326 first, create(4326) hits this entry
        // directly, isSpecialCode is false, and the result carries status 4 and datum 6326.
        case 4326: name = "GCS_WGS_1984"; dcs = 6326; break;
        // 4404 breaks the plus-2000 pattern: its datum is 6604, not 6404.
        case 4404: name = "GCS_Montserrat_1958"; dcs = 6604; break;
        
        // 4604 has no entry here. Datum 6604 is taken by 4404 above.
        case 4600: name = "GCS_Anguilla_1957"; dcs = 6600; break;
        case 4601: name = "GCS_Antigua_1943"; dcs = 6601; break;
        case 4602: name = "GCS_Dominica_1945"; dcs = 6602; break;
        case 4603: name = "GCS_Grenada_1953"; dcs = 6603; break;
        case 4605: name = "GCS_St_Kitts_1955"; dcs = 6605; break;
        case 4606: name = "GCS_St_Lucia_1955"; dcs = 6606; break;
        case 4607: name = "GCS_St_Vincent_1945"; dcs = 6607; break;
        case 4608: name = "GCS_NAD_1927_Definition_1976"; dcs = 6608; break;
        case 4609: name = "GCS_NAD_1927_CGQ77"; dcs = 6609; break;
        case 4610: name = "GCS_Xian_1980"; dcs = 6610; break;
        case 4611: name = "GCS_Hong_Kong_1980"; dcs = 6611; break;
        case 4612: name = "GCS_JGD_2000"; dcs = 6612; break;
        case 4613: name = "GCS_Gunung_Segara"; dcs = 6613; break;
        case 4614: name = "GCS_QND_1995"; dcs = 6614; break;
        case 4615: name = "GCS_Porto_Santo_1936"; dcs = 6615; break;
        case 4616: name = "GCS_Selvagem_Grande_1938"; dcs = 6616; break;
        // 4617 and 4618 use datums off the pattern, 6140 and 6291. They are also the alias targets
        // of 4140 and 4291.
        case 4617: name = "GCS_North_American_1983_CSRS"; dcs = 6140; break;
        case 4618: name = "GCS_South_American_1969"; dcs = 6291; break;
        case 4619: name = "GCS_SWEREF99"; dcs = 6619; break;
        case 4620: name = "GCS_Point_58"; dcs = 6620; break;
        case 4621: name = "GCS_Fort_Marigot"; dcs = 6621; break;
        case 4622: name = "GCS_Sainte_Anne"; dcs = 6622; break;
        case 4623: name = "GCS_CSG_1967"; dcs = 6623; break;
        case 4624: name = "GCS_RGFG_1995"; dcs = 6624; break;
        case 4625: name = "GCS_Fort_Desaix"; dcs = 6625; break;
        case 4626: name = "GCS_Reunion_1947"; dcs = 6626; break;
        case 4627: name = "GCS_RGR_1992"; dcs = 6627; break;
        case 4628: name = "GCS_Tahiti_1952"; dcs = 6628; break;
        case 4629: name = "GCS_Tahaa_1954"; dcs = 6629; break;
        case 4630: name = "GCS_IGN72_Nuku_Hiva"; dcs = 6630; break;
        // 4631 is on the isSpecialCode list, so a direct hit here ends with status 32.
        case 4631: name = "GCS_K0_1949"; dcs = 6631; break;
        case 4632: name = "GCS_Combani_1950"; dcs = 6632; break;
        case 4633: name = "GCS_IGN56_Lifou"; dcs = 6633; break;
        // 4634 and 4635 have no entry here. 4635 is answered by createStaticGeogcs instead.
        case 4636: name = "GCS_Petrels_1972"; dcs = 6636; break;
        case 4637: name = "GCS_Pointe_Geologie_Perroud_1950"; dcs = 6637; break;
        case 4638: name = "GCS_Saint_Pierre_et_Miquelon_1950"; dcs = 6638; break;
        case 4639: name = "GCS_MOP78"; dcs = 6639; break;
        case 4640: name = "GCS_RRAF_1991"; dcs = 6640; break;
        case 4641: name = "GCS_IGN53_Mare"; dcs = 6641; break;
        case 4642: name = "GCS_ST84_Ile_des_Pins"; dcs = 6642; break;
        case 4643: name = "GCS_ST71_Belep"; dcs = 6643; break;
        case 4644: name = "GCS_NEA74_Noumea"; dcs = 6644; break;
        case 4645: name = "GCS_RGNC_1991"; dcs = 6645; break;
        case 4646: name = "GCS_Grand_Comoros"; dcs = 6646; break;

        // 4647–4656 have no entry. Datums 6647–6656 are used instead by the 104115–104124 entries
        // further down.
        case 4657: name = "GCS_Reykjavik_1900"; dcs = 6657; break;
        case 4658: name = "GCS_Hjorsey_1955"; dcs = 6658; break;
        case 4659: name = "GCS_ISN_1993"; dcs = 6659; break;
        case 4660: name = "GCS_Helle_1954"; dcs = 6660; break;
        case 4661: name = "GCS_LKS_1992"; dcs = 6661; break;
        // 4662 uses datum 6634 rather than 6662.
        case 4662: name = "GCS_IGN72_Grande_Terre"; dcs = 6634; break;
        case 4663: name = "GCS_Porto_Santo_1995"; dcs = 6663; break;
        case 4664: name = "GCS_Azores_Oriental_1995"; dcs = 6664; break;
        case 4665: name = "GCS_Azores_Central_1995"; dcs = 6665; break;
        case 4666: name = "GCS_Lisbon_1890"; dcs = 6666; break;
        case 4667: name = "GCS_IKBD_1992"; dcs = 6667; break;
        case 4668: name = "GCS_European_1979"; dcs = 6668; break;
        // 4669 uses datum 6126 and is the alias target of 4126.
        case 4669: name = "GCS_LKS_1994"; dcs = 6126; break;
        case 4670: name = "GCS_IGM_1995"; dcs = 6670; break;
        // 4671 is the only 46xx–47xx entry with unit 9105. 4821 further down reuses its datum 6671
        // with prime meridian 8903.
        case 4671: name = "GCS_Voirol_1879"; dcs = 6671; unit = 9105; break;
        case 4672: name = "GCS_Chatham_Island_1971"; dcs = 6672; break;
        case 4673: name = "GCS_Chatham_Islands_1979"; dcs = 6673; break;
        case 4674: name = "GCS_SIRGAS_2000"; dcs = 6674; break;
        case 4675: name = "GCS_Guam_1963"; dcs = 6675; break;
        case 4676: name = "GCS_Vientiane_1982"; dcs = 6676; break;
        case 4677: name = "GCS_Lao_1993"; dcs = 6677; break;
        case 4678: name = "GCS_Lao_1997"; dcs = 6678; break;
        case 4679: name = "GCS_Jouik_1961"; dcs = 6679; break;
        case 4680: name = "GCS_Nouakchott_1965"; dcs = 6680; break;
        case 4682: name = "GCS_Gulshan_303"; dcs = 6682; break;
        case 4683: name = "GCS_PRS_1992"; dcs = 6683; break;
        case 4684: name = "GCS_Gan_1970"; dcs = 6684; break;
        case 4686: name = "GCS_MAGNA"; dcs = 6686; break;
        case 4687: name = "GCS_RGPF"; dcs = 6687; break;
        case 4688: name = "GCS_Fatu_Iva_1972"; dcs = 6688; break;
        case 4689: name = "GCS_IGN63_Hiva_Oa"; dcs = 6689; break;
        case 4690: name = "GCS_Tahiti_1979"; dcs = 6690; break;
        case 4691: name = "GCS_Moorea_1987"; dcs = 6691; break;
        case 4692: name = "GCS_Maupiti_1983"; dcs = 6692; break;
        case 4693: name = "GCS_Nakhl-e_Ghanem"; dcs = 6693; break;
        case 4694: name = "GCS_POSGAR_1994"; dcs = 6694; break;
        case 4695: name = "GCS_Katanga_1955"; dcs = 6695; break;
        case 4696: name = "GCS_Kasai_1955"; dcs = 6696; break;
        case 4697: name = "GCS_IGC_1962_6th_Parallel_South"; dcs = 6697; break;
        case 4698: name = "GCS_Kerguelen_Island_1949"; dcs = 6698; break;
        case 4699: name = "GCS_Le_Pouce_1934"; dcs = 6699; break;
        case 4700: name = "GCS_IGN_Astro_1960"; dcs = 6700; break;
        case 4701: name = "GCS_IGCB_1955"; dcs = 6701; break;
        case 4702: name = "GCS_Mauritania_1999"; dcs = 6702; break;
        case 4703: name = "GCS_Mhast_1951"; dcs = 6703; break;
        case 4704: name = "GCS_Mhast_Onshore"; dcs = 6704; break;
        case 4705: name = "GCS_Mhast_Offshore"; dcs = 6705; break;
        case 4706: name = "GCS_Egypt_Gulf_of_Suez_S-650_TL"; dcs = 6706; break;
        case 4707: name = "GCS_Tern_Island_1961"; dcs = 6707; break;
        case 4708: name = "GCS_Anna_1_1965"; dcs = 6708; break;
        case 4709: name = "GCS_Beacon_E_1945"; dcs = 6709; break;
        case 4710: name = "GCS_DOS_71_4"; dcs = 6710; break;
        case 4711: name = "GCS_Astro_1952"; dcs = 6711; break;
        case 4712: name = "GCS_Ascension_Island_1958"; dcs = 6712; break;
        case 4713: name = "GCS_Ayabelle"; dcs = 6713; break;
        case 4714: name = "GCS_Bellevue_IGN"; dcs = 6714; break;
        case 4715: name = "GCS_Camp_Area"; dcs = 6715; break;
        case 4716: name = "GCS_Canton_1966"; dcs = 6716; break;
        case 4717: name = "GCS_Cape_Canaveral"; dcs = 6717; break;
        case 4718: name = "GCS_Solomon_1968"; dcs = 6718; break;
        case 4719: name = "GCS_Easter_Island_1967"; dcs = 6719; break;
        case 4720: name = "GCS_Fiji_1986"; dcs = 6720; break;
        case 4721: name = "GCS_Fiji_1956"; dcs = 6721; break;
        case 4722: name = "GCS_ISTS_061_1968"; dcs = 6722; break;
        case 4723: name = "GCS_Grand_Cayman_1959"; dcs = 6723; break;
        case 4724: name = "GCS_ISTS_073_1969"; dcs = 6724; break;
        case 4725: name = "GCS_Johnston_Island_1961"; dcs = 6725; break;
        case 4726: name = "GCS_Little_Cayman_1961"; dcs = 6726; break;
        case 4727: name = "GCS_Midway_1961"; dcs = 6727; break;
        case 4728: name = "GCS_Pico_de_Las_Nieves"; dcs = 6728; break;
        case 4729: name = "GCS_Pitcairn_1967"; dcs = 6729; break;
        case 4730: name = "GCS_Santo_DOS_1965"; dcs = 6730; break;
        case 4731: name = "GCS_Viti_Levu_1916"; dcs = 6731; break;
        case 4732: name = "GCS_Wake_Eniwetok_1960"; dcs = 6732; break;
        case 4733: name = "GCS_Wake_Island_1952"; dcs = 6733; break;
        case 4734: name = "GCS_Tristan_1968"; dcs = 6734; break;
        case 4735: name = "GCS_Kusaie_1951"; dcs = 6735; break;
        case 4736: name = "GCS_Deception_Island"; dcs = 6736; break;

        case 4737: name = "GCS_Korea_2000"; dcs = 6737; break;
        case 4738: name = "GCS_Hong_Kong_1963"; dcs = 6738; break;
        case 4739: name = "GCS_Hong_Kong_1963_67"; dcs = 6739; break;
        case 4740: name = "GCS_PZ_1990"; dcs = 6740; break;
        case 4741: name = "GCS_FD_1954"; dcs = 6741; break;
        case 4742: name = "GCS_GDM_2000"; dcs = 6742; break;
        case 4743: name = "GCS_Karbala_1979_Polservice"; dcs = 6743; break;
        case 4744: name = "GCS_Nahrwan_1934"; dcs = 6744; break;
        case 4745: name = "GCS_RD/83"; dcs = 6745; break;
        case 4746: name = "GCS_PD/83"; dcs = 6746; break;
        case 4747: name = "GCS_Greenland_1996"; dcs = 6747; break;
        case 4748: name = "GCS_Vanua_Levu_1915"; dcs = 6748; break;
        case 4749: name = "GCS_RGNC_1991-93"; dcs = 6749; break;
        case 4750: name = "GCS_ST87_Ouvea"; dcs = 6750; break;
        
        // 4751 and 4752 have no entry and give null unless the data file defines them.
        case 4753: name = "GCS_fk89"; dcs = 6753; break;
        case 4754: name = "GCS_LGD2006"; dcs = 6754; break;
        case 4755: name = "GCS_DGN_1995"; dcs = 6755; break;
        case 4756: name = "GCS_VN_2000"; dcs = 6756; break;
        case 4757: name = "GCS_SVY21"; dcs = 6757; break;
        case 4758: name = "GCS_JAD_2001"; dcs = 6758; break;
        case 4759: name = "GCS_NAD_1983_NSRS2007"; dcs = 6759; break;
        case 4760: name = "GCS_WGS_1966"; dcs = 6760; break;
        
        // Each 48xx entry reuses the datum of a lower-coded entry and replaces the prime meridian.
        // For example, 4801 uses datum 6217 like 4217, but with prime meridian 8907 instead of
        // 8901.
        case 4801 : name = "GCS_Bern_1898_Bern"; dcs = 6217; pm = 8907; break;
        case 4802 : name = "GCS_Bogota_Bogota"; dcs = 6218; pm = 8904; break;
        case 4803 : name = "GCS_Lisbon_Lisbon"; dcs = 6207; pm = 8902; break;
        case 4804 : name = "GCS_Makassar_Jakarta"; dcs = 6257; pm = 8908; break;
        case 4805 : name = "GCS_MGI_Ferro"; dcs = 6312; pm = 8909; break;
        
        case 4806 : name = "GCS_Monte_Mario_Rome"; dcs = 6265; pm = 8906; break;
        // Every entry in this table with prime meridian 8903 also sets unit 9105. For instance,
        // 4807 pairs 4275's datum with both, and 4810 does the same with 4297's.
        case 4807 : name = "GCS_NTF_Paris"; dcs = 6275; pm = 8903; unit = 9105; break;
        case 4808 : name = "GCS_Padang_1884_Jakarta"; dcs = 6280; pm = 8908; break;
        case 4809 : name = "GCS_Belge_1950_Brussels"; dcs = 6215; pm = 8910; break;
        case 4810 : name = "GCS_Tananarive_1925_Paris"; dcs = 6297; pm = 8903; unit = 9105; break;
       
        case 4811 : name = "GCS_Voirol_1875_Paris"; dcs = 6304; pm = 8903; unit = 9105; break;
        case 4812 : name = "GCS_Voirol_Unifie_1960_Paris"; dcs = 6305; pm = 8903; unit = 9105; break;
        case 4813 : name = "GCS_Batavia_Jakarta"; dcs = 6211; pm = 8908; break;
        case 4814 : name = "GCS_RT38_Stockholm"; dcs = 6308; pm = 8911; break;
        case 4815 : name = "GCS_Greek_Athens"; dcs = 6120; pm = 8912; break;
        
        case 4816 : name = "GCS_Carthage_Paris"; dcs = 6223; pm = 8903; unit = 9105; break;
        case 4817 : name = "GCS_NGO_1948_Oslo"; dcs = 6273; pm = 8913; break;
        case 4818 : name = "GCS_S_JTSK_Ferro"; dcs = 6156; pm = 8909; break;
        case 4819 : name = "GCS_Nord_Sahara_1959_Paris"; dcs = 6307; pm = 8903; unit = 9105; break;
        case 4820 : name = "GCS_Gunung_Segara_Jakarta"; dcs = 6613; pm = 8908; break;
        case 4821 : name = "GCS_Voirol_1879_Paris"; dcs = 6671; pm = 8903; unit = 9105; break;
        
        // 4896 is the only 48xx entry that keeps the default prime meridian.
        case 4896 : name = "GCS_ITRF_2005"; dcs = 6896; break;
                
        // Each 49xx entry sets its own prime meridian. 4904 reuses datum 6666 from 4666 with prime
        // meridian 8902.
        case 4901 : name = "GCS_ATF_Paris"; dcs = 6901; pm = 8903; unit = 9105; break;
        case 4902 : name = "GCS_Nord_de_Guerre_Paris"; dcs = 6902; pm = 8903; unit = 9105; break;
        case 4903 : name = "GCS_Madrid_1870_Madrid"; dcs = 6903; pm = 8905; break;
        case 4904 : name = "GCS_Lisbon_1890_Lisbon"; dcs = 6666; pm = 8902; break;
        
        // From 37002 on, datums move into the 106xxx range, here at the code plus 69000, so 37002
        // uses 106002.
        case 37002 : name = "GCS_Fischer_1960"; dcs = 106002; break;
        case 37003 : name = "GCS_Fischer_1968"; dcs = 106003; break;
        case 37004 : name = "GCS_Fischer_Modified"; dcs = 106004; break;
        case 37005 : name = "GCS_Hough_1960"; dcs = 106005; break;
        case 37006 : name = "GCS_Everest_Modified_1969"; dcs = 106006; break;
        case 37007 : name = "GCS_Walbeck"; dcs = 106007; break;
        case 37008 : name = "GCS_Sphere_ARC_INFO"; dcs = 106008; break;
        
        case 37202 : name = "GCS_Everest_Bangladesh"; dcs = 106202; break;
        case 37203 : name = "GCS_Everest_India_Nepal"; dcs = 106203; break;
        case 37206 : name = "GCS_Oman"; dcs = 106206; break;
        case 37207 : name = "GCS_South_Asia_Singapore"; dcs = 106207; break;
        case 37218 : name = "GCS_DOS_1968"; dcs = 106218; break;
        case 37221 : name = "GCS_GUX_1"; dcs = 106221; break;
        // 37223 shares datum 6223 with 4223 and 4816 but keeps the default prime meridian and
        // unit, so it differs from 4223 only in name and unit.
        case 37223 : name = "GCS_Carthage_Degree"; dcs = 6223; break;
        case 37240 : name = "GCS_Fort_Thomas_1955"; dcs = 106240; break;
        case 37241 : name = "GCS_Graciosa_Base_SW_1948"; dcs = 106241; break;
        case 37243 : name = "GCS_LC5_1961"; dcs = 106243; break;
        case 37245 : name = "GCS_Observ_Meteorologico_1939"; dcs = 106245; break;
        case 37249 : name = "GCS_Sao_Braz"; dcs = 106249; break;
        case 37257 : name = "GCS_S42_Hungary"; dcs = 106257; break;
        case 37260 : name = "GCS_Alaskan_Islands"; dcs = 106260; break;
        
        // 104000 reuses datum 6267 from 4267. Many later 104xxx entries use the code plus 2000,
        // such as 104101 with 106101, but others do not: 104105 uses 106262.
        case 104000 : name = "GCS_Assumed_Geographic_1"; dcs = 6267; break;
        case 104101 : name = "GCS_Estonia_1937"; dcs = 106101; break;
        case 104102 : name = "GCS_Hermannskogel"; dcs = 106102; break;
        case 104103 : name = "GCS_Sierra_Leone_1960"; dcs = 106103; break;
        case 104105 : name = "GCS_Datum_Lisboa_Bessel"; dcs = 106262; break;
        case 104106 : name = "GCS_Datum_Lisboa_Hayford"; dcs = 106263; break;
        case 104109 : name = "GCS_Pohnpei"; dcs = 106266; break;
        case 104112 : name = "GCS_Bab_South"; dcs = 106269; break;
        case 104113 : name = "GCS_Majuro"; dcs = 106270; break;
        case 104114 : name = "GCS_Bermuda_2000"; dcs = 106271; break;
        // 104115–104124 take datums 6647–6656 in order. No 46xx entry uses these datums.
        case 104115 : name = "GCS_ITRF_1988"; dcs = 6647; break;
        case 104116 : name = "GCS_ITRF_1989"; dcs = 6648; break;
        case 104117 : name = "GCS_ITRF_1990"; dcs = 6649; break;
        case 104118 : name = "GCS_ITRF_1991"; dcs = 6650; break;
        case 104119 : name = "GCS_ITRF_1992"; dcs = 6651; break;
        case 104120 : name = "GCS_ITRF_1993"; dcs = 6652; break;
        case 104121 : name = "GCS_ITRF_1994"; dcs = 6653; break;
        case 104122 : name = "GCS_ITRF_1996"; dcs = 6654; break;
        case 104123 : name = "GCS_ITRF_1997"; dcs = 6655; break;
        case 104124 : name = "GCS_ITRF_2000"; dcs = 6656; break;
        case 104126 : name = "GCS_Observatorio_Meteorologico_1965"; dcs = 106274; break;
        case 104127 : name = "GCS_Roma_1940"; dcs = 106275; break;
        case 104128 : name = "GCS_Sphere_EMEP"; dcs = 106276; break;
        // 104129 shares datum 6258 with 4258. Likewise 104134 shares 6656 with 104124, and 104135
        // shares 6284 with 4284. Each pair differs only in name.
        case 104129 : name = "GCS_EUREF_FIN"; dcs = 6258; break;
        case 104130 : name = "GCS_Jordan"; dcs = 106277; break;
        case 104131 : name = "GCS_D48"; dcs = 106278; break;
        case 104132 : name = "GCS_Ocotepeque_1935"; dcs = 106279; break;
        case 104134 : name = "GCS_MONREF_1997"; dcs = 6656; break;
        case 104135 : name = "GCS_MSK_1942"; dcs = 6284; break;
        case 104136 : name = "GCS_TWD_1967"; dcs = 106281; break;
        case 104137 : name = "GCS_TWD_1997"; dcs = 106282; break;
        case 104199 : name = "GCS_WGS_1984_Major_Auxiliary_Sphere"; dcs = 106283; break;
        case 104258 : name = "GCS_ETRF_1989"; dcs = 106258; break;
        // 104261, 104304 and 104305 reuse the datums of 4261, 4304 and 4305 but keep the default
        // unit, while those three entries set unit 9105.
        case 104261 : name = "GCS_Merchich_Degree"; dcs = 6261; break;
        case 104304 : name = "GCS_Voirol_1875_Degree"; dcs = 6304; break;
        case 104305 : name = "GCS_Voirol_Unifie_1960_Degree"; dcs = 6305; break;
        
        // Each 1047xx entry uses the datum code plus 2000, from 104700 with 106700 through 104785
        // with 106785, and keeps the default prime meridian and unit.
        case 104700 : name = "GCS_NAD_1983_HARN_Adj_MN_Anoka"; dcs = 106700; break;
        case 104701 : name = "GCS_NAD_1983_HARN_Adj_MN_Becker"; dcs = 106701; break;
        case 104702 : name = "GCS_NAD_1983_HARN_Adj_MN_Beltrami_North"; dcs = 106702; break;
        case 104703 : name = "GCS_NAD_1983_HARN_Adj_MN_Beltrami_South"; dcs = 106703; break;
        case 104704 : name = "GCS_NAD_1983_HARN_Adj_MN_Benton"; dcs = 106704; break;
        case 104705 : name = "GCS_NAD_1983_HARN_Adj_MN_Big_Stone"; dcs = 106705; break;
        case 104706 : name = "GCS_NAD_1983_HARN_Adj_MN_Blue_Earth"; dcs = 106706; break;
        case 104707 : name = "GCS_NAD_1983_HARN_Adj_MN_Brown"; dcs = 106707; break;
        case 104708 : name = "GCS_NAD_1983_HARN_Adj_MN_Carlton"; dcs = 106708; break;
        case 104709 : name = "GCS_NAD_1983_HARN_Adj_MN_Carver"; dcs = 106709; break;
        case 104710 : name = "GCS_NAD_1983_HARN_Adj_MN_Cass_North"; dcs = 106710; break;
        case 104711 : name = "GCS_NAD_1983_HARN_Adj_MN_Cass_South"; dcs = 106711; break;
        case 104712 : name = "GCS_NAD_1983_HARN_Adj_MN_Chippewa"; dcs = 106712; break;
        case 104713 : name = "GCS_NAD_1983_HARN_Adj_MN_Chisago"; dcs = 106713; break;
        case 104714 : name = "GCS_NAD_1983_HARN_Adj_MN_Cook_North"; dcs = 106714; break;
        case 104715 : name = "GCS_NAD_1983_HARN_Adj_MN_Cook_South"; dcs = 106715; break;
        case 104716 : name = "GCS_NAD_1983_HARN_Adj_MN_Cottonwood"; dcs = 106716; break;
        case 104717 : name = "GCS_NAD_1983_HARN_Adj_MN_Crow_Wing"; dcs = 106717; break;
        case 104718 : name = "GCS_NAD_1983_HARN_Adj_MN_Dakota"; dcs = 106718; break;
        case 104719 : name = "GCS_NAD_1983_HARN_Adj_MN_Dodge"; dcs = 106719; break;
        case 104720 : name = "GCS_NAD_1983_HARN_Adj_MN_Douglas"; dcs = 106720; break;
        case 104721 : name = "GCS_NAD_1983_HARN_Adj_MN_Faribault"; dcs = 106721; break;
        case 104722 : name = "GCS_NAD_1983_HARN_Adj_MN_Fillmore"; dcs = 106722; break;
        case 104723 : name = "GCS_NAD_1983_HARN_Adj_MN_Freeborn"; dcs = 106723; break;
        case 104724 : name = "GCS_NAD_1983_HARN_Adj_MN_Goodhue"; dcs = 106724; break;
        case 104725 : name = "GCS_NAD_1983_HARN_Adj_MN_Grant"; dcs = 106725; break;
        case 104726 : name = "GCS_NAD_1983_HARN_Adj_MN_Hennepin"; dcs = 106726; break;
        case 104727 : name = "GCS_NAD_1983_HARN_Adj_MN_Houston"; dcs = 106727; break;
        case 104728 : name = "GCS_NAD_1983_HARN_Adj_MN_Isanti"; dcs = 106728; break;
        case 104729 : name = "GCS_NAD_1983_HARN_Adj_MN_Itasca_North"; dcs = 106729; break;
        case 104730 : name = "GCS_NAD_1983_HARN_Adj_MN_Itasca_South"; dcs = 106730; break;
        case 104731 : name = "GCS_NAD_1983_HARN_Adj_MN_Jackson"; dcs = 106731; break;
        case 104732 : name = "GCS_NAD_1983_HARN_Adj_MN_Kanabec"; dcs = 106732; break;
        case 104733 : name = "GCS_NAD_1983_HARN_Adj_MN_Kandiyohi"; dcs = 106733; break;
        case 104734 : name = "GCS_NAD_1983_HARN_Adj_MN_Kittson"; dcs = 106734; break;
        case 104735 : name = "GCS_NAD_1983_HARN_Adj_MN_Koochiching"; dcs = 106735; break;
        case 104736 : name = "GCS_NAD_1983_HARN_Adj_MN_Lac_Qui_Parle"; dcs = 106736; break;
        case 104737 : name = "GCS_NAD_1983_HARN_Adj_MN_Lake_of_the_Woods_North"; dcs = 106737; break;
        case 104738 : name = "GCS_NAD_1983_HARN_Adj_MN_Lake_of_the_Woods_South"; dcs = 106738; break;
        case 104739 : name = "GCS_NAD_1983_HARN_Adj_MN_Le_Sueur"; dcs = 106739; break;
        case 104740 : name = "GCS_NAD_1983_HARN_Adj_MN_Lincoln"; dcs = 106740; break;
        case 104741 : name = "GCS_NAD_1983_HARN_Adj_MN_Lyon"; dcs = 106741; break;
        case 104742 : name = "GCS_NAD_1983_HARN_Adj_MN_McLeod"; dcs = 106742; break;
        case 104743 : name = "GCS_NAD_1983_HARN_Adj_MN_Mahnomen"; dcs = 106743; break;
        case 104744 : name = "GCS_NAD_1983_HARN_Adj_MN_Marshall"; dcs = 106744; break;
        case 104745 : name = "GCS_NAD_1983_HARN_Adj_MN_Martin"; dcs = 106745; break;
        case 104746 : name = "GCS_NAD_1983_HARN_Adj_MN_Meeker"; dcs = 106746; break;
        case 104747 : name = "GCS_NAD_1983_HARN_Adj_MN_Morrison"; dcs = 106747; break;
        case 104748 : name = "GCS_NAD_1983_HARN_Adj_MN_Mower"; dcs = 106748; break;
        case 104749 : name = "GCS_NAD_1983_HARN_Adj_MN_Murray"; dcs = 106749; break;
        case 104750 : name = "GCS_NAD_1983_HARN_Adj_MN_Nicollet"; dcs = 106750; break;
        case 104751 : name = "GCS_NAD_1983_HARN_Adj_MN_Nobles"; dcs = 106751; break;
        case 104752 : name = "GCS_NAD_1983_HARN_Adj_MN_Norman"; dcs = 106752; break;
        case 104753 : name = "GCS_NAD_1983_HARN_Adj_MN_Olmsted"; dcs = 106753; break;
        case 104754 : name = "GCS_NAD_1983_HARN_Adj_MN_Ottertail"; dcs = 106754; break;
        case 104755 : name = "GCS_NAD_1983_HARN_Adj_MN_Pennington"; dcs = 106755; break;
        case 104756 : name = "GCS_NAD_1983_HARN_Adj_MN_Pine"; dcs = 106756; break;
        case 104757 : name = "GCS_NAD_1983_HARN_Adj_MN_Pipestone"; dcs = 106757; break;
        case 104758 : name = "GCS_NAD_1983_HARN_Adj_MN_Polk"; dcs = 106758; break;
        case 104759 : name = "GCS_NAD_1983_HARN_Adj_MN_Pope"; dcs = 106759; break;
        case 104760 : name = "GCS_NAD_1983_HARN_Adj_MN_Ramsey"; dcs = 106760; break;
        case 104761 : name = "GCS_NAD_1983_HARN_Adj_MN_Red_Lake"; dcs = 106761; break;
        case 104762 : name = "GCS_NAD_1983_HARN_Adj_MN_Redwood"; dcs = 106762; break;
        case 104763 : name = "GCS_NAD_1983_HARN_Adj_MN_Renville"; dcs = 106763; break;
        case 104764 : name = "GCS_NAD_1983_HARN_Adj_MN_Rice"; dcs = 106764; break;
        case 104765 : name = "GCS_NAD_1983_HARN_Adj_MN_Rock"; dcs = 106765; break;
        case 104766 : name = "GCS_NAD_1983_HARN_Adj_MN_Roseau"; dcs = 106766; break;
        case 104767 : name = "GCS_NAD_1983_HARN_Adj_MN_St_Louis_North"; dcs = 106767; break;
        case 104768 : name = "GCS_NAD_1983_HARN_Adj_MN_St_Louis_Central"; dcs = 106768; break;
        case 104769 : name = "GCS_NAD_1983_HARN_Adj_MN_St_Louis_South"; dcs = 106769; break;
        case 104770 : name = "GCS_NAD_1983_HARN_Adj_MN_Scott"; dcs = 106770; break;
        case 104771 : name = "GCS_NAD_1983_HARN_Adj_MN_Sherburne"; dcs = 106771; break;
        case 104772 : name = "GCS_NAD_1983_HARN_Adj_MN_Sibley"; dcs = 106772; break;
        case 104773 : name = "GCS_NAD_1983_HARN_Adj_MN_Stearns"; dcs = 106773; break;
        case 104774 : name = "GCS_NAD_1983_HARN_Adj_MN_Steele"; dcs = 106774; break;
        case 104775 : name = "GCS_NAD_1983_HARN_Adj_MN_Stevens"; dcs = 106775; break;
        case 104776 : name = "GCS_NAD_1983_HARN_Adj_MN_Swift"; dcs = 106776; break;
        case 104777 : name = "GCS_NAD_1983_HARN_Adj_MN_Todd"; dcs = 106777; break;
        case 104778 : name = "GCS_NAD_1983_HARN_Adj_MN_Traverse"; dcs = 106778; break;
        case 104779 : name = "GCS_NAD_1983_HARN_Adj_MN_Wabasha"; dcs = 106779; break;
        case 104780 : name = "GCS_NAD_1983_HARN_Adj_MN_Wadena"; dcs = 106780; break;
        case 104781 : name = "GCS_NAD_1983_HARN_Adj_MN_Waseca"; dcs = 106781; break;
        case 104782 : name = "GCS_NAD_1983_HARN_Adj_MN_Watonwan"; dcs = 106782; break;
        case 104783 : name = "GCS_NAD_1983_HARN_Adj_MN_Winona"; dcs = 106783; break;
        case 104784 : name = "GCS_NAD_1983_HARN_Adj_MN_Wright"; dcs = 106784; break;
        case 104785 : name = "GCS_NAD_1983_HARN_Adj_MN_Yellow_Medicine"; dcs = 106785; break;
        
        // Unlike the 1047xx block, these datums do not follow the code, and several codes share
        // one datum. 106856 serves 104807, 104819, 104844 and 104870, and 106857 serves 104829,
        // 104840, 104845 and 104851.
        case 104800 : name = "GCS_NAD_1983_HARN_Adj_WI_Adams"; dcs = 106851; break;
        case 104801 : name = "GCS_NAD_1983_HARN_Adj_WI_Ashland"; dcs = 106800; break;
        case 104802 : name = "GCS_NAD_1983_HARN_Adj_WI_Barron"; dcs = 106801; break;
        case 104803 : name = "GCS_NAD_1983_HARN_Adj_WI_Bayfield"; dcs = 106802; break;
        case 104804 : name = "GCS_NAD_1983_HARN_Adj_WI_Brown"; dcs = 106803; break;
        case 104805 : name = "GCS_NAD_1983_HARN_Adj_WI_Buffalo"; dcs = 106804; break;
        case 104806 : name = "GCS_NAD_1983_HARN_Adj_WI_Burnett"; dcs = 106805; break;
        case 104807 : name = "GCS_NAD_1983_HARN_Adj_WI_Calumet"; dcs = 106856; break;
        case 104808 : name = "GCS_NAD_1983_HARN_Adj_WI_Chippewa"; dcs = 106806; break;
        case 104809 : name = "GCS_NAD_1983_HARN_Adj_WI_Clark"; dcs = 106807; break;
        case 104810 : name = "GCS_NAD_1983_HARN_Adj_WI_Columbia"; dcs = 106808; break;
        case 104811 : name = "GCS_NAD_1983_HARN_Adj_WI_Crawford"; dcs = 106809; break;
        case 104812 : name = "GCS_NAD_1983_HARN_Adj_WI_Dane"; dcs = 106810; break;
        case 104813 : name = "GCS_NAD_1983_HARN_Adj_WI_Dodge"; dcs = 106854; break;
        case 104814 : name = "GCS_NAD_1983_HARN_Adj_WI_Door"; dcs = 106811; break;
        case 104815 : name = "GCS_NAD_1983_HARN_Adj_WI_Douglas"; dcs = 106812; break;
        case 104816 : name = "GCS_NAD_1983_HARN_Adj_WI_Dunn"; dcs = 106813; break;
        case 104817 : name = "GCS_NAD_1983_HARN_Adj_WI_EauClaire"; dcs = 106814; break;
        case 104818 : name = "GCS_NAD_1983_HARN_Adj_WI_Florence"; dcs = 106815; break;
        case 104819 : name = "GCS_NAD_1983_HARN_Adj_WI_FondduLac"; dcs = 106856; break;
        case 104820 : name = "GCS_NAD_1983_HARN_Adj_WI_Forest"; dcs = 106816; break;
        case 104821 : name = "GCS_NAD_1983_HARN_Adj_WI_Grant"; dcs = 106817; break;
        case 104822 : name = "GCS_NAD_1983_HARN_Adj_WI_Green"; dcs = 106852; break;
        case 104823 : name = "GCS_NAD_1983_HARN_Adj_WI_GreenLake"; dcs = 106853; break;
        case 104824 : name = "GCS_NAD_1983_HARN_Adj_WI_Iowa"; dcs = 106818; break;
        case 104825 : name = "GCS_NAD_1983_HARN_Adj_WI_Iron"; dcs = 106819; break;
        case 104826 : name = "GCS_NAD_1983_HARN_Adj_WI_Jackson"; dcs = 106820; break;
        case 104827 : name = "GCS_NAD_1983_HARN_Adj_WI_Jefferson"; dcs = 106854; break;
        case 104828 : name = "GCS_NAD_1983_HARN_Adj_WI_Juneau"; dcs = 106851; break;
        case 104829 : name = "GCS_NAD_1983_HARN_Adj_WI_Kenosha"; dcs = 106857; break;
        case 104830 : name = "GCS_NAD_1983_HARN_Adj_WI_Kewaunee"; dcs = 106858; break;
        case 104831 : name = "GCS_NAD_1983_HARN_Adj_WI_LaCrosse"; dcs = 106821; break;
        case 104832 : name = "GCS_NAD_1983_HARN_Adj_WI_Lafayette"; dcs = 106852; break;
        case 104833 : name = "GCS_NAD_1983_HARN_Adj_WI_Langlade"; dcs = 106822; break;
        case 104834 : name = "GCS_NAD_1983_HARN_Adj_WI_Lincoln"; dcs = 106823; break;
        case 104835 : name = "GCS_NAD_1983_HARN_Adj_WI_Manitowoc"; dcs = 106858; break;
        case 104836 : name = "GCS_NAD_1983_HARN_Adj_WI_Marathon"; dcs = 106824; break;
        case 104837 : name = "GCS_NAD_1983_HARN_Adj_WI_Marinette"; dcs = 106825; break;
        case 104838 : name = "GCS_NAD_1983_HARN_Adj_WI_Marquette"; dcs = 106853; break;
        case 104839 : name = "GCS_NAD_1983_HARN_Adj_WI_Menominee"; dcs = 106826; break;
        case 104840 : name = "GCS_NAD_1983_HARN_Adj_WI_Milwaukee"; dcs = 106857; break;
        case 104841 : name = "GCS_NAD_1983_HARN_Adj_WI_Monroe"; dcs = 106827; break;
        case 104842 : name = "GCS_NAD_1983_HARN_Adj_WI_Oconto"; dcs = 106828; break;
        case 104843 : name = "GCS_NAD_1983_HARN_Adj_WI_Oneida"; dcs = 106829; break;
        case 104844 : name = "GCS_NAD_1983_HARN_Adj_WI_Outagamie"; dcs = 106856; break;
        case 104845 : name = "GCS_NAD_1983_HARN_Adj_WI_Ozaukee"; dcs = 106857; break;
        case 104846 : name = "GCS_NAD_1983_HARN_Adj_WI_Pepin"; dcs = 106855; break;
        case 104847 : name = "GCS_NAD_1983_HARN_Adj_WI_Pierce"; dcs = 106855; break;
        case 104848 : name = "GCS_NAD_1983_HARN_Adj_WI_Polk"; dcs = 106830; break;
        case 104849 : name = "GCS_NAD_1983_HARN_Adj_WI_Portage"; dcs = 106831; break;
        case 104850 : name = "GCS_NAD_1983_HARN_Adj_WI_Price"; dcs = 106832; break;
        case 104851 : name = "GCS_NAD_1983_HARN_Adj_WI_Racine"; dcs = 106857; break;
        case 104852 : name = "GCS_NAD_1983_HARN_Adj_WI_Richland"; dcs = 106833; break;
        case 104853 : name = "GCS_NAD_1983_HARN_Adj_WI_Rock"; dcs = 106834; break;
        case 104854 : name = "GCS_NAD_1983_HARN_Adj_WI_Rusk"; dcs = 106835; break;
        case 104855 : name = "GCS_NAD_1983_HARN_Adj_WI_StCroix"; dcs = 106836; break;
        case 104856 : name = "GCS_NAD_1983_HARN_Adj_WI_Sauk"; dcs = 106837; break;
        case 104857 : name = "GCS_NAD_1983_HARN_Adj_WI_Sawyer"; dcs = 106838; break;
        case 104858 : name = "GCS_NAD_1983_HARN_Adj_WI_Shawano"; dcs = 106839; break;
        case 104859 : name = "GCS_NAD_1983_HARN_Adj_WI_Sheboygan"; dcs = 106858; break;
        case 104860 : name = "GCS_NAD_1983_HARN_Adj_WI_Taylor"; dcs = 106840; break;
        case 104861 : name = "GCS_NAD_1983_HARN_Adj_WI_Trempealeau"; dcs = 106841; break;
        case 104862 : name = "GCS_NAD_1983_HARN_Adj_WI_Vernon"; dcs = 106842; break;
        case 104863 : name = "GCS_NAD_1983_HARN_Adj_WI_Vilas"; dcs = 106843; break;
        case 104864 : name = "GCS_NAD_1983_HARN_Adj_WI_Walworth"; dcs = 106844; break;
        case 104865 : name = "GCS_NAD_1983_HARN_Adj_WI_Washburn"; dcs = 106845; break;
        case 104866 : name = "GCS_NAD_1983_HARN_Adj_WI_Washington"; dcs = 106846; break;
        case 104867 : name = "GCS_NAD_1983_HARN_Adj_WI_Waukesha"; dcs = 106847; break;
        case 104868 : name = "GCS_NAD_1983_HARN_Adj_WI_Waupaca"; dcs = 106848; break;
        case 104869 : name = "GCS_NAD_1983_HARN_Adj_WI_Waushara"; dcs = 106849; break;
        case 104870 : name = "GCS_NAD_1983_HARN_Adj_WI_Winnebago"; dcs = 106856; break;
        case 104871 : name = "GCS_NAD_1983_HARN_Adj_WI_Wood"; dcs = 106850; break;
        
        // Every 1049xx entry sets prime meridian 108900 in place of 8901, keeps the default unit,
        // and uses the datum code plus 2000.
        case 104900 : name = "GCS_Mercury_2000"; dcs = 106900; pm = 108900; break;
        case 104901 : name = "GCS_Venus_1985"; dcs = 106901; pm = 108900; break;
        case 104902 : name = "GCS_Venus_2000"; dcs = 106902; pm = 108900; break;
        case 104903 : name = "GCS_Moon_2000"; dcs = 106903; pm = 108900; break;
        case 104904 : name = "GCS_Mars_1979"; dcs = 106904; pm = 108900; break;
        case 104905 : name = "GCS_Mars_2000"; dcs = 106905; pm = 108900; break;
        case 104906 : name = "GCS_Deimos_2000"; dcs = 106906; pm = 108900; break;
        case 104907 : name = "GCS_Phobos_2000"; dcs = 106907; pm = 108900; break;
        case 104908 : name = "GCS_Jupiter_2000"; dcs = 106908; pm = 108900; break;
        case 104909 : name = "GCS_Adrastea_2000"; dcs = 106909; pm = 108900; break;
        case 104910 : name = "GCS_Amalthea_2000"; dcs = 106910; pm = 108900; break;
        case 104911 : name = "GCS_Ananke_2000"; dcs = 106911; pm = 108900; break;
        case 104912 : name = "GCS_Callisto_2000"; dcs = 106912; pm = 108900; break;
        case 104913 : name = "GCS_Carme_2000"; dcs = 106913; pm = 108900; break;
        case 104914 : name = "GCS_Elara_2000"; dcs = 106914; pm = 108900; break;
        case 104915 : name = "GCS_Europa_2000"; dcs = 106915; pm = 108900; break;
        case 104916 : name = "GCS_Ganymede_2000"; dcs = 106916; pm = 108900; break;
        case 104917 : name = "GCS_Himalia_2000"; dcs = 106917; pm = 108900; break;
        case 104918 : name = "GCS_Io_2000"; dcs = 106918; pm = 108900; break;
        case 104919 : name = "GCS_Leda_2000"; dcs = 106919; pm = 108900; break;
        case 104920 : name = "GCS_Lysithea_2000"; dcs = 106920; pm = 108900; break;
        case 104921 : name = "GCS_Metis_2000"; dcs = 106921; pm = 108900; break;
        case 104922 : name = "GCS_Pasiphae_2000"; dcs = 106922; pm = 108900; break;
        case 104923 : name = "GCS_Sinope_2000"; dcs = 106923; pm = 108900; break;
        case 104924 : name = "GCS_Thebe_2000"; dcs = 106924; pm = 108900; break;
        case 104925 : name = "GCS_Saturn_2000"; dcs = 106925; pm = 108900; break;
        case 104926 : name = "GCS_Atlas_2000"; dcs = 106926; pm = 108900; break;
        case 104927 : name = "GCS_Calypso_2000"; dcs = 106927; pm = 108900; break;
        case 104928 : name = "GCS_Dione_2000"; dcs = 106928; pm = 108900; break;
        case 104929 : name = "GCS_Enceladus_2000"; dcs = 106929; pm = 108900; break;
        case 104930 : name = "GCS_Epimetheus_2000"; dcs = 106930; pm = 108900; break;
        case 104931 : name = "GCS_Helene_2000"; dcs = 106931; pm = 108900; break;
        case 104932 : name = "GCS_Hyperion_2000"; dcs = 106932; pm = 108900; break;
        case 104933 : name = "GCS_Iapetus_2000"; dcs = 106933; pm = 108900; break;
        case 104934 : name = "GCS_Janus_2000"; dcs = 106934; pm = 108900; break;
        case 104935 : name = "GCS_Mimas_2000"; dcs = 106935; pm = 108900; break;
        case 104936 : name = "GCS_Pan_2000"; dcs = 106936; pm = 108900; break;
        case 104937 : name = "GCS_Pandora_2000"; dcs = 106937; pm = 108900; break;
        case 104938 : name = "GCS_Phoebe_2000"; dcs = 106938; pm = 108900; break;
        case 104939 : name = "GCS_Prometheus_2000"; dcs = 106939; pm = 108900; break;
        case 104940 : name = "GCS_Rhea_2000"; dcs = 106940; pm = 108900; break;
        case 104941 : name = "GCS_Telesto_2000"; dcs = 106941; pm = 108900; break;
        case 104942 : name = "GCS_Tethys_2000"; dcs = 106942; pm = 108900; break;
        case 104943 : name = "GCS_Titan_2000"; dcs = 106943; pm = 108900; break;
        case 104944 : name = "GCS_Uranus_2000"; dcs = 106944; pm = 108900; break;
        case 104945 : name = "GCS_Ariel_2000"; dcs = 106945; pm = 108900; break;
        case 104946 : name = "GCS_Belinda_2000"; dcs = 106946; pm = 108900; break;
        case 104947 : name = "GCS_Bianca_2000"; dcs = 106947; pm = 108900; break;
        case 104948 : name = "GCS_Cordelia_2000"; dcs = 106948; pm = 108900; break;
        case 104949 : name = "GCS_Cressida_2000"; dcs = 106949; pm = 108900; break;
        case 104950 : name = "GCS_Desdemona_2000"; dcs = 106950; pm = 108900; break;
        case 104951 : name = "GCS_Juliet_2000"; dcs = 106951; pm = 108900; break;
        case 104952 : name = "GCS_Miranda_2000"; dcs = 106952; pm = 108900; break;
        case 104953 : name = "GCS_Oberon_2000"; dcs = 106953; pm = 108900; break;
        case 104954 : name = "GCS_Ophelia_2000"; dcs = 106954; pm = 108900; break;
        case 104955 : name = "GCS_Portia_2000"; dcs = 106955; pm = 108900; break;
        case 104956 : name = "GCS_Puck_2000"; dcs = 106956; pm = 108900; break;
        case 104957 : name = "GCS_Rosalind_2000"; dcs = 106957; pm = 108900; break;
        case 104958 : name = "GCS_Titania_2000"; dcs = 106958; pm = 108900; break;
        case 104959 : name = "GCS_Umbriel_2000"; dcs = 106959; pm = 108900; break;
        case 104960 : name = "GCS_Neptune_2000"; dcs = 106960; pm = 108900; break;
        case 104961 : name = "GCS_Despina_2000"; dcs = 106961; pm = 108900; break;
        case 104962 : name = "GCS_Galatea_2000"; dcs = 106962; pm = 108900; break;
        case 104963 : name = "GCS_Larissa_2000"; dcs = 106963; pm = 108900; break;
        case 104964 : name = "GCS_Naiad_2000"; dcs = 106964; pm = 108900; break;
        case 104965 : name = "GCS_Nereid_2000"; dcs = 106965; pm = 108900; break;
        case 104966 : name = "GCS_Proteus_2000"; dcs = 106966; pm = 108900; break;
        case 104967 : name = "GCS_Thalassa_2000"; dcs = 106967; pm = 108900; break;
        case 104968 : name = "GCS_Triton_2000"; dcs = 106968; pm = 108900; break;
        case 104969 : name = "GCS_Pluto_2000"; dcs = 106969; pm = 108900; break;
        case 104970 : name = "GCS_Charon_2000"; dcs = 106970; pm = 108900; break;
        
        // An unknown code leaves name null and dcs 0, and the check below turns that into a null
        // result.
        default : break;
        }
        
        PeGeographicCS gcsObj = null;            
        // Only dcs can be zero here, because pm and unit start nonzero and every case assigns
        // nonzero values. A zero dcs therefore marks the default case.
        if ((dcs != 0) && (pm != 0) && (unit != 0) ) {
            try {
                // A PeProjectionException from PeFactory or from the constructor is swallowed.
                // create then cannot tell a failed build from an unknown code: both give null and
                // lead it on to the alias step.
                gcsObj = new PeGeographicCS(name, PeFactory.datum(dcs), 
                        PeFactory.primem(pm), PeFactory.unit(unit));
            }
            catch (PeProjectionException pe) {
            }
        }
        return gcsObj;
    }
    
    /**
     * Status values passed to setStatus: 8 for a file definition, 4 for a direct table hit, 32 for
     * a direct hit on an isSpecialCode code, 16 for an alias hit, and 64 when createStaticGeogcs
     * supplied the result. A null result gets neither status nor code.
     */
    static PeGeographicCS create(int wkid) {
    	// Read once per call. It decides whether createStaticGeogcs also runs after an alias was
    	// resolved, and whether the miss path can report status 32.
    	boolean inline = PeObject.flowFlag != 0;
        PeGeographicCS pgcs = null;
        // 4 stands when the code is found directly in the table. Each fallback below replaces it.
        int status = 4;
       
        // The data file is consulted first, so a file entry takes precedence over a built-in
        // definition with the same code.
        pgcs = loadGeogcsFromFile(wkid);
        if ( pgcs != null ) {
            // A file definition gets status 8 and a code tagged CUSTOM with an empty second
            // string. It returns before PeCodeRanges is used.
            pgcs.setStatus(8);
            pgcs.setCode(wkid, "CUSTOM", "");
            return pgcs;
        }
        
        pgcs = createFromTable(wkid); // try the built-in table
  
        // alternateCode is assigned only in the miss branch. The else-if branch never reads it.
        int alternateCode;
        if ( pgcs == null ) {
            // Example: 37255 misses the table and maps to 4613, so wkid becomes 4613. The object
            // is built from the table's GCS_Gunung_Segara entry, coded 4613, and given status 16.
            if ((alternateCode = mapAlternateCode(wkid)) != 0) {
                wkid = alternateCode;
                status = 16;
                // Every alias target exists in the table, so pgcs is null after this call only if
                // PeFactory or the constructor failed.
                pgcs = createFromTable(wkid);
            }
            // Runs when no alias exists, and also after an alias when inline is set, in which case
            // its return value replaces pgcs. Example without inline: 4635 has no alias, so status
            // becomes 64 and createStaticGeogcs builds GCS_ST87_Ouvea.
            if ( alternateCode == 0 || inline ) {
            	status = 64;
                pgcs = createStaticGeogcs(wkid);
            }
            
            // With inline set, a settled code that is on the isSpecialCode list is reported as 32
            // on this path as well.
            if ( inline && isSpecialCode(wkid) ) {
            	status = 32;
            }
        }
        else if ( isSpecialCode(wkid) ) {
        	status = 32;
        }
        
        // A null pgcs is returned with no status or code set. Otherwise PeCodeRanges assigns wkid,
        // which after an alias is the target code rather than the requested one, and then the
        // status chosen above is applied.
        if ( pgcs != null ) {
            new PeCodeRanges().setCode(pgcs, wkid);
            pgcs.setStatus(status);
        }
        return pgcs;
    }

}
