// Stand-in for Google Maps' Projection (the Maps SDK is served by no registry here): only the members the
// availability map screens call.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.VisibleRegion;

/** Nothing is drawn, so the visible region shrinks to the camera target. */
public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(camera.target, camera.target, camera.target, camera.target);
    }
}
