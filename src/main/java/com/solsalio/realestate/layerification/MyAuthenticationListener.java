package com.solsalio.realestate.layerification;

import android.util.Log;

import com.solsalio.realestate.HomePage;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.parse.ParseUser;

/**
 * HomePage's Layer authentication listener. The challenge is answered with the signed-in Parse
 * user's objectId, which becomes the user's Layer id: every participant check in the app compares
 * against that id. On success HomePage is told.
 */
public class MyAuthenticationListener implements LayerAuthenticationListener {

	private HomePage homePage;

	public MyAuthenticationListener(HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onAuthenticationChallenge(LayerClient client, String nonce) {
		ParseUser user = ParseUser.getCurrentUser();
		client.answerAuthenticationChallenge(user == null ? null : user.getObjectId());
	}

	@Override
	public void onAuthenticated(LayerClient client, String userId) {
		homePage.onUserAuthenticated();
	}

	@Override
	public void onAuthenticationError(LayerClient client, LayerException exception) {
		Log.e("Layer", "authentication failed: " + exception.getMessage());
	}
}
