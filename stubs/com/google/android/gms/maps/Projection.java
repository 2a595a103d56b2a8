// Stand-in for Google Maps: between the map's pixels and the earth (Web Mercator, as the maps draw).
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    static final double TILE = 256;
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    /** Longitude as a fraction of the world's width. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, from the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double world() {
        return TILE * Math.pow(2, map.getCameraPosition().zoom);
    }

    /**
     * Tilt and bearing are ignored here; the real projection accounts for both.
     */
    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double world = world();
        return new Point(
                (int) Math.round((x(point.longitude) - x(camera.target.longitude)) * world + map.getWidth() / 2.0),
                (int) Math.round((y(point.latitude) - y(camera.target.latitude)) * world + map.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = world();
        double fx = x(camera.target.longitude) + (point.x - map.getWidth() / 2.0) / world;
        double fy = y(camera.target.latitude) + (point.y - map.getHeight() / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * fy))));
        return new LatLng(latitude, fx * 360 - 180);
    }
}
