// Stand-in for Google Maps' BitmapDescriptorFactory (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
