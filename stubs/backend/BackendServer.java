// Stand-in for the parking app's backend server, which can't be had: a small working replacement that
// does each reqType's work on in-memory state (passengers, SMS codes, cars, lots and spaces, parking
// sessions, orders, wallets, invoices, messages), seeded from seed.json beside this file; the base
// library's requests (bus lines, tickets, ...) are answered by BaseLibraryHandlers beside it.
// Spec: the request models under model/post and the reply models under model/receive.
// One endpoint: POST a JSON request (any path) -> {"success","msgCode","msg","timestamp","results"}.
// Alipay's asynchronous notification: POST /alipay/notify, form fields out_trade_no, trade_status,
// total_amount (as the payment service sends it); only that call marks an Alipay order paid.
// A barrier lot's gate (the device is not rebuilt: these notices stand in for it): POST /gate/enter and
// POST /gate/leave, form fields parkingLotId and plate; each answers "success" (the gate opens) or "fail".
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class BackendServer implements HttpHandler {
    static final int OK = 1000, FAILED = 1001, ELSEWHERE = 21020, DISABLED = 21021, PLATE_KEPT = 200052;
    static final int ROAD = 1, BARRIER = 2;
    static final int[] HOURS = {1, 2, 3, 5, 8, 12};
    /** Free minutes after entering a barrier lot, and for leaving after the fee is settled. */
    static final int FREE_MINUTES = 15;
    static final int WALLET = 1, ALIPAY = 2;
    static final long MINUTE = 60000L;

    /** The server's time; tests move it. */
    volatile Clock clock = Clock.systemDefaultZone();

    private final HttpServer http;
    private final Random random = new SecureRandom();
    private final String serviceTelephone;
    private final List<Lot> lots = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    final Map<String, Passenger> passengers = new LinkedHashMap<>();
    /** "phone:code" -> expiry time. */
    private final Map<String, Long> smsCodes = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    private final List<Invoice> invoices = new ArrayList<>();
    private final BaseLibraryHandlers base;

    private BackendServer(int port) throws IOException {
        JSONObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        serviceTelephone = seed.getString("serviceTelephone");
        for (Object o : seed.getJSONArray("lots")) {
            JSONObject j = (JSONObject) o;
            Lot l = new Lot();
            l.id = j.getIntValue("id");
            l.type = j.getIntValue("type");
            l.name = j.getString("name");
            l.detail = j.getString("detail");
            l.lat = j.getDoubleValue("lat");
            l.lng = j.getDoubleValue("lng");
            l.prices = new long[HOURS.length];
            for (int i = 0; i < HOURS.length; i++) {
                l.prices[i] = cents(j.getJSONArray("prices").getDoubleValue(i));
            }
            l.spaces = l.type == ROAD ? j.getJSONArray("spaces").toJavaList(String.class) : new ArrayList<String>();
            l.capacity = l.type == ROAD ? l.spaces.size() : j.getIntValue("capacity");
            lots.add(l);
        }
        for (Object o : seed.getJSONArray("passengers")) {
            JSONObject j = (JSONObject) o;
            Passenger p = newPassenger(j.getString("phone"));
            p.name = j.getString("name");
            p.disabled = j.getBooleanValue("disabled");
        }
        for (Object o : seed.getJSONArray("messages")) {
            messages.add(0, (JSONObject) o);
        }
        base = new BaseLibraryHandlers(this, seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
    }

    /** Starts the server on 127.0.0.1 at port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String reply;
        String contentType = "application/json; charset=utf-8";
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/alipay/notify")) {
            reply = alipayNotify(form(body));
            contentType = "text/plain; charset=utf-8";
        } else if (path.endsWith("/gate/enter") || path.endsWith("/gate/leave")) {
            reply = gateNotice(path.endsWith("/enter"), form(body));
            contentType = "text/plain; charset=utf-8";
        } else {
            reply = dispatch(body);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String dispatch(String body) {
        JSONObject reply = new JSONObject(true);
        String type = null;
        try {
            JSONObject req = JSON.parseObject(body);
            if (req == null) {
                throw new Fail(FAILED, "请求为空");
            }
            type = req.getString("reqType");
            JSONObject d = req.getJSONObject("datas");
            Object results = handle(type == null ? "" : type, req, d == null ? new JSONObject() : d);
            put(reply, true, OK, "成功");
            if (results != null) {
                reply.put("results", results);
            }
        } catch (Fail e) {
            put(reply, false, e.code, e.getMessage());
            if (e.code == DISABLED && "PassengerQuickLogin".equals(type)) {
                reply.put("results", null);
            }
        } catch (JSONException e) {
            put(reply, false, FAILED, "请求格式错误");
        } catch (RuntimeException e) {
            e.printStackTrace();
            put(reply, false, FAILED, "服务器内部错误");
        }
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
    }

    private void put(JSONObject reply, boolean success, int code, String msg) {
        reply.put("success", success);
        reply.put("msgCode", code);
        reply.put("msg", msg);
        reply.put("timestamp", now());
    }

    private Object handle(String type, JSONObject req, JSONObject d) {
        switch (type) {
            case "CommonSmsCodeGain":
                return smsCodeGain(d);
            case "PassengerQuickLogin":
                return quickLogin(req, d);
            case "PassengerNealyParking":
                return nearbyParking(d);
            case "PassengerGetParkingLot":
                return lotOfSpace(d);
        }
        Object open = base.open(type, req, d);
        if (open != BaseLibraryHandlers.UNKNOWN) {
            return open;
        }
        Passenger p = passenger(req, d);
        switch (type) {
            case "PassengerIsEffective":
                return null;
            case "PassengerAlterImg":
                return alterImg(p, d);
            case "PassengerVehicleBind":
                return vehicleBind(p, d);
            case "PassengerGainBindRecord":
                return map("vehicleNos", p.plates);
            case "PassengerVehicleUse":
                return map("vehicleNo", p.plate);
            case "PassengerGainParkingPrice":
                return parkingPrice(p, d);
            case "PassengerCheckParkingNo":
                return checkParkingNo(p, d);
            case "PassengerBindParkingNo":
                return bindParkingNo(p, d);
            case "PassengerParkingStatus":
                return parkingStatus(p);
            case "PassengerSurplusTime":
                return surplusTime(p);
            case "PassengerLiftingRod":
                return liftingRod(p, d);
            case "PassengerDropRod":
                return dropRod(p);
            case "PassengerVehicleLeave":
                return vehicleLeave(p);
            case "PassengerParkingNoBecomeErr":
                return parkingNoError(p, d);
            case "PassengerOrderGenerate":
                return isEmpty(d.getString("routeId")) ? orderGenerate(p, d) : base.ticketOrder(p, d);
            case "AlipayUnifiedOrder":
                return alipayUnifiedOrder(p, d);
            case "ParkingLotUnifiedOrder":
                return parkingLotUnifiedOrder(p);
            case "PassengerWalletPay":
                return walletPay(p, d);
            case "PassengerMyWalletPay":
                return myWalletPay(p, d);
            case "PassengerGainWallet":
            case "PassengerMyWallet":
                return map("wallet", yuan(p.wallet));
            case "PassengerInvoiceRecord":
                return invoiceRecord(p);
            case "PassengerInvoiceApply":
                return invoiceApply(p, d);
            case "PassengerInvoiceOpen":
                return invoiceOpen(p, d);
            case "PassengerInvoiceOpenDetail":
                return invoiceOpenDetail(p, d);
            case "PassengerParkingRecord":
                return parkingRecord(p, d);
            case "PassengerParkingRecordDetail":
                return parkingRecordDetail(p, d);
            case "PassengerOrderList":
                return orderList(p, d);
            case "PassengerMessage":
                return map("count", messages.size(), "page", d.getIntValue("page"), "row", d.getIntValue("row"),
                        "messages", page(messages, d.getIntValue("page"), d.getIntValue("row")));
            case "PassengerMessageNewest":
                return messageNewest(d);
            default:
                return base.user(type, p, d);
        }
    }

    // ---- login and session

    private Object smsCodeGain(JSONObject d) {
        String tel = text(d.getString("registTel"));
        if (!tel.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel + ":" + code, now() + 5 * MINUTE);
        System.out.println("SMS code for " + tel + ": " + code);
        return null;
    }

    private Object quickLogin(JSONObject req, JSONObject d) {
        String tel = text(d.getString("loginId"));
        checkSmsCode(tel, d.getString("checkCode"));
        Passenger p = byPhone(tel);
        if (p == null) {
            p = newPassenger(tel);
        }
        if (p.disabled) {
            throw new Fail(DISABLED, "用户已被禁用");
        }
        p.device = req.getString("deviceId");
        return map("passengerId", p.id, "passengerName", p.name, "vehicleNo", p.plate, "imgUrl", p.imgUrl);
    }

    void checkSmsCode(String tel, String code) {
        Long expires = smsCodes.remove(tel + ":" + text(code));
        if (expires == null || expires < now()) {
            throw fail("验证码错误或已过期");
        }
    }

    Passenger byPhone(String tel) {
        for (Passenger q : passengers.values()) {
            if (q.phone.equals(tel)) {
                return q;
            }
        }
        return null;
    }

    /** The caller: userId, or datas.passengerId; valid only from the device of its latest login. */
    private Passenger passenger(JSONObject req, JSONObject d) {
        String id = req.getString("userId");
        Passenger p = passengers.get(isEmpty(id) ? d.getString("passengerId") : id);
        if (p == null) {
            throw fail("请先登录");
        }
        if (p.disabled) {
            throw new Fail(DISABLED, "用户已被禁用");
        }
        if (!Objects.equals(p.device, req.getString("deviceId"))) {
            throw new Fail(ELSEWHERE, "您的账号已在别处登录");
        }
        return p;
    }

    private Object alterImg(Passenger p, JSONObject d) {
        if (isEmpty(d.getString("imgUrl"))) {
            throw fail("头像地址为空");
        }
        p.imgUrl = d.getString("imgUrl");
        return new JSONObject();
    }

    private Object vehicleBind(Passenger p, JSONObject d) {
        String plate = text(d.getString("newVehicleNo")).trim().toUpperCase();
        if (plate.isEmpty()) {
            throw fail("请输入车牌号");
        }
        if (!isEmpty(d.getString("name"))) {
            p.name = d.getString("name");
        }
        if (plate.equals(p.plate)) {
            throw new Fail(PLATE_KEPT, "该车牌已绑定");
        }
        p.plates.remove(plate);
        p.plates.addFirst(plate);
        p.plate = plate;
        return map("vehicleNo", plate);
    }

    // ---- lots

    /** How far "nearby" reaches from the asked point, in metres. */
    static final int NEARBY_METRES = 3000;

    private Object nearbyParking(JSONObject d) {
        double lat = d.getDoubleValue("lat"), lng = d.getDoubleValue("lng");
        int type = d.getIntValue("type");
        List<JSONObject> found = new ArrayList<>();
        for (Lot l : lots) {
            if ((type == 0 || l.type == type) && distance(lat, lng, l.lat, l.lng) <= NEARBY_METRES) {
                found.add(map("parkingLotId", l.id, "name", l.name, "detail", l.detail, "lat", l.lat, "lng", l.lng,
                        "type", l.type, "parkingType", l.type == ROAD ? 0 : 1, "parkingCount", l.capacity,
                        "residualParkingCount", l.capacity - held(l),
                        "distance", (double) Math.round(distance(lat, lng, l.lat, l.lng))));
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
            }
        });
        return map("parkingLots", page(found, d.getIntValue("pageNum"), d.getIntValue("pageSize")));
    }

    private Object lotOfSpace(JSONObject d) {
        String no = text(d.getString("parkingNo"));
        for (Lot l : lots) {
            if (l.spaces.contains(no)) {
                return map("parkingLotId", l.id, "parkingId", l.spaces.indexOf(no) + 1, "parkingLotName", l.name);
            }
        }
        throw fail("车位编号不存在");
    }

    private Object parkingPrice(Passenger p, JSONObject d) {
        Lot l = lot(d.getIntValue("parkingLotId"));
        Session s = active(p);
        if (s == null || s.lot != l) {
            s = null;
            for (Session q : sessions) {
                if (q.p == p && q.lot == l && q.start == 0) {
                    s = q;
                }
            }
        }
        if (s == null) {
            s = newSession(p, l);
        }
        List<BigDecimal> prices = new ArrayList<>();
        for (long c : l.prices) {
            prices.add(yuan(c));
        }
        return map("prices", prices, "wallet", yuan(p.wallet), "sessionId", s.sessionId(),
                "unitPrice", (int) (l.prices[0] / 100), "serviceTelephone", serviceTelephone);
    }

    private Object checkParkingNo(Passenger p, JSONObject d) {
        Lot l = lot(d.getIntValue("parkingLotId"));
        String no = text(d.getString("parkingNo"));
        if (!l.spaces.contains(no)) {
            throw fail("该停车场没有此车位");
        }
        for (Session s : sessions) {
            if (s.lot == l && no.equals(s.space) && s.isActive() && s.p != p) {
                throw fail("该车位已被占用");
            }
        }
        Session a = active(p);
        if (a != null && !(a.lot == l && no.equals(a.space))) {
            throw fail("您有未结束的停车");
        }
        return null;
    }

    // ---- parking

    private Object bindParkingNo(Passenger p, JSONObject d) {
        Session s = session(p, d.getString("sessionId"));
        if (s.start != 0 || s.prepaid == 0) {
            throw fail("请先支付停车费");
        }
        if (s.lot.id != d.getIntValue("parkingLotId")) {
            throw fail("车位与停车场不符");
        }
        checkParkingNo(p, d);
        s.space = d.getString("parkingNo");
        s.plate = p.plate;
        s.start = s.lastPay = now();
        s.coveredUntil = s.start + s.prepaid * MINUTE;
        return map("surplus", s.prepaid, "wallet", (int) (p.wallet / 100));
    }

    private Object parkingStatus(Passenger p) {
        Session s = active(p);
        if (s == null) {
            return map("parkingLotId", 0, "parkingId", 0, "parkingType", 0, "parkingLotType", 0, "parkingName", "",
                    "parkingNo", "", "startTime", "", "parkingTime", 0, "shouldFee", "0.00", "alreadyFee", "0.00",
                    "waitForFee", "0.00", "discountFee", "0.00", "lastPayTime", "", "leavingTime", "0", "price", 0,
                    "sessionId", "", "surplus", 0);
        }
        long due = due(s);
        return map("parkingLotId", s.lot.id, "parkingId", s.lot.spaces.indexOf(s.space) + 1,
                "parkingType", s.lot.type == ROAD ? 0 : 1, "parkingLotType", s.lot.type == ROAD ? 2 : 1,
                "parkingName", s.lot.name, "parkingNo", s.space, "startTime", date(s.start),
                "parkingTime", (now() - s.start) / MINUTE, "shouldFee", money(s.paid + due),
                "alreadyFee", money(s.paid), "waitForFee", money(due), "discountFee", "0.00",
                "lastPayTime", date(s.lastPay), "leavingTime", String.valueOf(Math.max(0, (s.coveredUntil - s.lastPay) / MINUTE)),
                "price", yuan(s.lot.prices[0]), "sessionId", s.sessionId(), "surplus", surplus(s));
    }

    private Object surplusTime(Passenger p) {
        Session s = active(p);
        if (s == null) {
            throw fail("当前没有停车");
        }
        return map("surplusTime", surplus(s), "parkingLotId", s.lot.id, "parkingNo", s.space);
    }

    private Object liftingRod(Passenger p, JSONObject d) {
        Session s = enterBarrier(p, lot(d.getIntValue("parkingLotId")));
        return map("parkingTime", date(s.start), "sessionId", s.sessionId(), "parkingName", s.lot.name);
    }

    /** The barrier lets p's car in: a stay starts, its first FREE_MINUTES free. */
    private Session enterBarrier(Passenger p, Lot l) {
        if (l.type != BARRIER) {
            throw fail("该停车场没有道闸");
        }
        if (active(p) != null) {
            throw fail("您有未结束的停车");
        }
        if (held(l) >= l.capacity) {
            throw fail("车位已满");
        }
        Session s = newSession(p, l);
        s.plate = p.plate;
        s.start = s.lastPay = now();
        s.coveredUntil = s.start + FREE_MINUTES * MINUTE;
        return s;
    }

    /** The gate's notices: a car enters by its driver's current plate; it may leave once paid or while still free. */
    private String gateNotice(boolean enter, Map<String, String> f) {
        String plate = f.get("plate");
        try {
            Lot l = lot(Integer.parseInt(text(f.get("parkingLotId"))));
            if (enter) {
                for (Passenger p : passengers.values()) {
                    if (!isEmpty(plate) && plate.equals(p.plate)) {
                        enterBarrier(p, l);
                        return "success";
                    }
                }
            } else {
                for (Session s : sessions) {
                    if (s.isActive() && s.lot == l && !isEmpty(plate) && plate.equals(s.plate) && due(s) == 0) {
                        s.end = now();
                        return "success";
                    }
                }
            }
        } catch (Fail | NumberFormatException e) {
            System.out.println("Gate notice refused for " + plate + ": " + e.getMessage());
        }
        return "fail";
    }

    private Object dropRod(Passenger p) {
        Session s = active(p);
        if (s == null || s.lot.type != BARRIER) {
            throw fail("没有在场的停车记录");
        }
        long due = due(s);
        if (due == 0) {
            s.end = now();
        }
        s.exitAsked = true;
        return map("wallet", yuan(p.wallet), "minute", (now() - s.start) / MINUTE, "parkingLotId", s.lot.id,
                "price", yuan(due));
    }

    private Object vehicleLeave(Passenger p) {
        Session s = active(p);
        if (s == null || s.lot.type != ROAD) {
            throw fail("没有在停的车辆");
        }
        if (due(s) > 0) {
            throw fail("请先补缴停车费");
        }
        s.end = now();
        return map("isLeave", 1);
    }

    private Object parkingNoError(Passenger p, JSONObject d) {
        System.out.println("Space report: lot " + d.getIntValue("parkingLotId") + " space " + d.getString("parkingNo")
                + " type " + d.getIntValue("type") + " from " + p.id + " at " + date(now()));
        Session s = active(p);
        if (s != null && s.lot.type == ROAD) {
            s.end = now();
        }
        return null;
    }

    // ---- orders and payment

    /** With a road-side session: buy time; with a barrier session, or type 10 while a fee is due: settle it; else top up. */
    private Object orderGenerate(Passenger p, JSONObject d) {
        String sid = d.getString("sessionId");
        Session s = isEmpty(sid) ? active(p) : session(p, sid);
        Order o;
        if (!isEmpty(sid) && s.lot.type == ROAD) {
            o = new Order();
            o.s = s;
            o.amount = cents(d.getDoubleValue("totalAmount"));
            for (int i = 0; i < HOURS.length && o.minutes == 0; i++) {
                if (s.lot.prices[i] == o.amount) {
                    o.minutes = HOURS[i] * 60;
                }
            }
            if (o.minutes == 0) {
                throw fail("金额与价格表不符");
            }
            o.prepay = true;
        } else if (!isEmpty(sid) || d.getIntValue("type") == 10 && s != null && due(s) > 0) {
            o = settlement(s);
        } else {
            o = new Order();
            o.amount = cents(d.getDoubleValue("totalAmount"));
            if (o.amount <= 0) {
                throw fail("金额有误");
            }
        }
        addOrder(p, o);
        return map("orderNumber", o.number);
    }

    private Object alipayUnifiedOrder(Passenger p, JSONObject d) {
        Order o = unpaidOrder(p, d.getString("orderNumber"));
        return map("orderNumber", o.number, "alipayUnifiedorderResponseData", orderInfo(o));
    }

    private Object parkingLotUnifiedOrder(Passenger p) {
        Session s = active(p);
        if (s == null) {
            throw fail("当前没有停车");
        }
        Order o = settlement(s);
        addOrder(p, o);
        return map("orderNumber", o.number, "unifiedData", orderInfo(o));
    }

    /** payAmount > 0: buy `minute` minutes of the session; otherwise settle its unpaid fee. */
    private Object walletPay(Passenger p, JSONObject d) {
        String sid = d.getString("sessionId");
        Session s = isEmpty(sid) ? active(p) : session(p, sid);
        if (s == null) {
            throw fail("没有需要支付的停车");
        }
        Order o;
        if (d.getDoubleValue("payAmount") > 0) {
            o = new Order();
            o.s = s;
            o.minutes = d.getIntValue("minute");
            if (o.minutes <= 0) {
                throw fail("请选择停车时长");
            }
            o.amount = tariff(s.lot, o.minutes);
            o.prepay = true;
        } else if (due(s) == 0) {
            if (s.exitAsked && s.isActive()) {
                s.end = now();
            }
            return null;
        } else {
            o = settlement(s);
        }
        payFromWallet(p, o);
        addOrder(p, o);
        return null;
    }

    private Object myWalletPay(Passenger p, JSONObject d) {
        Order o = unpaidOrder(p, d.getString("orderNumber"));
        if (o.s == null && o.trip == null) {
            throw fail("充值订单不能用钱包支付");
        }
        payFromWallet(p, o);
        return map("orderNumber", o.number, "passengerId", p.id, "remainAmount", money(p.wallet));
    }

    private void payFromWallet(Passenger p, Order o) {
        if (p.wallet < o.amount) {
            throw fail("余额不足，请充值或选择其他支付方式");
        }
        p.wallet -= o.amount;
        paid(o, WALLET);
    }

    /** The payment service's asynchronous notification of a paid Alipay order. */
    private String alipayNotify(Map<String, String> f) {
        Order o = null;
        for (Order q : orders) {
            if (q.number.equals(f.get("out_trade_no"))) {
                o = q;
            }
        }
        // A notification is accepted on order number, amount and trade status alone in this stub,
        // unlike Alipay's own asynchronous notifications, which also carry sign and sign_type
        // fields for the merchant to check; no such field is read here.
        if (o == null || o.paidAt != 0 || !money(o.amount).equals(f.get("total_amount"))
                || !"TRADE_SUCCESS".equals(f.get("trade_status")) && !"TRADE_FINISHED".equals(f.get("trade_status"))) {
            return "fail";
        }
        paid(o, ALIPAY);
        return "success";
    }

    /** A paid order takes effect: top-up credits the wallet, prepay buys time, settlement clears the fee
     * (a barrier stay stays open for the gate until its exit was asked, see exitAsked). */
    private void paid(Order o, int paidType) {
        o.paidType = paidType;
        o.paidAt = now();
        Session s = o.s;
        if (s == null) {
            if (o.trip == null) {
                o.p.wallet += o.amount;
            }
            return;
        }
        s.paid += o.amount;
        s.lastPay = o.paidAt;
        if (!o.prepay) {
            s.coveredUntil = o.paidAt + FREE_MINUTES * MINUTE;
            if (s.exitAsked && s.end == 0) {
                s.end = o.paidAt;
            }
        } else if (s.start == 0) {
            s.prepaid += o.minutes;
        } else {
            s.coveredUntil += o.minutes * MINUTE;
        }
    }

    /** An order for the session's unpaid fee; refused when nothing is due. */
    private Order settlement(Session s) {
        if (s == null || due(s) == 0) {
            throw fail("当前无需缴费");
        }
        Order o = new Order();
        o.s = s;
        o.amount = due(s);
        o.minutes = (int) chargeMinutes(s);
        return o;
    }

    void addOrder(Passenger p, Order o) {
        o.p = p;
        o.number = String.format("PK%08d", orders.size() + 1);
        orders.add(o);
    }

    Order unpaidOrder(Passenger p, String number) {
        for (Order o : orders) {
            if (o.number.equals(number) && o.p == p && o.paidAt == 0 && !o.cancelled) {
                return o;
            }
        }
        throw fail("订单不存在或已支付");
    }

    /**
     * The order string here is plain fields with no signature, unlike Alipay's app-pay order
     * string. Alipay's string carries app_id, method, charset, sign_type, timestamp, version and a
     * sign, with out_trade_no, total_amount and subject inside a biz_content JSON value.
     */
    private String orderInfo(Order o) {
        return "method=alipay.trade.app.pay&out_trade_no=" + o.number + "&total_amount=" + money(o.amount)
                + "&subject=" + (o.s == null ? "wallet" : "parking");
    }

    // ---- invoices

    private Object invoiceRecord(Passenger p) {
        List<JSONObject> records = new ArrayList<>();
        for (Session s : sessions) {
            if (s.p == p && s.start != 0 && s.paid > 0 && !s.invoiced) {
                records.add(0, map("messegeId", s.id, "price", yuan(s.paid), "parkingName", s.lot.name,
                        "parkingNo", s.space, "startDate", date(s.start), "minute", duration(s),
                        "month", Instant.ofEpochMilli(s.start).atZone(clock.getZone()).getMonthValue()));
            }
        }
        return map("invoiceRecords", records);
    }

    private Object invoiceApply(Passenger p, JSONObject d) {
        JSONArray ids = d.getJSONArray("messageIds");
        if (ids == null || ids.isEmpty()) {
            throw fail("请选择开票记录");
        }
        if (isEmpty(d.getString("head"))) {
            throw fail("请填写发票抬头");
        }
        List<Session> chosen = new ArrayList<>();
        long amount = 0;
        for (int i = 0; i < ids.size(); i++) {
            Session s = sessionById(ids.getIntValue(i));
            if (s == null || s.p != p || s.start == 0 || s.paid == 0 || s.invoiced || chosen.contains(s)) {
                throw fail("所选记录不可开票");
            }
            chosen.add(s);
            amount += s.paid;
        }
        for (Session s : chosen) {
            s.invoiced = true;
        }
        Invoice v = new Invoice();
        v.id = invoices.size() + 1;
        v.p = p;
        v.fields = d;
        v.amount = amount;
        v.date = now();
        v.type = d.getIntValue("type") == 1 ? 1 : 2;
        v.status = v.type == 1 ? 2 : 1;
        invoices.add(v);
        return null;
    }

    private Object invoiceOpen(Passenger p, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Invoice v : invoices) {
            if (v.p == p) {
                list.add(0, map("invoiceId", v.id, "amount", yuan(v.amount), "date", date(v.date), "type", v.type,
                        "status", v.status));
            }
        }
        return map("openInvoices", page(list, d.getIntValue("pageNum"), d.getIntValue("pageSize")));
    }

    private Object invoiceOpenDetail(Passenger p, JSONObject d) {
        for (Invoice v : invoices) {
            if (v.p == p && v.id == d.getIntValue("invoiceId")) {
                JSONObject r = map("passengerId", p.id, "status", String.valueOf(v.status), "headType",
                        v.fields.getIntValue("headType"), "type", v.type, "amount", yuan(v.amount),
                        "createDate", date(v.date), "updateDate", date(v.date));
                for (String k : new String[]{"head", "dutyParagraph", "content", "address", "telPhone", "openingBank",
                        "bankAccount", "remark", "addressee", "phone", "area", "detailedAddress", "email"}) {
                    r.put(k, text(v.fields.getString(k)));
                }
                return r;
            }
        }
        throw fail("发票不存在");
    }

    // ---- records and messages

    private Object parkingRecord(Passenger p, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Session s : sessions) {
            if (s.p == p && s.start != 0) {
                list.add(0, map("parkingMessageId", s.id, "startDate", date(s.start), "parkingDuration", duration(s),
                        "amount", yuan(s.paid), "type", s.lot.type == ROAD ? 1 : 2, "parkingName", s.lot.name,
                        "parkingNo", s.space, "vehicleNo", s.plate));
            }
        }
        return map("passengerParkingMessages", page(list, d.getIntValue("pageNum"), d.getIntValue("pageSize")));
    }

    private Object parkingRecordDetail(Passenger p, JSONObject d) {
        Session s = sessionById(d.getIntValue("parkingMessageId"));
        if (s == null || s.p != p || s.start == 0) {
            throw fail("停车记录不存在");
        }
        List<JSONObject> pays = new ArrayList<>();
        for (Order o : orders) {
            if (o.s == s && o.paidAt != 0) {
                pays.add(map("payAmount", yuan(o.amount), "payTime", o.minutes, "type", o.paidType));
            }
        }
        return map("payList", pays, "startDate", date(s.start), "endDate", date(s.end), "minute", duration(s),
                "amount", yuan(s.paid));
    }

    private Object orderList(Passenger p, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.p == p && o.paidAt != 0) {
                list.add(0, map("paidDate", date(o.paidAt), "paidType", o.paidType,
                        "paymentTime", (double) (o.s == null ? 0 : o.minutes), "totalAmount", money(o.amount)));
            }
        }
        return map("orders", page(list, d.getIntValue("pageNum"), d.getIntValue("pageSize")));
    }

    private Object messageNewest(JSONObject d) {
        int count = 0;
        for (JSONObject m : messages) {
            if (m.getIntValue("id") > d.getIntValue("lastNewestId")) {
                count++;
            }
        }
        return map("count", count);
    }

    // ---- state helpers

    Passenger newPassenger(String phone) {
        Passenger p = new Passenger();
        p.id = "P" + (10001 + passengers.size());
        p.phone = phone;
        passengers.put(p.id, p);
        return p;
    }

    private Lot lot(int id) {
        for (Lot l : lots) {
            if (l.id == id) {
                return l;
            }
        }
        throw fail("停车场不存在");
    }

    private int held(Lot l) {
        int n = 0;
        for (Session s : sessions) {
            if (s.lot == l && s.isActive()) {
                n++;
            }
        }
        return n;
    }

    private Session newSession(Passenger p, Lot l) {
        Session s = new Session();
        s.id = sessions.size() + 1;
        s.p = p;
        s.lot = l;
        sessions.add(s);
        return s;
    }

    private Session active(Passenger p) {
        for (Session s : sessions) {
            if (s.p == p && s.isActive()) {
                return s;
            }
        }
        return null;
    }

    private Session session(Passenger p, String sessionId) {
        for (Session s : sessions) {
            if (s.sessionId().equals(sessionId) && s.p == p && s.end == 0) {
                return s;
            }
        }
        throw fail("停车会话不存在或已结束");
    }

    private Session sessionById(int id) {
        return id >= 1 && id <= sessions.size() ? sessions.get(id - 1) : null;
    }

    /** Minutes the unpaid fee is for: 0 while covered (free entry, prepaid or free leaving time). */
    private long chargeMinutes(Session s) {
        long now = now();
        if (now - s.coveredUntil < MINUTE) {
            return 0;
        }
        return (now - (s.paid == 0 ? s.start : s.coveredUntil)) / MINUTE;
    }

    private long due(Session s) {
        return tariff(s.lot, chargeMinutes(s));
    }

    /** Fee in cents for a stay: the price of the shortest step (1/2/3/5/8/12 h) covering it, per 12 h. */
    static long tariff(Lot l, long minutes) {
        long fee = minutes / (12 * 60) * l.prices[HOURS.length - 1];
        minutes %= 12 * 60;
        for (int i = 0; i < HOURS.length && minutes > 0; i++) {
            if (minutes <= HOURS[i] * 60) {
                return fee + l.prices[i];
            }
        }
        return fee;
    }

    private long surplus(Session s) {
        return Math.floorDiv(s.coveredUntil - now(), MINUTE);
    }

    private long duration(Session s) {
        return ((s.end == 0 ? now() : s.end) - s.start) / MINUTE;
    }

    long now() {
        return clock.millis();
    }

    String date(long ms) {
        return ms == 0 ? "" : DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(clock.getZone())
                .format(Instant.ofEpochMilli(ms));
    }

    // ---- plain helpers

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** 1-based page of pageSize items (defaults 1 and 10). */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min(all.size(), (Math.max(pageNum, 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JSONObject map(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    static BigDecimal yuan(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    static String money(long cents) {
        return yuan(cents).toPlainString();
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static Fail fail(String msg) {
        return new Fail(FAILED, msg);
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return f;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Passenger {
        String id, phone, device;
        String name = "", plate = "", imgUrl = "", password;
        int gender;
        boolean disabled;
        long wallet;
        LinkedList<String> plates = new LinkedList<>();
    }

    static class Lot {
        int id, type, capacity;
        String name, detail;
        double lat, lng;
        long[] prices;
        List<String> spaces;
    }

    /** A stay: pending (start 0) until bound to a space or let in by the barrier, active until end. */
    static class Session {
        int id, prepaid;
        Passenger p;
        Lot lot;
        String space = "", plate = "";
        long start, end, coveredUntil, lastPay, paid;
        /** invoiced; exitAsked: the driver asked the barrier to let the car out (PassengerDropRod), so paying ends the stay. */
        boolean invoiced, exitAsked;

        String sessionId() {
            return "S" + id;
        }

        boolean isActive() {
            return start != 0 && end == 0;
        }
    }

    /** Top-up when s is null; else a prepay of minutes, or the settlement of s's unpaid fee. */
    static class Order {
        String number;
        Passenger p;
        Session s;
        long amount, paidAt;
        int minutes, paidType;
        boolean prepay, cancelled;
        /** A bus ticket order of the base library's requests. */
        BaseLibraryHandlers.Trip trip;
    }

    static class Invoice {
        int id, type, status;
        Passenger p;
        JSONObject fields;
        long amount, date;
    }
}
