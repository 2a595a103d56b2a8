// Stand-in for Google Maps: a marker on the map, holding what the map would draw of it.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private static int next;
    private transient final String id = "m" + next++;
    private transient final List<Marker> owner;
    private transient LatLng position;
    private transient float rotation;
    private transient float zIndex;
    private transient float alpha;
    private transient boolean visible;
    private transient String snippet;
    private transient String title;
    private transient Object tag;
    private transient BitmapDescriptor icon;
    private transient boolean infoWindowShown;

    /**
     * Anchor and flat from the options are dropped and the title starts null, whereas Google Maps
     * applies every marker option to the marker.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        rotation = options.rotation;
        zIndex = options.zIndex;
        alpha = options.alpha;
        visible = options.visible;
        snippet = options.snippet;
        icon = options.icon;
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void remove() { owner.remove(this); }
}
