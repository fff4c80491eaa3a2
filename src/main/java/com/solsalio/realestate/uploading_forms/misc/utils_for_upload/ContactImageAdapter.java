/*
 * Binds each Contact to a bare ImageView row and decodes the contact's stored image bytes into a
 * bitmap on every getView call.
 */
package com.solsalio.realestate.uploading_forms.misc.utils_for_upload;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each Contact's picture in a list, one ImageView a row.
 */
public class ContactImageAdapter extends ArrayAdapter<Contact> {

	public ContactImageAdapter(Context context, List<Contact> contacts) {
		// Resource id 0 is passed because getView below builds its own view, so ArrayAdapter never
		// inflates a layout.
		super(context, 0, contacts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is already an ImageView; otherwise a new one is
		// made.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
		byte[] image = getItem(position).getImage();
		// A null image clears the bitmap, so a recycled row does not keep showing the previous
		// contact's picture.
		imageView.setImageBitmap(image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length));
		return imageView;
	}
}
