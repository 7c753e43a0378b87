// Stand-in for the Google Maps SDK (see README.md).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.*;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the app sets on the map, and plays a user's taps to the app's listeners. */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest poi);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraUpdate camera;
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private OnMapLongClickListener onMapLongClickListener;
    private OnPoiClickListener onPoiClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void animateCamera(CameraUpdate update) {
        // Stores the update at once, where the SDK animates the camera over time.
        camera = update;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Answers false, keeping the style it had, when the JSON can't be parsed. */
    public boolean setMapStyle(MapStyleOptions options) {
        if (options != null) {
            try {
                new JSONArray(options.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        style = options;
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here, unlike the SDK, which throws SecurityException without
        // location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
        onPoiClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // A user's long press, POI tap, marker tap and info-window tap.
    public void longPress(LatLng latLng) {
        onMapLongClickListener.onMapLongClick(latLng);
    }

    public void tapPoi(PointOfInterest poi) {
        onPoiClickListener.onPoiClick(poi);
    }

    public boolean tapMarker(Marker marker) {
        return onMarkerClickListener.onMarkerClick(marker);
    }

    public void tapInfoWindow(Marker marker) {
        onInfoWindowClickListener.onInfoWindowClick(marker);
    }
}
