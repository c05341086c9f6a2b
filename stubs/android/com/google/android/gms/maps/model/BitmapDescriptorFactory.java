package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the Play services map model: marker pictures made from bitmaps. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
