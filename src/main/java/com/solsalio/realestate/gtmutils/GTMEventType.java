/*
 * Gives each click or selection analytics event a fixed camel-case name through a per-constant
 * toString override, so string concatenation or String.valueOf on a constant yields that name,
 * such as inventoryClicked, instead of the declared identifier.
 */
package com.solsalio.realestate.gtmutils;

public enum GTMEventType {
	/**
	 * Only toString is overridden: name() and valueOf still use identifiers like
	 * INVENTORY_CLICKED_EVENT, so code that needs the event string must call toString, and
	 * valueOf("inventoryClicked") throws IllegalArgumentException.
	 */
	INVENTORY_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "inventoryClicked";
        }
	},
	LISTING_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "listingClicked";
        }
	},
	MESSAGES_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "messagesClicked";
        }
	},
	
	MYACCOUNT_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "myAccountClicked";
        }
	},
	
	REQUIREMENT_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "requirementClicked";
        }
	},
	
	VIEWALL_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "viewAllClicked";
        }
	},
	
	CALL_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "callClicked";
        }
	},
	
	SHARE_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "shareClicked";
        }
	},
	
	FILTER_CLICKED_EVENT(){
		@Override
        public String toString() {
            return "filterClicked";
        }
	},
	
	/**
	 * With FILTER_CLICKED_EVENT, an event here with no matching string in GTMTags.
	 */
	FILTER_OPTION_SELECTED_EVENT(){
		@Override
        public String toString() {
            return "filterOptionSelected";
        }
	}
	
}
