package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The geocoder the tests give: getFromLocationName(name, max) answers the point set for exactly
 * that name and nothing for any other (Robolectric's own blocks ~10 s and then throws on SDK 35).
 * It counts the questions asked on the main thread, where a real lookup would freeze the screen.
 */
@Implements(Geocoder.class)
public class AnsweringGeocoder {
    public static String place = "";
    public static double latitude, longitude;
    public static final List<String> asked = new ArrayList<>();
    public static int askedOnMainThread;

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        asked.add(locationName);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            askedOnMainThread++;
        }
        if (!locationName.equals(place)) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
