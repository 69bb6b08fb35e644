// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdate (play-services-maps is not served):
// where to move the map's camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
