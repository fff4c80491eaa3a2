/*
 * Collects the first page of a sale or rent listing: property type, city, locality, address, room
 * counts, condition, age and an optional picture. The Next button checks the required fields and
 * passes every value as intent extras to ForSaleAndRentDetailUpload. Spinner choices reach the
 * Next handler only through fields that onItemSelected fills in, and the radio buttons are read
 * directly. A gallery pick goes through onActivityResult, decodeFile and readBytes, which
 * downsample the image and replace the PNG bytes in byteArrayToSend. Those bytes start as a blank
 * placeholder image built in onCreate.
 */
package com.solsalio.realestate.uploading_forms.misc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.uploading_forms.misc.utils_for_upload.Contact;
import com.solsalio.realestate.uploading_forms.misc.utils_for_upload.ContactImageAdapter;
import com.solsalio.realestate.uploading_forms.misc.utils_for_upload.DataBaseHandler;
import com.solsalio.realestate.utils.Cities;
import com.solsalio.realestate.utils.REConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemSelectedListener so that one callback, onItemSelected, serves all five spinners
 * registered in onCreate.
 */
public class ForSaleAndRentUpload extends Activity implements AdapterView.OnItemSelectedListener {
	private Spinner rooms, toilet, servant, studying, typeSpinner;
    private RadioButton newCond, oldCond;
    private ImageView propertyImage;

    /**
     * Request code for the gallery pick, matched in onActivityResult; its value is 1.
     */
    private static int RESULT_LOAD_IMAGE = 1;

	/**
	 * Label strings chosen on the spinners or derived from the radio buttons, read later by the
	 * Next handler; nextType and nextRooms are compared against the exact prompt texts put in the
	 * spinner lists.
	 */
	private String intention, cityNext, localityNext, addressNext, nextType,
			nextRooms, nextToilets, nextStudy, nextServants, nextCond, ageNext;

	private EditText address;
	public static final String TAG = ForSaleAndRentUpload.class.getSimpleName();
	AutoCompleteTextView locality, city;

	private Button nextButton, addImage;
	ActionBar actionBar;
	private EditText propAge;
	private TextView condLabel;
    String picturePath;
    private String selectedImagePath;
    /**
     * Set once a picture is picked on this screen; each new screen starts without one.
     */
    boolean imageFlag = false;
	ListView dataList;
	DataBaseHandler db;

	int imageId;
	byte[] imageName;
	ArrayList<Contact> imageArry = new ArrayList<Contact>();
	ContactImageAdapter imageAdapter;
	ArrayAdapter<String> locAd, citAd;
	/**
	 * Holds the last successfully decoded picture and stays null until decodeFile succeeds,
	 * because the bitmap in onCreate is a separate local variable; decodeFile's failure branch
	 * relies on this.
	 */
	private Bitmap bitmap;
	public static final int PICK_PHOTO_REQUEST = 1;
	public static final int TAKE_PHOTO_REQUEST = 0;
	private static final int PICK_FROM_GALLERY = 2, CAMERA_REQUEST = 1;

	public static final int MEDIA_TYPE_IMAGE = 2;
	protected Uri mMediaUri;
	ByteArrayOutputStream byteBuffer;
	private ListView selectPicsList;
	private static final int SELECT_PICTURE = 1;
	Bitmap theImage;
	/**
	 * PNG bytes sent as the "Image" extra: the blank placeholder from onCreate at first, then
	 * replaced only when a picked picture decodes.
	 */
	byte[] byteArrayToSend;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_sale_and_rent_upload);
		// The caller's "Intention" ("Sale" or "Rent") sets the action bar title and is forwarded
		// unchanged as "NextIntention".
		intention = getIntent().getStringExtra("Intention");
        propertyImage = (ImageView) findViewById(R.id.imageViewOfImage);
		actionBar = getActionBar();

        // Blank placeholder image is sent until the user picks one.
        Drawable drawable =getResources().getDrawable(R.drawable.blank_image);
        // PNG ignores the quality argument of 100, so the placeholder bytes are lossless.
        Bitmap bitmap = drawableToBitmap(drawable);
        ByteArrayOutputStream stream  = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        byteArrayToSend = stream.toByteArray();

		// Keeps the soft keyboard hidden when the form opens, so it does not cover the spinners.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		typeSpinner = (Spinner) findViewById(R.id.typeSpinnerSR);
		city = (AutoCompleteTextView) findViewById(R.id.cityEditA);
		locality = (AutoCompleteTextView) findViewById(R.id.localityEditA);
		address = (EditText) findViewById(R.id.saleRentAddress);
		rooms = (Spinner) findViewById(R.id.spinnerBedrooms);
		toilet = (Spinner) findViewById(R.id.spinnerToilets);
		servant = (Spinner) findViewById(R.id.spinnerServantrooms);
		studying = (Spinner) findViewById(R.id.spinnerStudyRooms);
		newCond = (RadioButton) findViewById(R.id.newRadioSR);
		oldCond = (RadioButton) findViewById(R.id.oldRadioSR);
		propAge = (EditText) findViewById(R.id.ageEdit);
		nextButton = (Button) findViewById(R.id.nextButtonSR);
		condLabel = (TextView) findViewById(R.id.conditionlabel);

		db = new DataBaseHandler(this);
		// DB query READS the database.
		List<Contact> contacts = db.getAllContacts();
		for (Contact contact : contacts) {
			String log = "ID:" + contact.getID() + " Name: " + contact.getName()
					+ " ,Image: " + contact.getImage();
			Log.d("Result: ", log);
			imageArry.add(contact);
		}

		citAd = new ArrayAdapter<String>(ForSaleAndRentUpload.this,
				android.R.layout.simple_dropdown_item_1line,
				Cities.allCities);
		city.setAdapter(citAd);

		// Localities offered depend on the chosen city.
		city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Compares the chosen label case-insensitively; a city outside these four leaves
			// whatever locality adapter was set before, or none. Only a pick from the dropdown
			// triggers this, so text typed without picking does not switch the list.
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				if (parent.getItemAtPosition(position).toString()
						.equalsIgnoreCase("Gurgaon") == true) {
					locAd = new ArrayAdapter<String>(ForSaleAndRentUpload.this,
							android.R.layout.simple_dropdown_item_1line,
							REConstants.LOCALITY_GURGAON);
					locality.setAdapter(locAd);
				} else if (parent.getItemAtPosition(position).toString()
						.equalsIgnoreCase("Delhi / New Delhi") == true
						|| parent.getItemAtPosition(position).toString()
								.equalsIgnoreCase("Delhi") == true) {
					locAd = new ArrayAdapter<String>(ForSaleAndRentUpload.this,
							android.R.layout.simple_dropdown_item_1line,
							REConstants.LOCALITY_DELHI);
					locality.setAdapter(locAd);
				} else if (parent.getItemAtPosition(position).toString()
						.equalsIgnoreCase("Noida") == true) {
					locAd = new ArrayAdapter<String>(ForSaleAndRentUpload.this,
							android.R.layout.simple_dropdown_item_1line,
							REConstants.LOCALITY_NOIDA);
					locality.setAdapter(locAd);
				} else if (parent.getItemAtPosition(position).toString()
						.equalsIgnoreCase("Chennai") == true) {
					locAd = new ArrayAdapter<String>(ForSaleAndRentUpload.this,
							android.R.layout.simple_dropdown_item_1line,
							REConstants.LOCALITY_CHENNAI);
					locality.setAdapter(locAd);
				}
			}
		});

		
		addImage=(Button)findViewById(R.id.addPicsButton);
		addImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		       // Opens the system picker on external images; the chosen item comes back to
		       // onActivityResult under RESULT_LOAD_IMAGE.
		       Intent i = new Intent(
		                Intent.ACTION_PICK,
		                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		        startActivityForResult(i, RESULT_LOAD_IMAGE);
				
			}
		});

		actionBar
				.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
		// Any intention other than "Sale" or "Rent" keeps the default action bar title.
		if (intention.equals("Sale")) {
			actionBar.setTitle("For Sale");
		}
        if (intention.equals("Rent")) {
			actionBar.setTitle("For Rent");
		}

        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Plots and land parcels have no bedrooms or condition to choose.
                if ((nextType.equals("Plot (< 1 acre)") ||
                        nextType.equals("Land Parcel (> 1 acre)"))){
                    // Appending a space turns "Select Bedrooms*" into "Select Bedrooms* ", so the
                    // bedrooms check below passes, and checking newCond passes the condition
                    // check. The trim when building the "Rooms" extra removes the space again.
                    // Each failed click appends one more space, and trim removes them all.
                    nextRooms = nextRooms + " ";
                    newCond.setChecked(true);
                }
                // All five checks must hold; otherwise the else-if chain below reports only the
                // first failing one, in the order type, city, locality, bedrooms, condition.
                if ((!nextType.equals("Select Property Type*")
                        && !city.getText().toString().isEmpty()
                        && !locality.getText().toString().isEmpty()
                        && !nextRooms.equals("Select Bedrooms*")&&
                        (newCond.isChecked() || oldCond.isChecked()))){
                    {
                    if (newCond.isChecked()) {
                        nextCond = "New";
                    } else if (oldCond.isChecked()) {
                        nextCond = "Old";
                    }

                    Intent intent = new Intent(ForSaleAndRentUpload.this,
                            ForSaleAndRentDetailUpload.class);
                    intent.putExtra("PropertyType", nextType);
                    // Two-name labels are stored under their first name ("Delhi / New Delhi"
                    // as "Delhi"), as FormTwo stores them and the feed's filter asks for them.
                    intent.putExtra("City", city.getText().toString().split("/")[0].trim());
                    // Tells the next screen whether byteArrayToSend holds a picked picture (true)
                    // or the placeholder (false).
                    intent.putExtra("ImageFlag", imageFlag);
                    intent.putExtra("Locality", locality.getText().toString().trim());
                    if (address.getText().toString().isEmpty()) {
                        // Optional fields left empty, or left on their prompt, are sent as the
                        // literal string "null" rather than omitted.
                        intent.putExtra("Address", "null");
                    } else {
                        intent.putExtra("Address", address.getText().toString().trim());
                    }
                    intent.putExtra("Rooms", nextRooms.trim());
                    // The prompt strings compared here must match the first entries added to the
                    // toilet, study and servant lists exactly.
                    if (nextToilets.equals("Select Bathrooms")) {
                        intent.putExtra("Toilets", "null");
                    } else {
                        intent.putExtra("Toilets", nextToilets);
                    }

                    if (nextStudy.equals("Select Study Rooms")) {
                        intent.putExtra("Study", "null");
                    } else {
                        intent.putExtra("Study", nextStudy);
                    }
                    if (nextServants.equals("Select Servant Rooms")) {
                        intent.putExtra("Servant", "null");
                    } else {
                        intent.putExtra("Servant", nextServants);
                    }

                    // Plots and land parcels always send "N/A", even though newCond was checked
                    // for them above.
                    if (nextType.equals("Plot (< 1 acre)") || nextType.equals("Land Parcel (> 1 acre)")) {
                        intent.putExtra("Condition", "N/A");
                    } else {
                        intent.putExtra("Condition", nextCond);
                    }

                    if (propAge.getText().toString().isEmpty()) {
                        intent.putExtra("Age", "null");
                    } else {
                        intent.putExtra("Age", propAge.getText().toString().trim());
                    }
                    intent.putExtra("NextIntention", intention);
                    intent.putExtra("Image", byteArrayToSend);
                    startActivity(intent);
                }}else if (nextType.equals("Select Property Type*")){
                    typeSpinner.requestFocusFromTouch();
                    Toast.makeText(ForSaleAndRentUpload.this, "Please Select A Property Type",
                            Toast.LENGTH_LONG).show();
                }else if(city.getText().toString().isEmpty()){
                    city.requestFocusFromTouch();
                    Toast.makeText(ForSaleAndRentUpload.this,"Please Enter A City",
                            Toast.LENGTH_LONG).show();
                }else if(locality.getText().toString().isEmpty()){
                    locality.requestFocusFromTouch();
                    Toast.makeText(ForSaleAndRentUpload.this,"Please Enter The Locality",
                            Toast.LENGTH_LONG).show();
                }else if(nextRooms.equals("Select Bedrooms*")){
                    rooms.requestFocusFromTouch();
                    Toast.makeText(ForSaleAndRentUpload.this,"Please Select The Bedrooms",
                            Toast.LENGTH_LONG).show();
                }else if(!newCond.isChecked() && !oldCond.isChecked()){
                    condLabel.requestFocusFromTouch();
                    Toast.makeText(ForSaleAndRentUpload.this,"Please Select a Condition",
                            Toast.LENGTH_LONG).show();
                }
            }
		});

		// Both start unchecked, so a non-plot listing cannot pass validation until the user picks
		// one.
		newCond.setChecked(false);
		oldCond.setChecked(false);

		// The two condition buttons exclude each other.
		newCond.setOnClickListener(new View.OnClickListener() {

			// Clicking one button clears the other, so at most one is checked when the Next
			// handler chooses between "New" and "Old".
			public void onClick(View v) {
				if (oldCond.isChecked()) {
					oldCond.setChecked(false);
				}

			}
		});

		oldCond.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (newCond.isChecked()) {
					newCond.setChecked(false);
				}

			}
		});

		// Read once at creation, so these hold only the initial widget text; the Next handler
		// reads the widgets themselves.
		localityNext = locality.getText().toString();
		addressNext = address.getText().toString();
		ageNext = propAge.getText().toString();

		typeSpinner.setOnItemSelectedListener(this);
        List<String> categories = new ArrayList<String>();
        // The first entry is the prompt that the Next handler rejects, and the two plot labels
        // must match the literals there character for character.
        categories.add("Select Property Type*");
    	categories.add("Apartment");
    	categories.add("Villa/House");
    	categories.add("Plot (< 1 acre)");
    	categories.add("Land Parcel (> 1 acre)");
    	categories.add("Builder Floor");
    	categories.add("Farm House");
    	categories.add("Serviced Apt.");
    	categories.add("Studio Apt.");
    	// ArrayAdapter
    	ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_style, categories);
    	// Drop down layout style - list view with radio button
    	typeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// attaching data adapter to spinner
    	typeSpinner.setAdapter(typeAdapter);
        
        rooms.setOnItemSelectedListener(this);
        // spinner data
        List<String> Bedrooms = new ArrayList<String>();
        // "N/A" is a selectable value distinct from the prompt, so choosing it passes the bedrooms
        // check.
        Bedrooms.add("Select Bedrooms*");
        Bedrooms.add("N/A");
    	Bedrooms.add("1");
    	Bedrooms.add("2");
        Bedrooms.add("3");
    	Bedrooms.add("4");
    	Bedrooms.add("5");
        Bedrooms.add("6");
    	Bedrooms.add("7");
        Bedrooms.add("8");
    	Bedrooms.add("9");
        Bedrooms.add("10");
    	// ArrayAdapter
        ArrayAdapter<String> bedroomsAdapter = new ArrayAdapter<String> (this,
                R.layout.spinner_forms, Bedrooms);
    	// Drop down layout style - list view with radio button
        bedroomsAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// attaching data adapter to spinner
        rooms.setAdapter(bedroomsAdapter);
        
        toilet.setOnItemSelectedListener(this);
	        // spinner data
     List<String> Toilets =new ArrayList<String>();
          // Bathrooms are optional: the prompt here is sent as "null" rather than blocking Next.
          Toilets.add("Select Bathrooms");
		  Toilets.add("1");
		  Toilets.add("2");
		  Toilets.add("3");
		  Toilets.add("4");
		  Toilets.add("5");
		  Toilets.add("6");
		  Toilets.add("7");
		  Toilets.add("8");
		  Toilets.add("9");
		  Toilets.add("10");
	    	// ArrayAdapter
     ArrayAdapter<String> toiletsAdapter = new ArrayAdapter<String> 
     					(this, R.layout.spinner_forms, Toilets);
	    	// Drop down layout style - list view with radio button
     toiletsAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	// attaching data adapter to spinner
     toilet.setAdapter(toiletsAdapter);
        
	     servant.setOnItemSelectedListener(this);
	        // spinner data
	     List<String> Servants =new ArrayList<String>();
	    	Servants .add("Select Servant Rooms");
	    	// "0" is a real answer and is sent as is; only the prompt entry becomes "null".
	    	Servants.add("0");
		     Servants.add("1");
		     Servants.add("2");
		     Servants.add("3");
		     Servants.add("4");
		     Servants.add("5");
		    	// ArrayAdapter
		     ArrayAdapter<String> servantsAdapter = new ArrayAdapter<String> 
		     	(this, R.layout.spinner_forms, Servants);
			    	// Drop down layout style - list view with radio button
		     servantsAdapter
		                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    	// attaching data adapter to spinner
		      servant.setAdapter(servantsAdapter);
	      
	     studying.setOnItemSelectedListener(this);
		        // spinner data
	      List<String> Study =new ArrayList<String>();
		     Study.add("Select Study Rooms");
		     // As with servant rooms, "0" is a real answer and only "Select Study Rooms" is sent
		     // as "null".
		     Study.add("0");
			     Study.add("1");
			     Study.add("2");
			     Study.add("3");
			     Study.add("4");
			     Study.add("5");
			    	// ArrayAdapter
		      ArrayAdapter<String> studyAdapter = new ArrayAdapter<String> 
		      			(this, R.layout.spinner_forms, Study);
				    	// Drop down layout style - list view with radio button
		      studyAdapter
		                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				    	// attaching data adapter to spinner
		      studying.setAdapter(studyAdapter);
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
    	switch(parent.getId()){
    	case R.id.typeSpinnerSR:
    		nextType = parent.getItemAtPosition(position).toString();

            break;
    	case R.id.spinnerBedrooms:
            nextRooms = parent.getItemAtPosition(position).toString();

            break;
    	case R.id.spinnerToilets:
            nextToilets = parent.getItemAtPosition(position).toString();

            break;
    	case R.id.spinnerServantrooms:
            nextServants = parent.getItemAtPosition(position).toString();

            break;
    	case R.id.spinnerStudyRooms:
            nextStudy = parent.getItemAtPosition(position).toString();

            break;
    	}
    }

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, 
                                    Intent data) {
 
        super.onActivityResult(requestCode, resultCode, data);
 
        // When an Image is picked
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            mMediaUri = data.getData();
            if(!imageFlag){
                // The flag is raised before decoding; decodeFile lowers it again if the bytes
                // cannot be decoded and no earlier picture exists.
                imageFlag=true;
            }
 
            // Get the Image from data
 
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
 
            // Get the cursor
            Cursor cursor = getContentResolver().query(mMediaUri,
                    filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();
 
            // The DATA column gives a file path, which is null or unreadable for a cloud picture
            // or under scoped storage, so decodeFile reads the image through the content Uri.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            decodeFile(picturePath);
        }
 
    }
    /**
     * Reads the picked image's bytes, decodes only its bounds, then decodes again with a
     * power-of-two sample size so both sides fall below 512 pixels. The result is PNG-encoded into
     * byteArrayToSend and shown in propertyImage. A read failure becomes an empty array, which
     * fails to decode and takes the null branch.
     */
    public void decodeFile(String filePath) {
		byte[] picture;
		try {
			picture = readBytes();
		} catch (IOException e) {
			picture = new byte[0];
		}
		// Decode image size
		BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
		boundsOptions.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap is
		// allocated; for unreadable bytes they are -1, so the loop below stops at once with scale
		// 1.
		BitmapFactory.decodeByteArray(picture, 0, picture.length, boundsOptions);

		// The new size we want to scale to
		final int REQUIRED_SIZE = 512;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = boundsOptions.outWidth, height_tmp = boundsOptions.outHeight;
		int scale = 1;
		// Halves both sides until both are under 512. Example: 3000x2000 goes to 1500x1000 (scale
		// 2), then 750x500 (scale 4), then 375x250 (scale 8), where the loop stops.
		while (true) {
			if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = scale;
		Bitmap decoded = BitmapFactory.decodeByteArray(picture, 0, picture.length, decodeOptions);
		if (decoded == null) {
			// Not a readable picture: a picture picked before, if any, is still the one sent
			imageFlag = bitmap != null;
			Toast.makeText(this, "Could not read the picture", Toast.LENGTH_SHORT).show();
			return;
		}
		bitmap = decoded;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byteArrayToSend = stream.toByteArray();
		propertyImage.setImageBitmap(bitmap);

	}
    /**
     * Getting byte[] from Uri
     * 
     * @return byte[] based on ByteArrayOutputStream
     * @throws IOException 
     */
    public byte[] readBytes() throws IOException {        
        // this dynamically extends to take the bytes you read
        InputStream inputStream = getContentResolver().openInputStream(mMediaUri);
        // The buffer is kept in the byteBuffer field and replaced on every call.
        byteBuffer = new ByteArrayOutputStream();
 
        // this is storage overwritten on each iteration with bytes
        int bufferSize = 512;
        byte[] buffer = new byte[bufferSize];
 
        // we need to know how may bytes were read to write them to the byteBuffer
        int len = 0;
        // read returns how many bytes were filled, so only that many are copied; -1 marks the end
        // of the stream.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }        
 
        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

	/**
	 * Converts any Drawable into a Bitmap. A BitmapDrawable hands back its own bitmap directly;
	 * any other drawable is drawn onto a new ARGB_8888 canvas sized from its bounds, or from its
	 * intrinsic size when the bounds are empty.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
	    if (drawable instanceof BitmapDrawable) {
	        return ((BitmapDrawable)drawable).getBitmap();
	    }

	    int width = drawable.getBounds().isEmpty() ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
	    int height = drawable.getBounds().isEmpty() ? drawable.getIntrinsicHeight() : drawable.getBounds().height();

	    // Drawables without an intrinsic size report -1, so each side is clamped to at least 1;
	    // for example, -1 by -1 becomes a 1x1 bitmap.
	    Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 1, height > 0? height : 1, Bitmap.Config.ARGB_8888);
		Log.v("Bitmap width - Height :", String.valueOf(width) +" : "+String.valueOf(height));
	    Canvas canvas = new Canvas(bitmap);
	    // This overwrites the drawable's own bounds so that it fills the whole canvas when drawn.
	    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    drawable.draw(canvas);
	    return bitmap;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
