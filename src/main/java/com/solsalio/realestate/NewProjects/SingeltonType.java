package com.solsalio.realestate.NewProjects;

/**
 * Type filter with eight checkbox states, shared process-wide.
 */
public class SingeltonType {
	
	private static boolean arrayType[] = new boolean[8];
	private static SingeltonType instance = new SingeltonType();
	/**
	 * Private Constructor of class
	 */
	private SingeltonType() {

	}
	
	/**
	 * Returns this class' object.
	 * 
	 * @return SingeltonType Object to access its non static members
	 */
	public static SingeltonType getInstance() {
		return instance;
	}
	
	public boolean isType(int i) {
		// Indexes run 0 to 7; any other index throws.
		return arrayType[i];
	}
	
	public void setType(int i,boolean checked) {
		// Same index range as isType: 0 to 7.
		arrayType[i]=checked;
	}
	/**
	 * Resets all the checkboxes' array with value as false
	 */
	public void clear() {
		for (int i = 0; i < arrayType.length; ++i)
			arrayType[i] = false;
	}
	

}
