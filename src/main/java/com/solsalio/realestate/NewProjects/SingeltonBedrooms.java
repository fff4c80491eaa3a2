package com.solsalio.realestate.NewProjects;

/**
 * Bedroom filter state. Every field is static, so the instance and the static methods share one
 * state for the whole process.
 */
public class SingeltonBedrooms
{
	/**
	 * Private variable for containing 5 checkboxes holding true/false for each type of
	 * Properties' bedrooms
	 */
	private static boolean arrayBhk[] = new boolean[5];
	
	/**
	 * Private variables for containing the status of each type of bedrooms in Properties
	 */
	private static boolean oneBhk=false,twoBhk=false,threeBhk=false,fourBhk=false,fiveBhk=false;
	
	/**
	 * Reference to class SingeltonBedrooms
	 */
	private static SingeltonBedrooms singeltonBedrooooms = new SingeltonBedrooms();
	
	/**
	 * Private Constructor of class
	 */
	private SingeltonBedrooms()
	{
		
	}
	/**
	 * Function available through SingeltonFilters.getBedroomInstance(). Returns this class' object.
	 * @return SingeltonBedrooms Object to access its non static members
	 */
	static SingeltonBedrooms getInstance()
	{
		// The instance holds nothing of its own; it gives callers access to clear().
		return singeltonBedrooooms;
	}
	/**
	 * To return the status of a particular checkbox
	 * @param i Pass particular index of checkbox Array to retrieve its status.
	 * @return Returns the status to the caller of function as it is.
	 */
	public static boolean isBhk(int i) {
		// Valid indexes are 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
		return arrayBhk[i];
	}
	/**
	 * To set the status of a particular checkbox
	 * @param i Pass particular index of checkbox to store status at it.
	 * @param checked Pass the status of checkbox to be stored.
	 */
	public static void setBhk(int i,boolean checked) {
		// Same index range as isBhk: 0 to 4.
		arrayBhk[i]=checked;
	}
	/**
	 * To return the status of 1bhk
	 * @return Returns the status to the caller of function as it is.
	 */
	public static boolean isOneBhk() {
		// The named flags are stored apart from arrayBhk; setting one does not change the matching
		// array entry.
		return oneBhk;
	}
	/**
	 * To set the status of 1Bhk.
	 * @param oneBhk Pass the status of 1Bhk which was passed to function
	 */
	public static void setOneBhk(boolean oneBhk) {
		SingeltonBedrooms.oneBhk = oneBhk;
	}
	/**
	 * To return the status of 2bhk
	 * @return Returns the status to the caller of function as it is.
	 */
	public static boolean isTwoBhk() {
		return twoBhk;
	}
	/**
	 * To set the status of 2Bhk.
	 * @param twoBhk Pass the status of 2Bhk which was passed to function
	 */
	public static void setTwoBhk(boolean twoBhk) {
		SingeltonBedrooms.twoBhk = twoBhk;
	}
	/**
	 * To return the status of 3bhk
	 * @return Returns the status to the caller of function as it is.
	 */
	public static boolean isThreeBhk() {
		return threeBhk;
	}
	/**
	 * To set the status of 3Bhk.
	 * @param threeBhk Pass the status of 3Bhk which was passed to function
	 */
	public static void setThreeBhk(boolean threeBhk) {
		SingeltonBedrooms.threeBhk = threeBhk;
	}
	/**
	 * To return the status of 4bhk
	 * @return Returns the status to the caller of function as it is.
	 */
	public static boolean isFourBhk() {
		return fourBhk;
	}
	/**
	 * To set the status of 4Bhk.
	 * @param fourBhk Pass the status of 4Bhk which was passed to function
	 */
	public static void setFourBhk(boolean fourBhk) {
		SingeltonBedrooms.fourBhk = fourBhk;
	}
	/**
	 * To return the status of 5bhk
	 * @return Returns the status to the caller of function as it is.
	 */
	public static boolean isFiveBhk() {
		return fiveBhk;
	}
	/**
	 * To set the status of 5Bhk.
	 * @param fiveBhk Pass the status of 5Bhk which was passed to function
	 */
	public static void setFiveBhk(boolean fiveBhk) {
		SingeltonBedrooms.fiveBhk = fiveBhk;
	}
	/**
	 * Resets all the checkboxes' array with value as false and all the private variables to false
	 */
	public void clear()
	{
		// Clears both the array and the named flags, since neither is kept in step with the other.
		for(int i=0;i<arrayBhk.length;++i)
			arrayBhk[i]=false;
		oneBhk=false;
		twoBhk=false;
		threeBhk=false;
		fourBhk=false;
		fiveBhk=false;
	}
	
	
}
