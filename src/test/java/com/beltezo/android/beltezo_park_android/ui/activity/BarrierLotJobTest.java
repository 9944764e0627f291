/*
 * Runs the barrier-lot journey end to end against a BackendServer started for each test, with a
 * user logged in and the location fixed near the lot. The map names the nearest lot and shows the
 * lift button; tapping it starts the parking-session screen, which enter opens and checks. Exit is
 * confirmed with button1, and waitForFinish waits for that screen to close and checks the toast.
 * TestClock moves server time forward so the second stay is charged, and the main looper is
 * advanced by hand between steps.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.launch;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.locate;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.logIn;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startBackend;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.topUp;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static com.beltezo.android.beltezo_park_android.ui.activity.MainMapJobTest.text;
import static com.beltezo.android.beltezo_park_android.ui.activity.MainMapJobTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.WalletActionSheetDialog;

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

/** At a barrier lot: the barrier lifts from the map, leaving within 15 minutes is free, later the fee is paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BarrierLotJobTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees another test's parking records.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        // Login and location must be set before launch, so the map opens near the lot for this
        // user.
        logIn("13800000008", "李四", "京B54321");
        locate(39.9100, 116.3740);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void liftLeaveFreeThenPayOnExit() throws Exception {
        Activity main = launch();
        waitForText(main, R.id.search_poi_bar_title, "西单停车场");
        assertEquals(View.VISIBLE, main.findViewById(R.id.lifting_rod_btn).getVisibility());

        main.findViewById(R.id.lifting_rod_btn).performClick();
        Activity gate = enter(main);
        gate.findViewById(R.id.button1).performClick();
        // The first stay is exited right away, so it falls inside the free window.
        waitForFinish(gate, "15分钟免费");

        // Adds 50 to the wallet so it can cover the fee. It then runs the main-looper tasks due
        // within the next 2 seconds before the second lift.
        topUp(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.lifting_rod_btn).performClick();
        gate = enter(main);
        // Moves the server clock 40 minutes ahead, then idles 10 seconds of looper time so the
        // session screen updates its elapsed-time display to show "40分钟".
        TestClock.advance(server, Duration.ofMinutes(40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForText(gate, R.id.start_park_time, "40分钟");
        gate.findViewById(R.id.button1).performClick();
        // A charged exit offers a payment choice sheet, and the test picks the wallet option.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof WalletActionSheetDialog;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet_sheet_wallet).performClick();
        waitForFinish(gate, "支付成功");
    }

    @Test
    public void aRefusedExitKeepsTheSessionScreen() throws Exception {
        // Opened directly, without a lift, so the server has no active record. The exit is refused
        // with a toast, and the screen must stay open.
        final Activity gate = Robolectric.buildActivity(ParkCarRotActivity.class).setup().get();
        gate.findViewById(R.id.button1).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有在场的停车记录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(gate.isFinishing());
    }

    /**
     * Waits until an activity start is queued, starts it, and checks the lot name and a start time
     * in yyyy-MM-dd HH:mm:ss form.
     */
    private static Activity enter(Activity main) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Activity gate = startNext();
        assertEquals("西单停车场", text(gate, R.id.start_park_place));
        assertTrue(text(gate, R.id.start_time_park).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return gate;
    }

    /**
     * Waits until the screen is finishing, then requires the latest toast to match exactly.
     */
    private static void waitForFinish(final Activity gate, String toast) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gate.isFinishing();
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
