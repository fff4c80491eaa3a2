package com.solsalio.realestate.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.solsalio.realestate.auth_ui.CancellingResendOtpThread;
import com.solsalio.realestate.auth_ui.OtpValidation;
import com.solsalio.realestate.auth_ui.RexUpdate;
import com.solsalio.realestate.auth_ui.UserDetailsActivity;
import com.solsalio.realestate.auth_ui.UserDetailsExtra;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public class IncomingSms extends BroadcastReceiver implements CancellingResendOtpThread{
    // Get the object of SmsManager
    final SmsManager sms = SmsManager.getDefault();

    String phone;

    private static String message;
    
    Context myContext;
    
    Activity callingActivityObj;
    public IncomingSms(){
    	
    }
    public IncomingSms(Activity callingActivity){
    	this.callingActivityObj=callingActivity;
    	Log.e("reciever registered", "by me");
    }

    public void onReceive(Context context, Intent intent) 
    {
    	Log.e("message recieved", " sms recieved");
        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();
        myContext=context;
        
        try 
        {
            if (bundle != null) 
            {
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String senderNum = currentMessage.getDisplayOriginatingAddress();

                     message = currentMessage.getDisplayMessageBody();

                    Log.e("SmsReceiver", "senderNum: "+ senderNum);

                    SharedPreferences CrmSharedPreference=context.getSharedPreferences("CrmOtpStore", Context.MODE_PRIVATE);
    				CrmSharedPreference.edit();

    				
    				int otpSent =Integer.parseInt(CrmSharedPreference.getString("otp", "12"));// getting the otp sent to this phone number
    				phone=CrmSharedPreference.getString("textMobileNo","");// getting the phone number on which the msg is resseived
    				
    				//if otp validated then continua and launch user activity
    				if(otpSent==Integer.parseInt(message.substring(21,27).trim()))
    				{
    					Toast.makeText(context, "Mobile Number Authenticated", Toast.LENGTH_LONG).show();
    					context.unregisterReceiver(this);//unregistering the sms reciever once otp done
    					cancelHandler(true);
    					((OtpValidation)myContext).functionShowingProgressDialog();//showing the progess dialog to inform the user that work is in progress 
    					 functionToCheckUserFromThisNumberRegisteredOrNot();
    				}
    				else
    				{
    					Toast.makeText(context, "Mobile Number Not Authenticated", Toast.LENGTH_LONG).show();
    				}
                }
            }
        } 
        catch (Exception e) 
        {
            Log.e("SmsReceiver", "Exception smsReceiver" +e);
        }
    }
	public void cancelHandler(boolean iscancel)
	{
		
	}
	//myContext is the context of the Otp validation activity that received the sms
	public void functionToCheckUserFromThisNumberRegisteredOrNot()
	{
		String enteredPass=UserDetailsExtra.password;
		
		SharedPreferences prefs = myContext.getSharedPreferences("CrmOtpStore", Context.MODE_PRIVATE);
		
		String mobileNo=prefs.getString("textMobileNo" , "notSupplied");
		
		ParseUser.logInInBackground(mobileNo, enteredPass,
        new LogInCallback() {
        public void done(ParseUser user, ParseException exception) 
            {
            if (exception == null) 
            	{
               	Intent intentForForwardingTohomeScreen=new Intent(myContext,RexUpdate.class);

            	//This key is passing information that tells the next activity whether it need to synchronize contacts or not
            	//its value would be either "yes" or "no"
            	
            	intentForForwardingTohomeScreen.putExtra("isContactSynchronizingServiceRequired", "yes");
            	intentForForwardingTohomeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	intentForForwardingTohomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);			                    	
               	((OtpValidation)myContext).functionCancelProgressDialog();//removing the progress dialog
            	myContext.startActivity(intentForForwardingTohomeScreen);
				callingActivityObj.finish();
				
            	} 
            else 
            	{
					Intent intentForTakingUserToRegistrationActivity=new Intent(myContext,UserDetailsActivity.class);
					intentForTakingUserToRegistrationActivity.putExtra("UserName", phone);//getting the phone of the user understanding that since he is trying to register so the number entered by him is correct hence registering him on this number
					intentForTakingUserToRegistrationActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                	intentForTakingUserToRegistrationActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                	((OtpValidation)myContext).functionCancelProgressDialog();//removing the progress dialog
    				//going to user deatils scrren where user can enter other details info and register
    				myContext.startActivity(intentForTakingUserToRegistrationActivity);
    				
    				callingActivityObj.finish();

            	}
            }
        });
	}


	private void registerUser(){
        // Open the user details screen for this phone number
    	Log.d("sender", "Broadcasting message");
        Intent i=new Intent(myContext, UserDetailsActivity.class);
        i.putExtra("phone", phone);  
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    	myContext.startActivity(i);
    	callingActivityObj.finish();
    	
    		
    }
}
