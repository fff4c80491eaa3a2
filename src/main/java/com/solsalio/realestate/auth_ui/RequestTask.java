package com.solsalio.realestate.auth_ui;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one HTTP GET to the given URL off the main thread (the SMS gateways) and returns the
 * answer's body, or null when the request fails. Callers ignore the answer; a failure is only
 * logged. It may be started from any thread, also from another task's doInBackground.
 */
public class RequestTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            Log.d("RequestTask", code + " " + body.toString("UTF-8"));
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.e("RequestTask", "GET failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
