package com.google.android.gms.maps.model;

/** Stand-in for the Play services map model: the part of the world the map shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
