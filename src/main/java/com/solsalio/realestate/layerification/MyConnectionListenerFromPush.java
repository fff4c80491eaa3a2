package com.solsalio.realestate.layerification;

import android.util.Log;

import com.layer.sdk.LayerClient;
import com.layer.sdk.listeners.LayerConnectionListener;

/**
 * ChatActivityForLayer's Layer connection listener: once the client is connected it starts
 * authentication, which MyAuthenticationListenerFromPush carries on.
 */
public class MyConnectionListenerFromPush implements LayerConnectionListener {

	private ChatActivityForLayer activity;

	public MyConnectionListenerFromPush(ChatActivityForLayer activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectionConnected(LayerClient client) {
		Log.d("Layer", "connected for " + activity.getLocalClassName());
		client.authenticate();
	}
}
