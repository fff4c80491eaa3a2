package com.solsalio.realestate.layerification;

import android.util.Log;

import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * ChatActivityForLayer's Layer authentication listener. The challenge is answered with the
 * signed-in Parse user's objectId, which becomes the user's Layer id. On success the chat screen
 * is told through onUserAuthenticated.
 */
public class MyAuthenticationListenerFromPush implements LayerAuthenticationListener {

	/**
	 * The screen to tell. Each ChatActivityForLayer registers its own listener on the static
	 * client and unregisters it in onDestroy.
	 */
	private ChatActivityForLayer activity;

	public MyAuthenticationListenerFromPush(ChatActivityForLayer activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthenticationChallenge(LayerClient client, String nonce) {
		ParseUser user = ParseUser.getCurrentUser();
		client.answerAuthenticationChallenge(user == null ? null : user.getObjectId());
	}

	@Override
	public void onAuthenticated(LayerClient client, String userId) {
		try {
			activity.onUserAuthenticated();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAuthenticationError(LayerClient client, LayerException exception) {
		Log.e("Layer", "authentication failed: " + exception.getMessage());
	}
}
