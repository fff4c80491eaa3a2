/*
 * Account menu screen: one button opens MyListings and the other opens MyAccount. On creation it
 * records a screen-open event and writes the installed app version to the Crashlytics log, tagged
 * with the user's object id and username. Both steps need ParseUser.getCurrentUser() to return a
 * logged-in user.
 */
package com.solsalio.realestate.my_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.Crashlytic;
import com.parse.ParseUser;

public class ProfileActivity extends Activity {
    Button NewProjects;

    private Button myListingsButton;
    private Button myProfileInfoButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Utils.pushOpenScreenEvent(this, "My Account Screen",  ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());
        Crashlytic.crashlytics(this);

        ActionBar actionBar = getActionBar();

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Reads this app's own package info with no flags, used only for versionName.
            info = manager.getPackageInfo(
                    "com.solsalio.realestate", 0);

            // The tag is "objectId_username" and the message is the version name; this line is
            // skipped when the package lookup throws.
            Crashlytics.getInstance().core.log(1,  ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only prints the trace, and the rest of the screen still sets up.
            e.printStackTrace();
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
        actionBar.setTitle("My Profile");


        // prof2 opens the listings screen and prof1 opens the account details screen.
        this.myListingsButton = (Button) findViewById(R.id.prof2);
        this.myProfileInfoButton = (Button) findViewById(R.id.prof1);


        myListingsButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Each tap starts a new MyListings, which reruns its
                                                    // listing query in onCreate.
                                                    Intent myListings = new Intent(ProfileActivity.this, MyListings.class);
                                                    startActivity(myListings);
                                                }
                                            }
        );
        myProfileInfoButton.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // MyAccount is started with no extras.
                                                       Intent myAccountInfo = new Intent(ProfileActivity.this, MyAccount.class);
                                                       startActivity(myAccountInfo);
                                                   }
                                               }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
