// Stand-in for Google Maps: a line drawn on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private transient final List<Polyline> owner;
    private transient List<LatLng> points;
    private transient int color;
    private transient float width;
    private transient boolean visible;
    private transient boolean clickable;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        visible = options.visible;
        clickable = options.clickable;
    }

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    /**
     * Width and clickability stay as created, since this stub lacks the setWidth and setClickable
     * that Google Maps offers.
     */
    public float getWidth() { return width; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isClickable() { return clickable; }
    public void remove() { owner.remove(this); }
}
