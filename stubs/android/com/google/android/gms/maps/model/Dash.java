package com.google.android.gms.maps.model;

/** Stand-in for the Play services map model: a drawn stretch of a line's pattern. */
public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
