/*
 * Drives the app's biz classes against a locally started backend replacement, one test per job
 * group, and checks the replies they deliver. Each test starts a fresh server on a fixed clock,
 * points Dictionarys.HOST at it, logs a passenger in by SMS code and stores the passenger id
 * through BusSharePre; stop() puts the old host back. Replies arrive through AppTestSupport.Reply,
 * and the tests call get() on it before reading results. Helpers such as parkAtRoadSide, topUp,
 * price, wallet, status and effective chain several biz calls. With them a test can start from a
 * paid, bound road-side stay or a funded wallet. Tests that need time to pass replace server.clock
 * with an offset of itself.
 */
package backend;

import android.os.Looper;

import com.beltezo.android.beltezo_park_android.AppTestSupport;
import com.beltezo.android.beltezo_park_android.AppTestSupport.Reply;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.BindCarBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.BindCarHistoryBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.BindParkBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.CheckParkNoBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.GainWalletBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceApplyBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceDetailBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceOpenBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceRecordBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.LeftRotBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.MyMessageBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.MyWalletImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkOrderBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkPriceBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkRecordBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkStatusBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkingLotBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.RecordsInfoBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.SearchParkBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.SurplusTimeBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.UserLoginBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.WalletPayBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.*;
import com.beltezo.android.beltezo_park_android.model.receive.*;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job group's requests, sent by the app's own biz classes to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppAgainstBackendTest {
    /**
     * Phone used for every login in this class; setUp logs it in, and
     * loginHoldsUntilTheSamePhoneLogsInElsewhere logs it in again from a second device.
     */
    private static final String PHONE = "13700000000";
    private BackendServer server;
    /**
     * Host in force before setUp, restored by stop() so later tests do not keep the address of a
     * stopped server.
     */
    private String host;

    @Before
    public void start() throws Exception {
        // Started with 0 as its port; every address used below is built from getPort(), never from
        // a fixed number.
        server = BackendServer.start(0);
        // A fixed clock keeps fees and remaining minutes exact; tests move it forward with
        // Clock.offset instead of waiting.
        server.clock = Clock.fixed(Clock.systemDefaultZone().instant(), Clock.systemDefaultZone().getZone());
        host = Dictionarys.HOST;
        // Must be set before the login below, which is the first request the biz classes send.
        Dictionarys.HOST = "http://127.0.0.1:" + server.getPort() + "/";
        PostUserLoginModel login = new PostUserLoginModel();
        login.datas.loginId = PHONE;
        // AppTestSupport supplies the code issued for PHONE, so the login needs no real SMS
        // gateway.
        login.datas.checkCode = AppTestSupport.smsCode(PHONE);
        Reply<JsonUserLoginModel> reply = new Reply<>();
        new UserLoginBizImpl().userLogin(login, reply);
        // Stored so that effective() and the message list can send this passenger's id; the other
        // biz calls in this class are expected to act for the same passenger.
        BusSharePre.setUserId(reply.get().results.passengerId);
    }

    @After
    public void stop() {
        server.stop();
        Dictionarys.HOST = host;
    }

    @Test
    public void loginHoldsUntilTheSamePhoneLogsInElsewhere() throws Exception {
        // 1000 is the code that results() in BackendServerTest treats as success.
        assertEquals(1000, effective().msgCode);
        String code = AppTestSupport.smsCode(PHONE);
        // A raw QuickLogin for the same phone from device "other-phone" opens a newer session,
        // which should end the one setUp opened.
        BackendServerTest.post(server.getPort(), "/", "{\"reqType\":\"PassengerQuickLogin\",\"deviceId\":\"other-phone\","
                + "\"datas\":{\"loginId\":\"" + PHONE + "\",\"checkCode\":\"" + code + "\"}}");
        JsonEffectiveModel kicked = effective();
        assertFalse(kicked.success);
        // 21020 is the same code BackendServerTest expects for a session ended by a newer login on
        // another device.
        assertEquals(21020, kicked.msgCode);

        // With the server gone the request cannot connect, so the biz class delivers its own error
        // text instead of a reply model; waitDone and the error field are read for that reason.
        server.stop();
        PostEffective effective = new PostEffective();
        Reply<JsonEffectiveModel> offline = new Reply<>();
        new UserLoginBizImpl().getEffective(effective, offline);
        offline.waitDone();
        assertEquals("获取数据失败，请重试", offline.error);
    }

    @Test
    public void repeatedRequestsLeaveNoIdleThreadsBehind() throws Exception {
        // Baseline thread count; twenty requests must add fewer than ten live threads, so a client
        // that kept a thread per request would fail here.
        int threads = Thread.activeCount();
        for (int i = 0; i < 20; i++) {
            effective();
        }
        assertTrue(Thread.activeCount() < threads + 10);
    }

    @Test
    public void carIsBoundAndKeptInTheHistory() throws Exception {
        // Two plates are bound in turn; the history is expected newest first, so the second plate
        // leads.
        for (String plate : new String[]{"京A12345", "京B54321"}) {
            PostBindCarModel bind = new PostBindCarModel();
            bind.datas.name = "张三";
            bind.datas.newVehicleNo = plate;
            Reply<JsonBindCarModel> bound = new Reply<>();
            new BindCarBizImpl().bindCar(bind, bound);
            assertEquals(plate, bound.get().results.vehicleNo);
        }
        Reply<JsonBindCarHistoryModel> history = new Reply<>();
        new BindCarHistoryBizImpl().onHistory(new PostBindCarHistoryModel(), history);
        assertEquals(Arrays.asList("京B54321", "京A12345"), Arrays.asList(history.get().results.vehicleNos));
    }

    @Test
    public void lotsAreFoundNearbyAndBySpaceNumber() throws Exception {
        PostSearchParkModel search = new PostSearchParkModel();
        // Same search point as BackendServerTest's paging test; the first lot on this page of ten
        // is expected to be 102.
        search.datas.lat = 39.9087;
        search.datas.lng = 116.3975;
        search.datas.pageNum = 1;
        search.datas.pageSize = 10;
        Reply<JsonSearchParkModel> found = new Reply<>();
        new SearchParkBizImpl().searchPark(search, found);
        assertEquals(10, found.get().results.parkingLots.size());
        assertEquals(102, found.get().results.parkingLots.get(0).parkingLotId);

        PostGetParkintLotModel space = new PostGetParkintLotModel();
        // Space numbers here begin with their lot's id: 103002 should resolve to lot 103, whose
        // price ladder is then checked.
        space.datas.parkingNo = "103002";
        Reply<JsonParkingLotModel> lot = new Reply<>();
        new ParkingLotBizImpl().getParkLot(space, lot);
        assertEquals(Integer.valueOf(103), lot.get().results.parkingLotId);
        assertEquals(Arrays.asList(4.0, 8.0, 12.0, 18.0, 27.0, 36.0), price(103).prices);
    }

    @Test
    public void roadSideSpaceIsPrepaidBoundAndTimed() throws Exception {
        // Leaves a paid, bound 60-minute stay at space 101001, so 60 minutes are reported as
        // remaining.
        parkAtRoadSide();
        Reply<JsonSurplusTimeModel> surplus = new Reply<>();
        new SurplusTimeBizImpl().onSurplusTime(new PostSurplusTimeModel(), surplus);
        assertEquals(60, surplus.get().results.surplusTime);
        // Seventy minutes on, ten past the paid hour, the status should still name the space and
        // show 5.00 waiting to be paid.
        server.clock = Clock.offset(server.clock, Duration.ofMinutes(70));
        JsonParkStatusResults status = status();
        assertEquals("101001", status.parkingNo);
        assertEquals("5.00", status.waitForFee);
    }

    @Test
    public void barrierOpensOnEntry() throws Exception {
        Reply<JsonLeftRodModel> entry = new Reply<>();
        // The entry request sets no lot id of its own; the reply should name the lot, and the
        // status should show lot 275 with nothing owed yet.
        new LeftRotBizImpl().onLeftRot(new PostLeftRodModel(), entry);
        assertEquals("王府井停车场", entry.get().results.parkingName);
        JsonParkStatusResults status = status();
        assertEquals(Integer.valueOf(275), status.parkingLotId);
        assertEquals("0.00", status.shouldFee);
    }

    @Test
    public void alipayTopUpCountsOnlyOnceNotified() throws Exception {
        // Creating the Alipay order alone leaves the wallet at 0; only the payment service's
        // notification for 30.00 credits it.
        String order = topUp(30);
        assertEquals(0.0, wallet(), 0);
        assertEquals("success", BackendServerTest.notify(server.getPort(), order, "30.00"));
        assertEquals(30.0, wallet(), 0);
    }

    @Test
    public void paidStayIsInvoiced() throws Exception {
        parkAtRoadSide();
        Reply<JsonInvoiceRecordModel> records = new Reply<>();
        new InvoiceRecordBizImpl().onRecord(new PostInvoiceRecordModel(), records);
        // The first invoiceable record is expected to be the 5.00 wallet payment made by
        // parkAtRoadSide, which is why the detail later shows amount 5.0.
        InvoiceRecordList record = records.get().results.invoiceRecords.get(0);
        PostInvoiceApplyModel apply = new PostInvoiceApplyModel();
        apply.datas.setType(1);
        apply.datas.setHeadType(2);
        apply.datas.setHead("张三");
        apply.datas.setAmount(record.price);
        // The record's id ties the application to the payment being invoiced, and its price
        // becomes the invoice amount.
        apply.datas.setMessageIds(new int[]{record.messegeId});
        Reply<JsonInvoiceApplyModel> applied = new Reply<>();
        new InvoiceApplyBizImpl().onInvoiceApply(apply, applied);
        // get() is called so the application has been answered before the list of opened invoices
        // is requested.
        applied.get();

        PostInvoiceOpenModel open = new PostInvoiceOpenModel();
        open.datas.pageNum = 1;
        open.datas.pageSize = 10;
        Reply<JsonInvoiceOpenModel> opened = new Reply<>();
        new InvoiceOpenBizImpl().onInvoiceOpen(open, opened);
        PostInvoiceDetailModel detail = new PostInvoiceDetailModel();
        // The first opened invoice's id selects the detail, which must carry the head and the 5.0
        // amount from the application.
        detail.datas.invoiceId = opened.get().results.openInvoices.get(0).invoiceId;
        Reply<JsonInvoiceDetailModel> shown = new Reply<>();
        new InvoiceDetailBizImpl().onInvoiceDetail(detail, shown);
        assertEquals("张三", shown.get().results.head);
        assertEquals(5.0, shown.get().results.amount, 0);
    }

    @Test
    public void recordsListTheStayAndItsPayments() throws Exception {
        parkAtRoadSide();
        PostParkRecordModel stays = new PostParkRecordModel();
        stays.datas.pageNum = "1";
        stays.datas.pageSize = "10";
        Reply<JsonParkRecordModel> records = new Reply<>();
        new ParkRecordBizImpl().onParkRecord(stays, records);
        PostRecordInfoModel info = new PostRecordInfoModel();
        // The first stay's id opens its detail, whose first payment covers the 60 minutes bought
        // in parkAtRoadSide.
        info.datas.parkingMessageId = records.get().results.passengerParkingMessages.get(0).parkingMessageId;
        Reply<JsonRecordsModel> detail = new Reply<>();
        new RecordsInfoBizImpl().onRecordInfo(info, detail);
        assertEquals(60, detail.get().results.payList.get(0).payTime);

        PostParkOrderModel payments = new PostParkOrderModel();
        payments.datas.pageNum = "1";
        payments.datas.pageSize = "10";
        Reply<JsonParkOrderModel> orders = new Reply<>();
        new ParkOrderBizImpl().onParkOrder(payments, orders);
        // parkAtRoadSide made two payments, the 10.00 Alipay top-up and the 5.00 wallet payment,
        // and the order list is expected to hold both.
        assertEquals(2, orders.get().results.orders.size());
    }

    @Test
    public void messagesComeNewestFirst() throws Exception {
        PostMyMessageModel list = new PostMyMessageModel();
        list.datas.passengerId = BusSharePre.getUserId();
        list.datas.page = 1;
        list.datas.row = 10;
        Reply<JsonMessageModel> messages = new Reply<>();
        new MyMessageBizImpl().getMessage(list, messages);
        // Three messages are expected for this passenger, with id 3 first because newest messages
        // come first.
        assertEquals(3, messages.get().results.messages.size());
        assertEquals(3, messages.get().results.messages.get(0).id);
    }

    /** Tops the wallet up by Alipay (paid by the payment service's notification), buys 1 h at space 101001. */
    private void parkAtRoadSide() throws Exception {
        // Funds the wallet with 10.00 through the notification so that the 5.00 wallet payment
        // below is covered.
        BackendServerTest.notify(server.getPort(), topUp(10), "10.00");
        // The price request opens the session that both the payment and the binding must carry, so
        // that they count as one stay.
        String session = price(101).sessionId;
        PostCheckParkNoModel check = new PostCheckParkNoModel();
        check.datas.parkingLotId = 101;
        check.datas.parkingNo = "101001";
        Reply<JsonCheckParkNoModel> free = new Reply<>();
        new CheckParkNoBizImpl().onCheck(check, free);
        // The space is checked before it is paid for; the reply is read only to make sure the
        // check was answered.
        free.get();
        PostWalletPayModel pay = new PostWalletPayModel();
        pay.datas.parkingLotId = 101;
        pay.datas.sessionId = session;
        pay.datas.minute = 60;
        // Pays 5 for 60 minutes, the first step of lot 101's ladder (5.0, 9.0, …) in
        // BackendServerTest.
        pay.datas.payAmount = 5;
        Reply<JsonWalletPayModel> paid = new Reply<>();
        new WalletPayBizImpl().onWalletPay(pay, paid);
        paid.get();
        PostBindParkModel bind = new PostBindParkModel();
        bind.datas.parkingLotId = 101;
        bind.datas.parkingNo = "101001";
        bind.datas.sessionId = session;
        Reply<JsonBindParkModel> bound = new Reply<>();
        new BindParkBizImpl().onBindPark(bind, bound);
        // Binding after payment turns the paid minutes into 60 remaining ones.
        assertEquals(60, bound.get().results.surplus);
    }

    /**
     * Creates a wallet recharge order, asks for its Alipay order string, and returns the order
     * number that a later notification needs to credit the wallet.
     */
    private String topUp(double amount) throws Exception {
        PostPassengerMyWalletRechargeModel recharge = new PostPassengerMyWalletRechargeModel();
        recharge.datas.totalAmount = amount;
        Reply<JsonPassengerMyWalletRechargeModel> order = new Reply<>();
        new MyWalletImpl().passengerMyWalletRecharge(recharge, order);
        PostAlipayUnifiedOrderModel alipay = new PostAlipayUnifiedOrderModel();
        alipay.datas.orderNumber = order.get().results.orderNumber;
        Reply<JsonAlipayUnifiedOrderModel> payString = new Reply<>();
        new AlipayUnifiedOrderBizImpl().aliPay(alipay, payString);
        // The order string must contain the order number, so the notification sent later refers to
        // the same order.
        assertTrue(payString.get().results.alipayUnifiedorderResponseData.contains(alipay.datas.orderNumber));
        return alipay.datas.orderNumber;
    }

    /**
     * Returns the lot's price ladder together with a fresh session id.
     */
    private JsonParkingPriceResults price(int lot) throws Exception {
        PostParkPriceModel price = new PostParkPriceModel();
        price.datas.parkingLotId = lot;
        Reply<JsonParkingPriceModel> prices = new Reply<>();
        new ParkPriceBizImpl().onParkPrice(price, prices);
        return prices.get().results;
    }

    private double wallet() throws Exception {
        Reply<JsonGainWalletModel> wallet = new Reply<>();
        new GainWalletBizImpl().onGainWallet(new PostGainWalletModel(), wallet);
        return wallet.get().results.wallet;
    }

    private JsonParkStatusResults status() throws Exception {
        Reply<JsonParkStatusModel> status = new Reply<>();
        new ParkStatusBizImpl().onParkStatus(new PostParkStatusModel(), status);
        return status.get().results;
    }

    /**
     * Runs the session-validity check for the stored passenger and returns the whole model,
     * because callers read success and msgCode.
     */
    private JsonEffectiveModel effective() throws Exception {
        PostEffective effective = new PostEffective();
        effective.datas.passengerId = BusSharePre.getUserId();
        Reply<JsonEffectiveModel> reply = new Reply<>();
        new UserLoginBizImpl().getEffective(effective, reply);
        return reply.get();
    }
}
