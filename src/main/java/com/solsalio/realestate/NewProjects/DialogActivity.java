/*
 * Shows one image full screen in a zoomable TouchImageView, with a button that closes the screen.
 * The image bytes arrive in the launching intent's extras, in one of two ways. They can come
 * inside a parcelable ProjectDataGetterSetter stored under "object", or otherwise as a raw byte
 * array under "detailByteArray". The bytes are decoded with BitmapFactory and displayed.
 */
package com.solsalio.realestate.NewProjects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.solsalio.realestate.R;

public class DialogActivity extends Activity {

    byte[] byteArray;
    ProjectDataGetterSetter projectDataGetterSetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView is called, otherwise
        // requestWindowFeature throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        setContentView(R.layout.full_image);

        TouchImageView image = (TouchImageView) findViewById(R.id.FullImage);
        Button btnClose = (Button) findViewById(R.id.btnClose);


        Bundle extras = getIntent().getExtras();
        Log.e("extras",""+extras);
        // The intent is expected to carry extras. The parcelable form takes precedence, and the
        // raw "detailByteArray" extra is read only when "object" is absent.
        if (extras.getParcelable("object") !=null){
        projectDataGetterSetter = (ProjectDataGetterSetter) extras.getParcelable("object");
        byteArray = projectDataGetterSetter.getByteArray();
            Log.e("extra",""+ projectDataGetterSetter);
        Log.e("byteArray", "" + byteArray);}
        else {
            byteArray = getIntent().getByteArrayExtra("detailByteArray");
        }

        // decodeByteArray returns null for bytes it cannot decode, in which case the image view is
        // given no bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        image.setImageBitmap(bitmap);


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("close","clicked");
                // Finishing the activity returns to the screen that launched it.
                finish();
            }
        });

    }
}
