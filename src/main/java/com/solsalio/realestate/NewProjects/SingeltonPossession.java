package com.solsalio.realestate.NewProjects;

/**
 * Possession filter with nine checkbox states, shared process-wide.
 */
public class SingeltonPossession {
	private static boolean arrayPossession[] = new boolean[9];
	/**
	 * Reference to class SingeltonPossession
	 */
	private static SingeltonPossession singeltonPossession = new SingeltonPossession();
	/**
	 * Private Constructor of class
	 */
	private SingeltonPossession()
	{
			
	}
	/**
	 * Returns this class' object.
	 * @return SingeltonPossession Object to access its non static members
	 */
	public static SingeltonPossession getInstance()
	{
		return singeltonPossession;
	}
	
	public boolean isPossession(int i) {
		// Indexes run 0 to 8; any other index throws.
		return arrayPossession[i];
	}
	public void setPossession(int i,boolean checked) {
		// Same index range as isPossession: 0 to 8.
		arrayPossession[i] = checked;
	}
	/**
	 * Resets all the checkboxes' array with value as false
	 */
	public void clear()
	{
		for(int i=0;i<arrayPossession.length;++i)
			arrayPossession[i]=false;
	}
}
