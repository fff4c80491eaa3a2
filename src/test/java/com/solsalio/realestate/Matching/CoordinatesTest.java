/*
 * Checks that the Coordinates screen fills a missing Location on PropertyDetails rows from
 * geocoder answers. Answers come from the AnsweringGeocoder shadow: each test sets the place
 * string it answers for, and may set the coordinates it returns. The tests save rows in a locality
 * made unique with nanoTime, start the screen, and wait until the server rows gain a Location.
 * Lookups are expected to use "locality, City" when a row has a locality and "address, City" when
 * it has none, and to reach every row even past one query page.
 */
package com.solsalio.realestate.Matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.uploading_forms.dealsUpload.AnsweringGeocoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@Config(shadows = AnsweringGeocoder.class)
public class CoordinatesTest extends BackendTest {

    @Test
    public void fillsAMissingLocationFromTheGeocodersAnswer() throws Exception {
        String locality = "Forms Geo Locality " + System.nanoTime();
        // Only the known row's address appears in the place the geocoder answers for, so the
        // unknown row is expected to stay without a Location.
        ParseObject known = listing("4 Lake View", locality), unknown = listing("5 Lake View", locality);
        AnsweringGeocoder.place = "4 Lake View, " + locality + ", Pune";
        AnsweringGeocoder.latitude = 18.52;
        AnsweringGeocoder.longitude = 73.85;

        Robolectric.buildActivity(Coordinates.class).setup();
        idleUntil(() -> known.fetch().getParseGeoPoint("Location") != null);
        assertEquals(18.52, known.getParseGeoPoint("Location").getLatitude(), 1e-9);
        assertEquals(73.85, known.getParseGeoPoint("Location").getLongitude(), 1e-9);
        assertNull(unknown.fetch().getParseGeoPoint("Location"));
        // The geocoder must never have been asked on the main thread.
        assertEquals(0, AnsweringGeocoder.askedOnMainThread);
    }

    @Test
    public void aRowWithoutALocalityIsLookedUpByItsAddressAndCity() throws Exception {
        String address = "6 Lake View " + System.nanoTime();
        ParseObject row = listing(address, null);
        AnsweringGeocoder.place = address + ", Pune";
        Robolectric.buildActivity(Coordinates.class).setup();
        idleUntil(() -> row.fetch().getParseGeoPoint("Location") != null);
    }

    @Test
    public void moreThanAPageOfRowsAllGetALocation() throws Exception {
        String locality = "Coordinates Pages " + System.nanoTime();
        List<ParseObject> rows = new ArrayList<>();
        // 1001 rows is one more than the most a single Parse query returns, so rows beyond the
        // first page must be reached as well.
        for (int i = 0; i < 1001; i++) {
            ParseObject row = new ParseObject("PropertyDetails");
            row.put("Locality", locality);
            row.put("City", "Pune");
            rows.add(row);
        }
        ParseObject.saveAll(rows);
        AnsweringGeocoder.place = locality + ", Pune";
        ParseQuery<ParseObject> unlocated = ParseQuery.getQuery("PropertyDetails")
                .whereEqualTo("Locality", locality).whereDoesNotExist("Location");
        try {
            Robolectric.buildActivity(Coordinates.class).setup();
            // Each round waits until fewer rows lack a Location than before, and the loop ends
            // when the count reaches zero.
            for (int left = rows.size(); left > 0; left = unlocated.count()) { // while rows keep getting one
                int before = left;
                idleUntil(() -> unlocated.count() < before);
            }
        } finally {
            // Runs even when a wait fails, so the 1001 rows are removed from the shared backend.
            ParseObject.deleteAll(rows);
        }
    }

    private static ParseObject listing(String address, String locality) throws Exception {
        ParseObject row = new ParseObject("PropertyDetails");
        row.put("Address", address);
        // A null locality leaves the column unset, which is the case the second test covers.
        if (locality != null) {
            row.put("Locality", locality);
        }
        row.put("City", "Pune");
        row.save();
        return row;
    }
}
