/*
 * Walks a roadside lot purchase on SurplusTimePayActivity, opened directly with the lot id and
 * title extras an arrival passes. The backend is started inside the test for a logged-in user who
 * is topped up by 30. The test types an unknown and then a known space number and waits for the
 * hour grid to show prices. The wallet refuses grid item 5 and accepts item 1, and the test then
 * checks the ParkCarActivity that follows and that leaving clears the parked flag in BusSharePre.
 * buyFromWallet, priced and waitForToast hold the steps both purchase attempts share.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.logIn;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.topUp;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startBackend;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RoadsideParkingTest {
    /**
     * Set inside the test rather than in a setUp method; stop relies on it having been assigned.
     */
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Main's "arrived" opens the pay screen (as ParkCarDialog does): type a space, buy 2 h from the wallet, park, leave. */
    @Test
    public void bindSpaceBuyTimeFromWalletAndLeave() throws Exception {
        server = startBackend();
        logIn("13800000007", "李四", "京A12345");
        topUp(30);
        // The extras name lot 101 and its title, as an arrival would pass them.
        Intent arrived = new Intent(RuntimeEnvironment.getApplication(), SurplusTimePayActivity.class)
                .putExtra("PARK_LOT_ID", 101).putExtra("PARK_TITLE", "南池子大街路侧停车");
        final SurplusTimePayActivity pay = Robolectric.buildActivity(SurplusTimePayActivity.class, arrived).setup().get();
        final TextView spaceNo = (TextView) pay.findViewById(R.id.start_park_place_num);

        // A number the backend does not know only produces a toast.
        spaceNo.setText("999999");
        waitForToast("车位编号不存在");

        // A known space number loads the lot's name and the prices of the hour grid.
        spaceNo.setText("101001");
        final TextView lotName = (TextView) pay.findViewById(R.id.surplus_time_text);
        final GridView hours = (GridView) pay.findViewById(R.id.grid_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Item 5 being priced means the grid is laid out and filled at least that far.
                return lotName.getText().toString().equals("南池子大街路侧停车") && priced(hours.getChildAt(5));
            }
        });

        // Item 5 costs more than the balance of 30, so the wallet refuses it; item 1 is then
        // bought.
        buyFromWallet(pay, hours.getChildAt(5));
        waitForToast("余额不足，请充值或选择其他支付方式");

        buyFromWallet(pay, hours.getChildAt(1));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        // Paying finishes the pay screen and starts the parked screen.
        final Activity parked = startNext();
        final TextView left = (TextView) parked.findViewById(R.id.start_time_park);
        assertEquals(ParkCarActivity.class, parked.getClass());
        assertEquals("南池子大街路侧停车", ((TextView) parked.findViewById(R.id.start_park_place)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Item 1 bought two hours, and the remaining time reads one minute less.
                return left.getText().toString().equals("1小时59分钟");
            }
        });
        assertEquals("车位号：  101001号", ((TextView) parked.findViewById(R.id.start_park_place_num)).getText().toString());

        // button1 ends the stay: the screen finishes and the parked flag is cleared.
        parked.findViewById(R.id.button1).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return parked.isFinishing();
            }
        });
        assertFalse(BusSharePre.isParkCar());
    }

    /**
     * getChildAt returns null for a position not yet laid out, so the null check keeps early polls
     * from failing.
     */
    private static boolean priced(View item) {
        return item != null && item.findViewById(R.id.item_pay_money).getVisibility() == View.VISIBLE;
    }

    /**
     * Selects an hour item, lets the looper apply the selection, opens the payment sheet and picks
     * the wallet in it. The wait requires the latest dialog to be showing and to hold the wallet
     * button, since before that it may be absent or an older dismissed sheet.
     */
    private static void buyFromWallet(SurplusTimePayActivity pay, View item) throws Exception {
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.pay_ali_text).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.wallet_sheet_wallet) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet_sheet_wallet).performClick();
    }

    /**
     * Only the latest toast is compared.
     */
    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
