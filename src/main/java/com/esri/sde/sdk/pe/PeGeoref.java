/*
 * Converts between geographic coordinates, stored as interleaved x,y pairs in the units of a
 * geographic coordinate system, and GEOREF-style text references. geog_to_georef turns each pair
 * into minutes offset from longitude -180 and latitude -90. It then splits those minutes into a
 * 15-degree band letter, a one-degree letter and minute digits for each axis, and georef_to_geog
 * parses that layout back. Both return how many points they converted and stop early once
 * PeObject.flowFlag is non-zero.
 */
package com.esri.sde.sdk.pe;

/**
 * Conversions between geographic coordinates and GEOREF grid references.
 */
public final class PeGeoref
{
    /**
     * pnts holds 2*n values and georefs n slots; prec is the digit count per coordinate, clamped
     * to 2..9, where 2 gives whole minutes. Example with longitude 0, latitude 0, prec 2 and no
     * centering: 10800 x minutes give letter indexes 12 ('N') and 0 ('A'), and 5400 y minutes give
     * 6 ('G') and 0 ('A'), so the result is NGAA0000.
     */
    public static int geog_to_georef(PeGeographicCS gcs, int n, double[] pnts, int prec, boolean center, String[] georefs)
    {
        String ch26 = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        String latBandLetters = "ABCDEFGHJKLM";
        String degreeLetters = "ABCDEFGHJKLMNPQ";   
        double PE_180_PI = 57.29577951308232;     
        
        double mult;
        double grs;
        double xrmind;
        double yrmind;
        double xmind, xdeg, ymind, ydeg;
        int ch26x, ch26y, ch4x, ch4y;
        int xmin, ymin, xfthou, yfthou;
        int nCount = 0;
        int i;
    
        if (gcs == null || (pnts == null) || (georefs == null))
            return 0;
        
        for (i = 0; i < n; i++)
        {
            // Clearing first leaves an empty string, not null, in slots past an early stop.
            georefs[i] = "";    
            if (PeObject.flowFlag != 0)
                break;
        }
            
        if (prec < 2) 
            prec = 2;
        
        if (prec > 9) 
            prec = 9;
        // With prec 4, mult is 100; center then adds half of the last digit's step, 0.005 minutes,
        // so the reference names the cell centre rather than its corner.
        mult = Math.pow (10.0, prec - 2);
        grs = (center) ? (0.5) / mult : 0.0;
        /* Get unit factor */
        double unit_factor = gcs.getUnit().getUnitFactor();
                            
        for (i = 0; i < n; i++) 
        {
            // unit_factor brings the input to radians and PE_180_PI to degrees.
            xdeg = PE_180_PI * PeMath.delta(pnts[2 * i + 0] * unit_factor);
            ydeg = PE_180_PI * (pnts[2 * i + 1] * unit_factor);            
            if (PeMacros.PE_ABS(ydeg) > 90.0) 
                ydeg = 90.0 * PeMacros.PE_SGN(1.0, ydeg);             
            // The 10800 (180*60) offset maps longitude -180 to 0 minutes.
            xmind = xdeg * 60.0 + 10800.0 + grs;
            /* small offset scaled to the magnitude of the value, against truncation errors */
            xrmind = PeMacros.PE_ZERO (xmind) ? 0.0 : PeMath.log10 (xmind);
            // The epsilon is about 1e-15 times the magnitude of xmind. It is added to the whole
            // value, so a value like 59.99999999 truncates to the intended minute and digits.
            xrmind = Math.pow (10.0, -16 + ((int) xrmind - (xrmind > 0.0 ? 0 : 1)) + 1);
            xmind += xrmind;
            xfthou = (int) ((xmind - (int) xmind) * mult);

            // A band letter spans 900 minutes (15 degrees) and a degree letter 60. The clamps keep
            // indexes inside the 24- and 15-letter strings: at longitude +180, 21600 minutes give
            // 24, clamped to 23, then 15, clamped to 14, leaving xmin 60.
            ch26x = (int) (xmind / 900.0);
            if (ch26x > 23) 
                ch26x = 23;
            ch4x = (int) ((xmind - ch26x * 900) / 60.0);
            if (ch4x > 14) 
                ch4x = 14;
            xmin = (int) xmind - (ch26x * 900 + ch4x * 60);
            
            // The 5400 (90*60) offset is used, and the 12-letter band string clamps to index 11 at
            // the north pole.
            ymind = ydeg * 60.0 + 5400.0 + grs;
            yrmind = PeMacros.PE_ZERO (ymind) ? 0.0 : PeMath.log10 (ymind);
            yrmind = Math.pow (10.0, -16 + ((int) yrmind - (yrmind > 0.0 ? 0 : 1)) + 1);
            ymind += yrmind;
            yfthou = (int) ((ymind - (int) ymind) * mult);
            ch26y = (int) (ymind / 900.0);
            if (ch26y > 11) 
                ch26y = 11;
            ch4y = (int) ((ymind - ch26y * 900) / 60.0);
            if (ch4y > 14) 
                ch4y = 14;
            ymin = (int) ymind - (ch26y * 900 + ch4y * 60);
            
            georefs[i] = (new StringBuffer().append(georefs[i]).append(""+ch26.charAt(ch26x))).toString(); 
            georefs[i] = (new StringBuffer().append(georefs[i]).append(""+latBandLetters.charAt(ch26y))).toString(); 
            georefs[i] = (new StringBuffer().append(georefs[i]).append(""+degreeLetters.charAt(ch4x))).toString();
            georefs[i] = (new StringBuffer().append(georefs[i]).append(""+degreeLetters.charAt(ch4y))).toString();             
            georefs[i] = (new StringBuffer().append(georefs[i]).append((xmin < 10) ? "0" : "").append(xmin)).toString();
            if ( prec > 2 )             
            {                   	    
                // Zero-padding and keeping the last prec-2 characters writes xfthou 7 at prec 4 as
                // 07.
                String temp_fthou = new StringBuffer().append ("0000000000").append (xfthou).toString();            
                georefs[i] = (new StringBuffer().append (georefs[i]).append 
                				(temp_fthou.substring(temp_fthou.length() - (prec - 2)))).toString();
            }            
            georefs[i] = (new StringBuffer().append (georefs[i]).append((ymin < 10) ? "0" : "").append(ymin)).toString();            
           
            if (prec > 2)             
            {                                
                String temp_fthou = new StringBuffer().append ("0000000000").append (yfthou).toString();                    
                georefs[i] = (new StringBuffer().append (georefs[i]).append 
                				(temp_fthou.substring(temp_fthou.length() - (prec - 2)))).toString();            
            }

            nCount++;
    		if (PeObject.flowFlag != 0)
        		break;    		            
        }    
    	return nCount;    
    }		

    /**
     * Each failed reference leaves NaN in both slots and is not counted. Example NGAA1234: indexes
     * 12, 6, 0, 0 and minutes 12 and 34 give longitude -180+12*15+12/60 = 0.2 and latitude
     * -90+6*15+34/60, about 0.567 degrees.
     */
    public static int georef_to_geog(PeGeographicCS gcs, int n, String[] georefs, double[] pnts)
    {
        String ch26 = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        String latBandLetters = "ABCDEFGHJKLM";
        String degreeLetters = "ABCDEFGHJKLMNPQ";   
        String con = "0123456789";        
        double PE_PI_180 = 0.017453292519943295;     
		        
        double dlat;
    	double dlon;
    	double mult;
    	int ch26x, ch26y, ch4x, ch4y, i, k, prec, idec, idecm1, idecp2;
    	double ydeg;
    	double xdeg;
    	int nCount = 0; 
    	int i_tmp = 0;
    	
        if (gcs == null || (pnts == null) || (georefs == null))
        {
            return 0;
        }
        /* Get unit factor */
        double unit_factor = gcs.getUnit().getUnitFactor();
        for (i = 0; i < n; i++) 
        {
       	    pnts[i * 2 + 0] = Double.NaN;
    		pnts[i * 2 + 1] = Double.NaN;

    		point:
    		{
    			if (georefs[i] == null) 
    				break point;

    			String georef = georefs[i].trim();
    			int len = georef.length();

    			if (georef  == "") 
    				break point;

    			ch26x = -1;

    			// The four letters must follow one another; fewer than four characters from the
    			// first band letter on reject the reference.
    			for (i_tmp = 0; i_tmp < len; i_tmp++) 
    			{
    				// skip leading characters that are not grid letters
    				ch26x = ch26.indexOf (georef.charAt(i_tmp));

    				if (ch26x >= 0)
    					break;
    				if (PeObject.flowFlag != 0)
    					break;
    			}

    			if (ch26x == -1 || i_tmp + 4 > len) break point;        

    			ch26y = latBandLetters.indexOf (georef.charAt(i_tmp + 1));    
    			if (ch26y == -1) break point;
    			ch4x = degreeLetters.indexOf (georef.charAt(i_tmp + 2));    
    			if (ch4x == -1) break point;
    			ch4y = degreeLetters.indexOf (georef.charAt(i_tmp + 3));    
    			if (ch4y == -1) break point;

    			idec = 0;
    			// A non-digit sets idec to -1 and rejects the reference; with nothing after the
    			// letters idec stays 0 and the length check rejects it.
    			for (k = i_tmp + 4; k < len; k++) 
    			{
    				idec = con.indexOf(georef.charAt(k));
    				if (idec == -1)
    					break;
    				if (PeObject.flowFlag != 0)
    					break;
    			}

    			if (idec == -1)
    				break point;

    			// The digit count must be even and between 4 and 18, half per coordinate.
    			idecm1 = len - (i_tmp + 4);

    			if ((idecm1 < 4) || (idecm1 > 18) || ((idecm1 % 2) != 0))
    			{
    				break point;
    			}

    			idecp2 = idecm1 / 2;
    			xdeg = PeConvert.atoi ((georef.substring((i_tmp + 4), (i_tmp + 4) + idecp2)));
    			ydeg = PeConvert.atoi (georef.substring((i_tmp + 4) + idecp2));

    			prec = 2;
    			// With 2 digits per coordinate mult is 1; with 3 it is 0.1, so 123 becomes 12.3
    			// minutes.
    			mult = Math.pow (10.0, prec - idecp2);

    			xdeg = xdeg * mult;
    			ydeg = ydeg * mult;                
    			dlon = -180.0 + ch26x * 15.0 + ch4x + xdeg / 60.0;
    			dlat = -90.0 + ch26y * 15.0 + ch4y + ydeg / 60.0;
    			pnts[i * 2 + 0] = dlon;
    			pnts[i * 2 + 1] = dlat;
    			// PE_PI_180 gives radians, and dividing by unit_factor gives gcs units, reversing
    			// the scaling in geog_to_georef.
    			pnts[i * 2 + 0] = pnts[i * 2 + 0] * (PE_PI_180 / unit_factor);
    			pnts[i * 2 + 1] = pnts[i * 2 + 1] * (PE_PI_180 / unit_factor);
    			nCount++;
    		}
    		if (PeObject.flowFlag != 0)
    		    break;        		
        }
    	return nCount;
    }    
}
