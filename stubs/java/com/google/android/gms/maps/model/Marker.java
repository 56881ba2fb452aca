// Stand-in for Google Maps' Marker (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> markers;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.options = options;
        this.markers = markers;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Nothing is drawn, so there is no info window to show. */
    public void showInfoWindow() {
    }

    /** Takes the marker off the map it was added to. */
    public void remove() {
        markers.remove(this);
    }
}
