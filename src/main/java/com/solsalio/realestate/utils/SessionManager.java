/*
 * Stores the logged-in user's id, name and mobile number, together with a login flag, in the
 * "RexovoPref" shared preferences. One editor is created in the constructor and reused by
 * addNewData.
 */
package com.solsalio.realestate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class SessionManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = 0;

    private static final String PREF_NAME = "RexovoPref";

    private static final String IS_LOGIN = "IsLoggedIn";

    // Names of keys
    public static final String KEY_PARSE_USERID = "parseUserID";
    public static final String KEY_PARSE_USERNAME = "parseUserName";
    public static final String KEY_MOBILE_NO = "parseUserMobileNo";

    // Constructor
    public SessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    //Create login session
    public void addNewData(String parseUserId, String parseUserName, String parseUserMobileNo){
        // Add data
        editor.putBoolean(IS_LOGIN, true);

        // Add userID
        editor.putString(KEY_PARSE_USERID, parseUserId);

        // Add username
        editor.putString(KEY_PARSE_USERNAME, parseUserName);

        //Add mobileNO
        editor.putString(KEY_MOBILE_NO, parseUserMobileNo);

        //Commit the changes
        editor.commit();

    }

    /**
     * Takes every key stored in these preferences, including the login flag and user keys, and
     * removes them from candidateList, which changes the caller's list. The returned string lists
     * the stored keys, not the remaining candidates.
     */
    public String checkAlpha(ArrayList<String> candidateList){
        ArrayList<String> allNumberList = new ArrayList<String>(pref.getAll().keySet());


        candidateList.removeAll(allNumberList);

        Toast.makeText(_context, "Testing"+allNumberList.toString(), Toast.LENGTH_LONG).show();

        return allNumberList.toString();
    }


    /**
     * Values not yet stored come back as null under their keys, so the map always has three
     * entries.
     */
    public HashMap<String, String> getUserDetails(){

        HashMap<String, String> chatUser = new HashMap<String, String>();
        // chatUser id

        chatUser.put(KEY_PARSE_USERID, pref.getString(KEY_PARSE_USERID, null));

        // chatUser name
        chatUser.put(KEY_PARSE_USERNAME, pref.getString(KEY_PARSE_USERNAME, null));

        // chatUser mobile no
        chatUser.put(KEY_MOBILE_NO, pref.getString(KEY_MOBILE_NO, null));

        // return user
        return chatUser;
    }

    /**
     * Counts every stored entry, so after addNewData this is at least 4, the IsLoggedIn flag
     * included.
     */
    public int localStorageSize(){
        return pref.getAll().size();
    }
}
