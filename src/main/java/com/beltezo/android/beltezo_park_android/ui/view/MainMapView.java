package com.beltezo.android.beltezo_park_android.ui.view;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.ui.activity.MainActivity;

/**
 * The main screen's map: its AMap and camera. Once the map has loaded it asks the host, through
 * its handler, to centre on the current location.
 */
public class MainMapView implements AMap.OnMapLoadedListener {
    private final AMap aMap;
    private final Handler handler;

    public MainMapView(TextureMapView mapView, RelativeLayout mapBg, Handler handler, Context context) {
        this.aMap = mapView.getMap();
        this.handler = handler;
        aMap.setOnMapLoadedListener(this);
    }

    public AMap getAmap() {
        return aMap;
    }

    public void moveMap(LatLng latLng, int zoom) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /** Centres the map on the last fix, if there is one. */
    public void moveToCurrentLocation() {
        if (Session.currentLocation != null) {
            moveMap(new LatLng(Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude()), 16);
        }
    }

    @Override
    public void onMapLoaded() {
        handler.sendEmptyMessage(MainActivity.SEARCH_POI);
    }
}
