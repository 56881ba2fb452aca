// Stand-in for Google Maps' SupportMapFragment (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

/** Hands its one in-memory map to each callback at once; it draws nothing. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
