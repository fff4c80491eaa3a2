/*
 * Screen offering four ways to start a property upload: a detailed or a quick listing, each for
 * sale or for rent. onCreate inflates the layout, colours and titles the action bar, and writes a
 * debug log line. It then gives each of four tappable layouts a listener that opens either
 * ForSaleAndRentUpload or ShortListing. Each listener sends an "Intention" extra of "Sale" or
 * "Rent", and that extra is the only thing that separates the sale and rent paths into the same
 * target activity.
 */
package com.solsalio.realestate.uploading_forms.misc.utils_for_upload;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solsalio.realestate.R;
import com.solsalio.realestate.intro_screens.MyPreferences;
import com.solsalio.realestate.uploading_forms.misc.ForSaleAndRentUpload;
import com.solsalio.realestate.uploading_forms.misc.ShortListing;

public class UploadOptions extends Activity {

    private LinearLayout saleDetailButton;
    private LinearLayout saleShortButton;
    private LinearLayout rentDetailButton;
    private LinearLayout rentShortButton;
    private Button backButton;

    private String forIntention;
    private String toIntention;
    private boolean forSaleRent;
    private boolean toSaleRent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_options);

        // Action Bar Part
        ActionBar actionBar=getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
        actionBar.setTitle("Upload Options");

        // Debug trace of the array MyPreferences holds under this key; it plays no part in what
        // the screen shows or does.
        Log.d("ZZZZZZZZZZZZZ",MyPreferences.loadArray("Delh", this).toString());

        // The four option tiles are LinearLayouts made clickable by the listeners below; each id
        // must exist in upload_options, or findViewById returns null and setting the listener
        // fails.
        saleDetailButton = (LinearLayout) findViewById(R.id.saleDetail);
        saleShortButton = (LinearLayout) findViewById(R.id.saleQuick);
        rentDetailButton = (LinearLayout) findViewById(R.id.rentDetail);
        rentShortButton = (LinearLayout) findViewById(R.id.rentQuick);

        // Detailed sale form; the rent tile reuses the same activity and changes only the
        // Intention value, and the quick tiles do the same with ShortListing.
        saleDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadOptions.this, ForSaleAndRentUpload.class);
                intent.putExtra("Intention","Sale");
                startActivity(intent);
            }
        });

        rentDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadOptions.this, ForSaleAndRentUpload.class);
                intent.putExtra("Intention","Rent");
                startActivity(intent);
            }
        });
        saleShortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadOptions.this, ShortListing.class);
                intent.putExtra("Intention","Sale");
                startActivity(intent);
            }
        });

        rentShortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadOptions.this, ShortListing.class);
                intent.putExtra("Intention","Rent");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
