// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Marker (play-services-maps is not served):
// a marker placed on the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
