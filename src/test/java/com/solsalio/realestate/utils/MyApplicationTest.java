/*
 * Saves an Exceptions row with a per-run value, reads it back by objectId in a new query and
 * checks that the value matches, so the Parse setup must reach the backend both ways.
 */
package com.solsalio.realestate.utils;

import static org.junit.Assert.assertEquals;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.solsalio.realestate.BackendTest;

import org.junit.Test;

public class MyApplicationTest extends BackendTest {

    @Test
    public void connectsParseToTheBackend() throws Exception {
        ParseObject row = new ParseObject("Exceptions");
        row.put("Key", "Sub-District");
        row.put("Value", "saved at " + System.nanoTime());
        row.save();

        ParseObject back = ParseQuery.getQuery("Exceptions").get(row.getObjectId());
        assertEquals(row.getString("Value"), back.getString("Value"));
    }
}
