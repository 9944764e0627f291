/*
 * Wraps an AMap MapView hosted in an Activity, adding on-screen controls, marker drawing, reverse
 * geocoding and a cached last-known position on top of the SDK. The constructor finds the view,
 * fetches the map and registers this object as its marker, map-click, load, camera and my-location
 * listener, so those callbacks all flow back into the methods below. Two location sources are kept
 * apart: the SDK's my-location updates are saved to SharedPreferences and used once, to centre the
 * map when it loads, while currentLocation is set only through locationChanged and drives the
 * locate buttons and getCenter. The hosting activity must forward its lifecycle calls to the four
 * pass-through methods.
 */
package com.brinevik.android.amap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

public class PBMap implements AMap.OnMarkerClickListener,
		AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		AMap.OnMyLocationChangeListener {

	AMap aMap;

	/**
	 * Last marker opened by onMarkerClick, held so that a later tap on empty map can close its
	 * info window.
	 */
	Marker clickedMarker;
	LatLng markerTmpLatLng;

	private ImageView trafficView;
	private ImageView locateView;
	private ImageView zoomInView;
	private ImageView zoomOutView;

	private MapView mapView;

	private Activity mActivity;
	Handler mapHandler = new Handler();
	private GeocodeSearch geocoderSearch;

	private static final String MapSharedPreferencesName = "MAP_SHARE_PRE";

	/**
	 * Set only by locationChanged; until the caller first invokes it, the locate buttons do
	 * nothing and getCenter returns null.
	 */
	private AMapLocation currentLocation;
	private LocationSource locSource;
	private SharedPreferences shareP;

	/**
	 * The activity must implement LocationSource, because it is cast to one here and handed to the
	 * map; any other activity fails with a ClassCastException. A resCurrentMarkerIcon of 0 selects
	 * the bundled location_marker icon.
	 */
	public PBMap(Activity activity, Bundle savedInstanceState,
			int resMapViewId, int resCurrentMarkerIcon) {
		this.mActivity = activity;
		this.locSource = (LocationSource) this.mActivity;
		initMap(savedInstanceState, resMapViewId, resCurrentMarkerIcon);
	}

	public MapView getMapView() {
		return mapView;
	}

	public AMap getAMap() {
		return aMap;
	}

	private void initMap(Bundle savedInstanceState, int mapViewId,
			int resCurrentMarkerIcon) {
		// Called only from the constructor, so aMap is still null and the setup block below runs
		// exactly once; onCreate receives the saved state before the map is fetched.
		this.mapView = (MapView) mActivity.findViewById(mapViewId);
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
			initCurrentLocationMarker(resCurrentMarkerIcon);
			aMap.setLocationSource(locSource);
			aMap.setMyLocationEnabled(true);
			// The SDK's own locate button is turned off; showLocateView and
			// showLocateAndTrafficView supply one instead.
			aMap.getUiSettings().setMyLocationButtonEnabled(false);
			aMap.setOnMyLocationChangeListener(this);
			aMap.setOnMarkerClickListener(this);
			aMap.setOnMapClickListener(this);
			aMap.setOnMapLoadedListener(this);
			aMap.setOnCameraChangeListener(this);
		}
	}

	/**
	 * Each call creates and adds a fresh button at the bottom-left; the margins are in raw pixels,
	 * not dp.
	 */
	public void showLocateView(int resLocateId) {
		locateView = new ImageView(mActivity);
		locateView.setImageResource(resLocateId);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.setMargins(20, 20, 20, 20);
		locateView.setLayoutParams(params);
		mapView.addView(locateView);
		locateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Centres on the location passed to locationChanged at zoom 18, and does nothing
				// if none has arrived yet.
				if (currentLocation != null) {
					moveCenter(new LatLng(currentLocation.getLatitude(),
							currentLocation.getLongitude()),
							18f);
				}
			}
		});
	}

	public void showLocateAndTrafficView(int resLocateId, int resTrafficId) {
		LinearLayout layout = new LinearLayout(mActivity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		params.setMargins(20, 20, 20, 20);
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);

		trafficView = new ImageView(mActivity);
		// The tag starts as "off" while the image is the caller's resource; after the first tap
		// the handler swaps in the library's own on/off drawables.
		trafficView.setTag("off");
		trafficView.setImageResource(resTrafficId);
		layout.addView(trafficView);

		LinearLayout.LayoutParams paramsStart = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Leaves a 20-pixel gap between the traffic button above and the locate button below in
		// the vertical column.
		paramsStart.topMargin = 20;
		locateView = new ImageView(mActivity);
		locateView.setImageResource(resLocateId);
		layout.addView(locateView, paramsStart);

		locateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentLocation != null) {
					moveCenter(new LatLng(currentLocation.getLatitude(),
							currentLocation.getLongitude()),
							18f);
				}
			}
		});
		// Toggles the traffic layer; the tag holds the current state
		trafficView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares through toString because the tag is stored as an Object.
				if ("on".equals(trafficView.getTag().toString())) {
					trafficView.setTag("off");
					getAMap().setTrafficEnabled(false);
					trafficView.setImageResource(R.drawable.ic_traffic_off);
				} else {
					trafficView.setTag("on");
					trafficView.setImageResource(R.drawable.ic_traffic_on);
					getAMap().setTrafficEnabled(true);
				}
			}
		});

		mapView.addView(layout);
	}

	public void showCustoZoomView(int zoomResIn, int zoomResOut) {
		LinearLayout layout = new LinearLayout(mActivity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		params.setMargins(20, 20, 20, 20);
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);

		zoomInView = new ImageView(mActivity);
		zoomInView.setImageResource(zoomResIn);
		layout.addView(zoomInView);

		LinearLayout.LayoutParams paramsStart = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		zoomOutView = new ImageView(mActivity);
		zoomOutView.setImageResource(zoomResOut);
		layout.addView(zoomOutView, paramsStart);

		zoomInView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the SDK's relative zoom step, unlike mapZoomIn, which rebuilds the camera
				// at the current target with zoom plus one.
				aMap.animateCamera(CameraUpdateFactory.zoomIn());
			}
		});
		zoomOutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aMap.animateCamera(CameraUpdateFactory.zoomOut());
			}
		});
		mapView.addView(layout);
	}

	// Disables the zoom buttons when the camera reaches the min/max zoom level
	void checkZoomLevel() {
		// Runs on every camera change, including before the zoom controls exist; zoomInView is
		// created alongside zoomOutView, so testing one suffices.
		if (zoomOutView == null)
			return;
		// Exact float comparison: at max zoom 20 and camera zoom 20, zoom-in is disabled while
		// zoom-out stays enabled.
		if (aMap.getMinZoomLevel() == aMap.getCameraPosition().zoom) {
			zoomOutView.setEnabled(false);
		} else {
			zoomOutView.setEnabled(true);
		}
		if (aMap.getMaxZoomLevel() == aMap.getCameraPosition().zoom) {
			zoomInView.setEnabled(false);
		} else {
			zoomInView.setEnabled(true);
		}
	}

	private void moveMapToLastKnownLocation() {
		// Returns null when no fix has been cached yet, in which case the camera stays where the
		// SDK put it.
		LatLng lkl = getLastKnowLocation();
		if (lkl != null) {
			moveCenter(lkl);
		}
	}

	public void setInfoWindowClickListener(AMap.OnInfoWindowClickListener listener)
			throws Exception {
		if (aMap == null)
			throw new Exception("pls init map firstly");
		aMap.setOnInfoWindowClickListener(listener);
	}

	/**
	 * The anchor (0.5, 0.5) centres the icon on the position, so the rotation angle applied after
	 * adding turns it about its middle.
	 */
	public Marker drawMarker(MarkerParamter paramters) throws Exception {
		if (aMap == null)
			throw new Exception("pls init map firstly");
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(paramters.getLatlng());
		markerOption.title(paramters.getTitle());
		markerOption.snippet(paramters.getSnippet());
		markerOption.icon(BitmapDescriptorFactory.fromResource(paramters.getIconId()));
		markerOption.setGps(false);
		markerOption.draggable(false);
		markerOption.anchor(0.5f, 0.5f);
		Marker m = aMap.addMarker(markerOption);
		m.setRotateAngle(paramters.getRotateAngle());
		return m;
	}

	/**
	 * Same as drawMarker except the anchor (0.5, 1) puts the icon's bottom-centre on the position,
	 * the usual placement for a pin.
	 */
	public Marker drawMarkerBottomAlign(MarkerParamter paramters)
			throws Exception {
		if (aMap == null)
			throw new Exception("pls init map firstly");
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(paramters.getLatlng());
		markerOption.title(paramters.getTitle());
		markerOption.snippet(paramters.getSnippet());
		markerOption.icon(BitmapDescriptorFactory.fromResource(paramters.getIconId()));
		markerOption.setGps(false);
		markerOption.draggable(false);
		markerOption.anchor(0.5f, 1f);
		Marker m = aMap.addMarker(markerOption);
		m.setRotateAngle(paramters.getRotateAngle());
		return m;
	}

	/**
	 * The activity must call this and the three methods below from its matching lifecycle
	 * callbacks so the MapView can save, pause, resume and free its state.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		mapView.onSaveInstanceState(savedInstanceState);
	}

	public void onDestroy() {
		mapView.onDestroy();
	}

	public void onPause() {
		mapView.onPause();
	}

	public void onResume() {
		mapView.onResume();
	}

	private void initCurrentLocationMarker(int resCurrentMarkerIcon) {
		MyLocationStyle locStyle = new MyLocationStyle();
		// A resource id of 0 falls back to the bundled location_marker drawable.
		locStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource((resCurrentMarkerIcon == 0) ? R.drawable.location_marker
						: resCurrentMarkerIcon));
		// An alpha of 0 makes the accuracy circle's fill fully transparent, and stroke width 0
		// hides its outline.
		locStyle.radiusFillColor(Color.argb(0, 0, 0, 180));
		locStyle.anchor(0.5f, 0.5f);
		locStyle.strokeWidth(0f);
		aMap.setMyLocationStyle(locStyle);
	}

	public void showCurrentMarker(Location location) {
		// Adds a new marker on each call without removing earlier ones; its empty title means
		// onMarkerClick will not open an info window for it.
		Marker marker = aMap.addMarker(new MarkerOptions()
				.position(new LatLng(location.getLatitude(), location
						.getLongitude()))
				.title("")
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker))
				.anchor(0.5f, 0.5f).draggable(false));
		// Draws this marker above any others that overlap it.
		marker.setToTop();
	}

	public void moveCenter(LatLng pos) {
		moveCenter(pos, 0f);
	}

	// A level of 0 keeps the current zoom
	public void moveCenter(LatLng pos, float level) {
		// Returns without moving when the map or its camera position is not available yet.
		if (aMap == null || aMap.getCameraPosition() == null)
			return;
		// For example, the locate buttons pass 18f and zoom to 18, while onMarkerClick passes 0f
		// through the one-argument overload and keeps the current zoom.
		float zoomLevel = (level == 0f) ? aMap.getCameraPosition().zoom
				: level;
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoomLevel));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only markers with a title get an info window; the current-location markers drawn with an
		// empty title are just recentred.
		if (!TextUtils.isEmpty(marker.getTitle())) {
			marker.showInfoWindow();
		}
		clickedMarker = marker;
		moveCenter(marker.getPosition());
		// Returning true tells the map the click has been handled here.
		return true;
	}

	public void reverseGeocoding(LatLonPoint pos) {
		// A new GeocodeSearch with its own listener is built on each call, replacing the one held
		// from the previous call.
		geocoderSearch = new GeocodeSearch(mActivity);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				// Any result code other than 1000, or a missing result or address, is logged and
				// no marker is drawn.
				if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
					Log.e("beltezo", "reverse geocoding failed " + rCode);
					return;
				}
				try {
					// The marker goes at the point that was queried, taken back from the result's
					// query, not at a coordinate from the returned address.
					LatLng pos = new LatLng(
							result.getRegeocodeQuery().getPoint().getLatitude(),
							result.getRegeocodeQuery().getPoint().getLongitude());
					MarkerParamter paramters = new MarkerParamter(pos, result
							.getRegeocodeAddress().getFormatAddress(), "", 0);
					PBMap.this.drawMarker(paramters).showInfoWindow();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
			}
		});
		// The lookup runs asynchronously, and its result arrives later in onRegeocodeSearched
		// above.
		RegeocodeQuery query = new RegeocodeQuery(pos, 200, "autonavi");
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		checkZoomLevel();
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		try {
			List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
			if (mapScreenMarkers != null)
				mapScreenMarkers.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideMarkers() {
		List<Marker> markers = aMap.getMapScreenMarkers();
		if (markers == null || markers.size() == 0)
			return;
		for (Marker m : markers) {
			if (!TextUtils.isEmpty(m.getTitle())) {
				m.setVisible(false);
			}
		}
	}

	private void showMarkers() {
		List<Marker> markers = aMap.getMapScreenMarkers();
		if (markers == null || markers.size() == 0)
			return;
		for (Marker m : markers) {
			if (!TextUtils.isEmpty(m.getTitle())) {
				m.setVisible(true);
			}
		}
	}

	@Override
	public void onMapClick(LatLng position) {
		// Tapping empty map closes the info window opened by the last marker tap; the null check
		// makes a second tap a no-op.
		if (clickedMarker != null) {
			clickedMarker.hideInfoWindow();
			clickedMarker = null;
		}
	}

	@Override
	public void onMapLoaded() {
		// Recentres on the cached fix at the current zoom, then notifies the single registered
		// listener; registering again replaces the earlier listener.
		moveMapToLastKnownLocation();
		if (mapLoadedListener != null)
			mapLoadedListener.onMapLoaded();
	}

	private AMap.OnMapLoadedListener mapLoadedListener;

	public void registerMapLoadedListener(AMap.OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	@Override
	public void onMyLocationChange(Location location) {
		// Only fixes that report an accuracy are cached, so fixes without one leave the stored
		// position unchanged.
		if(location != null && location.hasAccuracy()){
			cacheLastKnowLocation(location);
		}
	}
	
	private void cacheLastKnowLocation(Location location){
        // The preferences are opened lazily here or in getLastKnowLocation, whichever runs first.
        if(shareP==null)shareP = mActivity.getSharedPreferences("PB_AMAP", 
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareP.edit();
        // Stored as strings built by concatenation, so a latitude of 0.0 is written as "0.0" and
        // is never confused with the "0" default read back below.
        editor.putString("PB_AMAP_LAT", ""+location.getLatitude());
        editor.putString("PB_AMAP_LNG", ""+location.getLongitude());
        // commit writes synchronously, so the fix is on disk by the time this returns.
        editor.commit();
    }
	
	public LatLng getLastKnowLocation(){
		if(shareP==null)shareP = mActivity.getSharedPreferences("PB_AMAP", 
                android.content.Context.MODE_PRIVATE);
		String slat = shareP.getString("PB_AMAP_LAT", "0");
		String slng = shareP.getString("PB_AMAP_LNG", "0");
		// "0" is the default for a missing key, so null means no fix has been cached; a stored
		// "0.0" does not match and parses normally.
		if(TextUtils.equals("0", slat) || TextUtils.equals("0", slng)) return null;
		double dlat = Double.parseDouble(slat);
		double dlng = Double.parseDouble(slng);
		return new LatLng(dlat, dlng);
	}
	
	public void locationChanged(AMapLocation amapLocation){
		this.currentLocation = amapLocation;
	}
	
	public AMapLocation getCurrentLocation(){
		return this.currentLocation;
	}
	
	/**
	 * Returns the location last passed to locationChanged, not the camera target, or null before
	 * the first one.
	 */
	public LatLng getCenter(){
		return (this.currentLocation != null) ? new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()) : null;
	}
	
	// Moves the marker linearly to toPosition, skipping moves shorter than 20 meters
	public void animateMarker(final Marker marker, final LatLng toPosition,
			final long duration) {
		// Distance is in metres; for example, a 15 m step returns at once and the marker does not
		// move at all.
		if(AMapUtils.calculateLineDistance(marker.getPosition(), toPosition) < 20){
			return;
		}
		final long start = SystemClock.uptimeMillis();
		final LatLng startLatLng = marker.getPosition();
		final Interpolator interpolator = new LinearInterpolator();
		// Runs on the thread whose Looper backed mapHandler when this object was created, the
		// thread that built this PBMap.
		mapHandler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				// Linear blend of raw latitude and longitude, with no geodesic path. For example,
				// with duration 1000 and 400 ms elapsed, v = 0.4 and lat = 0.4 * target + 0.6 *
				// start. The fraction stops at 1, so a late last frame lands on the target.
				float v = interpolator.getInterpolation(Math.min(1f, (float) elapsed
						/ duration));
				double lng = v * toPosition.longitude + (1 - v)
						* startLatLng.longitude;
				double lat = v * toPosition.latitude + (1 - v)
						* startLatLng.latitude;
				markerTmpLatLng = new LatLng(lat, lng);
				marker.setPosition(markerTmpLatLng);
				if (v < 1.0) {
					// Each frame reschedules itself 80 ms later until the fraction reaches 1, so a
					// 1000 ms move takes about 13 frames.
					mapHandler.postDelayed(this, 80);
				} 
				markerTmpLatLng = null;
			}
		});
	}
	
	public void mapZoomIn(){
		// Recentres on the current target at the current zoom plus one, animating the change.
		this.aMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom+1));
	}
	
	public void mapZoomOut(){
		this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom-1));
	}
	
	
}
