package com.solsalio.realestate.NewProjects;

/**
 * Price filter state: display texts, numeric bounds and two slider thumb positions, all static and
 * reset together by clear().
 */
public class SingeltonPrice
{
	/**
	 * Private variables holding the minPrice which is to be shown set by user,
	 * maxPrice which is to be shown set by user
	 */
	private static String textMinPrice = "0",textMaxPrice="4600+Cr";
	/**
	 * The numeric maximum starts at the full span FragmentPrice sets, so an unopened Price filter
	 * keeps every price; the text and the digits are stored separately.
	 */
	private static double minPriceInDigits=0,maxPriceInDigits=460000000000.0;
	/**
	 * The thumbs start at 0 and 100, the same values clear() restores.
	 */
	private static int thumbZeroValue=0,thumbOneValue=100;
	/**
	 * Reference to class SingeltonPrice
	 */
	private static SingeltonPrice singeltonPrice = new SingeltonPrice();
	/**
	 * Private Constructor of class
	 */
	private SingeltonPrice()
	{
			
	}
	/**
	 * Function resets variables to default
	 */
	
	public void clear()
	{
		// These values must match the field initialisers so a cleared filter equals a fresh one.
		textMinPrice = "0";
		textMaxPrice = "4600+Cr";
		minPriceInDigits = 0;
		maxPriceInDigits = 460000000000.0;
		thumbZeroValue = 0;
		thumbOneValue = 100;
	}
	/**
	 * Returns this class' object.
	 * @return SingeltonPrice Object to access its non static members
	 */
	public static SingeltonPrice getInstance()
	{
		return singeltonPrice;
	}
	
	public void setMinPrice(String text)
	{
		textMinPrice=text;
	}
	
	public String getMinPrice()
	{
		return textMinPrice;
	}
	
	public void setMaxPrice(String text)
	{
		textMaxPrice= text;
	}
	
	public String getMaxPrice()
	{
		return textMaxPrice;
	}
	
	public void setMinPriceInDigits(double min)
	{
		minPriceInDigits = min;
	}
	
	public double getMinPriceInDigits()
	{
		return minPriceInDigits;
	}
	
	public void setMaxPriceInDigits(double max)
	{
		maxPriceInDigits = max;
	}
	
	public double getMaxPriceInDigits()
	{
		return maxPriceInDigits;
	}
	
	public void setThumbZeroValue(int value)
	{
		thumbZeroValue = value;
	}
	
	public int getThumbZeroValue()
	{
		return thumbZeroValue;
	}
	
	public void setThumbOneValue(int value)
	{
		thumbOneValue = value;
	}
	
	public int getThumbOneValue()
	{
		return thumbOneValue;
	}
}
