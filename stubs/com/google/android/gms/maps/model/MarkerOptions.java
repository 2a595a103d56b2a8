// Stand-in for Google Maps: how a new marker looks.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /**
     * Starts at (0, 0) here, whereas Google Maps' MarkerOptions has no position until one is set.
     */
    LatLng position = new LatLng(0, 0);
    float rotation;
    float zIndex;
    float alpha = 1f;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean flat;
    boolean visible = true;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
