package com.google.android.gms.maps.model;

/** Stand-in for the Play services map model: a line on the map, which tells the map when it is removed. */
public final class Polyline {
    private final Runnable removed;

    public Polyline(Runnable removed) {
        this.removed = removed;
    }

    public void remove() {
        removed.run();
    }
}
