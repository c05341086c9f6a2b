package com.google.android.gms.maps.model;

/**
 * Stand-in for the Play services map model: a marker on the map. It keeps its state in the options
 * it was added with, which the map draws, and tells the map of each change and of its removal.
 */
public final class Marker {
    private final MarkerOptions options;
    private final Runnable changed;
    private final Runnable removed;
    private Object tag;

    public Marker(MarkerOptions options, Runnable changed, Runnable removed) {
        this.options = options;
        this.changed = changed;
        this.removed = removed;
    }

    public void remove() {
        removed.run();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        changed.run();
    }

    public float getRotation() {
        return options.getRotation();
    }

    public void setRotation(float rotation) {
        options.rotation(rotation);
        changed.run();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
        changed.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        changed.run();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
