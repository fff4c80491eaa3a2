package com.solsalio.realestate.NewProjects;

/**
 * Selected property type as an int; 0 is the default and the value clear() restores.
 */
public class SingeltonPropertyType {

	private static int propertyType = 0;

	private static SingeltonPropertyType instance = new SingeltonPropertyType();

	

	/**
	 * Static, so reading or setting it needs no instance.
	 */
	public static int getPropertyType() {
		return propertyType;
	}

	public static void setPropertyType(int type) {
		propertyType = type;
	}

	/**
	 * Private Constructor of class
	 */
	private SingeltonPropertyType() {

	}

	/**
	 * Returns this class' object.
	 * 
	 * @return SingeltonPropertyType Object to access its non static members
	 */
	public static SingeltonPropertyType getInstance() {
		return instance;
	}

	

		
	/**
	 * Resets the property type to its default value
	 */
	public void clear() {
		propertyType = 0;
	}

}
