/*
 * Drives MainActivity's map against a fresh backend, for a driver who is logged in with a bound
 * car and located at a fixed point before each test. The long test reads the nearest lot and taps
 * another lot's marker. It then uses gate calls to put the car in a barrier lot, and TestClock to
 * pass server time while the looper's clock is also advanced, so the shown fee updates. After that
 * it checks a wallet refusal, a cancelled Alipay page, a wallet payment after a top-up, the exit,
 * and that a destroyed Main stops its countdown. The shorter tests check that two Mains started
 * before any fix leave one GPS listener, and that a lookup without network still shows a lot from
 * the server.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.gate;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.launch;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.locate;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.logIn;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startBackend;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.topUp;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.beltezo.android.beltezo_park_android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.TestClock;

/** The main map as a logged-in driver sees it: nearby lots, another lot picked, then a barrier lot's gate lets the car in, the fee is refused, paid, and the gate lets it out. */
@RunWith(RobolectricTestRunner.class)
public class MainMapJobTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        // Every test starts logged in with a bound car at this spot; the offline test calls locate
        // again before launching.
        logIn("13800000006", "张三", "京A12345");
        locate(39.9110, 116.3920);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nearbyLotsThenTheFeeIsShownAndPaid() throws Exception {
        final Activity main = launch();
        assertTrue(main instanceof MainActivity);
        // The bar first shows the nearest lot, with its free-space count and a distance in metres
        // with two decimals.
        waitForText(main, R.id.search_poi_bar_title, "南长街路侧停车");
        assertEquals("6", text(main, R.id.search_park_empty_text));
        assertTrue(text(main, R.id.search_distance).matches("\\d+\\.\\d\\dm"));

        AMap map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
        // Marker positions are compared exactly; only the marker at that lot's coordinates is
        // tapped, and this switches the bar to that lot.
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition().latitude == 39.9118 && marker.getPosition().longitude == 116.4032) {
                map.tapMarker(marker);
            }
        }
        assertEquals("南池子大街路侧停车", text(main, R.id.search_poi_bar_title));
        // The lot lies 0.0112° of longitude and 0.0008° of latitude from the located point,
        // roughly 956 m and 89 m at this latitude, so the distance comes out just over 960 m.
        assertEquals("961.76m", text(main, R.id.search_distance));

        // The entry at lot 275 reports success and begins the stay that Main then shows.
        assertEquals("success", gate("enter", 275, "京A12345"));
        // TestClock moves the server's time and idleFor moves the looper's, so Main's next fee
        // refresh sees 30 minutes parked and shows 8.00; at 70 minutes it shows 15.00.
        TestClock.advance(server, Duration.ofMinutes(30));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForText(main, R.id.start_park_money, "8.00");
        // The parked-car panel is visible while the car is inside.
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_park_car_rot).getVisibility());
        TestClock.advance(server, Duration.ofMinutes(40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForText(main, R.id.start_park_money, "15.00");

        main.findViewById(R.id.tv_leave).performClick();
        // The leave button opens a payment sheet whose amount matches the current fee.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("应付金额：15.00元", ((TextView) sheet.findViewById(R.id.wallet_sheet_pay_money)).getText().toString());
        sheet.findViewById(R.id.wallet_sheet_wallet).performClick();
        // The wallet holds less than 15.00 at this point, so choosing it is refused.
        waitForToast("余额不足，请充值或选择其他支付方式");

        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_leave).performClick();
        // The Alipay choice starts a pay activity that finishes without a payment and toasts the
        // cancelled-order tips.
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet_sheet_alipay).performClick();
        final Activity pay = startNext();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        assertEquals(pay.getString(R.string.cancle_order_tips), ShadowToast.getTextOfLatestToast());

        // A top-up of 20 covers the 15.00 fee, so the wallet payment now succeeds.
        topUp(20);
        main.findViewById(R.id.tv_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet_sheet_wallet).performClick();
        waitForToast("支付成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After payment, the panel says the car is paid and waiting to leave, and the
                // leave button shows a time containing a colon.
                return text(main, R.id.tv_include_txt).matches("您的车辆已于.*缴费待离场") && text(main, R.id.tv_leave).contains(":");
            }
        });

        // The exit gate ends the stay: the parked panel goes and the arrive button returns.
        assertEquals("success", gate("leave", 275, "京A12345"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.include_park_car_rot).getVisibility() == View.GONE
                        && main.findViewById(R.id.arrive_parking_btn).getVisibility() == View.VISIBLE;
            }
        });

        // The countdown text is kept, the activity destroyed and the looper moved five seconds; an
        // unchanged text shows that destroy stopped the ticking.
        String countdown = text(main, R.id.tv_leave);
        new Instrumentation().callActivityOnDestroy(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(countdown, text(main, R.id.tv_leave));
    }

    @Test
    public void aSecondMainBeforeTheFirstFixLeavesOneClientLocating() throws Exception {
        // No fix has come yet, as just after the device turned location on.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last-known GPS location leaves Main with no fix when it starts.
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second Main, as an opened push notification starts over the first, binds the same service.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first, so listeners registered after either setup are counted too.
        assertEquals(1, shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void withoutNetworkAPlaceWithFewLotsShowsTheLotsAlone() throws Exception {
        // Few lots are near, so Main asks the map for its parking places too; without network that search fails.
        locate(39.8822, 116.4066);
        Activity main = launch();
        // The first lookup runs online and names the lot seen near this spot.
        waitForText(main, R.id.search_poi_bar_title, "天坛北门停车场");
        // With no active network the app sees itself offline; the location button then searches
        // again and shows a lot from the server.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        main.findViewById(R.id.image_location).performClick();
        waitForText(main, R.id.search_poi_bar_title, "天坛停车场");
    }

    /**
     * Only the latest toast is compared, so an earlier toast with the same text stops counting
     * once another has shown.
     */
    private static void waitForToast(final String toast) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Package-private and static for reuse; the view must be a TextView, or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text is reread on each check and compared exactly, so a later update from a background
     * reply is seen.
     */
    static void waitForText(final Activity activity, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }
}
