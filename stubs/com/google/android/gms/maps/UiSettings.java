// Stand-in for the Google Maps SDK (see README.md).
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * These start false; in the Maps SDK all three default to enabled.
     */
    private boolean zoomGesturesEnabled;
    private boolean rotateGesturesEnabled;
    private boolean mapToolbarEnabled;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
