/*
 * Holds a fixed table of two transformation methods and answers lookups on it. Each entry pairs a
 * code, authority, version and name with forward and inverse functions. The private finders scan
 * the table in order and return the first match or null. The public methods use them to build a
 * new PeHTMethod or to copy table data into an existing one, and do nothing when the name is
 * unknown.
 */
package com.esri.sde.sdk.pe;

public final class PeHTMethList 
{
    private class HTMethodEntry 
    {
    	HTMethodEntry(int code, String authority, String version, String name, TransformFunction forward, TransformFunction inverse) 
		{
    		this.code = code;
    		this.authority = authority;
    		this.version = version;
    		this.name = name;
    		this.forward = forward;
    		this.inverse = inverse;
    	}
    	    	    	
		int code;
		String authority;
		String version;			
		String name;
		
		TransformFunction forward;
		TransformFunction inverse;
    }
    
    /**
     * Each lookup stops at the first match, so a later entry with a repeated code or name would
     * never be found.
     */
    private HTMethodEntry[] entries = 
    {
    	new HTMethodEntry(PeHTMethsDefs.PE_HTMTH_AFFINE_PARAMETRIC, "ESRI",
    					  "9.3.0", "Affine_Parametric",
    					  AffineParametricTransforms.forward(), AffineParametricTransforms.inverse()), 
    	new HTMethodEntry(PeHTMethsDefs.PE_HTMTH_2D_PROJECTIVE_PARAMETRIC, "ESRI",
    					  "9.3.0", "2D_Projective_Parametric",
    					  ProjectiveParametricTransforms.forward(), ProjectiveParametricTransforms.inverse())     	
    };
    
    /**
     * Returns null when no entry matches or when PeObject.flowFlag ends the scan early.
     */
    private HTMethodEntry findByCode(int code)
    {
        HTMethodEntry entry = null;
        
        int i;
        for(i = 0; i < getSize(); i++)
        {
            if(code == entries[i].code)
            {
                entry = entries[i];                
                break;      // entry found. Exit                
            }
			if(PeObject.flowFlag != 0)
				break;

        }
        return entry;
    }
    
    private HTMethodEntry findByName(String name)
    {
        HTMethodEntry entry = null;
        
        int i;
        for(i = 0; i < getSize(); i++)
        {
            if(PeString.equals(name, entries[i].name))
            {
                entry = entries[i];                
                break;      // entry found. Exit                
            }
			if(PeObject.flowFlag != 0)
				break;

        }
        return entry;
    }
    
    
    /**
     * Returns null for an unknown name; the PeHTMethod constructor, given non-null functions,
     * looks the name up again to set the code.
     */
    public PeHTMethod getHTMethod(String name) throws PeProjectionException
    {
        PeHTMethod htmeth = null;
        
        HTMethodEntry info = findByName(name);        
        if(info != null) 
        {
            htmeth = new PeHTMethod(info.name, info.forward, info.inverse);
        }
        
        return htmeth;
    }
    
    public PeHTMethod getHTMethod(int code) throws PeProjectionException
    {
        PeHTMethod method = null;
                
        HTMethodEntry entry = findByCode(code);        
        if (entry != null) 
            method = new PeHTMethod(entry.name, entry.forward, entry.inverse);
        
        return method;
    }
    
    /**
     * htmeth must be non-null, since its name is read first; on a match both the transforms and
     * the code are replaced.
     */
    public void fillHTMethod(PeHTMethod htmeth)
    {
        HTMethodEntry entry = findByName(htmeth.getName());
        
        if(entry != null) 
        {            
            htmeth.setTransforms(entry.forward, entry.inverse);
            htmeth.setCode(entry.code, entry.authority, entry.version);
        }                
    }
    
    /**
     * Like fillHTMethod, but leaves the transforms as they are.
     */
    public void setCode(PeHTMethod htmeth)
    {
        HTMethodEntry entry = findByName(htmeth.getName());
        
        if(entry != null) 
        {                        
            htmeth.setCode(entry.code, entry.authority, entry.version);
        }                
    }
    
    /**
     * Returns -1 for any index outside 0..getSize()-1, so callers can walk the table by index.
     */
    public int getCode (int index)
    {
        if(index < 0 || index >= getSize()) 
        {
            return -1;
        }
        
        return entries[index].code;
        
    }
    
    public int getSize()
    {
        return entries.length;
    }    
}
