// Stand-in for Google Maps' GoogleMap (the map renderer is not served to this build): it keeps the
// markers and the camera the app sets, and writes them as text into the fragment's plain view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private TextView view;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        show();
    }

    // No animation: the camera is where the update says at once.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** getMapAsync of both map fragments: the map reaches the callback on the main thread. */
    void handTo(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(GoogleMap.this);
            }
        });
    }

    /** The plain view both map fragments show. */
    View createView(Context context) {
        view = new TextView(context);
        show();
        return view;
    }

    private void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder("Map");
        if (cameraPosition != null) {
            text.append(" at ").append(cameraPosition.target).append(", zoom ").append(cameraPosition.zoom);
        }
        for (Marker marker : markers) {
            text.append("\nMarker ").append(marker.getTitle()).append(" at ").append(marker.getPosition());
        }
        view.setText(text);
    }
}
