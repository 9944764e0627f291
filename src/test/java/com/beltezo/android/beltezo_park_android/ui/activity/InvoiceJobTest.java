/*
 * Follows the invoicing journey against a BackendServer started for each test. Two paid road-side
 * stays are created directly through the biz classes. The user screen then opens the invoice list,
 * where one record is picked and a form is filled, including an address from the region picker.
 * After saving, the list reloads without the invoiced record, the invoice history shows the new
 * invoice and its details, and each pull to refresh of the history fails with a toast once the
 * server is stopped. Each click that opens a screen is followed by startNext, and waitFor polls
 * until async loads fill the views.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.AppTestSupport;
import com.beltezo.android.beltezo_park_android.AppTestSupport.Reply;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.impl.BindParkBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.MyWalletImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkPriceBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostBindParkModel;
import com.beltezo.android.beltezo_park_android.model.post.PostLeveModel;
import com.beltezo.android.beltezo_park_android.model.post.PostParkPriceModel;
import com.beltezo.android.beltezo_park_android.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingPriceModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;
import com.beltezo.android.http.HttpConnectRest_;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {
    /**
     * Started before and stopped after each test, and stopped early inside the test to force a
     * failed reload.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.logIn("13600000000", "李四", "京C33333");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPaidStayIsInvoicedWithAnAddressFromThePicker() throws Exception {
        // Stays at lots 101 and 104, with a PostLeveModel posted directly to Dictionarys.rootUrl
        // between them.
        park(101, "101001");
        HttpConnectRest_.getInstance_().httpPostWithJSON(Dictionarys.rootUrl(), new PostLeveModel());
        park(104, "104001");

        Robolectric.buildActivity(UserActivity.class).setup().get().findViewById(R.id.user_invoice).performClick();
        final InvoiceActivity invoices = (InvoiceActivity) startNext();
        StickyListHeadersListView records = (StickyListHeadersListView) invoices.findViewById(R.id.list);
        // Two records are listed: row 0 is the later stay at space 104001, and row 1 shows 5.00.
        waitFor(rows(records.getWrappedList(), 2));
        View latest = records.getWrappedList().getChildAt(0);
        assertEquals("景山后街路侧停车104001号", text(latest, R.id.item_invoice_order_title));
        assertEquals("5.00", text(records.getWrappedList().getChildAt(1), R.id.item_invoice_order_money));
        // Picking the latest record makes the running total one record at 3.00.
        latest.findViewById(R.id.item_invoice_root).performClick();
        assertEquals("1个记录，共3.00元", text(invoices, R.id.invoice_money_text));
        invoices.findViewById(R.id.invoice_next).performClick();

        final WriteReceiptActivity form = (WriteReceiptActivity) startNext();
        assertEquals("3.00 元", text(form, R.id.voice_money));
        // Saving an empty form stops at the first check, which asks for the invoice title.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        type(form, R.id.invoice_rise, "北京某某科技有限公司");
        type(form, R.id.invoice_recognition, "91110105MA01ABCD2X");
        type(form, R.id.invoice_addressee, "李四");
        type(form, R.id.invoice_contact_number, "13600000000");
        type(form, R.id.invoice_detailed_address, "东华门大街1号");
        type(form, R.id.invoice_e_mail, "lisi@example.com");
        // The location field opens an AlertDialog picker. Confirming with the positive button and
        // idling fills province, city and district with 北京市, 北京市 and 东城区.
        form.findViewById(R.id.invoice_located).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市 北京市 东城区", text(form, R.id.invoice_province) + " " + text(form, R.id.invoice_city)
                + " " + text(form, R.id.invoice_area));
        // With every field filled, saving closes the form with RESULT_OK.
        form.findViewById(R.id.save_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Robolectric does not deliver the result by itself, so the test passes RESULT_OK to the
        // list screen, which then reloads to 1 row.
        shadowOf(invoices).receiveResult(new Intent(invoices, WriteReceiptActivity.class), Activity.RESULT_OK, null);
        waitFor(rows(records.getWrappedList(), 1));
        // The reload drops the invoiced pick: next asks for a new one.
        invoices.findViewById(R.id.invoice_next).performClick();
        assertEquals("请选择发票金额", ShadowToast.getTextOfLatestToast());

        invoices.findViewById(R.id.invoice_order).performClick();
        InvoiceOrderActivity history = (InvoiceOrderActivity) startNext();
        // The history list is a PullToRefreshListView; getRefreshableView gives the inner ListView
        // whose rows are checked.
        ListView opened = ((PullToRefreshListView) history.findViewById(R.id.invoice_order_list)).getRefreshableView();
        waitFor(rows(opened, 1));
        View invoice = opened.getChildAt(0);
        // The new invoice row reads as paper invoice, amount 3.00, status waiting to be sent.
        assertEquals("纸质发票 3.00 待发出", text(invoice, R.id.item_invoice_order_title) + " "
                + text(invoice, R.id.item_invoice_order_money) + " " + text(invoice, R.id.item_invoice_order_type));
        // Clicking the item at position 0 opens the detail screen.
        opened.performItemClick(invoice, 0, 0);
        final InvoiceInfoActivity detail = (InvoiceInfoActivity) startNext();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail screen loads asynchronously, so the test waits until the title
                // appears.
                return text(detail, R.id.invoice_rise).equals("北京某某科技有限公司");
            }
        });
        // The detail shows province, city and district joined without spaces.
        assertEquals("北京市北京市东城区", text(detail, R.id.invoice_province));
        assertEquals("3.00 元", text(detail, R.id.voice_money));

        // A failed reload of the history says so and ends the pull, so a second pull tries again.
        server.stop();
        AppTestSupport.pullDownForToast(history.findViewById(R.id.invoice_order_list));
        AppTestSupport.pullDownForToast(history.findViewById(R.id.invoice_order_list));
    }

    /** An hour bought by Alipay (paid on the payment service's notification) at a road-side space, then bound. */
    private void park(int lot, String space) throws Exception {
        PostParkPriceModel price = new PostParkPriceModel();
        price.datas.parkingLotId = lot;
        Reply<JsonParkingPriceModel> prices = new Reply<>();
        new ParkPriceBizImpl().onParkPrice(price, prices);
        // The session id from the price reply links the price, the recharge order and the space
        // binding. The first listed price is used as the amount.
        String session = prices.get().results.sessionId;
        double hour = prices.get().results.prices.get(0);
        PostPassengerMyWalletRechargeModel order = new PostPassengerMyWalletRechargeModel();
        order.datas.parkingLotId = String.valueOf(lot);
        order.datas.sessionId = session;
        order.datas.totalAmount = hour;
        Reply<JsonPassengerMyWalletRechargeModel> ordered = new Reply<>();
        new MyWalletImpl().passengerMyWalletRecharge(order, ordered);
        // Marks the recharge order as paid, passing the amount formatted by
        // CommonUtils.moneyFormat.
        AppTestSupport.notifyPaid(ordered.get().results.orderNumber, CommonUtils.moneyFormat(hour));
        PostBindParkModel bind = new PostBindParkModel();
        bind.datas.parkingLotId = lot;
        bind.datas.parkingNo = space;
        bind.datas.sessionId = session;
        Reply<JsonBindParkModel> bound = new Reply<>();
        new BindParkBizImpl().onBindPark(bind, bound);
        // The bind reply is read before park returns, as the price and order replies are.
        bound.get();
    }

    /**
     * True once the adapter holds exactly count items and the list has laid out at least one
     * child, so getChildAt(0) returns a row.
     */
    private static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                return adapter != null && adapter.getCount() == count && list.getChildCount() > 0;
            }
        };
    }

    private static String text(Activity activity, int id) {
        // Looks the id up from the window's decor view, so any view in the activity can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly rather than typing key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
