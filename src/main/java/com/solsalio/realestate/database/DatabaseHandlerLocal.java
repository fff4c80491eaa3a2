package com.solsalio.realestate.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of chat partners, one row per Parse user object id, holding that user's mobile
 * number and display name.
 */
public class DatabaseHandlerLocal extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;
	
	// Database Name
	private static final String DATABASE_NAME = "parseUsers";
	
	// Parse users table name
	private static final String TABLE_PARSE = "parse_users";
	
	private static final String KEY_ID = "id";
	private static final String KEY_MOBILE = "mobile";
	private static final String KEY_PARSE_USERID = "parseUserId";
	private static final String KEY_PARSE_USERNAME = "parseUserName";
	

	public DatabaseHandlerLocal(Context context) {
		// A null cursor factory means the default cursor. Raising DATABASE_VERSION runs onUpgrade,
		// which drops the table and loses every cached row.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// parseUserId is the primary key, so a second row with the same Parse id is rejected. The
		// id column has no constraint and may repeat or be null.
		String CREATE_PARSE_TABLE = "CREATE TABLE "+TABLE_PARSE+"("
                + KEY_ID+ " TEXT,"
				+ KEY_MOBILE + " TEXT,"
                + KEY_PARSE_USERID + " STRING PRIMARY KEY,"
				+ KEY_PARSE_USERNAME + " TEXT"+
                ")";
		
		db.execSQL(CREATE_PARSE_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARSE);
		
		// Create tables again
		onCreate(db);
	}
	
	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */
	
	// Adding new parse user
	public void addParseUser(Users users) {
		// A duplicate Parse id makes db.insert return -1 instead of throwing, and that result is
		// ignored. The connection is closed afterwards.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_ID, users.getId());
        values.put(KEY_PARSE_USERID,users.getParseUserObjId());
		values.put(KEY_PARSE_USERNAME, users.getParseUserName());
        values.put(KEY_MOBILE, users.getMobile());
		
		// Inserting Row
		db.insert(TABLE_PARSE, null, values);
		db.close(); // Closing database connection
	}
	
	// Getting single user
	public Users getUser(String id) {
	    SQLiteDatabase db = this.getReadableDatabase();
	     
	    // Matches on the id column, not on the Parse user id.
	    Cursor cursor = db.query(TABLE_PARSE, new String[] { KEY_ID,KEY_PARSE_USERNAME,
	    		KEY_PARSE_USERID, KEY_MOBILE }, KEY_ID + "=?",
	            new String[] { String.valueOf(id) }, null, null, null, null);
	    // With no matching row there is no user to read: null.
	    if (cursor == null || !cursor.moveToFirst())
	        return null;
	 
	    // return user
	    return new Users(cursor.getString(0), cursor.getString(3),cursor.getString(2), cursor.getString(1));
	}
	
	// Getting all users
	public List<Users> getAllUsers() {
	    // Returns an empty list when the table has no rows.
	    List<Users> userList = new ArrayList<Users>();
	    // Select All Query
	    String selectQuery = "SELECT  * FROM " + TABLE_PARSE;
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    // looping through all rows and adding to list
	    if (cursor.moveToFirst()) {
	        do {
	            Users user = new Users();
	            user.setId(cursor.getString(0));
	            user.setParseUserName(cursor.getString(3));
	            user.setParseUserObjId(cursor.getString(2));
	            user.setMobile(cursor.getString(1));
	            // Adding user to list
	            userList.add(user);
	        } while (cursor.moveToNext());
	    }
	 
	    // return user list
	    return userList;
	}
	
	// Updating single user
	public int updateUser(Users user) {
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    // Matches rows by the id column and returns how many changed, 0 if none. The Parse id is
	    // overwritten too, so setting one already stored breaks the primary key.
	    ContentValues values = new ContentValues();
	    values.put(KEY_PARSE_USERID, user.getParseUserObjId());
	    values.put(KEY_PARSE_USERNAME, user.getParseUserName());
	    values.put(KEY_MOBILE, user.getMobile());
	 
	    // updating row
	    return db.update(TABLE_PARSE, values, KEY_ID + "=?", new String[] { user.getId() });
	}
	
	 /**
	  * Deletes every row whose id column matches, which may be several.
	  */
	 public void deleteContact(Users user) {
		    SQLiteDatabase db = this.getWritableDatabase();
		    db.delete(TABLE_PARSE, KEY_ID + "=?", new String[] { String.valueOf(user.getId()) });
		    db.close();
	 }
	  
	// Getting users count
	public int getUserCount() {
	    // Counts by fetching every row and then closes the cursor.
	    String countQuery = "SELECT  * FROM " + TABLE_PARSE;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	 
	    // return count
	    return count;
	}
	
	
	/**
	 * Matches the Parse user id column. Because that column is the key, the count is 0 or 1.
	 * Closes the database before returning.
	 */
	public boolean hasObject(String parseUserId) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    String selectString = "SELECT * FROM " + TABLE_PARSE + " WHERE " + KEY_PARSE_USERID +" =? ";
	    // Add the String you are searching by here.
	    // Put it in an array to avoid an unrecognized token error
	    Cursor cursor = db.rawQuery(selectString, new String[] {parseUserId});
	    boolean hasObject = false;
	    if(cursor.getCount()>0){
	        hasObject = true;
	        Log.d("dbdbdbdbdbdbdb", String.format("%d records found", cursor.getCount()));
	    }
	    cursor.close();          // Dont forget to close your cursor
	    db.close();              //AND your Database!
	    return hasObject;
	}
	
	/**
	 * Looks up by Parse user id and returns the display name, or null when there is no row.
	 */
	public String getName(String parseUserId) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    String selectString = "SELECT * FROM " + TABLE_PARSE + " WHERE " + KEY_PARSE_USERID+ "= ?";
	    Cursor cursor = db.rawQuery(selectString, new String[] { parseUserId });
        cursor.moveToFirst();

	    String name  = null;
	    if(cursor!=null && (cursor.getCount())>0) {
	        // Reads the column by name, so the result does not depend on column order.
	        name= cursor.getString(cursor.getColumnIndexOrThrow(KEY_PARSE_USERNAME));
	        cursor.close();
	        db.close();
	    }
	    else {db.close();}

	    return name;
	}
	
	/**
	 * Same lookup by Parse user id as getName, but returns the mobile column, or null when there
	 * is no row.
	 */
	public String getMobile(String parseUserId) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    String selectString = "SELECT * FROM " + TABLE_PARSE + " WHERE " + KEY_PARSE_USERID+ "= ?";
	    Cursor cursor = db.rawQuery(selectString, new String[] { parseUserId });
        cursor.moveToFirst();

	    String mobile  = null;
	    if(cursor!=null && (cursor.getCount())>0) {
	        mobile= cursor.getString(cursor.getColumnIndexOrThrow(KEY_MOBILE));
	        cursor.close();
	        db.close();
	    }
	    else {db.close();}

	    return mobile;
	}

}
