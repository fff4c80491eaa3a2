package com.solsalio.realestate.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsalio.realestate.R;

/**
 * Opened by HomePage's Contact link: the office's contact details. Tapping the number opens the
 * dialer with it filled in; nothing is dialled without the user.
 */
public class ContactUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		TextView textViewContactPhone = (TextView) findViewById(R.id.textViewContactPhone);
		textViewContactPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same office number the project screens call when a project has none.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + getString(R.string.contact_phone)));
				startActivity(intent);
			}
		});
	}
}
