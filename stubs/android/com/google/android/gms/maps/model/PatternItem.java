package com.google.android.gms.maps.model;

/** Stand-in for the Play services map model: one piece of a line's stroke pattern, in pixels. */
public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
