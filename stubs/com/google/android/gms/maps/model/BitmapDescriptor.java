// Stand-in for the Google Maps SDK (see README.md).
package com.google.android.gms.maps.model;

/** A marker icon: the default marker in the given hue. */
public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
