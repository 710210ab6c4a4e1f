/*
 * Stand-in for Google Maps' map view (a map renderer, not served here): it draws no map, and
 * hands its GoogleMap, which keeps the camera where the code puts it, to each getMapAsync call.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back at once inside getMapAsync, whereas the real view calls back later on the
        // main thread once the map is ready.
        callback.onMapReady(map);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
