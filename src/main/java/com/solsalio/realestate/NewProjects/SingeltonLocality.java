package com.solsalio.realestate.NewProjects;

/**
 * Locality filter; the empty string is both the default and the value clear() restores.
 */
public class SingeltonLocality {
	/**
	 * Private variable holding the locality on which the resultant properties are to
	 * be shown. Default value is empty
	 */
	private static String locality = "";
	
	private static SingeltonLocality singeltonLocality = new SingeltonLocality();

	private SingeltonLocality() {

	}

	public static SingeltonLocality getInstance() {
		return singeltonLocality;
	}
	
	public void setLocality(String newLocality) {
		// Stored as given, including null.
		locality=newLocality;
	}
	
	public String getLocality() {
		return locality;
	}
	
	public void clear()
	{
		locality = "";
	}
	
}
