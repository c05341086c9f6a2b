package com.google.android.gms.maps;

/** Stand-in for the Play services map: told once the map of a fragment can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
