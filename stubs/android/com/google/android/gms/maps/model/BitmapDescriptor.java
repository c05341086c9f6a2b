package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the Play services map model: a marker's picture; the stand-in map draws its bitmap. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
