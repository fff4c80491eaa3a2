/*
 * Shows one downloaded image on a pager page. onCreateView inflates the page and starts
 * LoadImageBytes with the URL from the arguments. doInBackground reads the whole response into a
 * byte array. onPostExecute runs on the main thread: it hides the progress bar, decodes the bytes
 * and sets up the tap. The fragment must be created with arguments, since a null getArguments()
 * throws here.
 */
package com.solsalio.realestate.NewProjects;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solsalio.realestate.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One page of a project's image pager. ViewPagerAdapter passes the image's URL under "objectID".
 * The bytes are loaded off the main thread; once shown, a tap opens DialogActivity full screen
 * with the same bytes under "detailByteArray".
 */
public class FragmentImagePager extends Fragment {
    /**
     * Both views are set in onCreateView before the task starts, which onPostExecute relies on.
     */
    ImageView imageViewPager;
    ProgressBar progressImagePager;

    public FragmentImagePager() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_pager, container, false);
        imageViewPager = (ImageView) rootView.findViewById(R.id.imageViewPager);
        progressImagePager = (ProgressBar) rootView.findViewById(R.id.progressImagePager);
        // Each view creation starts a new download; nothing is kept between them.
        new LoadImageBytes().execute(getArguments().getString("objectID"));
        return rootView;
    }

    class LoadImageBytes extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... urls) {
            try {
                // openConnection does not connect yet. getInputStream does, and it throws an
                // IOException on a network failure or an HTTP error status.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                try {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    // read may fill only part of the buffer, so exactly read bytes are copied each
                    // time, until it returns -1.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    return out.toByteArray();
                } finally {
                    // The finally block disconnects on both the return and an exception.
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.e("image not loaded", urls[0] + " " + e);
                // null is the failure signal that onPostExecute checks.
                return null;
            }
        }

        @Override
        protected void onPostExecute(final byte[] bytes) {
            progressImagePager.setVisibility(View.GONE);
            // A failed load leaves the page blank and not clickable.
            if (bytes == null) {
                return;
            }
            // decodeByteArray returns null for bytes that are not an image, which leaves the view
            // empty. The tap is still set up in that case.
            imageViewPager.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            imageViewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DialogActivity.class);
                    // bytes is final so the click listener can capture it. The whole array travels
                    // in the intent extras.
                    intent.putExtra("detailByteArray", bytes);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
