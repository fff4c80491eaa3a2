/*
 * Resets the listing form's selection, address, price, area and comment keys in the "RexpropCrm"
 * preference file to empty strings, through a context stored by the constructor.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceForDefaultInitializing {
   /**
    * Static, so the static method uses whatever context the latest constructor call stored.
    * Construct an instance before calling it, or the method throws NullPointerException.
    */
   static Context CallingActivityContext;
    public SharedPreferenceForDefaultInitializing(Context CallingActivityContext){
        this.CallingActivityContext= CallingActivityContext;
    }
    public static void preferenceDefaultInitializing(){

        SharedPreferences sharedPreferences = CallingActivityContext.getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(Globals.keyTAG, "");
        editor.putString(Globals.keyINTENTION, "");
        editor.putString(Globals.keyResCom, "");

        editor.putString(Globals.keySelectedCity, "");
        editor.putString(Globals.keySubDistrict, "");
        editor.putString(Globals.keyLocality, "");
        editor.putString(Globals.keyStreetAddress, "");
        editor.putString(Globals.keyHouseNumber, "");
        editor.putString(Globals.keyBathroom, "");
        editor.putString(Globals.keyBedrooms, "");
        editor.putString(Globals.keyTotalPrice, "");
        editor.putString(Globals.keyTotalPriceUnits, "");
        editor.putString(Globals.keySuperArea, "");
        editor.putString(Globals.keySuperAreaUnits, "");
        editor.putString(Globals.keyProjectName, "");
        editor.putString(Globals.keyDealType, "");

        editor.putString(Globals.keyComments, "");
        // A single apply commits all the blanks together.
        editor.apply();

    }
}
