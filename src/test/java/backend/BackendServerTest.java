/*
 * Checks the backend replacement's rules by posting raw JSON to its root path and form bodies to
 * its gate and Alipay notification paths, then reading the replies with fastjson. Each test starts
 * a server on a fixed clock and moves time with advance(). Logins go through loginReply, which
 * captures standard output to read the SMS code the server prints. call() wraps reqType, userId,
 * deviceId and the datas pairs into one request, and results() demands msgCode 1000 before
 * returning the results object. The static notify and post helpers are also used by
 * AppAgainstBackendTest.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the backend replacement's replies rest on, through raw JSON requests. */
public class BackendServerTest {
    private static final String PHONE = "13800000000";
    private BackendServer server;

    @Before
    public void start() throws IOException {
        server = BackendServer.start(0);
        server.clock = Clock.fixed(Clock.systemDefaultZone().instant(), Clock.systemDefaultZone().getZone());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void nearbyLotsComePagedInDistanceOrder() throws IOException {
        Set<Integer> ids = new HashSet<>();
        // Distance must never drop from one lot to the next across all pages, so the ordering also
        // holds across page borders.
        double last = 0;
        for (int page = 1; ; page++) {
            JSONArray lots = results(call("PassengerNealyParking", null, null, "lat", 39.9087, "lng", 116.3975,
                    "type", 0, "pageNum", page, "pageSize", 3)).getJSONArray("parkingLots");
            for (int i = 0; i < lots.size(); i++) {
                double distance = lots.getJSONObject(i).getDoubleValue("distance");
                assertTrue(distance >= last && distance <= BackendServer.NEARBY_METRES);
                last = distance;
                // add returns false for an id already seen, so no lot may appear on two pages.
                assertTrue(ids.add(lots.getJSONObject(i).getIntValue("parkingLotId")));
            }
            // A page shorter than 3 is the last one; with 11 lots that is the fourth page, which
            // holds 2.
            if (lots.size() < 3) {
                break;
            }
        }
        // Eleven distinct lots lie within NEARBY_METRES of the point.
        assertEquals(11, ids.size());
        // Type 2 narrows the nearby lots to five, each of whose own type is 2.
        JSONArray barrierLots = results(call("PassengerNealyParking", null, null, "lat", 39.9087, "lng", 116.3975,
                "type", 2, "pageNum", 1, "pageSize", 10)).getJSONArray("parkingLots");
        assertEquals(5, barrierLots.size());
        for (int i = 0; i < barrierLots.size(); i++) {
            assertEquals(2, barrierLots.getJSONObject(i).getIntValue("type"));
        }
    }

    @Test
    public void newerLoginOfThePhoneEndsTheOlderSession() throws IOException {
        String id = login(PHONE, "device-a");
        assertEquals(1000, call("PassengerIsEffective", id, "device-a").getIntValue("msgCode"));
        // A second device gets the same passenger id for the phone, while the first device's
        // session stops being valid and the second's is valid.
        assertEquals(id, login(PHONE, "device-b"));
        JSONObject older = call("PassengerIsEffective", id, "device-a");
        assertFalse(older.getBooleanValue("success"));
        assertEquals(21020, older.getIntValue("msgCode"));
        assertEquals(1000, call("PassengerIsEffective", id, "device-b").getIntValue("msgCode"));

        // A code that was not read from the log is refused.
        assertFalse(call("PassengerQuickLogin", null, "device-c", "loginId", PHONE, "checkCode", "123456")
                .getBooleanValue("success"));
        // This phone gets 21021 with a results key that is present but null, so clients must cope
        // with an explicit null.
        JSONObject disabled = loginReply("13900000000", "device-c");
        assertEquals(21021, disabled.getIntValue("msgCode"));
        assertTrue(disabled.containsKey("results"));
        assertNull(disabled.get("results"));
    }

    @Test
    public void roadSideTimeFeesAndWallet() throws IOException {
        String id = login(PHONE, "dev");
        assertEquals(101, results(call("PassengerGetParkingLot", id, "dev", "parkingNo", "101002")).getIntValue("parkingLotId"));
        JSONObject price = results(call("PassengerGainParkingPrice", id, "dev", "parkingLotId", 101));
        // Lot 101's price ladder; space 101002 resolves to this lot.
        assertEquals(Arrays.asList(5.0, 9.0, 13.0, 20.0, 30.0, 40.0), price.getJSONArray("prices").toJavaList(Double.class));
        String session = price.getString("sessionId");

        // With an empty wallet, the wallet payment is refused with a message rather than a results
        // object.
        JSONObject refused = call("PassengerWalletPay", id, "dev", "parkingLotId", 101, "sessionId", session,
                "minute", 60, "payAmount", 5.0);
        assertFalse(refused.getBooleanValue("success"));
        assertEquals("余额不足，请充值或选择其他支付方式", refused.getString("msg"));

        // Type 0 creates a wallet top-up order of 20.00.
        String order = results(call("PassengerOrderGenerate", id, "dev", "totalAmount", 20.0, "type", 0)).getString("orderNumber");
        assertTrue(results(call("AlipayUnifiedOrder", id, "dev", "orderNumber", order))
                .getString("alipayUnifiedorderResponseData").contains("out_trade_no=" + order));
        assertEquals(0.0, wallet(id), 0);
        // A notification for 19.00 on a 20.00 order answers fail and credits nothing; the exact
        // amount then credits 20.
        assertEquals("fail", notify(order, "19.00"));
        assertEquals("success", notify(order, "20.00"));
        assertEquals(20.0, wallet(id), 0);

        assertEquals(1000, call("PassengerWalletPay", id, "dev", "parkingLotId", 101, "sessionId", session,
                "minute", 60, "payAmount", 5.0).getIntValue("msgCode"));
        // 20 minus the 5.00 paid for 60 minutes.
        assertEquals(15.0, wallet(id), 0);
        assertEquals(60, results(call("PassengerBindParkingNo", id, "dev", "parkingLotId", 101, "parkingNo", "101002",
                "sessionId", session)).getIntValue("surplus"));

        // After 50 of the 60 bound minutes, 10 remain; 30 more makes 80 minutes parked, 20 past
        // the paid hour, so the remaining time becomes -20.
        advance(50);
        assertEquals(10, surplusTime(id));
        advance(30);
        assertEquals(-20, surplusTime(id));
        JSONObject status = results(call("PassengerParkingStatus", id, "dev"));
        // At 80 minutes, 5.00 has been paid, 5.00 is owed for the overrun, and 10.00 is the total
        // for the stay.
        assertEquals("5.00", status.getString("alreadyFee"));
        assertEquals("5.00", status.getString("waitForFee"));
        assertEquals("10.00", status.getString("shouldFee"));
        assertEquals(80, status.getIntValue("parkingTime"));

        // A wallet payment that names only the lot settles the owed 5.00, taking the wallet from
        // 15 to 10.
        assertEquals(1000, call("PassengerWalletPay", id, "dev", "parkingLotId", 101).getIntValue("msgCode"));
        assertEquals(10.0, wallet(id), 0);
        status = results(call("PassengerParkingStatus", id, "dev"));
        assertEquals("0.00", status.getString("waitForFee"));
        // Once the fee is settled, 15 minutes are allowed for leaving; 20 minutes later that
        // window has passed and 5.00 is owed again.
        assertEquals("15", status.getString("leavingTime"));
        advance(20);
        assertEquals("5.00", results(call("PassengerParkingStatus", id, "dev")).getString("waitForFee"));
    }

    @Test
    public void barrierLotExitFeeIsPaidOnlyWhenNotified() throws IOException {
        String id = login(PHONE, "dev");
        // Lifting the rod at lot 275 starts a stay; dropping it 10 minutes later costs nothing and
        // ends the stay, so the status shows lot 0.
        call("PassengerLiftingRod", id, "dev", "parkingLotId", 275);
        advance(10);
        JSONObject free = results(call("PassengerDropRod", id, "dev"));
        assertEquals(0.0, free.getDoubleValue("price"), 0);
        assertEquals(0, results(call("PassengerParkingStatus", id, "dev")).getIntValue("parkingLotId"));

        String session = results(call("PassengerLiftingRod", id, "dev", "parkingLotId", 275)).getString("sessionId");
        // A 70-minute stay costs 15.00 at exit.
        advance(70);
        JSONObject exit = results(call("PassengerDropRod", id, "dev"));
        assertEquals(15.0, exit.getDoubleValue("price"), 0);
        assertEquals(70, exit.getIntValue("minute"));
        // The Alipay order for the exit fee is tied to the stay through its session id; until the
        // notification arrives, the 15.00 stays owed.
        String order = results(call("PassengerOrderGenerate", id, "dev", "parkingLotId", "0", "totalAmount", 15.0,
                "sessionId", session)).getString("orderNumber");
        assertEquals("15.00", results(call("PassengerParkingStatus", id, "dev")).getString("waitForFee"));
        assertEquals("success", notify(order, "15.00"));
        // The notification ends the stay, and the order list shows the 15.00 payment first with
        // paidType 2.
        assertEquals(0, results(call("PassengerParkingStatus", id, "dev")).getIntValue("parkingLotId"));
        JSONObject paid = results(call("PassengerOrderList", id, "dev", "pageNum", "1", "pageSize", "10"))
                .getJSONArray("orders").getJSONObject(0);
        assertEquals("15.00", paid.getString("totalAmount"));
        assertEquals(2, paid.getIntValue("paidType"));
    }

    @Test
    public void barrierGateLetsTheCarInByPlateAndOutOncePaid() throws IOException {
        String id = login(PHONE, "dev");
        call("PassengerVehicleBind", id, "dev", "name", "王五", "newVehicleNo", "京C11111");
        // Entry by plate succeeds only at lot 275 and only for a bound plate; lot 101 and an
        // unknown plate fail, and a car already inside 275 cannot enter 276.
        assertEquals("fail", gate("enter", 101, "京C11111"));
        assertEquals("fail", gate("enter", 275, "京X00000"));
        assertEquals("success", gate("enter", 275, "京C11111"));
        assertEquals("fail", gate("enter", 276, "京C11111"));
        advance(70);
        // Leaving without paying after 70 minutes is refused.
        assertEquals("fail", gate("leave", 275, "京C11111"));

        String topUp = results(call("PassengerOrderGenerate", id, "dev", "totalAmount", 20.0, "type", 0)).getString("orderNumber");
        assertEquals("success", notify(topUp, "20.00"));
        // The stay's own session id, read from the status, lets the wallet pay the open fee.
        String session = results(call("PassengerParkingStatus", id, "dev")).getString("sessionId");
        results(call("PassengerWalletPay", id, "dev", "parkingLotId", 275, "sessionId", session));
        JSONObject paid = results(call("PassengerParkingStatus", id, "dev"));
        assertEquals(275, paid.getIntValue("parkingLotId"));
        assertEquals("15.00", paid.getString("shouldFee"));
        assertEquals("0.00", paid.getString("waitForFee"));
        // Paying 15.00 for 70 minutes leaves nothing owed, a 15-minute leaving window, and the
        // server's current time as the last payment, formatted by server.date.
        assertEquals("15", paid.getString("leavingTime"));
        assertEquals(server.date(server.now()), paid.getString("lastPayTime"));
        // Ten minutes is inside the 15-minute window, so the gate lets the car out and ends the
        // stay; a second leave has no stay left to end.
        advance(10);
        assertEquals("success", gate("leave", 275, "京C11111"));
        assertEquals(0, results(call("PassengerParkingStatus", id, "dev")).getIntValue("parkingLotId"));
        assertEquals("fail", gate("leave", 275, "京C11111"));
    }

    private String gate(String notice, int lotId, String plate) throws IOException {
        // The plate holds non-ASCII characters, so it is URL-encoded for the form body.
        return post(server.getPort(), "/gate/" + notice, "parkingLotId=" + lotId + "&plate=" + URLEncoder.encode(plate, "UTF-8"));
    }

    private void advance(int minutes) {
        // Replaces the clock with an offset of the current clock, so successive advances add up.
        server.clock = Clock.offset(server.clock, Duration.ofMinutes(minutes));
    }

    private int surplusTime(String id) throws IOException {
        return results(call("PassengerSurplusTime", id, "dev")).getIntValue("surplusTime");
    }

    private double wallet(String id) throws IOException {
        return results(call("PassengerGainWallet", id, "dev")).getDoubleValue("wallet");
    }

    private String login(String phone, String device) throws IOException {
        return results(loginReply(phone, device)).getString("passengerId");
    }

    /** Asks for a code, reads it from the server's log as the SMS gateway would send it, and logs in. */
    private JSONObject loginReply(String phone, String device) throws IOException {
        // Standard output is redirected only around the code request and restored in finally, so a
        // failing request does not leave output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            call("CommonSmsCodeGain", null, device, "registTel", phone);
        } finally {
            System.setOut(out);
        }
        // The same device id is used for the code request and for the login.
        return call("PassengerQuickLogin", null, device, "loginId", phone, "checkCode", smsCode(log, phone));
    }

    /** The code the server logged for phone, as its SMS gateway would send it. */
    static String smsCode(ByteArrayOutputStream log, String phone) throws IOException {
        // The server prints "SMS code for <phone>: " followed by six digits; the first match is
        // used.
        Matcher code = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        return code.group(1);
    }

    private static JSONObject results(JSONObject reply) {
        // Any reply other than 1000 fails the test, with the server's msg as the assertion
        // message.
        assertEquals(reply.getString("msg"), 1000, reply.getIntValue("msgCode"));
        return reply.getJSONObject("results");
    }

    private JSONObject call(String reqType, String userId, String deviceId, Object... datas) throws IOException {
        // map takes alternating keys and values; userId and deviceId may be null for calls that
        // need no login.
        JSONObject req = BackendServer.map("reqType", reqType, "userId", userId, "deviceId", deviceId,
                "datas", BackendServer.map(datas));
        return JSON.parseObject(post(server.getPort(), "/", req.toJSONString()));
    }

    private String notify(String order, String amount) throws IOException {
        return notify(server.getPort(), order, amount);
    }

    /** The payment service's notification that an Alipay order is paid. */
    static String notify(int port, String order, String amount) throws IOException {
        return post(port, "/alipay/notify", "out_trade_no=" + order + "&trade_status=TRADE_SUCCESS&total_amount=" + amount);
    }

    /**
     * The reply body is read as UTF-8; an HTTP error status makes getInputStream throw, which
     * fails the test with an IOException.
     */
    static String post(int port, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(BackendServer.readAll(c.getInputStream()), StandardCharsets.UTF_8);
    }
}
