// Stand-in for Google Maps' UiSettings (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
