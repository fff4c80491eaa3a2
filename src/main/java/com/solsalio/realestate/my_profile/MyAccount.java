/*
 * Shows the signed-in user's profile from Parse and lets them replace the profile picture.
 * onCreate wires the views, then fetches the user's own row by object id in the class named by the
 * user's class name. It fills the text fields from that row and downloads ProfilePic into the
 * image view and the action bar logo. Changing the picture runs in stages: the edit dialog starts
 * a camera capture into a cache file or a gallery pick, onActivityResult passes the result to a
 * decodeFile overload, and the decode fills byteArrayToSend and reveals save. Tapping save runs
 * saveToParseUser, which uploads those bytes under filename, so a decode must come before any
 * save.
 */
package com.solsalio.realestate.my_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.auth_ui.UserRegenActivty;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.Crashlytic;
import com.solsalio.realestate.utils.REConstants;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MyAccount extends Activity {
	
	/**
	 * Filled once by the background fetch in onCreate; they stay at their layout defaults if that
	 * fetch fails.
	 */
	TextView myType, myEmail, myCompany, myCities, myMobNo, myDealsIn, myDealType;
	Button edit;
	
	ImageView myAccImage;
	TextView save;
	TextView editImage;
	/**
	 * Set in onCreate and reused by saveToParseUser, which queries the same row again by this
	 * user's object id.
	 */
	ParseUser currentUser;
	String classname;
	/**
	 * Holds the last decoded and downscaled image; each decodeFile overload replaces it before
	 * encoding it.
	 */
	private Bitmap bitmap;
	
	/**
	 * The gallery pick's request code; PICK_FROM_CAMERA is the camera's.
	 */
	private static int RESULT_LOAD_IMAGE = 2;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 2;
    /**
     * The content Uri handed to the camera as EXTRA_OUTPUT; the result is later read through the
     * cache file, not through this Uri.
     */
    private Uri mImageCaptureUri;
    /**
     * Cache path of the latest camera capture, rebuilt from filename in onActivityResult.
     */
    String path = "";

	protected Uri mMediaUri;
	String picturePath;
	/**
	 * Shared between stages: set when the camera is launched so onActivityResult can find the file
	 * again, or set on a gallery result; saveToParseUser uses it as the uploaded file's name.
	 */
	String filename;
	/**
	 * PNG bytes of the last decoded image, and the payload that saveToParseUser uploads.
	 */
	byte[] byteArrayToSend;
	/**
	 * Shown by saveToParseUser; each failure or success callback there dismisses it.
	 */
	ProgressDialog progressDialog;
	ParseFile file;
	ParseFile imageFile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);

		Crashlytic.crashlytics(this);
		// The screen event label is the current user's object id and username joined by an
		// underscore; a signed-out user would throw here.
		Utils.pushOpenScreenEvent(this, "My Profile Screen", ParseUser.getCurrentUser().getObjectId()+"_"+ParseUser.getCurrentUser().getUsername());

		myType=(TextView)findViewById(R.id.myAccA);
		myEmail=(TextView)findViewById(R.id.myAccB);
		myCompany=(TextView)findViewById(R.id.myAccC);
		myCities=(TextView)findViewById(R.id.myAccD);
		myMobNo=(TextView)findViewById(R.id.myAccE);
		edit=(Button)findViewById(R.id.saveButton);
		myDealsIn=(TextView)findViewById(R.id.myAccF);
		myDealType=(TextView)findViewById(R.id.myAccG);
		edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAccount.this, UserRegenActivty.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so leaving the editor does
				// not come back to a stale profile.
				finish();
			}
		});
		myAccImage=(ImageView)findViewById(R.id.profileImage);

		save=(TextView)findViewById(R.id.save);
		editImage=(TextView)findViewById(R.id.edit);
		
		final ActionBar actionBar = getActionBar();
		
		currentUser = ParseUser.getCurrentUser();
		classname = currentUser.getClassName();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
		actionBar.setTitle(REConstants.currentUserName);
        Drawable actionImage = getResources().getDrawable(R.drawable.ic_launcher);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		
		
		editImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String[] items = new String[] { "From Camera", "From Phone" };
	 			ArrayAdapter<String> adapter = new ArrayAdapter<String>(MyAccount.this, android.R.layout.select_dialog_item, items);
	 			AlertDialog.Builder builder = new AlertDialog.Builder(MyAccount.this);

	 			builder.setTitle("Select Image");
	 			builder.setAdapter( adapter, new DialogInterface.OnClickListener() 
	 			{
	 				public void onClick( DialogInterface dialog, int item ) 
	 				{
	 					// Item 0 is the camera; any other choice opens the gallery chooser.
	 					if (item == 0) 
	            		{
	            			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

	            			// The timestamp gives each capture a new cache file name; the name is
	            			// kept in the field because only it links the launch to the later
	            			// result.
	            			filename = "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
	            			File file = new File(getCacheDir(), filename);
							// The camera app writes the photo to this file in the app's cache
							// through EXTRA_OUTPUT, a content:// Uri of the app's FileProvider (a
							// file:// Uri is refused since API 24). onActivityResult reads the
							// file back rather than the returned intent.
							mImageCaptureUri = FileProvider.getUriForFile(MyAccount.this, getPackageName() + ".fileprovider", file);
							try 
							{
								intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
								intent.putExtra("return-data", true);
								startActivityForResult(intent, PICK_FROM_CAMERA);
							} 
							catch (Exception e) 
							{
								e.printStackTrace();
							}
	            			dialog.cancel();
	            		}
	            		else
	            		{
	            			Intent intent = new Intent();
	    					intent.setAction(Intent.ACTION_GET_CONTENT);
	    					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	    					intent.setType("image/*");
	    					// RESULT_LOAD_IMAGE is 2, the code onActivityResult checks for gallery
	    					// picks.
	    					startActivityForResult(Intent.createChooser(intent, "Select photo"), RESULT_LOAD_IMAGE);
	            		}

	 				}
	 			} );
	 			final AlertDialog dialog = builder.create();
	 			dialog.show();
			}
		});
		
		
		// Loads the user's row by its object id so that fields stored beyond the cached user
		// object are read fresh.
		ParseQuery<ParseObject> query = ParseQuery.getQuery(classname);
		Log.e("query", "->"+query);
		
		query.getInBackground(currentUser.getObjectId(), new GetCallback<ParseObject>() {
			
			@Override
			public void done(final ParseObject newdata, ParseException e) {
				if(e==null)
				{
					myType.setText(newdata.getString("Type"));
					// Both a missing field and the stored text "null" are shown as empty.
					if(newdata.getString("Email") == null || newdata.getString("Email").equals("null"))
					{
						myEmail.setText("");
					}
					else
					{
						myEmail.setText(newdata.getString("Email"));
					}
					
					myCompany.setText(newdata.getString("CompanyName"));
					
					String city = newdata.getString("City");
					String city2 = newdata.getString("City2");
					String city3 = newdata.getString("City3");
					String city4 = newdata.getString("City4");
					String city5 = newdata.getString("City5");
					String city6 = newdata.getString("City6");
					
					// Each extra city that is present gets a "; " prefix and each absent one
					// becomes empty, so separators appear only between present values; for example
					// City "A", City2 absent and City3 "C" give "A; C".
					if (city2 == null || city2.equals("null") || city2.isEmpty()) {
						city2 = "";
					}
					else
					{
						city2 = "; "+city2;
					}
					if (city3 == null || city3.equals("null") || city3.isEmpty()) {
						city3 = "";
					}
					else
					{
						city3 = "; "+city3;
					}
					if (city4 == null || city4.equals("null") || city4.isEmpty()) {
						city4 = "";
					}
					else
					{
						city4 = "; "+city4;
					}
					if (city5 == null || city5.equals("null") || city5.isEmpty()) {
						city5 = "";
					}
					else
					{
						city5 = "; "+city5;
					}
					if (city6 == null || city6.equals("null") || city6.isEmpty()) {
						city6 = "";
					}
					else
					{
						city6 = "; "+city6;
					}
					
					city=city+city2+city3+city4+city5+city6;
					myCities.setText(city);
					
					// The username is shown as the main number; present extra phones are appended
					// with ", ", so username "u1", phone1 absent and phone2 "p2" give "u1, p2".
					String mobileno = newdata.getString("username");
					String phone1 = newdata.getString("phone1");
					String phone2 = newdata.getString("phone2");
					
					if (phone1 == null || phone1.equals("null") || phone1.isEmpty()) {
						phone1 = "";
					}
					else
					{
						phone1 = ", "+phone1;
					}
					if (phone2 == null || phone2.equals("null") || phone2.isEmpty()) {
						phone2 = "";
					}
					else
					{
						phone2 = ", "+phone2;
					}
					mobileno = mobileno+phone1+phone2;
					myMobNo.setText(mobileno);
					
					// The same missing or "null" rule applies to both deal fields.
					if(newdata.getString("DealsIn")!=null && !newdata.getString("DealsIn").equals("null"))
					{
						myDealsIn.setText(newdata.getString("DealsIn"));
					}
					else
					{
						myDealsIn.setText("");
					}
					if(newdata.getString("DealType")!=null && !newdata.getString("DealType").equals("null"))
					{
						myDealType.setText(newdata.getString("DealType"));
					}
					else
					{
						myDealType.setText("");
					}
					
					// A row without ProfilePic shows the bundled profile drawable; otherwise the
					// bytes are downloaded in a second background call.
					ParseFile fileObject = newdata.getParseFile("ProfilePic");
					if(fileObject!=null)
					{
					fileObject.getDataInBackground(new GetDataCallback() {
					  public void done(byte[] data, ParseException e) {
					    if (e == null) {
					      Log.d("table", "Image");
					      Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
							myAccImage.setImageBitmap(bmp);
							// Must follow setImageBitmap, since the logo reuses the drawable the
							// image view now holds.
							actionBar.setLogo(myAccImage.getDrawable());
					    } else {
					      Log.d("test",
					          "There was a problem downloading the Image");
					    }
					  }
					});
					}
					
					else
					{
						myAccImage.setImageResource(R.drawable.profile);
					}
					
				}
				
				}
		});
		
		// The upload is only started here; the buttons switch back at once, before its result is
		// known.
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveToParseUser();
				save.setVisibility(View.INVISIBLE);
				editImage.setVisibility(View.VISIBLE);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
			try
			{
				// A gallery pick returns a data Uri; a camera capture is read from its file. A
				// cancelled pick changes nothing, and any exception is swallowed by the outer
				// catch.
				if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode == RESULT_LOAD_IMAGE)
				{
					mMediaUri = data.getData();
					// Named .png because decodeFile re-encodes every picked image as PNG.
					filename = "profile_" + String.valueOf(System.currentTimeMillis()) + ".png";


					try 
					{
						decodeFile(mMediaUri);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else if (resultCode == RESULT_OK && requestCode == PICK_FROM_CAMERA)
				{	
					// Rebuilds the capture file from the filename chosen when the camera was
					// launched.
					path = new File(getCacheDir(), filename).getPath();
					bitmap = BitmapFactory.decodeFile(path);
					decodeFile(path);
				}

				
			} 
			catch (Exception e) 
			{

			}
	}
	
	public void decodeFile(final String imagePath) 
	{
		// A bounds-only pass reads the image's width and height without allocating pixels.
		BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, boundsOptions);
 
        // The new size we want to scale to
        final int REQUIRED_SIZE = 256;
 
        // Find the correct scale value. It should be the power of 2.
        int width_tmp = boundsOptions.outWidth, height_tmp = boundsOptions.outHeight;
        // Halves both sides until both are below 256; for 1000x750 the steps are 500x375 and
        // 250x187, so scale ends at 4. If the bounds pass fails, both sides are -1 and scale stays
        // 1.
        int scale = 1;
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
        // The decoder keeps one pixel in every scale pixels along each side, so a scale of 4 cuts
        // the pixel count by 16.
        decodeOptions.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(imagePath, decodeOptions);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; a null bitmap here throws, and
		// onActivityResult's catch leaves the screen as it was.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byteArrayToSend = stream.toByteArray();
		myAccImage.setImageBitmap(bitmap);
		// Reveals save and hides edit so the next step is an upload; save's listener in onCreate
		// switches them back.
		save.setVisibility(View.VISIBLE);
		editImage.setVisibility(View.GONE);
    }
	
	public void decodeFile(Uri uri) 
	{
		try
		{
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
	        boundsOptions.inJustDecodeBounds = true;
	        // A fresh stream is opened for each pass, since the bounds pass consumes the first
	        // one.
	        BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, boundsOptions);
	 
	        // The new size we want to scale to
	        final int REQUIRED_SIZE = 600;
	 
	        // Find the correct scale value. It should be the power of 2.
	        int width_tmp = boundsOptions.outWidth, height_tmp = boundsOptions.outHeight;
	        // Stops as soon as halving would take either side under 600, so sides that start at
	        // 600 or more stay there; for 3000x2000 one halving gives 1500x1000, the next would
	        // give 500, so scale ends at 2.
	        int scale = 1;
	        while (true) {
	            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
	                break;
	            }
	            width_tmp /= 2;
	            height_tmp /= 2;
	            scale *= 2;
	        }
	 
	        // Decode with inSampleSize
	        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	        decodeOptions.inSampleSize = scale;
	        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, decodeOptions);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byteArrayToSend = stream.toByteArray();
		myAccImage.setImageBitmap(bitmap);
		save.setVisibility(View.VISIBLE);
		editImage.setVisibility(View.GONE);
    }
	
	public String getRealPathFromURI(Uri contentUri) {

		// Asks the resolver for the media file-path column and reads it from the first row; with
		// no cursor the result is null.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor != null)
		{
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);

		} else
			return null;
	}
	
	public static Bitmap drawableToBitmap(Drawable drawable) {
	    Bitmap bitmap = null;

	    // A BitmapDrawable already wraps a bitmap, so that same bitmap is returned without
	    // drawing.
	    if (drawable instanceof BitmapDrawable) {
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	        return bitmapDrawable.getBitmap();
	    }

	    int width;
	    int height;
	    // Empty bounds mean the drawable was never laid out, so its intrinsic size is used
	    // instead.
	    if(drawable.getBounds().isEmpty()) {
	        width = drawable.getIntrinsicWidth(); 
	    } else {
	        width = drawable.getBounds().width();
	    }
	    if(drawable.getBounds().isEmpty()) {
	        height = drawable.getIntrinsicHeight();
	    } else {
	        height = drawable.getBounds().height();
	    }
	    // Intrinsic sizes can be -1 for drawables with no natural size, so each side is at least 1
	    // pixel.
	    bitmap = Bitmap.createBitmap((width > 0)?width:1, (height > 0)?height:1, Bitmap.Config.ARGB_8888);
	    Log.v("Bitmap width - Height :",width+" : "+height);
	    Canvas canvas = new Canvas(bitmap);
	    // Changes the drawable's own bounds to the canvas size so it fills the whole bitmap.
	    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    drawable.draw(canvas);

	    return bitmap;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Uploads the file first and attaches it to the user's row only on success, so a failed upload
	 * leaves ProfilePic unchanged. The dialog closes once the row is saved, or with an error.
	 */
	private void saveToParseUser()
	{
		// Wraps the bytes and name left by the last decodeFile call.
		final ParseFile photoFile = new ParseFile(filename, byteArrayToSend);
		Log.e("parsefile", "object created");
		progressDialog = ProgressDialog.show(MyAccount.this, "", "Uploading Image...", true);
		photoFile.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				Log.e("parsefile", "done method");
				if (e != null)
				{
					Toast.makeText(MyAccount.this, "Error saving: " + e.getMessage(),
							Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
				} else
				{
					// Looks the row up again rather than using the one loaded in onCreate, then
					// attaches the uploaded file to it.
					ParseQuery<ParseObject> query = ParseQuery.getQuery(classname);
					Log.e("query", "->"+query);
					query.getInBackground(currentUser.getObjectId(), new GetCallback<ParseObject>() {
						
						@Override
						public void done(final ParseObject newdata, ParseException e) {
							if(e==null)
							{
								Log.e("e", "->null");
								Log.e("imagename", "imgupload");
								Log.e("imagefile", "imgupload");

								newdata.put("ProfilePic", photoFile);
								Log.e("saveinbackground", "imgupload");
								newdata.saveInBackground(new SaveCallback() {
									@Override
									public void done(ParseException e) {
										if (e != null) {
											Toast.makeText(MyAccount.this, "Error saving: " + e.getMessage(),
													Toast.LENGTH_LONG).show();
										}
										// Dismissed on both outcomes of the row save, after any
										// error toast.
										progressDialog.dismiss();
									}
								});
							}
							else
							{
								Log.e("exception", "->"+e);
								Toast.makeText(MyAccount.this, "Error saving: " + e.getMessage(),
										Toast.LENGTH_LONG).show();
								progressDialog.dismiss();
							}
						}
					});
					}
				
			}
		});
	}
	@Override
	protected void onDestroy() {
			super.onDestroy();
			finish();
	}
	

}
