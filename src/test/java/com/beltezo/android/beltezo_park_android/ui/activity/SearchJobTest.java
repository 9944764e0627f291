package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.launch;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.locate;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.logIn;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startBackend;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
    public void placeThenLotsNearItThenNavigation() throws Exception {
        final Activity main = launch();

        // A place typed by name is found and picked; Main shows the lot nearest to it.
        main.findViewById(R.id.search_poi_ll).performClick();
        Activity search = startNext();
        ((EditText) search.findViewById(R.id.search_et)).setText("天安门");
        shadowOf(Looper.getMainLooper()).idle();
        ListView places = search.findViewById(R.id.search_list);
        assertEquals("天安门", ((PoiItem) places.getItemAtPosition(1)).getTitle());
        places.performItemClick(null, 1, 1);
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
        text.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_ll).getVisibility());
        ListView history = search.findViewById(R.id.search_list_history);
        assertEquals("天安门", ((SearchHistory) history.getItemAtPosition(0)).getTitle());
        search.findViewById(R.id.item_search_poi_footer_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.findViewById(R.id.search_history_ll).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        search.findViewById(R.id.search_cancel_btn).performClick();
        returnTo(main, search);

        // Lots near the place, nearest first, a page at a time; the search mode is stored and the list reloads.
        main.findViewById(R.id.park_list).performClick();
        final Activity lots = startNext();
        final ListView list = ((PullToRefreshListView) lots.findViewById(R.id.list_view)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 10;
            }
        });
        // The page was full: pulling up at the end of the list loads the next page.
        pullUp(lots, list, 11);
        lots.findViewById(R.id.toolbar_right).performClick();
        Activity mode = startNext();
        mode.findViewById(R.id.search_type_all).performClick();
        returnTo(lots, mode);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 10;
            }
        });
        assertEquals(3, BusSharePre.getNaviSetingModel());
        assertEquals("南长街路侧停车", ((JsonSearchParkList) list.getItemAtPosition(0)).name);
        final JsonSearchParkList lot = (JsonSearchParkList) list.getItemAtPosition(1);
        assertEquals("南池子大街路侧停车", lot.name);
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
        boolean routeEnd = false;
        for (Marker m : ((MapView) navigation.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            routeEnd |= m.getPosition().latitude == lot.lat && m.getPosition().longitude == lot.lng;
        }
        assertEquals(true, routeEnd);
    }

    private static void returnTo(Activity opener, Activity screen) {
        assertEquals(true, screen.isFinishing());
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void pullUp(Activity screen, final ListView list, final int rows) throws Exception {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View pull = screen.findViewById(R.id.list_view);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 0, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == rows;
            }
        });
    }
}
