package com.solsalio.realestate.NewProjects;

import com.parse.ParseUser;

/**
 * City filter. The default is read when the class first loads, so a Parse user with a City value
 * must be logged in by then or loading the class throws.
 */
public class SingeltonCity
{
	/**
	 * Private variable holding the city on which the resultant properties 
	 * are to be shown. Default value is the city of the current user
	 */
	private static String city=ParseUser.getCurrentUser().get("City").toString();
	/**
	 * Reference to class SingeltonCity
	 */
	private static SingeltonCity objectSingeltonCity = new SingeltonCity();
	/**
	 * Private Constructor of class
	 */
	private SingeltonCity()
	{
		
	}
	/**
	 * To return the city set.
	 * @return Returns the city to the caller of function as it is.
	 */
	public String getCity()
	{
		return city;
	}
	/**
	 * To set the city in which the resultant property is desired.
	 * @param newCity Pass the city which is to be stored.
	 */
	public void setCity(String newCity)
	{
		city=newCity;
	}
	/**
	 * Returns this class' object.
	 * @return SingeltonCity Object to access its non static members
	 */
	public static SingeltonCity getInstance()
	{
		return objectSingeltonCity;
	}
	/**
	 * Resets the private variable city to default value
	 */
	public void clear()
	{
		// Reads the current user's City again, so a user change since class load is picked up
		// here.
		city=ParseUser.getCurrentUser().get("City").toString();
	}
}
