/*
 * Drives parking searches against a backend started before each test, for a driver logged in with
 * a bound car and located at a fixed point. One test goes from Main's location field into a map
 * search screen and picks a typed place from a popup list. It checks the server and map markers
 * and the lot bar's arrive and navigation starts, then what is left once the network is off. The
 * other test picks a place for Main, checks and clears the search history, and pages through the
 * lot list in two search modes. It then follows a chosen lot to Main and navigation and repeats
 * the lot list offline at a place with few lots. Finished screens hand their results back through
 * returnTo, changeMode opens the mode screen and waits out the reload, and pullUp drags the list's
 * end to load the next page.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.launch;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.locate;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.logIn;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.pullDownForToast;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startBackend;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.SearchHistory;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkList;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        logIn("13800000009", "张三", "京A12345");
        locate(39.9163, 116.3972);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mapSearchFromTheLocationField() throws Exception {
        final Activity main = launch();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any title in Main's bar means the first nearby search has answered.
                return ((TextView) main.findViewById(R.id.search_poi_bar_title)).length() > 0;
            }
        });

        // The map search opens titled with the located place; a typed place lists its matches.
        main.findViewById(R.id.tv_location).performClick();
        // The map search is opened with the located place's name as an extra; peeking leaves the
        // start for startNext.
        assertEquals("故宫博物院", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getStringExtra(MainActivity.AOI_NAME));
        Activity search = startNext();
        ((EditText) search.findViewById(R.id.search_et)).setText("天坛");
        shadowOf(Looper.getMainLooper()).idle();
        // Typed text shows its matches in a popup window, headed by the current place.
        View matches = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("当前位置： 故宫博物院",
                ((TextView) matches.findViewById(R.id.item_search_poi_head_text)).getText().toString());
        ListView places = matches.findViewById(R.id.search_poi_list);
        assertEquals("天坛公园", ((PoiItem) places.getItemAtPosition(1)).getTitle());
        // Position 1 is both read and clicked, so the asserted title is the place picked.
        places.performItemClick(null, 1, 1);

        // Few lots are near the pick, so the map's parking places show too; a lot's bar arrives and navigates.
        final AMap map = ((MapView) search.findViewById(R.id.map)).getMap();
        // The server lot's marker is waited for first; the map's own parking place at the second
        // point is then checked to be there too.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markerAt(map, 39.8992, 116.4012) != null;
            }
        });
        assertTrue(markerAt(map, 39.8858, 116.4072) != null);
        map.tapMarker(markerAt(map, 39.8992, 116.4012));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_poi_bar).getVisibility());
        assertEquals("前门东大街路侧停车", ((TextView) search.findViewById(R.id.search_poi_bar_title)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.arrive_parking_btn).getVisibility());
        search.findViewById(R.id.arrive_parking_btn).performClick();
        // getNextStartedActivity pops each start, so the arrive start with lot 103 and the
        // navigation start are read in turn.
        assertEquals(103, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("PARK_LOT_ID", 0));
        search.findViewById(R.id.navigation_btn).performClick();
        assertEquals(ParkNavigationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Without network the map's search fails: the lots near a pick come from the server alone,
        // and a search by the button ends its spinner.
        search.findViewById(R.id.search_et).performClick();
        ((EditText) search.findViewById(R.id.search_et)).setText("天坛");
        shadowOf(Looper.getMainLooper()).idle();
        // The network goes off after the text search has listed its matches, so only the pick's
        // nearby search runs offline.
        offline();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.search_poi_list)).performItemClick(null, 1, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markerAt(map, 39.8992, 116.4012) != null;
            }
        });
        // The map's parking place is now absent while the server's lot remains.
        assertNull(markerAt(map, 39.8858, 116.4072));
        search.findViewById(R.id.search_poi_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search button's spinner dialog is dismissed even though the map search failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void placeThenLotsNearItThenNavigation() throws Exception {
        final Activity main = launch();

        // A place typed by name is found and picked; Main shows the lot nearest to it.
        main.findViewById(R.id.search_poi_ll).performClick();
        Activity search = startNext();
        ((EditText) search.findViewById(R.id.search_et)).setText("天安门");
        shadowOf(Looper.getMainLooper()).idle();
        ListView places = search.findViewById(R.id.search_list);
        // Position 1 of the result list holds the first match for the typed name.
        assertEquals("天安门", ((PoiItem) places.getItemAtPosition(1)).getTitle());
        places.performItemClick(null, 1, 1);
        // Search finished with the pick as its result, which Main receives here and uses for its
        // nearby search.
        returnTo(main, search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "南长街路侧停车".equals(((TextView) main.findViewById(R.id.search_poi_bar_title)).getText().toString());
            }
        });

        // The pick is in the history; clearing the text shows it; clearing the history empties it.
        main.findViewById(R.id.search_poi_ll).performClick();
        search = startNext();
        EditText text = search.findViewById(R.id.search_et);
        text.setText("前门");
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the text after a search brings back the history section, with the earlier pick
        // as its first entry.
        text.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_ll).getVisibility());
        ListView history = search.findViewById(R.id.search_list_history);
        assertEquals("天安门", ((SearchHistory) history.getItemAtPosition(0)).getTitle());
        // The footer asks for confirmation; the positive button clears the history, and after
        // idling the history section hides and the empty view shows.
        search.findViewById(R.id.item_search_poi_footer_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.findViewById(R.id.search_history_ll).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        // Cancel finishes search as well, so its result is handed back the same way.
        search.findViewById(R.id.search_cancel_btn).performClick();
        returnTo(main, search);

        // Lots near the place, nearest first, a page at a time; the search mode is stored and the list reloads.
        main.findViewById(R.id.park_list).performClick();
        final Activity lots = startNext();
        final ListView list = ((PullToRefreshListView) lots.findViewById(R.id.list_view)).getRefreshableView();
        // The first page holds ten lots, and a pull-up here adds one more.
        waitForRows(list, 10);
        // The page was full: pulling up at the end of the list loads the next page, also after a mode change.
        pullUp(lots, list, 11);
        changeMode(lots, R.id.search_type_all);
        waitForRows(list, 10);
        // Choosing all places stores mode 3 in BusSharePre, and the list reloads from a first page
        // of ten.
        assertEquals(3, BusSharePre.getNaviSetingModel());
        // With all places, the full page is followed by the server's short next page, then the map's first page.
        pullUp(lots, list, 13);
        // With 13 rows and row 11 already one of the map's places, the server's next page gave one
        // row (row 10) and the map two (rows 11 and 12).
        assertEquals("天安门东停车场", ((PoiItem) list.getItemAtPosition(11)).getTitle());
        changeMode(lots, R.id.search_type_lots);
        waitForRows(list, 10);
        // Back in lots mode the list again pages 10 then 11, nearest first.
        pullUp(lots, list, 11);
        assertEquals("南长街路侧停车", ((JsonSearchParkList) list.getItemAtPosition(0)).name);
        final JsonSearchParkList lot = (JsonSearchParkList) list.getItemAtPosition(1);
        assertEquals("南池子大街路侧停车", lot.name);
        // Clicking row 1 picks the second-nearest lot and finishes the list with it as the result.
        list.performItemClick(null, 1, 1);
        returnTo(main, lots);

        // Main searches around the chosen lot; navigation draws the route up to it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lot.name.equals(((TextView) main.findViewById(R.id.search_poi_bar_title)).getText().toString());
            }
        });
        main.findViewById(R.id.navigation_btn).performClick();
        Activity navigation = startNext();
        shadowOf(Looper.getMainLooper()).idle();
        // The route's end carries a marker at the chosen lot's own coordinates.
        assertTrue(markerAt(((MapView) navigation.findViewById(R.id.map)).getMap(), lot.lat, lot.lng) != null);

        // At a place with few lots near, Main and the lot list show the map's parking places too.
        main.findViewById(R.id.search_poi_ll).performClick();
        search = startNext();
        ((EditText) search.findViewById(R.id.search_et)).setText("天坛公园");
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) search.findViewById(R.id.search_list)).performItemClick(null, 1, 1);
        returnTo(main, search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "天坛北门停车场".equals(((TextView) main.findViewById(R.id.search_poi_bar_title)).getText().toString());
            }
        });
        main.findViewById(R.id.park_list).performClick();
        final Activity fewLots = startNext();
        final ListView few = ((PullToRefreshListView) fewLots.findViewById(R.id.list_view)).getRefreshableView();
        // Four server lots are near this place, so lots mode lists four rows and all places adds
        // the map's parking place as row 4.
        waitForRows(few, 4);
        changeMode(fewLots, R.id.search_type_all);
        waitForRows(few, 5);
        assertEquals("天坛北门停车场", ((PoiItem) few.getItemAtPosition(4)).getTitle());

        // Without network the map's places fail: a reload lists the lots alone, and a typed place finds none.
        offline();
        // The reload runs offline, after which only the four server lots remain.
        pullDownForToast(fewLots.findViewById(R.id.list_view));
        assertEquals(4, few.getCount());
        main.findViewById(R.id.search_poi_ll).performClick();
        search = startNext();
        ((EditText) search.findViewById(R.id.search_et)).setText("天坛");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) search.findViewById(R.id.search_list)).getCount());
    }

    /**
     * With no active network info, ConnectivityManager reports no connection to the app.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Exact double comparison; the first marker at the point is returned, or null when none is on
     * screen.
     */
    private static Marker markerAt(AMap map, double lat, double lng) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getPosition().latitude == lat && m.getPosition().longitude == lng) {
                return m;
            }
        }
        return null;
    }

    /**
     * Opens the mode screen from the toolbar, picks a mode and hands the result back; the dialog
     * taken right after the hand-back is the reload's loading dialog, and the wait ends once it is
     * hidden.
     */
    private static void changeMode(Activity lots, int modeId) throws Exception {
        lots.findViewById(R.id.toolbar_right).performClick();
        Activity mode = startNext();
        mode.findViewById(modeId).performClick();
        returnTo(lots, mode);
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    /**
     * The count must equal rows exactly, so a list that loads past it never satisfies the wait.
     */
    private static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == rows;
            }
        });
    }

    /**
     * Robolectric does not pass a finished activity's result back on its own, so this takes the
     * opener's pending for-result intent and delivers the screen's result code and data to it. The
     * assertion makes sure the screen has finished first.
     */
    private static void returnTo(Activity opener, Activity screen) {
        assertEquals(true, screen.isFinishing());
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Selects the last row so the list sits at its end, then sends a down at y 300 and an up at y
     * 0 100 ms later, a 300-pixel upward drag that loads the next page, and waits for the given
     * row count.
     */
    private static void pullUp(Activity screen, final ListView list, final int rows) throws Exception {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View pull = screen.findViewById(R.id.list_view);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 0, 0));
        waitForRows(list, rows);
    }
}
