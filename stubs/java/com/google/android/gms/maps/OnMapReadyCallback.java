// Stand-in for Google Maps' OnMapReadyCallback (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
