package com.solsalio.realestate.NewProjects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.solsalio.realestate.R;

import java.util.ArrayList;

/**
 * Shows one image full screen: the bitmap at the extra "position" of images, which the starter
 * fills before starting it. With no image there, the screen stays blank.
 */
public class FullScreenViewActivity extends Activity {

    static ArrayList<Bitmap> images = new ArrayList<Bitmap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.full_image);

        TouchImageView image = (TouchImageView) findViewById(R.id.FullImage);
        Button btnClose = (Button) findViewById(R.id.btnClose);

        int position = getIntent().getIntExtra("position", 0);
        if (position >= 0 && position < images.size()) {
            image.setImageBitmap(images.get(position));
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
