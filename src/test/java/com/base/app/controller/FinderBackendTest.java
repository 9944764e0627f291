/*
 * Runs the base library's finders, reached through FinderController_, against the backend
 * replacement that AppTestSupport starts, with one group of finder calls per test. Each test waits
 * on a Reply, which polls until either callback has fired and then requires success or failure. A
 * ProxySelector installed in setUp sees each connection the finders open and notes those to
 * Dictionarys.rootUrl() made on the main looper thread; tearDown fails if any were noted. Tests
 * that need a logged-in passenger put the id in Session.userId through logIn(), and tearDown
 * clears it. Paid states come from posting the payment service's notification straight to the
 * server.
 */
package com.base.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.base.app.application.Session;
import com.base.app.common.Dictionarys;
import com.base.app.common.FinderType;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonOrderRefoundMoneyModel;
import com.base.app.model.json.JsonOrderTicketModel;
import com.base.app.model.json.JsonPassengerDetailGetModel;
import com.base.app.model.json.JsonPassengerQrcodeModel;
import com.base.app.model.json.JsonPassengerTransferOrderListModel;
import com.base.app.model.json.JsonRecruitLineListModel;
import com.base.app.model.json.JsonRegisterModel;
import com.base.app.model.json.JsonReturnLineModel;
import com.base.app.model.json.JsonSearchHistoryModel;
import com.base.app.model.json.JsonUntakeSeatDateModel;
import com.base.app.model.json.JsonWxPayModel;
import com.base.app.model.post.*;
import com.beltezo.android.beltezo_park_android.AppTestSupport;
import com.beltezo.android.http.finder.FinderCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** The base library's finders, one group a test, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FinderBackendTest {
    /**
     * Computed once from the machine's date, not from any server clock, so tickets ordered here
     * are for the next calendar day.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();
    private BackendServer server;
    private FinderController_ finders;
    /** Finder posts opened on the main thread, where Android refuses network. */
    private final List<URI> postedOnMain = new CopyOnWriteArrayList<>();
    /**
     * Default selector from before setUp, restored in tearDown.
     */
    private ProxySelector proxies;

    @Before
    public void setUp() throws Exception {
        proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only requests to the finders' root URL are counted; other URIs pass through
                // unrecorded.
                if (Looper.getMainLooper().isCurrentThread() && uri.toString().equals(Dictionarys.rootUrl())) {
                    postedOnMain.add(uri);
                }
                // Each connection goes direct, so the local server is reached without a proxy.
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The selector is installed before this point, so it also sees any request made while the
        // backend starts.
        server = AppTestSupport.startBackend();
        finders = FinderController_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Session.userId = null;
        server.stop();
        ProxySelector.setDefault(proxies);
        // Checked after the cleanup above, so a failure here still leaves the session cleared, the
        // server stopped and the selector restored.
        assertEquals(Collections.emptyList(), postedOnMain);
    }

    @Test
    public void userRegistersLogsInWithThePasswordAndChangesTheName() throws Exception {
        PostRegisterModel register = new PostRegisterModel();
        register.datas.loginId = "13700000001";
        register.datas.loginPwd = "secret1";
        register.datas.checkCode = AppTestSupport.smsCode("13700000001");
        register.datas.name = "张三";
        Reply reg = new Reply();
        finders.getUserFinder().register(register, reg);
        // The registered passenger becomes the session user for the login, update and detail calls
        // that follow.
        Session.userId = reg.<JsonRegisterModel>ok().results.passengerId;

        PostLoginModel login = new PostLoginModel();
        login.datas.loginId = "13700000001";
        login.datas.loginPwd = "wrong00";
        Reply wrong = new Reply();
        finders.getUserFinder().login(login, wrong);
        // A wrong password is refused with a message rather than a result.
        assertEquals("手机号或密码错误", wrong.failed().msg);

        PostPassengerDetailUpdateModel update = new PostPassengerDetailUpdateModel();
        update.datas.passengerName = "李四";
        Reply updated = new Reply();
        finders.getUserFinder().PassengerDetailUpdate(update, updated);
        updated.ok();
        Reply detail = new Reply();
        finders.getUserFinder().PassengerDetailGet(new PostPassengerDetailGetModel(), detail);
        // The detail shows the changed name, so the update was stored for this passenger.
        assertEquals("李四", detail.<JsonPassengerDetailGetModel>ok().results.passengerName);
    }

    @Test
    public void riderFindsARecruitLineEnrolsOnceAndSeesItAmongTheirs() throws Exception {
        logIn();
        PostRecruitLineModel search = new PostRecruitLineModel();
        search.datas.startKey = "回龙观";
        search.datas.endKey = "国贸";
        Reply found = new Reply();
        finders.getAllLineFinder().findAllRecruitLineList(search, found);
        // Searching by start and end place is expected to list route P1 first.
        assertEquals("P1", found.<JsonRecruitLineListModel>ok().results.routes.get(0).id);

        PostApplyRecruitModel enrol = new PostApplyRecruitModel();
        enrol.datas.routeId = "P1";
        enrol.datas.upStopId = "S6";
        enrol.datas.downStopId = "S4";
        Reply enrolled = new Reply();
        finders.getAllLineFinder().findApplyRecruit(enrol, enrolled);
        enrolled.ok();
        Reply again = new Reply();
        finders.getAllLineFinder().findApplyRecruit(enrol, again);
        // A second enrolment in the same route is refused.
        assertEquals("您已报名该线路", again.failed().msg);

        Reply mine = new Reply();
        finders.getAllLineFinder().findMyPrepareRouteEnroll(new PostPassengerMyPrepareRouteEnrollModel(), mine);
        JsonRecruitLineListModel list = mine.ok();
        assertEquals("西直门", list.results.routes.get(0).upStopName);
        // The enrolment is listed with its boarding stop's name and one passenger, so the refused
        // repeat added no one.
        assertEquals(1, list.results.routes.get(0).passengerCount);
    }

    @Test
    public void busPositionsAreAskedForKnownLinesOnly() throws Exception {
        PostCommonRealtimeGainModel known = new PostCommonRealtimeGainModel();
        known.datas.routeIds.add("R1");
        Reply positions = new Reply();
        finders.getBusPositionFinder().findLineDetailBusPosition(known, positions);
        positions.ok();
        PostCommonRealtimeGainModel unknown = new PostCommonRealtimeGainModel();
        unknown.datas.routeIds.add("X9");
        Reply failed = new Reply();
        finders.getBusPositionFinder().findLineDetailBusPosition(unknown, failed);
        // Unknown route X9 fails with a message instead of positions.
        assertEquals("线路不存在", failed.failed().msg);
    }

    @Test
    public void ticketOrderIsPricedTheWalletMustCoverItAndTheReturnLineIsFound() throws Exception {
        logIn();
        JsonOrderTicketModel order = orderTicket();
        // Route R1 from S1 to S4 is priced at 8.0 and ends at the named stop.
        assertEquals(8.0, order.results.orderAmountF, 0);
        assertEquals("国贸", order.results.downStopName);

        PostWalletPayModel pay = new PostWalletPayModel();
        pay.datas.orderNumber = order.results.orderNumber;
        Reply refused = new Reply();
        finders.getBuyTicketFinder().walletPay(pay, refused);
        // The logged-in passenger's wallet is expected not to cover the 8.0 order, so the wallet
        // payment is refused.
        assertEquals("余额不足，请充值或选择其他支付方式", refused.failed().msg);

        PostGetReturnLineModel back = new PostGetReturnLineModel();
        back.datas.upStopId = "S1";
        back.datas.downStopId = "S4";
        Reply lines = new Reply();
        finders.getBuyTicketFinder().findReturnLine(back, lines);
        // Asking for the way back between the same stops finds route R2.
        assertEquals("R2", lines.<JsonReturnLineModel>ok().results.backRoutes.get(0).routeId);
    }

    @Test
    public void paidTicketShowsItsDayAndIsRefundedOnce() throws Exception {
        logIn();
        String number = orderTicket().results.orderNumber;
        // Marks the order paid as Alipay would, which turns it into a ticket that can be refunded.
        alipayPaid(number, "8.00");

        PostUnTakeSeatDateModel days = new PostUnTakeSeatDateModel();
        days.datas.orderNumber = number;
        Reply taken = new Reply();
        finders.getMyTicketFinder().untakeSeatDate(days, taken);
        // The day ticket ordered for TOMORROW has exactly that one day.
        assertEquals(Collections.singletonList(TOMORROW), taken.<JsonUntakeSeatDateModel>ok().results.days);

        PostOrderRefundMoneyModel worth = new PostOrderRefundMoneyModel();
        worth.datas.orderNumber = number;
        Reply money = new Reply();
        finders.getMyTicketFinder().getRefoundMoney(worth, money);
        // Unused, the ticket refunds at its full 8.0.
        assertEquals(8.0, money.<JsonOrderRefoundMoneyModel>ok().results.refundAmount, 0);

        PostOrderRefundModel refund = new PostOrderRefundModel();
        refund.datas.orderNumber = number;
        Reply refunded = new Reply();
        finders.getMyTicketFinder().refundTicket(refund, refunded);
        refunded.ok();
        Reply twice = new Reply();
        finders.getMyTicketFinder().refundTicket(refund, twice);
        // After the refund nothing is left to refund, so a second request fails.
        assertEquals("没有可退的车票", twice.failed().msg);
    }

    @Test
    public void paidTicketsSeatIsGivenUpUnderItsOwnCode() throws Exception {
        logIn();
        String number = orderTicket().results.orderNumber;
        alipayPaid(number, "8.00");
        PostUnTakeSeatModel seat = new PostUnTakeSeatModel();
        seat.datas.orderNumber = number;
        seat.datas.ticketId = "T1";
        Reply untaken = new Reply();
        finders.getMyTicketFinder().untakeSeat(seat, untaken);
        untaken.ok();
        // The success callback carries UNTAKE_SEAT as its find type, which lets callers tell this
        // reply apart.
        assertEquals(FinderType.UNTAKE_SEAT, untaken.findType);
    }

    @Test
    public void walletTopUpIsWithdrawnInPartAndListed() throws Exception {
        String passengerId = logIn();
        PostChargeModel charge = new PostChargeModel();
        charge.datas.amount = 50;
        // The top-up order is made with the WX pay type, but it is then paid through the Alipay
        // notification, which the server also accepts for it.
        charge.datas.payType = PostChargeModel.WX;
        Reply prepay = new Reply();
        finders.getMyWalletFinder().chargeWX(charge, prepay);
        String number = prepay.<JsonWxPayModel>ok().results.orderNumber;
        alipayPaid(number, "50.00");

        PostWithDrawalsModel withdraw = new PostWithDrawalsModel();
        // The withdrawal names the passenger itself and refers to the paid top-up order.
        withdraw.userId = passengerId;
        withdraw.datas.amount = "20";
        withdraw.datas.orderNumber = number;
        Reply withdrawn = new Reply();
        finders.getMyWalletFinder().withDrawals(withdraw, withdrawn);
        withdrawn.ok();

        Reply list = new Reply();
        finders.getMyWalletFinder().getWithdrawOrderList(new PostPassengerTransferOrderListModel(), list);
        assertEquals(20.0, list.<JsonPassengerTransferOrderListModel>ok().results.transfers.get(0).transferAmount, 0);
        Reply qr = new Reply();
        finders.getMyWalletFinder().getPassengerMyQrcode(new PostPassengerMyQrcodeModel(), qr);
        // 50 topped up less 20 withdrawn leaves 30 in the wallet.
        assertEquals(30.0, qr.<JsonPassengerQrcodeModel>ok().results.walletAmount, 0);
    }

    @Test
    public void savedAddressIsDeletedOnceAndHotSpotsAreTheStops() throws Exception {
        logIn();
        PostAddressAddModel add = new PostAddressAddModel();
        PostAddressData home = new PostAddressData();
        home.name = "家";
        home.detail = "望京西园";
        add.datas.addrs = Collections.singletonList(home);
        Reply added = new Reply();
        finders.getAddressFinder().addAddress(add, added);
        added.ok();

        PostAddressDeleteModel delete = new PostAddressDeleteModel();
        // A1 is the id the first saved address is expected to get; deleting it a second time
        // fails.
        delete.datas.addrId = "A1";
        Reply deleted = new Reply();
        finders.getAddressFinder().deleteAddress(delete, deleted);
        deleted.ok();
        Reply gone = new Reply();
        finders.getAddressFinder().deleteAddress(delete, gone);
        assertEquals("记录不存在", gone.failed().msg);

        Reply spots = new Reply();
        finders.getAddressFinder().getSearchHistory(new PostSearchHistoryModel(), spots);
        // Six hot spots are expected.
        assertEquals(6, spots.<JsonSearchHistoryModel>ok().results.spots.size());
    }

    @Test
    public void addressIsUpdatedAVoucherExchangedALineRequestCancelledAndANextPageFound() throws Exception {
        logIn();
        PostAddressAddModel add = new PostAddressAddModel();
        PostAddressData home = new PostAddressData();
        home.name = "家";
        home.detail = "望京西园";
        add.datas.addrs = Collections.singletonList(home);
        Reply added = new Reply();
        finders.getAddressFinder().addAddress(add, added);
        added.ok();
        PostAddressUpdateModel update = new PostAddressUpdateModel();
        // Renames the address just added, by its id A1.
        update.datas.addrId = "A1";
        update.datas.name = "公司";
        Reply updated = new Reply();
        finders.getAddressFinder().updateAddress(update, updated);
        updated.ok();

        PostExchangeVoucherModel exchange = new PostExchangeVoucherModel();
        // WELCOME is a voucher code the server accepts.
        exchange.datas.code = "WELCOME";
        Reply exchanged = new Reply();
        finders.getBuyTicketFinder().exchangeVoucher(exchange, exchanged);
        exchanged.ok();

        PostApplyNewLineModel request = new PostApplyNewLineModel();
        request.datas.startAddr = "望京";
        request.datas.endAddr = "国贸";
        Reply requested = new Reply();
        finders.getAllLineFinder().findApplyNewLine(request, requested);
        requested.ok();
        PostCancelNewLineModel cancel = new PostCancelNewLineModel();
        // The request is cancelled by the id Q3; only a successful reply is required.
        cancel.datas.prepareRouteReuqestId = "Q3";
        Reply cancelled = new Reply();
        finders.getAllLineFinder().calcelNewLineRequest(cancel, cancelled);
        cancelled.ok();

        PostSearchRouteNumberModel next = new PostSearchRouteNumberModel();
        next.datas.routeName = "1";
        next.datas.page = 2;
        Reply page = new Reply();
        // Asks for the second page of routes matching the name 1.
        finders.getAllLineFinder().searchRouteByNumberNext(next, page);
        page.ok();
    }

    @Test
    public void quickLoginHeadImageInviteAndTicketListsAnswer() throws Exception {
        PostQuickLoginModel quick = new PostQuickLoginModel();
        quick.datas.loginId = "13700000003";
        quick.datas.checkCode = AppTestSupport.smsCode("13700000003");
        Reply loggedIn = new Reply();
        // Quick login by SMS code only needs to succeed; logIn() then sets the session user for
        // the calls that follow.
        finders.getUserFinder().quickLogin(quick, loggedIn);
        loggedIn.ok();
        logIn();
        PostHeadUrlModel head = new PostHeadUrlModel();
        head.datas.imgUrl = "http://localhost/me.png";
        Reply headSet = new Reply();
        finders.getUserFinder().headUrl(head, headSet);
        headSet.ok();
        Reply code = new Reply();
        finders.getUserFinder().getInviteCode(new PostInviteCodeModel(), code);
        code.ok();
        Reply rule = new Reply();
        finders.getUserFinder().getInviteRule(new PostInviteRuleModel(), rule);
        rule.ok();

        Reply orders = new Reply();
        finders.getMyTicketFinder().findOrderNext(new PostOrderListNoPayModel(), orders);
        orders.ok();
        Reply days = new Reply();
        finders.getMyTicketFinder().findMyDayTicket(new PostMyTicketModel(), days);
        days.ok();
        Reply months = new Reply();
        finders.getMyTicketFinder().findMyMonthTicket(new PostMyTicketModel(), months);
        months.ok();
        Reply rides = new Reply();
        finders.getMyTicketFinder().findMyActTicket(new PostMyTicketModel(), rides);
        rides.ok();
        PostBusListModel buses = new PostBusListModel();
        buses.datas.routeId = "R1";
        Reply drivers = new Reply();
        finders.getMyTicketFinder().getBusListOfRoute(buses, drivers);
        drivers.ok();
        PostSelfVerifyTicketModel check = new PostSelfVerifyTicketModel();
        check.datas.ticketId = "T1";
        Reply unchecked = new Reply();
        finders.getMyTicketFinder().selfCheckTicket(check, unchecked);
        // Self-checking ticket T1 is refused for this passenger.
        assertEquals("车票不可用", unchecked.failed().msg);
    }

    @Test
    public void bannersAndOpenCitiesAnswerWithoutLogin() throws Exception {
        // There is no logIn here, so Session.userId is still null, as tearDown left it.
        Reply banner = new Reply();
        finders.getBannerFinder().getBanner(new PostBannerModel(), banner);
        banner.ok();
        Reply cities = new Reply();
        finders.getBannerFinder().getOpenCity(new PostOpenCityModel(), cities);
        cities.ok();
    }

    @Test
    public void activityRideIsOrderedInTheLinesDirectionOnly() throws Exception {
        logIn();
        PostActivityOrderGenerateModel ride = new PostActivityOrderGenerateModel();
        ride.datas.routeId = "R1";
        ride.datas.rideDate = TOMORROW;
        ride.datas.rideCount = "2";
        ride.datas.upStopId = "S2";
        ride.datas.downStopId = "S4";
        Reply ordered = new Reply();
        // S2 before S4 follows the line's direction and is ordered; swapping the two stops is
        // refused.
        finders.getActivityFinder().activityOrderGenerate(ride, ordered);
        ordered.ok();
        ride.datas.upStopId = "S4";
        ride.datas.downStopId = "S2";
        Reply wrongWay = new Reply();
        finders.getActivityFinder().activityOrderGenerate(ride, wrongWay);
        assertEquals("上下车站点有误", wrongWay.failed().msg);
    }

    @Test
    public void charterNeedsItsPlacesDateAndPhone() throws Exception {
        logIn();
        PostCharterBusModel charter = new PostCharterBusModel();
        charter.datas.startKey = "望京";
        charter.datas.endKey = "八达岭";
        charter.datas.startDate = TOMORROW + " 08:00";
        Reply incomplete = new Reply();
        // Without a phone the charter is refused; adding tel is enough for it to be committed.
        finders.getCharterBusFinder().commitCharter(charter, incomplete);
        assertEquals("请填写完整的包车信息", incomplete.failed().msg);
        charter.datas.tel = "13700000009";
        Reply committed = new Reply();
        finders.getCharterBusFinder().commitCharter(charter, committed);
        committed.ok();
    }

    @Test
    public void favouriteIsKeptForKnownLinesOnly() throws Exception {
        logIn();
        PostPassengerTreasureModel favourite = new PostPassengerTreasureModel();
        favourite.datas.routeId = "R1";
        favourite.datas.status = "1";
        Reply kept = new Reply();
        finders.getRouteFinder().favorite(favourite, kept);
        kept.ok();
        favourite.datas.routeId = "X9";
        Reply unknown = new Reply();
        finders.getRouteFinder().favorite(favourite, unknown);
        // Only success is checked here, since this test fixes no failure message.
        assertFalse(unknown.failed().success);
    }

    private String logIn() throws Exception {
        // Phone, name and plate of the shared test passenger; the returned id is also kept in
        // Session.userId.
        Session.userId = AppTestSupport.logIn("13700000002", "王五", "京A12345");
        return Session.userId;
    }

    /**
     * Orders a ticket of type D on R1 from S1 to S4 for TOMORROW and returns the successful reply.
     */
    private JsonOrderTicketModel orderTicket() throws Exception {
        PostOrderTicketModel order = new PostOrderTicketModel();
        order.datas.routeId = "R1";
        order.datas.upStopId = "S1";
        order.datas.downStopId = "S4";
        order.datas.ticketType = "D";
        order.datas.orderDate = TOMORROW;
        Reply reply = new Reply();
        finders.getBuyTicketFinder().findTicketOrder(order, reply);
        return reply.ok();
    }

    /** The payment service's notification that the order is paid. */
    private void alipayPaid(String number, String amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/alipay/notify").openConnection();
        // Writing a request body turns the connection into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("out_trade_no=" + number + "&trade_status=TRADE_SUCCESS&total_amount=" + amount).getBytes("UTF-8"));
        }
        // The first word of the reply must be success.
        assertEquals("success", new Scanner(c.getInputStream(), "UTF-8").next());
    }

    /** A callback the test waits on. */
    static class Reply implements FinderCallBack {
        /**
         * Model from onFindDataCallBack; set once a success has arrived.
         */
        private Object ok;
        /**
         * Failure model, set once onFailedCallBack has run.
         */
        private JsonBaseModel failed;
        /**
         * Find type of the last callback, read after ok() to check which request answered.
         */
        private int findType;

        @Override
        public void onFindDataCallBack(int findType, Object model) {
            this.findType = findType;
            ok = model;
        }

        @Override
        public void onFailedCallBack(int findType, Object model) {
            this.findType = findType;
            // A failure without a model still ends the wait, with an empty JsonBaseModel whose msg
            // tests can read.
            failed = model == null ? new JsonBaseModel() : (JsonBaseModel) model;
        }

        @SuppressWarnings("unchecked")
        <T> T ok() throws Exception {
            waitDone();
            // A failure fails the test with its message; otherwise the success model is cast to
            // whatever type the caller asks for.
            assertTrue(failed == null ? "" : failed.msg, failed == null);
            return (T) ok;
        }

        JsonBaseModel failed() throws Exception {
            waitDone();
            assertNotNull(failed);
            return failed;
        }

        private void waitDone() throws Exception {
            AppTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Either callback ends the wait; AppTestSupport.waitFor keeps calling this
                    // until it returns true.
                    return ok != null || failed != null;
                }
            });
        }
    }
}
