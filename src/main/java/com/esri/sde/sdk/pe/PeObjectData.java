package com.esri.sde.sdk.pe;

/**
 * The record every object keeps: name, type, status, code and the authority name and version
 * that go with the code.
 */
class PeObjectData implements Cloneable
{
	private String name;
	/**
	 * The type is fixed at construction and delete keeps it, so a deleted record still tells its
	 * kind.
	 */
	private final int type;
	private int status;
	private int code;
	private String authority;
	private String version;

	/**
	 * @param type The type bits of the object kind the record belongs to.
	 */
	PeObjectData (int type)
	{
		this.type = type;
	}

	String getName ()            {return name;}
	void   setName (String name) {this.name = name;}
	int    getType ()            {return type;}
	int    getStatus ()          {return status;}
	void   setStatus (int status){this.status = status;}
	int    getCode ()            {return code;}
	String getAuthority ()       {return authority;}

	void setCode (int code, String authority, String version)
	{
		this.code = code;
		this.authority = authority;
		this.version = version;
	}

	public Object clone ()
	{
		try
		{
			// A shallow copy is enough, because the fields are ints and immutable Strings.
			return super.clone ();
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot happen, since the class implements Cloneable.
			throw new InternalError (e);
		}
	}

	/**
	 * Releases the record's strings and resets its values.
	 */
	void delete ()
	{
		name = null;
		authority = null;
		version = null;
		status = 0;
		code = 0;
	}
}
