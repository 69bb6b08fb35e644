// Stand-in for the Google Maps SDK's com.google.android.gms.maps.Projection (play-services-maps is not served): turns a
// point of the map's view into a LatLng with the Web Mercator projection the SDK uses: the world is 256 dp wide at
// zoom 0 and twice as wide at each zoom level up, and the view's centre shows the camera's target.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final View view;
    private final LatLng target;
    private final float zoom;

    Projection(View view, LatLng target, float zoom) {
        this.view = view;
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Bearing and tilt play no part here; the SDK's projection takes them into account.
     */
    public LatLng fromScreenLocation(Point point) {
        double world = 256 * Math.pow(2, zoom);
        float density = view.getResources().getDisplayMetrics().density;
        double sin = Math.sin(Math.toRadians(target.latitude));
        double centreX = (target.longitude + 180) / 360 * world;
        double centreY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        double x = centreX + (point.x - view.getWidth() / 2.0) / density;
        double y = centreY + (point.y - view.getHeight() / 2.0) / density;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / world))), x / world * 360 - 180);
    }
}
