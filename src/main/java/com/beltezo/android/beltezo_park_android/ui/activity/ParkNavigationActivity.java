/*
 * Map screen without a presenter. It marks the starting point and, when a destination is given,
 * asks RoutePathQuery for a route between the two and speaks a start message through BDTts. The
 * start is the last known location, or else the current city's coordinates. The MapView is
 * forwarded the create, resume, pause, save and destroy calls.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.util.BDTts;
import com.brinevik.android.amap.MarkerParamter;
import com.brinevik.android.amap.RoutePathQuery;

/**
 * Driving route from the current position to the LATLNG extra (a LatLng), announced by voice.
 * Without the extra only the current position is shown.
 */
public class ParkNavigationActivity extends BaseActivity {
    public static final String LATLNG = "LATLNG";
    /**
     * Route mode passed to queryRoutePath.
     */
    private static final int DRIVING = 2;

    private MapView mapView;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_navigation);
        initToolbar(getString(R.string.search_navigation_title), true);
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();

        // Session.onCreate sets currentCity to a new SupportCity, so the fallback has an object
        // even before a city is chosen; its coordinates are whatever that object holds.
        LatLng start = Session.currentLocation != null
                ? new LatLng(Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude())
                : new LatLng(Session.currentCity.latitude, Session.currentCity.longitude);
        aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps)));
        // Read as a Parcelable LatLng; with no extra it is null.
        LatLng end = getIntent().getParcelableExtra(LATLNG);
        if (end == null) {
            // Without a destination, the camera centres on the start at zoom 16 and the method
            // returns before any route request or speech.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 16));
            showToast(getString(R.string.search_navigation_none));
            return;
        }
        RoutePathQuery routePathQuery = new RoutePathQuery(this, aMap, 0, 0,
                new MarkerParamter(start, null, null, R.drawable.navi_map_gps),
                new MarkerParamter(end, null, null, R.drawable.search_park_poi_select));
        // The coordinates are copied into LatLonPoint, the type the route query takes, instead of
        // the map's LatLng.
        routePathQuery.queryRoutePath(new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(end.latitude, end.longitude), DRIVING);
        // The application context is passed, so the speech engine is not given this activity.
        BDTts.getInstance(getApplicationContext()).speak(getString(R.string.search_navigation_start));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Speech stops first, so the announcement does not go on after the screen closes;
        // mapView.onDestroy runs last.
        BDTts.getInstance(getApplicationContext()).stop();
        super.onDestroy();
        mapView.onDestroy();
    }
}
