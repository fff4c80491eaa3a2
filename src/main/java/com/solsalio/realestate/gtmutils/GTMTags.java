/*
 * Three parameter keys and six event names. Each event name equals the toString of the like-named
 * GTMEventType constant, so changing one without the other makes the two sources disagree.
 */
package com.solsalio.realestate.gtmutils;

/**
 * Hard coded keys and event names passed with GTM events.
 */
public class GTMTags {
	
	public static final String SCREEN_NAME = "screenName";
	public static final String USER_ID = "userId";
	public static final String SELECTED_OPTION = "selectedOption";
	
	public static final String INVENTORY_CLICKED_EVENT = "inventoryClicked";
	public static final String LISTING_CLICKED_EVENT = "listingClicked";
	public static final String MESSAGES_CLICKED_EVENT = "messagesClicked"; 
	public static final String MYACCOUNT_CLICKED_EVENT = "myAccountClicked"; 
	public static final String REQUIREMENT_CLICKED_EVENT ="requirementClicked";
	public static final String VIEWALL_CLICKED_EVENT	= "viewAllClicked";
	
}
