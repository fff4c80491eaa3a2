package com.solsalio.realestate.layerification;

import android.util.Log;

import com.solsalio.realestate.HomePage;
import com.layer.sdk.LayerClient;
import com.layer.sdk.listeners.LayerConnectionListener;

/**
 * HomePage's Layer connection listener: once the client is connected it starts authentication,
 * which MyAuthenticationListener carries on.
 */
public class MyConnectionListener implements LayerConnectionListener {

	private HomePage homePage;

	public MyConnectionListener(HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onConnectionConnected(LayerClient client) {
		Log.d("Layer", "connected for " + homePage.getLocalClassName());
		client.authenticate();
	}
}
