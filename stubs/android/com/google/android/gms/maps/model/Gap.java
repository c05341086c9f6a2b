package com.google.android.gms.maps.model;

/** Stand-in for the Play services map model: a blank stretch of a line's pattern. */
public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
