/*
 * Robolectric tests that build an AMap from a MapView inside a throwaway activity, run
 * RoutePathQuery or PBMap against it, then read the map's markers, polylines and marker positions
 * back. Route queries and animations deliver their work through the main looper, so each test
 * idles the looper before asserting. The last test checks that the R ids the code looks up resolve
 * to the expected resource names and colour, and that the info-window views accept text.
 */
package com.brinevik.android.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.brinevik.android.amap.infowindow.MapWalkInfoWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutePathQueryTest {

    @Test
    public void driveRouteEndsAtTheLotMarkerAndBothRoutesAreRemoved() {
        // setup() takes the activity through create, start and resume, so it is in a usable state
        // for hosting a MapView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMap map = new MapView(activity).getMap();
        MarkerParamter lot = new MarkerParamter(new LatLng(39.91, 116.40), "国贸停车场", "空位 8", R.drawable.location_marker);
        RoutePathQuery query = new RoutePathQuery(activity, map, 0, 0, null, lot);

        // The same endpoints are queried twice, with types 2 and then 0; the assertions below
        // expect one marker in all, the one built from lot.
        query.queryRoutePath(new LatLonPoint(39.90, 116.39), new LatLonPoint(39.91, 116.40), 2);
        query.queryRoutePath(new LatLonPoint(39.90, 116.39), new LatLonPoint(39.91, 116.40), 0);
        // Runs everything queued on the main looper, so results the queries post there are applied
        // before the map is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("国贸停车场", markers.get(0).getTitle());
        assertEquals(39.91, markers.get(0).getPosition().latitude, 1e-9);
        // After removeFromMap, no marker is left on screen, not even the lot's.
        query.removeFromMap();
        assertTrue(map.getMapScreenMarkers().isEmpty());
    }

    @Test
    public void routesWithoutMarkerParamsAreDrawnAndANewWalkLineReplacesTheLastInItsColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMap map = new MapView(activity).getMap();
        RoutePathQuery query = new RoutePathQuery(activity, map);
        LatLonPoint from = new LatLonPoint(39.90, 116.39), to = new LatLonPoint(39.91, 116.40);

        // Three queries of types 2, 0 and 0 give two polylines, not three, so the second type-0
        // line must take the place of the first.
        query.queryRoutePath(from, to, 2);
        query.queryRoutePath(from, to, 0);
        query.queryRoutePath(from, to, 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<Polyline> lines = map.getPolylines();
        assertEquals(2, lines.size());
        // 0xFFFF9800 is the value the last test reads from R.color.amap_walk_path.
        assertEquals(0xFFFF9800, lines.get(1).getColor());
    }

    @Test
    public void animatedMarkerStopsAtItsTarget() {
        // MapHost gives its MapView id 1, the same number passed to PBMap here.
        PBMap pbMap = new PBMap(Robolectric.buildActivity(MapHost.class).setup().get(), null, 1, 0);
        Marker marker = pbMap.getAMap().addMarker(new MarkerOptions().position(new LatLng(39.90, 116.39)));

        pbMap.animateMarker(marker, new LatLng(39.91, 116.40), 200);
        // Moves the main looper's clock on by one second and runs each task that falls due, so the
        // animation started above has time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(39.91, marker.getPosition().latitude, 1e-9);
    }

    /**
     * Its empty activate and deactivate never report a location, so no location update can move
     * anything during the test.
     */
    public static class MapHost extends Activity implements LocationSource {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MapView mapView = new MapView(this);
            mapView.setId(1);
            setContentView(mapView);
        }

        @Override
        public void activate(OnLocationChangedListener listener) {
        }

        @Override
        public void deactivate() {
        }
    }

    @Test
    public void checkedInAmapIdsNameTheResourcesTheCodeLooksUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("location_marker", activity.getResources().getResourceEntryName(R.drawable.location_marker));
        assertEquals("ic_traffic_on", activity.getResources().getResourceEntryName(R.drawable.ic_traffic_on));
        assertEquals(0xFFFF9800, activity.getResources().getColor(R.color.amap_walk_path));

        MapWalkInfoWindowView walk = new MapWalkInfoWindowView(activity);
        walk.setTitle("国贸停车场");
        assertEquals("国贸停车场", ((TextView) walk.findViewById(R.id.map_walk_info_title)).getText().toString());
        // These two calls assert nothing; the test fails here only if the constructor or
        // setSinppet throws.
        new MapInfoWindowView(activity).setSinppet("空位 8");
        new MapBusInfoWindowView(activity).setSinppet("空位 8");
    }
}
