/*
 * Static helpers that attach user details to crash reports: crashlytics logs the current Parse
 * user as objectId_username, with the app's version name, at priority 1, and setUserInformation
 * sets the report's user name. crashlytics assumes a ParseUser is logged in, and an unknown
 * package name is caught and only printed.
 */
package com.solsalio.realestate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;
import com.parse.ParseUser;

public class Crashlytic {
    public static void crashlytics(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.solsalio.realestate", 0);
            Crashlytics.getInstance().core.log(1, ParseUser.getCurrentUser().getObjectId() +"_"+ ParseUser.getCurrentUser().getUsername(), packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    public static void setUserInformation(String userName){
        Crashlytics.getInstance().core.setUserName(userName);
    }
}
