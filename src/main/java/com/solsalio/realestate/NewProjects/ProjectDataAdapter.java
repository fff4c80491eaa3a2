/*
 * Binds a list of ProjectDataGetterSetter rows to row views showing price, area, property type and
 * a floor-plan image. getView inflates a new row on every call and starts a background load of
 * that row's image file. When the load succeeds, the bytes are stored on the row object and a
 * decoded bitmap is added to floorPlanBitmaps. Tapping the image parcels the row into
 * DialogActivity, which needs those stored bytes first.
 */
package com.solsalio.realestate.NewProjects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.layer.sdk.internal.utils.Log;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseImageView;

import java.util.ArrayList;

public class ProjectDataAdapter extends BaseAdapter {
	Context context;
	LayoutInflater layoutInflater = null;
	/**
	 * Held by reference, not copied, so the caller and this adapter share the same list.
	 */
	ArrayList<ProjectDataGetterSetter> listProjectData;
	TextView priceTextView, areaTextView, typeTextView;
	boolean zoomOut = false;
	ParseImageView imageView;
	/**
	 * Filled by image-load callbacks, inserted at each row's position.
	 */
	ArrayList<Bitmap> floorPlanBitmaps = new ArrayList<Bitmap>();

	public ProjectDataAdapter(ArrayList<ProjectDataGetterSetter> projectData, Context c) {
		listProjectData = projectData;
		context = c;
	}

	public int getCount() {
		return listProjectData.size();
	}

	public Object getItem(int position) {
		return listProjectData.get(position);
	}

	/**
	 * Always 0, so item ids never distinguish rows.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * convertView is ignored: every call inflates fresh views and restarts the image load for row
	 * i.
	 */
	public View getView(final int i, View convetView, ViewGroup parent) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView;
		itemView = layoutInflater.inflate(
				R.layout.project_details_list_view_item, null);

		priceTextView = (TextView) itemView.findViewById(R.id.Price);
		areaTextView = (TextView) itemView.findViewById(R.id.Area);
		typeTextView = (TextView) itemView.findViewById(R.id.propertyType);
		imageView = (ParseImageView) itemView.findViewById(R.id.floorPlan);
		LinearLayout layout = (LinearLayout) itemView
				.findViewById(R.id.layout);
		
		// Starts non-clickable; it is made clickable below only when the row has an image file.
		imageView.setClickable(false);

		if (imageView != null) {
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = listProjectData.get(i).getImageFile()
							.getUrl();

					Bundle b = new Bundle();
					b.putString("url", listProjectData.get(i).getImageFile()
							.getUrl());
					b.putString("test", priceTextView.getText().toString());
					// Parceling writes byteArray.length, so a tap before the image load below has
					// set the row's bytes does nothing.
					if (listProjectData.get(i).getByteArray() == null)
						return;
					b.putParcelable("object", listProjectData.get(i));

					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtras(b);
					context.startActivity(intent);
				}
			});
		}

		if (listProjectData.size() > 0) {
			Log.e("listsize", "" + listProjectData.size());
			priceTextView.setText(listProjectData.get(i).getPrice());
			areaTextView.setText(listProjectData.get(i).getArea());
			typeTextView.setText(listProjectData.get(i).getPropertyType());
			imageView.setParseFile(listProjectData.get(i).getImageFile());
			// done() runs on the main thread. On success, setByteArray makes the row parcelable
			// for a later tap.
			imageView.loadInBackground(new GetDataCallback() {
				public void done(byte[] data, ParseException e) {
					if (e == null) {

						listProjectData.get(i).setByteArray(data);

						try {
							Bitmap bmp = BitmapFactory.decodeByteArray(data, 0,
									data.length);

							// add(i, bmp) throws IndexOutOfBoundsException when i exceeds the
							// list's current size, for example when row 3 loads before rows 0 to
							// 2. The catch drops that bitmap.
							floorPlanBitmaps.add(i, bmp);
						} catch (Exception en) {
							en.printStackTrace();
						}
					}
				}
			});

			// With no image file, the view is hidden rather than left non-clickable.
			if (listProjectData.get(i).getImageFile() != null) {
				imageView.setClickable(true);
			} else
				imageView.setVisibility(View.GONE);
			Log.e("image in adapter is", ""
					+ listProjectData.get(i).getImageFile());
		}
		return itemView;
	}

	/**
	 * Listener of image view click event
	 * */
	class OnImageClickListener implements View.OnClickListener {

		int _postion;

		// constructor
		public OnImageClickListener(int position) {
			_postion = position;
		}

		/**
		 * Passes only the position, under "position", to FullScreenViewActivity.
		 */
		@Override
		public void onClick(View v) {
			// launch full screen activity
			Intent i = new Intent(context, FullScreenViewActivity.class);
			i.putExtra("position", _postion);
			context.startActivity(i);
		}

	}
}
