/*
 * Checks the user centre and the screens it opens, against a local backend set up with one paid
 * stay. Before each test, setup starts the backend and logs in. It tops the wallet up by 10, reads
 * a session id from the price query for lot 101, pays 5 from the wallet for 60 minutes, and binds
 * space 101001 to that session. The single test then follows the user screen to the avatar upload,
 * the records, the messages and the wallet. It finishes by stopping the server so that a message
 * reload fails. The small helpers at the end poll the UI and read list rows as one space-joined
 * string.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.AppTestSupport;
import com.beltezo.android.beltezo_park_android.AppTestSupport.Reply;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.biz.impl.BindParkBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkPriceBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.WalletPayBizImpl;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostBindParkModel;
import com.beltezo.android.beltezo_park_android.model.post.PostParkPriceModel;
import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingPriceModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonWalletPayModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** Job 8: the user centre after a stay paid through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private BackendServer server;

    @Before
    public void parkAndPay() throws Exception {
        // Each test gets its own backend, and stop() shuts it after the test, so records and
        // balances do not carry over between tests.
        server = AppTestSupport.startBackend();
        AppTestSupport.logIn("13800000008", "张三", "京A12345");
        // Top up 10 yuan by Alipay (paid by the payment service's notification), buy 1 h at space 101001 from the wallet.
        AppTestSupport.topUp(10);
        PostParkPriceModel price = new PostParkPriceModel();
        price.datas.parkingLotId = 101;
        Reply<JsonParkingPriceModel> prices = new Reply<>();
        new ParkPriceBizImpl().onParkPrice(price, prices);
        // The price query's session id ties together the payment and the bind below, which both
        // send it back.
        String session = prices.get().results.sessionId;
        PostWalletPayModel pay = new PostWalletPayModel();
        pay.datas.parkingLotId = 101;
        pay.datas.sessionId = session;
        pay.datas.minute = 60;
        // Paying 5 out of the 10 topped up is what leaves the 5.00元 wallet balance the test checks
        // first.
        pay.datas.payAmount = 5;
        Reply<JsonWalletPayModel> paid = new Reply<>();
        new WalletPayBizImpl().onWalletPay(pay, paid);
        // The payment reply is taken before the bind is sent, so the backend sees the two calls in
        // this order.
        paid.get();
        PostBindParkModel bind = new PostBindParkModel();
        bind.datas.parkingLotId = 101;
        bind.datas.parkingNo = "101001";
        bind.datas.sessionId = session;
        Reply<JsonBindParkModel> bound = new Reply<>();
        new BindParkBizImpl().onBindPark(bind, bound);
        bound.get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void userCentreShowsPlateBalanceRecordsMessagesAndAnUnpaidRecharge() throws Exception {
        // setup() runs the activity to resumed; the balance arrives later from the backend, hence
        // the wait before the plate is read.
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        waitForText(user, R.id.user_wallet, "5.00元");
        assertEquals("京A12345", text(user, R.id.user_car_number));

        // A new avatar from the album: pick, crop, then upload (PassengerAlterImg) and store it for the other screens.
        user.findViewById(R.id.user_head).performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Started-for-result intents are taken in order; this first answer goes to the picker with
        // an image content URI.
        shadowOf(user).receiveResult(shadowOf(user).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The second answer goes to the activity started next, in the crop step, with RESULT_OK
        // and no data intent.
        shadowOf(user).receiveResult(shadowOf(user).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The last stored UserInfo row is polled until its head path ends in .jpg, which
                // shows the upload finished and the path was saved.
                String head = DataSupport.findLast(UserInfo.class).getUserHead();
                return head != null && head.endsWith(".jpg");
            }
        });

        user.findViewById(R.id.user_records).performClick();
        Activity records = startNext();
        waitForRows(records, 2);
        // The prepay, done after the top-up in setup, comes first, so the newest record is at row
        // 0.
        assertEquals("预付时长1.0小时 钱包支付 5.00", row(records, 0, R.id.item_record_title, R.id.item_record_type, R.id.item_record_money));
        assertEquals("充值10.00元 支付宝 10.00", row(records, 1, R.id.item_record_title, R.id.item_record_type, R.id.item_record_money));
        // The radio switches the list to stays; the wait for exactly 1 row shows the list was
        // replaced, not added to.
        records.findViewById(R.id.park_car_radio).performClick();
        waitForRows(records, 1);
        assertEquals("南池子大街路侧停车101001号 京A12345", row(records, 0, R.id.item_record_title, R.id.item_record_car));
        ListView stays = list(records);
        // The row view is built from the adapter and clicked at position 0 with id 0, which opens
        // the stay's detail screen.
        stays.performItemClick(stays.getAdapter().getView(0, null, stays), 0, 0);
        Activity info = startNext();
        // The detail screen formats the same 5 paid as 5元, without the two decimals the records
        // list shows.
        waitForText(info, R.id.park_car_money, "5元");
        assertEquals("南池子大街路侧停车101001号", text(info, R.id.park_car_title));
        ListView pays = (ListView) info.findViewById(R.id.park_car_list);
        assertEquals("预付时长1小时 钱包支付 5元", line(pays.getAdapter().getView(0, null, pays),
                R.id.item_info_time, R.id.item_info_type, R.id.item_info_money));

        user.findViewById(R.id.user_message).performClick();
        Activity messages = startNext();
        waitForRows(messages, 3);
        assertEquals("电子发票上线", row(messages, 0, R.id.item_message_title));

        user.findViewById(R.id.user_wallet_row).performClick();
        Activity wallet = startNext();
        waitForText(wallet, R.id.user_wallet_number, "5.00元");
        wallet.findViewById(R.id.user_wallet_btn).performClick();
        Activity walletRecharge = startNext();
        walletRecharge.findViewById(R.id.recharge_btn).performClick();
        final String unpaid = walletRecharge.getString(R.string.wallet_recharge_cancel);
        // The recharge button is pressed without any payment completing; the test waits until the
        // latest toast is the wallet_recharge_cancel text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unpaid.equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // A failed reload of the messages says so and ends the pull, so a second pull tries again.
        server.stop();
        // With the server stopped, this pull on the still-open messages screen can only fail.
        AppTestSupport.pullDownForToast(messages.findViewById(R.id.list_view));
        assertEquals(messages.getString(R.string.get_message_list_erro_tips), ShadowToast.getTextOfLatestToast());
        // A second pull on the same list checks that the failed first reload left it able to
        // refresh again.
        AppTestSupport.pullDownForToast(messages.findViewById(R.id.list_view));
    }

    /**
     * Casts without checking, so the id must belong to a TextView on that activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls through waitFor until the view's text equals the expected string, for values filled in
     * after a backend reply.
     */
    private static void waitForText(final Activity activity, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /**
     * The layout id holds the pull-to-refresh wrapper; the rows live in the ListView it wraps.
     */
    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.list_view)).getRefreshableView();
    }

    /**
     * The adapter is checked for null first, since a list may have none until its data arrives;
     * the count must then match exactly.
     */
    private static void waitForRows(final Activity activity, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == rows;
            }
        });
    }

    /**
     * Builds a fresh row view for the position from the adapter, so it does not depend on which
     * rows are on screen.
     */
    private static String row(Activity activity, int position, int... ids) {
        ListView list = list(activity);
        return line(list.getAdapter().getView(position, null, list), ids);
    }

    /**
     * Joins the texts of the given ids with single spaces; for example, title, type and money give
     * "充值10.00元 支付宝 10.00".
     */
    private static String line(View row, int... ids) {
        StringBuilder line = new StringBuilder();
        for (int id : ids) {
            // The separator is chosen by the length so far, so if the first text is empty, the
            // second is added without a leading space.
            line.append(line.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return line.toString();
    }
}
