/*
 * Exercises DatabaseHandlerLocal, the on-device store of chat partners looked up by their Parse
 * object id. The three-argument Users stores a mobile, a Parse id and a name. The four-argument
 * one adds a leading id, which getUser reads rows back by.
 */
package com.solsalio.realestate.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.solsalio.realestate.BackendTest;

import org.junit.Test;

public class DatabaseHandlerLocalTest extends BackendTest {

    @Test
    public void cachesAChatPartnerByParseId() {
        DatabaseHandlerLocal db = new DatabaseHandlerLocal(RuntimeEnvironment.getApplication());
        assertFalse(db.hasObject("parseId1"));
        db.addParseUser(new Users("9876543210", "parseId1", "Asha"));
        assertTrue(db.hasObject("parseId1"));
        assertEquals("Asha", db.getName("parseId1"));
        assertEquals("9876543210", db.getMobile("parseId1"));
        // Looking up an id with no row gives null rather than throwing.
        assertNull(db.getName("other"));
        // The count reflects the single row this test added.
        assertEquals(1, db.getUserCount());
    }

    @Test
    public void getUserReadsTheRowOfAnIdOrGivesNull() {
        DatabaseHandlerLocal db = new DatabaseHandlerLocal(RuntimeEnvironment.getApplication());
        // The leading "7" is the key getUser looks up, separate from the Parse id in the third
        // argument.
        db.addParseUser(new Users("7", "9876543211", "parseId7", "Ravi"));
        Users user = db.getUser("7");
        assertEquals("9876543211", user.getMobile());
        assertEquals("parseId7", user.getParseUserObjId());
        assertEquals("Ravi", user.getParseUserName());
        // An id with no row gives null.
        assertNull(db.getUser("8"));
    }
}
