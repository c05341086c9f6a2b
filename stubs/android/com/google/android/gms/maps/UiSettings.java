package com.google.android.gms.maps;

/** Stand-in for the Play services map: whether the map takes gestures; this map has no toolbar to show. */
public final class UiSettings {
    private boolean gestures = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    boolean gesturesEnabled() {
        return gestures;
    }
}
