/*
 * Plain holder for one parse_users row, which DatabaseHandlerLocal maps to and from columns. The
 * three-argument constructor leaves id null, so rows inserted from it can only be found through
 * parseUserId lookups.
 */
package com.solsalio.realestate.database;

public class Users {

	String id;
	String parseUserObjId;
	String mobile;
	String parseUserName;
	
	public Users(){}
	
	/**
	 * The argument order is (id, mobile, parseId, name), not the field order, and getUser depends
	 * on it.
	 */
	public Users(String id, String mob, String parseId, String parseName){
		this.id = id;
		this.mobile = mob;
		this.parseUserObjId = parseId;
		this.parseUserName = parseName;
	}
	
	public Users(String mob, String parseId, String parseName){
		this.mobile = mob;
		this.parseUserObjId = parseId;
		this.parseUserName = parseName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mob) {
		this.mobile = mob;
	}

	public String getParseUserObjId() {
		return parseUserObjId;
	}

	public void setParseUserObjId(String parseId) {
		this.parseUserObjId = parseId;
	}

	public String getParseUserName() {
		return parseUserName;
	}

	public void setParseUserName(String parseName) {
		this.parseUserName = parseName;
	}

}
