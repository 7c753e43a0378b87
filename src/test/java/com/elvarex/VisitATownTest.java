/*
 * Starts VisitATown under Robolectric with a town in the county extra, gets its GoogleMap and
 * options menu, and plays user gestures through the map's tap helpers. Each test checks one
 * behavior: a town's marker, title and camera, unknown or missing towns, taps on markers, the map
 * and POIs, the street-view swap and back, the style, the location permission, the directions link
 * and the map types.
 */
package com.elvarex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitATownTest {

    /**
     * A null town leaves out the county extra entirely, which the second test uses to show that no
     * map fragment is added.
     */
    private static VisitATown start(String town) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitATown.class);
        if (town != null) {
            intent.putExtra("county", town);
        }
        return Robolectric.buildActivity(VisitATown.class, intent).setup().get();
    }

    /**
     * getMapAsync on an already started fragment calls back before it returns, so map[0] is set by
     * the time it is read; the array lets the lambda write to it.
     */
    private static GoogleMap mapOf(VisitATown activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        return map[0];
    }

    /**
     * RoboMenu lets the activity fill a menu outside any toolbar, so items can be found by id.
     */
    private static Menu menuOf(VisitATown activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void everyListedTownGetsItsMarkerTitleCameraAndMapSettings() {
        for (String town : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.towns)) {
            VisitATown activity = start(town);
            GoogleMap map = mapOf(activity);
            assertEquals(1, map.getMarkers().size());
            Marker marker = map.getMarkers().get(0);
            assertEquals(town, marker.getTitle());
            assertEquals(town, activity.getTitle());
            // The camera must sit on the town's own marker at zoom 15.
            assertEquals(marker.getPosition(), map.getCamera().target);
            assertEquals(15f, map.getCamera().zoom, 0f);
            assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
            assertTrue(map.getUiSettings().isZoomGesturesEnabled());
            assertTrue(map.getUiSettings().isRotateGesturesEnabled());
            assertTrue(map.getUiSettings().isMapToolbarEnabled());
        }
        // The loop compares the camera only with the marker, so this fixed Dallas point is what
        // catches a wrong coordinate.
        assertEquals(new LatLng(32.7791, -96.8088), mapOf(start("Dallas")).getCamera().target);
    }

    @Test
    public void anUnknownTownAddsNoMarkerAndNoExtrasShowNoMap() {
        // Austin is not in R.array.towns: the map still appears, but it has no marker and the
        // title stays "Visit A Town".
        VisitATown activity = start("Austin");
        assertTrue(mapOf(activity).getMarkers().isEmpty());
        assertEquals("Visit A Town", activity.getTitle());
        // With no extras the activity adds no map fragment, so the lookup gives null.
        assertNull(start(null).getSupportFragmentManager().findFragmentById(R.id.map));
    }

    @Test
    public void aMarkerTapOpensThatTownsHistory() {
        VisitATown activity = start("Gainesville");
        GoogleMap map = mapOf(activity);
        // tapMarker returns the app listener's answer; true means the app handled the tap itself.
        assertTrue(map.tapMarker(map.getMarkers().get(0)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowTownInfo.class.getName(), started.getComponent().getClassName());
        assertEquals("Gainesville", started.getStringExtra("whichtown"));
    }

    @Test
    public void aLongPressDropsABluePinWithItsLatLong() {
        GoogleMap map = mapOf(start("Waco"));
        map.longPress(new LatLng(31.5, -97.25));
        // Index 0 holds the town marker, so the dropped pin is the second one; its snippet uses
        // five decimals, so 31.5 shows as 31.50000.
        Marker pin = map.getMarkers().get(1);
        assertEquals("Dropped Pin", pin.getTitle());
        assertEquals("Lat: 31.50000, Long: -97.25000", pin.getSnippet());
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, pin.getIcon().hue, 0f);
    }

    @Test
    public void aPoiTapAddsItsTaggedMarkerWithTheInfoWindowShown() {
        GoogleMap map = mapOf(start("Plano"));
        map.tapPoi(new PointOfInterest(new LatLng(33.02, -96.7), "id", "Library"));
        Marker poi = map.getMarkers().get(1);
        assertEquals("Library", poi.getTitle());
        assertTrue(poi.isInfoWindowShown());
        // The "poi" tag is what later marks a marker as one whose info window opens street view.
        assertEquals("poi", poi.getTag());
    }

    @Test
    public void aPoiInfoWindowOpensStreetViewUntilBackAndOtherMarkersDoNot() {
        VisitATown activity = start("Plano");
        GoogleMap map = mapOf(activity);
        // The town marker has no "poi" tag, so its info window must leave the map fragment in
        // place.
        map.tapInfoWindow(map.getMarkers().get(0));
        // Idling the main looper runs pending fragment transactions before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        map.tapPoi(new PointOfInterest(new LatLng(33.02, -96.7), "id", "Library"));
        map.tapInfoWindow(map.getMarkers().get(1));
        shadowOf(Looper.getMainLooper()).idle();
        SupportStreetViewPanoramaFragment streetView = (SupportStreetViewPanoramaFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.map);
        assertEquals(new LatLng(33.02, -96.7), streetView.getOptions().getPosition());

        // Back must bring the map fragment back into R.id.map.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }

    @Test
    public void theMapStyleIsApplied() {
        // A non-null style means the app passed JSON that parses as an array; a parse failure
        // would leave the style null.
        assertNotNull(mapOf(start("Sherman")).getMapStyle());
    }

    @Test
    public void myLocationIsOnWithThePermissionAndRequestedWithoutIt() {
        VisitATown activity = start("Decatur");
        // Without fine location, my-location stays off and the app requests the permission with
        // request code 1.
        assertFalse(mapOf(activity).isMyLocationEnabled());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh start after the grant must turn my-location on.
        assertTrue(mapOf(start("Decatur")).isMyLocationEnabled());
    }

    @Test
    public void getDirectionsViewsARouteFromTheLastNetworkLocationToTheTown() {
        VisitATown activity = start("Fort Worth");
        Menu menu = menuOf(activity);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.get_directions)));
        // With no permission the start address is empty, so "saddr=" has nothing after it; the
        // space in the town name is encoded as %20.
        assertEquals("https://maps.google.com/maps?&saddr=&daddr=Fort%20Worth,tx",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The permission and the network fix are set after the menu is built, so the second tap
        // proves the location is read on each selection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(32.5);
        here.setLongitude(-97.5);
        shadowOf(activity.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        assertEquals("Get Directions", menu.findItem(R.id.get_directions).getTitle());

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.get_directions)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // saddr is the fix as latitude,longitude: 32.5 and -97.5 give "32.5,-97.5".
        assertEquals("https://maps.google.com/maps?&saddr=32.5,-97.5&daddr=Fort%20Worth,tx",
                started.getData().toString());
    }

    @Test
    public void theMenuChangesTheMapType() {
        VisitATown activity = start("Mexia");
        GoogleMap map = mapOf(activity);
        Menu menu = menuOf(activity);
        // Each row pairs a menu item id with the map type it must set; normal comes last, so
        // switching back from terrain is checked too.
        int[][] typeOfItem = {{R.id.hybrid_map, GoogleMap.MAP_TYPE_HYBRID},
                {R.id.satellite_map, GoogleMap.MAP_TYPE_SATELLITE},
                {R.id.terrain_map, GoogleMap.MAP_TYPE_TERRAIN}, {R.id.normal_map, GoogleMap.MAP_TYPE_NORMAL}};
        for (int[] pair : typeOfItem) {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(pair[0])));
            assertEquals(pair[1], map.getMapType());
        }
    }

    @Test
    public void theDirectionsButtonShowsItsToast() {
        start("Denison").findViewById(R.id.directions_button).performClick();
        assertEquals("Clicked the Button", ShadowToast.getTextOfLatestToast());
    }
}
