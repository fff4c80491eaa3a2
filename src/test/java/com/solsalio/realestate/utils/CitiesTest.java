/*
 * Checks, for every label in Cities.allCities, that the city field on both FormTwo and
 * RentListingCategory accepts it and that picking it gives the locality field a new, non-empty
 * list, then that the array has no duplicates and is already sorted. A signed-in user and the
 * stored preferences are set up before either screen is built. Both screens stay live for the
 * whole loop, so each label is tried on the same two activity instances in turn.
 */
package com.solsalio.realestate.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;
import com.solsalio.realestate.listings.listingViewsFinal.DataHolderFilter;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingCategory;
import com.solsalio.realestate.uploading_forms.dealsUpload.FormTwo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CitiesTest extends BackendTest {

    /** No REConstants locality list exists for these; FormTwo's functionToFormatCity names them. */
    static final List<String> WITHOUT_LOCALITIES = Arrays.asList(
            "Kozhikode/ Calicut", "Mangalooru / Mangalore", "Mysooru / Mysore", "Nashik/ Nasik");

    /**
     * Each label, once, is accepted by the city fields' exact sort + binarySearch check, and
     * choosing it in FormTwo and RentListingCategory loads its locality list.
     */
    @Test
    public void everyLabelIsAcceptedAndLeadsToItsLocalities() throws Exception {
        // The mask keeps the low 26 bits (0 to 67108863), so the number runs from 9100000000 to
        // 9167108863: ten digits, varying per run.
        signIn("9" + (100000000 + (System.nanoTime() & 0x3ffffff)), new HashMap<String, Object>());
        Context app = RuntimeEnvironment.getApplication();
        // Written with commit, which is synchronous, so the values are stored before either screen
        // is built below.
        app.getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE).edit()
                .putString("TAG", "I").putString("ResCom", "R").putString("Intention", "S").commit();
        DataHolderFilter.getInstance(app).set_tag("I");
        DataHolderFilter.getInstance(app).set_Cond("Home");
        Activity formTwo = Robolectric.buildActivity(FormTwo.class, new Intent(app, FormTwo.class)).setup().get();
        Activity category = Robolectric.buildActivity(RentListingCategory.class, new Intent(app, RentListingCategory.class)).setup().get();
        // A copy, so sorting it at the end leaves Cities.allCities as it is and the final
        // comparison means something.
        String[] labels = Cities.allCities.clone();
        // With a duplicate, indexOf below would return the first position for both copies.
        assertEquals(labels.length, new HashSet<>(Arrays.asList(labels)).size());
        for (String label : labels) {
            for (Activity screen : new Activity[]{formTwo, category}) {
                AutoCompleteTextView city = (AutoCompleteTextView) screen.findViewById(
                        screen == formTwo ? R.id.autoCompleteCityDistrict : R.id.cityEditAShort);
                assertTrue(label, city.getValidator().isValid(label));
                AutoCompleteTextView locality = (AutoCompleteTextView) screen.findViewById(R.id.autoCompleteLocality);
                ListAdapter before = locality.getAdapter();
                // The click listener gets a ListView holding the city adapter as its parent, as a
                // dropdown list would pass, with the label's index as both position and id.
                ListView dropDown = new ListView(screen);
                dropDown.setAdapter(city.getAdapter());
                int position = Arrays.asList(Cities.allCities).indexOf(label);
                city.getOnItemClickListener().onItemClick(dropDown, null, position, position);
                if (!WITHOUT_LOCALITIES.contains(label)) {
                    // assertNotSame compares identity, so the locality field must get a new
                    // adapter object, not the same one refilled.
                    assertNotSame(screen.getLocalClassName() + " " + label, before, locality.getAdapter());
                    assertTrue(label, locality.getAdapter().getCount() > 0);
                }
            }
        }
        Arrays.sort(labels);
        assertArrayEquals(labels, Cities.allCities); // sorted already: the dropdowns' order never changes
    }
}
