// Stand-in for Google Maps: the camera changes the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    /**
     * Here, and in newLatLngZoom, the zoom reaches the camera unclamped, so values outside 2 to 21
     * are kept, unlike Google Maps, which holds the camera's zoom within the map's limits.
     */
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override CameraPosition apply(GoogleMap map) { return position; }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override CameraPosition apply(GoogleMap map) {
                CameraPosition now = map.getCameraPosition();
                return new CameraPosition(target, zoom, now.tilt, now.bearing);
            }
        };
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override CameraPosition apply(GoogleMap map) {
                CameraPosition now = map.getCameraPosition();
                return new CameraPosition(now.target, GoogleMap.clampZoom(now.zoom + amount), now.tilt, now.bearing);
            }
        };
    }

    /** Centres the box and takes the largest zoom at which it fits the map, less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override CameraPosition apply(GoogleMap map) {
                double width = Math.max(1, map.getWidth() - 2.0 * padding);
                double height = Math.max(1, map.getHeight() - 2.0 * padding);
                double spanX = Math.max(1e-9, Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude));
                double spanY = Math.max(1e-9, Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude));
                double zoom = Math.log(Math.min(width / spanX, height / spanY) / Projection.TILE) / Math.log(2);
                CameraPosition now = map.getCameraPosition();
                return new CameraPosition(bounds.getCenter(), GoogleMap.clampZoom((float) zoom), now.tilt, now.bearing);
            }
        };
    }
}
