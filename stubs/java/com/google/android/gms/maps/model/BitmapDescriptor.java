// Stand-in for Google Maps' BitmapDescriptor (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps.model;

/** A marker icon: here only the hue of a default marker. */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
