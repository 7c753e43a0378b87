/*
 * Shows a Google Map centred on one Texas town and links it to that town's history page. onCreate
 * takes the town from the "county" extra and adds a SupportMapFragment; its getMapAsync calls back
 * onMapReady. onMapReady stores the map in mMap, places the town marker through layoutMap, and
 * installs the long-click, POI, info-window and marker-click listeners. A marker click starts
 * ShowTownInfo with the marker's title as "whichtown", so town names here have to match the ones
 * that activity checks. The options menu builds a Google Maps directions link to CurrentTown and
 * switches map types, and location permission is requested and handled through
 * REQUEST_LOCATION_PERMISSION.
 */
package com.elvarex;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.elvarex.databinding.ActivityMapsBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;

import java.util.Locale;

public class VisitATown extends AppCompatActivity implements OnMapReadyCallback {
/**
 * Set from the extra in onCreate and read by layoutMap and by the directions menu item as the
 * destination name.
 */
public String CurrentTown;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise this request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    final static int isFredericksburg = 1;
    final static int isBurnet = 2;
    final static int isMenard = 3;
    static double targetlat;
    static double targetlong;
    static double finaldestination;
    /**
     * Null until onMapReady runs, and stays null if onCreate returned for missing extras, which is
     * why the map-type menu items check it.
     */
    private GoogleMap mMap;
    private ActivityMapsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        // Returning here skips adding the map fragment, so onMapReady never fires and no marker or
        // listener is set.
        if (extras == null) {
            return;
        }
        CurrentTown = extras.getString("county");
        // The fragment is created in code and added to the R.id.map container; getMapAsync
        // delivers the map once it is ready, which can be after onCreate returns.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);

    }

    /**
     * Its View parameter fits the signature of a layout onClick handler; it only shows a long
     * toast, and directions come from the get_directions menu item.
     */
    public void getDirections(View v)
    {
        CharSequence text = "Clicked the Button";
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.show();
    }

    @Override
        public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

            // layoutMap uses mMap, so it can only run after the assignment above.
            layoutMap(CurrentTown);
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings mapSettings;
        mapSettings = mMap.getUiSettings();
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setRotateGesturesEnabled(true);
        mapSettings.setMapToolbarEnabled(true);
        // Each helper installs one listener or setting on the same map; enableMyLocation may
        // request permission and finish later in onRequestPermissionsResult.
        setMapLongClick(mMap);
        setPoiClick(mMap);
        setMapStyle(mMap);
        enableMyLocation(mMap);
        setInfoWindowClickToPanorama(mMap);
        // Returning true consumes the click, so the map's default centring and info window don't
        // happen. Every marker, including dropped pins and POI markers, opens ShowTownInfo with
        // its title, which that activity looks up among its known town names.
        mMap.setOnMarkerClickListener(marker -> {
			String WhichTown = marker.getTitle();
			Intent intent = new Intent(this, ShowTownInfo.class);
			intent.putExtra("whichtown", WhichTown);
			startActivity(intent);
			return true;
		});

    }

    /**
     * Each branch compares the exact name, drops a default marker titled with that name, sets the
     * activity title and animates the camera to the point at zoom 15. A null name or one with no
     * branch adds no marker and leaves the camera where the map started. The parameter shadows the
     * field, so this.CurrentTown = CurrentTown writes back the value the caller passed.
     */
    public void layoutMap(String CurrentTown)
    {
        if("Dallas".equals(CurrentTown))
        {
            LatLng Dallas = new LatLng(32.77910000, -96.80880000);
            // The title must stay the plain town name, since the marker-click listener passes it
            // on to ShowTownInfo.
            mMap.addMarker(new MarkerOptions().position(Dallas).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    Dallas, 15)); // 15 is the zoom level

        }
        if("Fort Worth".equals(CurrentTown))
        {
            LatLng FortWorth = new LatLng(32.75550000, -97.33080000);
            mMap.addMarker(new MarkerOptions().position(FortWorth).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    FortWorth, 15)); // 15 is the zoom level
        }
        if("Waco".equals(CurrentTown))
        {
            LatLng WacoTown = new LatLng(31.54930000, -97.14670000);
            mMap.addMarker(new MarkerOptions().position(WacoTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    WacoTown, 15)); // 15 is the zoom level
        }
        if("Stephenville".equals(CurrentTown))
        {
            LatLng StephenvilleTown = new LatLng(32.22070000, -98.20230000);
            mMap.addMarker(new MarkerOptions().position(StephenvilleTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    StephenvilleTown, 15)); // 15 is the zoom level
        }
        if("Arlington".equals(CurrentTown))
        {
            LatLng ArlingtonTown = new LatLng(32.73750000, -97.10810000);
            mMap.addMarker(new MarkerOptions().position(ArlingtonTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    ArlingtonTown, 15)); // 15 is the zoom level
        }
        if("Plano".equals(CurrentTown))
        {
            LatLng PlanoTown = new LatLng(33.01980000, -96.69890000);
            mMap.addMarker(new MarkerOptions().position(PlanoTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    PlanoTown, 15)); // 15 is the zoom level
        }
        if("Decatur".equals(CurrentTown))
        {
            LatLng DecaturTown = new LatLng(33.23430000, -97.58610000);
            mMap.addMarker(new MarkerOptions().position(DecaturTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    DecaturTown, 15)); // 15 is the zoom level
        }
        if("Corsicana".equals(CurrentTown))
        {
            LatLng CorsicanaTown = new LatLng(32.09540000, -96.46890000);
            mMap.addMarker(new MarkerOptions().position(CorsicanaTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    CorsicanaTown, 15)); // 15 is the zoom level

        }

        if("Mexia".equals(CurrentTown))
        {
            LatLng MexiaTown = new LatLng(31.67990000, -96.48220000);
            mMap.addMarker(new MarkerOptions().position(MexiaTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    MexiaTown, 15)); // 15 is the zoom level
            }
        if("Sherman".equals(CurrentTown))
        {
            LatLng ShermanTown = new LatLng(33.63570000, -96.60890000);
            mMap.addMarker(new MarkerOptions().position(ShermanTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    ShermanTown, 15)); // 15 is the zoom level

        }
        if("Gainesville".equals(CurrentTown))
        {
            LatLng GainesvilleTown = new LatLng(33.62590000, -97.13330000);
            mMap.addMarker(new MarkerOptions().position(GainesvilleTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    GainesvilleTown, 15)); // 15 is the zoom level
        }
        if("Denison".equals(CurrentTown))
        {
            LatLng DenisonTown = new LatLng(33.75570000, -96.53670000);
            mMap.addMarker(new MarkerOptions().position(DenisonTown).title(CurrentTown));
            setTitle(CurrentTown);
            this.CurrentTown = CurrentTown;

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    DenisonTown, 15)); // 15 is the zoom level
        }

    }

    private void setMapLongClick(final GoogleMap map) {
        // Each long press adds a new marker and nothing removes earlier ones, so pins accumulate.
        map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener()
        {
            @Override
            public void onMapLongClick(LatLng latLng)
            {
                // Formats latitude and longitude through the lat_long_snippet string using the
                // device locale's number formatting.
                String snippet = String.format(Locale.getDefault(),
                        getString(R.string.lat_long_snippet),
                        latLng.latitude,
                        latLng.longitude);

                map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(getString(R.string.dropped_pin))
                        .snippet(snippet)
                        .icon(BitmapDescriptorFactory.defaultMarker(
                                BitmapDescriptorFactory.HUE_BLUE)));
            }
        });
    }

    private void setPoiClick(final GoogleMap map)
    {
        map.setOnPoiClickListener(new GoogleMap.OnPoiClickListener() {
            @Override
            public void onPoiClick(PointOfInterest poi)
            {
                // A new marker is added on every POI tap, even for a POI that is already marked.
                Marker poiMarker = map.addMarker(new MarkerOptions()
                        .position(poi.latLng)
                        .title(poi.name));
                // showInfoWindow is needed because the marker-click listener returns true and so
                // blocks the automatic info window; this window is the only route to the Street
                // View handler.
                poiMarker.showInfoWindow();
                // setInfoWindowClickToPanorama checks this tag, and the panorama opens only if the
                // string's value equals "poi".
                poiMarker.setTag(getString(R.string.poi));
            }
        });
    }

    private void setMapStyle(GoogleMap map)
    {
        try
        {
            // setMapStyle returns false when the style JSON can't be parsed, while a missing raw
            // resource throws instead and is caught below.
            boolean success = map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this,
                            R.raw.map_style));
            if (!success)
            {
                Log.e(TAG, "Style parsing failed.");
            }
        }
        catch (Resources.NotFoundException e)
        {
            Log.e(TAG, "Can't find style. Error: ", e);
        }
    }

    /**
     * When permission is missing, this call only requests it; onRequestPermissionsResult turns the
     * my-location layer on once it is granted.
     */
    private void enableMyLocation(GoogleMap map) {
        // setMyLocationEnabled needs the fine location permission granted first, otherwise the map
        // throws SecurityException.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        {
            map.setMyLocationEnabled(true);
        }
        else
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled, hence the length check before
        // reading index 0.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // mMap is already set, because the request is only made from the onMapReady path; this
            // second call finds the permission granted and turns the layer on.
            enableMyLocation(mMap);
        }
    }

    // Opens a Street View panorama at a POI marker when its info window is clicked
    private void setInfoWindowClickToPanorama(GoogleMap map) {
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Town markers and dropped pins carry no tag, so only POI markers open Street
                // View.
                if ("poi".equals(marker.getTag()))
                {
                    StreetViewPanoramaOptions options =
                            new StreetViewPanoramaOptions().position(marker.getPosition());
                    @SuppressLint("UseRequireInsteadOfGet") SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                            SupportStreetViewPanoramaFragment
                                    .newInstance(options);
                    @SuppressLint("UseRequireInsteadOfGet") FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    // Replacing the map fragment in the same container hides the map, and adding
                    // the transaction to the back stack lets Back return to it.
                    transaction.replace(R.id.map, streetViewPanoramaFragment)
                            .addToBackStack(null).commit();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu resource supplies the get_directions and map-type items handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.map_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.get_directions:

                LocationManager LM = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
               // getLastKnownLocation throws SecurityException without the permission, so it is
               // only called after the check; it can still return null when no network fix is
               // cached.
               Location location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                       == PackageManager.PERMISSION_GRANTED ? LM.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
               String StringURL;
               // Origin is the last network fix as "lat,long". For example, 32.7 and -96.8 give
               // "saddr=32.7,-96.8". Without a fix or the permission it stays empty and Maps chooses the start.
               StringURL = "https://maps.google.com/maps?&saddr=" + (location == null ? "" : location.getLatitude() + "," + location.getLongitude()) + "&daddr=" + Uri.encode(CurrentTown) + ",tx";
                // The destination is the URL-encoded town plus ",tx"; for example "Fort Worth"
                // becomes "daddr=Fort%20Worth,tx".
                Uri URI = Uri.parse(StringURL);
                // ACTION_VIEW hands the https link to whatever app handles it, such as a maps app
                // or a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, URI);
                startActivity(intent);
                return true;
            case R.id.normal_map:
                // Each map-type item returns true to mark the selection handled, even when mMap is
                // still null and nothing changes.
                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;
            case R.id.hybrid_map:
                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;
            case R.id.satellite_map:
                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;
            case R.id.terrain_map:
                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return true;
            default:
                // Items not listed here go to the superclass handling.
                return super.onOptionsItemSelected(item);
        }
    }

}
