package com.solsalio.realestate.NewProjects;

/**
 * Commercial type filter: twelve checkbox states held in static storage and shared process-wide.
 */
public class SingeltonCommercialType {

	private static boolean arrayType[] = new boolean[12];
	private static SingeltonCommercialType instance = new SingeltonCommercialType();

	/**
	 * Private Constructor of class
	 */
	private SingeltonCommercialType() {

	}

	/**
	 * Returns this class' object.
	 * 
	 * @return SingeltonCommercialType Object to access its non static members
	 */
	public static SingeltonCommercialType getInstance() {
		return instance;
	}

	/**
	 * To return the status of a particular checkbox
	 * 
	 * @param i
	 *            Pass particular index of checkbox Array to retrieve its
	 *            status.
	 * @return Returns the status to the caller of function as it is.
	 */
	public boolean isType(int i) {
		// Indexes run 0 to 11; any other index throws.
		return arrayType[i];
	}

	/**
	 * To set the status of a particular checkbox
	 * 
	 * @param i
	 *            Pass particular index of checkbox to store status at it.
	 * @param checked
	 *            Pass the status of checkbox to be stored.
	 */
	public void setType(int i, boolean checked) {
		// Same index range as isType: 0 to 11.
		arrayType[i] = checked;
	}

	/**
	 * Resets all the checkboxes' array with value as false
	 */
	public void clear() {
		for (int i = 0; i < arrayType.length; ++i)
			arrayType[i] = false;
	}

}
