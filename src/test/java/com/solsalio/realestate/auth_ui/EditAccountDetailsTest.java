/*
 * Drives the account-editing screen, UserRegenActivty, against the backend. A user signed in with
 * stored columns must see the fields prefilled. A blank name must be refused with a toast. A valid
 * submit must save the changes, finish the screen, and let later screens see the new values:
 * MyAccount's title and the City HomePage puts on the installation. The second test makes saves
 * fail through ParseTestAccess, then opens the screen for a user deleted right after sign-in,
 * expecting it to finish with no dialog left showing. Each sign-in uses a fresh random ten-digit
 * number, so runs do not collide on usernames.
 */
package com.solsalio.realestate.auth_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.my_profile.MyAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class EditAccountDetailsTest extends BackendTest {

    @Test
    public void detailsArePrefilledCheckedAndSaved() throws Exception {
        // The number runs from 9000000000 up to 9999999998 and becomes the username; the screen
        // later shows it as the primary phone, not any value from the columns map.
        String phone = String.valueOf(9000000000L + new Random().nextInt(999999999));
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", "Ravi");
        columns.put("CompanyName", "Ravi Estates");
        columns.put("City", "Pune");
        columns.put("Type", "Large Developer");
        columns.put("Email", "ravi@example.com");
        columns.put("phone1", "9123456781");
        columns.put("DealsIn", "Rent");
        columns.put("DealType", "Residential");
        String me = signIn(phone, columns).getObjectId();

        UserRegenActivty edit = Robolectric.buildActivity(UserRegenActivty.class).setup().get();
        // Field checks wait for the main layout to turn visible, the point at which the test
        // expects the fetched details to be filled in.
        idleUntil(() -> edit.findViewById(R.id.mainMYAc).getVisibility() == View.VISIBLE);
        TextView name = edit.findViewById(R.id.nameFieldsign);
        assertEquals("Ravi", name.getText().toString());
        assertEquals("Ravi Estates", text(edit.findViewById(R.id.companyNameFieldsign)));
        assertEquals("Pune", text(edit.findViewById(R.id.cityFieldsign)));
        assertEquals("ravi@example.com", text(edit.findViewById(R.id.emailFieldsign)));
        assertEquals("9123456781", text(edit.findViewById(R.id.otherPhoneDet1)));
        assertEquals("Primary Phone : " + phone, text(edit.findViewById(R.id.primaryPhn)));
        // Type is read back as the spinner's selected item, so the stored string must equal one of
        // its entries exactly.
        assertEquals("Large Developer", ((Spinner) edit.findViewById(R.id.userTypeSpinner)).getSelectedItem());
        // DealsIn "Rent" and DealType "Residential" come back as these two ticked check boxes.
        assertTrue(((CheckBox) edit.findViewById(R.id.rentcheck)).isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.residential)).isChecked());

        // An empty name must be refused: the toast appears and the activity stays open.
        name.setText("");
        edit.findViewById(R.id.submissionButton).performClick();
        idleUntil(() -> "Please fill the required fields".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // The city is entered in its combined slash form; the last check expects HomePage to put
        // only "Delhi" on the installation.
        name.setText("Ravi Kumar");
        ((TextView) edit.findViewById(R.id.cityFieldsign)).setText("Delhi / New Delhi");
        // Ticking Buy/Sell next to the prefilled Rent makes DealsIn save as the combined "Buy/Sell
        // & Rent".
        edit.findViewById(R.id.buySellcheck).performClick();
        edit.findViewById(R.id.submissionButton).performClick();
        // The server row is read by object id after the screen finishes, and the saved Name may
        // show up later than the finish, hence the wait.
        idleUntil(edit::isFinishing);
        idleUntil(() -> "Ravi Kumar".equals(ParseUser.getQuery().get(me).getString("Name")));
        assertEquals("Buy/Sell & Rent", ParseUser.getQuery().get(me).getString("DealsIn"));

        // The app goes on with the new details: My Account's title, and the city HomePage gives pushes.
        idleUntil(() -> "Ravi Kumar".equals(ParseUser.getCurrentUser().getString("Name")));
        // A freshly built MyAccount takes its action bar title from the current user's updated
        // Name.
        assertEquals("Ravi Kumar", Robolectric.buildActivity(MyAccount.class).setup().get().getActionBar().getTitle());
        Robolectric.buildActivity(HomePage.class).setup();
        idleUntil(() -> "Delhi".equals(ParseInstallation.getCurrentInstallation().getString("City")));
    }

    @Test
    public void aFailedFetchOrSaveIsShown() throws Exception {
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", "Mira");
        columns.put("CompanyName", "Mira Homes");
        columns.put("City", "Pune");
        columns.put("Type", "Unit Developer");
        // Unlike the first test, this user has no Email, phone1 or deal columns.
        ParseUser user = signIn(String.valueOf(9000000000L + new Random().nextInt(999999999)), columns);

        UserRegenActivty edit = Robolectric.buildActivity(UserRegenActivty.class).setup().get();
        idleUntil(() -> edit.findViewById(R.id.mainMYAc).getVisibility() == View.VISIBLE);
        ((TextView) edit.findViewById(R.id.nameFieldsign)).setText("Mira Rao");
        // From here saves fail, so the submit must show the failure text as a toast, keep the
        // screen open and leave the server Name unchanged.
        ParseTestAccess.failSaves();
        edit.findViewById(R.id.submissionButton).performClick();
        idleUntil(() -> "i/o failure".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("Mira", ParseUser.getQuery().get(user.getObjectId()).getString("Name"));

        // A second user is signed in and deleted at once, so the current session points at a user
        // row that no longer exists.
        signIn(String.valueOf(9000000000L + new Random().nextInt(999999999)), columns).delete();
        UserRegenActivty stale = Robolectric.buildActivity(UserRegenActivty.class).setup().get();
        // Loading that user's details cannot succeed, and the screen is expected to finish instead
        // of staying open.
        idleUntil(stale::isFinishing);
        // Whatever dialog was shown last must no longer be showing once the screen has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
