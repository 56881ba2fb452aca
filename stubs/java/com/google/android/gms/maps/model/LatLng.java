// Stand-in for Google Maps' LatLng (the Maps SDK is served by no registry here): the point the app's
// distance code and map screen read, with the members they call.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
