package com.solsalio.realestate.NewProjects;

/**
 * Entry point for the filter singletons; only the bedroom state is reached through it.
 */
public class SingeltonFilters
{
	/**
	 * Reference to class SingeltonFilters
	 */
	private static SingeltonFilters singeltonFilters = new SingeltonFilters();
	
	/**
	 * Private Constructor of class
	 */
	private SingeltonFilters()
	{
		
	}
	/**
	 * Function available through SingeltonFilters.getInstance(). Returns this class' object.
	 * @return SingeltonFilters Object to access its non static members
	 */
	public static SingeltonFilters getInstance()
	{
		return singeltonFilters;
	}
	/**
	 * Function available through SingeltonFilters.getBedroomInstance(). Returns Bedrooms Singelton object.
	 * @return SingeltonBedrooms Object to access its non static members
	 */
	public static SingeltonBedrooms getBedroomInstance()
	{
		// SingeltonBedrooms.getInstance() is package-private; this public method returns the same
		// object.
		return SingeltonBedrooms.getInstance();
	}

	
}
