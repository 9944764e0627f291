// Part of the backend replacement (BackendServer): the requests of the base library (com.base.app's
// finders) — passenger account, bus lines and stops, recruit lines, ticket orders and tickets, vouchers,
// withdrawals, addresses, charter orders, favourites. Passengers, SMS codes, wallets and orders are
// BackendServer's; stops, lines and voucher codes come from seed.json ("stops", "routes", "vouchers").
// A reply holds only what the base library's reply models (com/base/app/model/json) read: where a model
// reads nothing, the request's work is done and the reply is a bare success.
package backend;

import static backend.BackendServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the base library's requests from memory. The constructor turns the seed into stops, lines
 * and voucher codes. Then open answers the requests that need no login and user answers those of a
 * logged-in passenger; each returns a reply map, returns null for a bare success, or throws a
 * failure that carries a message for the app. Records a passenger creates (enrolments, route
 * requests, vouchers, withdrawals, addresses and charters) sit in this object's lists and are tied
 * to the Passenger by identity. Orders sit in the server's shared list, and ticket orders are the
 * ones that carry a Trip. Unpaid ticket orders stop holding seats after PAY_MINUTES; refunds add
 * to the passenger's wallet and withdrawals take from it.
 */
class BaseLibraryHandlers {
    static final Object UNKNOWN = new Object();
    static final int VALID = 0, REFUNDED = 1, CHECKED = 2;
    /** Minutes an unpaid ticket order holds its seats. */
    static final long PAY_MINUTES = 15;

    private final BackendServer s;
    private final Map<String, Stop> stops = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JSONObject> voucherCodes = new HashMap<>();
    private final List<Trip> enrols = new ArrayList<>();
    private final List<Owned> routeRequests = new ArrayList<>(), vouchers = new ArrayList<>(),
            transfers = new ArrayList<>(), addresses = new ArrayList<>(), charters = new ArrayList<>();
    /** "passengerId:routeId" (favourites, want-to-ride) and "passengerId:code" (exchanged codes). */
    private final Set<String> favourites = new HashSet<>(), wantRide = new HashSet<>(), exchanged = new HashSet<>();
    private final Map<Passenger, JSONObject> details = new HashMap<>();
    private int ids;

    BaseLibraryHandlers(BackendServer s, JSONObject seed) {
        this.s = s;
        for (Map.Entry<String, Object> e : seed.getJSONObject("stops").entrySet()) {
            JSONObject j = (JSONObject) e.getValue();
            Stop st = new Stop();
            st.id = e.getKey();
            st.name = j.getString("name");
            st.lat = j.getDoubleValue("lat");
            st.lng = j.getDoubleValue("lng");
            stops.put(st.id, st);
        }
        for (Object o : seed.getJSONArray("routes")) {
            JSONObject j = (JSONObject) o;
            Route r = new Route();
            r.id = j.getString("id");
            r.name = j.getString("name");
            r.recruit = j.getBooleanValue("recruit");
            r.seats = j.getIntValue("seats");
            r.dayPrice = cents(j.getDoubleValue("dayPrice"));
            r.monthPrice = cents(j.getDoubleValue("monthPrice"));
            r.reminds = j.containsKey("reminds") ? j.getJSONArray("reminds").toJavaList(String.class) : new ArrayList<String>();
            for (Object st : j.getJSONArray("stops")) {
                r.stops.add(stops.get(((JSONArray) st).getString(0)));
                r.times.add(((JSONArray) st).getString(1));
            }
            routes.add(r);
        }
        for (Object o : seed.getJSONArray("vouchers")) {
            voucherCodes.put(((JSONObject) o).getString("code"), (JSONObject) o);
        }
    }

    /** The requests that need no login; UNKNOWN for any other. */
    Object open(String type, JSONObject req, JSONObject d) {
        switch (type) {
            case "PassengerRegist":
                return register(req, d);
            case "PassengerLogin":
                login(d.getString("loginId"), d.getString("loginPwd")).device = req.getString("deviceId");
                return null;
            case "passengerLoginVerify":
                login(d.getString("loginId"), d.getString("loginPwd"));
                return null;
            case "PassengerAlterPwd":
                login(d.getString("loginId"), d.getString("loginOldPwd")).password = password(d.getString("loginNewPwd"));
                return null;
            case "PassengerResetPwd":
                return resetPwd(d);
            case "CommonInviteRule":
            case "CommonCityImgGain":
            case "CommonActivityGain":
            case "CommonOpenCity":
            case "PassengerRouteSearchAll":
            case "PassengerRouteNearly":
            case "PassengerRouteHot":
            case "PassengerRouteNameSearchAll":
            case "PassengerActivityRouteNearly":
                return null;
            case "PassengerRouteDetail":
            case "PassengerTicketTypeGain":
            case "PassengerActivityStopGain":
            case "PassengerRouteDriverGain":
            case "PassengerQrcodeRouteGain":
                route(d.getString("routeId"));
                return null;
            case "PassengerGainRealtime":
                for (Object o : array(d, "routeIds")) {
                    route(((JSONObject) o).getString("routeId"));
                }
                return null;
            case "CommonRealtimeGain":
                for (Object o : array(d, "routeIds")) {
                    route((String) o);
                }
                return null;
            case "PassengerOrderOption":
                trip(d.getString("routeId"), d.getString("upStopId"), d.getString("downStopId"));
                return null;
            case "PassengerRouteReturn":
                return returnRoutes(d);
            case "PassengerPrepareRouteSearch":
                return recruitSearch(viewer(req, d), d, d.getString("startKey"), d.getString("endKey"), "");
            case "PassengerPrepareRouteNameSearch":
                return recruitSearch(viewer(req, d), d, "", "", text(d.getString("routeName")));
            case "PassengerPrepareRouteDetail":
                return recruitDetail(viewer(req, d), d);
            case "PassengerRouteCommentGain":
                return comments(d);
            case "PassengerHotSpots":
                List<JSONObject> spots = new ArrayList<>();
                for (int i = 0; i < stops.size(); i++) {
                    spots.add(new JSONObject());
                }
                return map("spots", spots);
            default:
                return UNKNOWN;
        }
    }

    /** The logged-in passenger's requests. */
    Object user(String type, Passenger p, JSONObject d) {
        switch (type) {
            case "passengerLoginAlter":
                return changePhone(p, d);
            case "PassengerRegistDetail":
                details.put(p, d);
                return null;
            case "PassengerDetailGet":
                return map("passengerId", p.id, "passengerName", p.name, "gender", p.gender);
            case "PassengerDetailUpdate":
                if (!isEmpty(d.getString("passengerName"))) {
                    p.name = d.getString("passengerName");
                }
                p.gender = d.getIntValue("gender");
                return null;
            case "PassengerFeedbackAdd":
                if (isEmpty(d.getString("content"))) {
                    throw fail("请填写反馈内容");
                }
                System.out.println("Feedback from " + p.id + " (" + d.getString("mobile") + "): " + d.getString("content"));
                return null;
            case "PassengerMyInviteCode":
            case "PassengerMyTicket":
            case "PassengerOrder":
            case "PassengerOrderPaid":
            case "PassengerFerryOrderPaying":
            case "PassengerMyWalletDetail":
            case "PassengerTransferOrderCheck":
            case "DuibaLoginUrl":
            case "PassengerAddrGain":
            case "PassengerCBOrderGain":
                return null;
            case "PassengerPrepareRouteEnroll":
                return enrol(p, d);
            case "CancelMyPrepareRouteEnroll":
                return cancelEnrol(p, d);
            case "PassengerMyPrepareRouteEnroll":
                List<JSONObject> mine = new ArrayList<>();
                for (Trip t : enrols) {
                    if (t.p == p) {
                        mine.add(recruitRoute(t.r, p, t));
                    }
                }
                return listReply(d, "routes", mine);
            case "PassengerPrepareRouteRequest":
                return routeRequest(p, d);
            case "CancelMyPrepareRouteRequest":
                routeRequests.remove(owned(routeRequests, p, "routeRequestId", d.getString("prepareRouteReuqestId")));
                return null;
            case "PassengerMyPrepareRouteRequest":
                return listReply(d, "requests", mine(routeRequests, p));
            case "PassengerRouteCommentAdd":
                return addComment(p, d);
            case "PassengerRouteWantRide":
                wantRide.add(p.id + ":" + route(d.getString("routeId")).id);
                return null;
            case "PassengerTreasure":
                String key = p.id + ":" + route(d.getString("routeId")).id;
                if ("1".equals(d.getString("status"))) {
                    favourites.add(key);
                } else {
                    favourites.remove(key);
                }
                return null;
            case "PassengerActivityOrderGenerate":
                d.put("orderDate", d.getString("rideDate"));
                ticketOrder(p, d);
                return null;
            case "PassengerOrderPayingCheck":
                if (expired(order(p, d.getString("orderNumber"), false))) {
                    throw fail("订单已超时，请重新下单");
                }
                return null;
            case "PassengerOrderPaidCheck":
                order(p, d.getString("orderNumber"), true);
                return null;
            case "PassengerOrderPaidCall":
                order(p, d.getString("orderNumber"), null);
                return null;
            case "PassengerOrderCancel":
                order(p, d.getString("orderNumber"), false).cancelled = true;
                return null;
            case "WxPayUnifiedorder":
                return wxPay(p, d);
            case "AliPayUnifiedOrder":
                s.unpaidOrder(p, d.getString("orderNumber"));
                return null;
            case "PassengerVoucherGain":
                return voucherList(p, d);
            case "PassengerVoucherExchange":
                return exchange(p, d);
            case "PassengerMyTicketMonth":
                for (Object n : array(d, "orderNumbers")) {
                    order(p, (String) n, true);
                }
                return null;
            case "PassengerMyTicketDays":
                List<String> days = new ArrayList<>();
                for (Ticket k : order(p, d.getString("orderNumber"), true).trip.tickets) {
                    if (k.status == VALID) {
                        days.add(k.date);
                    }
                }
                return map("passengerId", p.id, "orderNumber", d.getString("orderNumber"), "days", days);
            case "PassengerMyTicketRefund":
                return refundTicket(p, d);
            case "PassengerOrderRefundAmount":
                return map("refundAmount", yuan(refund(order(p, d.getString("orderNumber"), true), false)));
            case "PassengerOrderRefund":
                Order paid = order(p, d.getString("orderNumber"), true);
                if (refund(paid, false) == 0) {
                    throw fail("没有可退的车票");
                }
                p.wallet += refund(paid, true);
                return null;
            case "PassengerSeftCheckTicket":
                return checkTicket(p, d);
            case "PassengerMyWalletRecharge":
                Order top = new Order();
                top.amount = cents(d.getDoubleValue("amount"));
                if (top.amount <= 0) {
                    throw fail("金额有误");
                }
                s.addOrder(p, top);
                return "W".equals(d.getString("payType")) ? wx(top) : null;
            case "PassengerTransferOrder":
                return transfer(p, d);
            case "PassengerTransferOrderList":
                return map("transfers", page(mine(transfers, p), d.getIntValue("page"), d.getIntValue("row")));
            case "PassengerMyIntegralDetail":
                return integral(p, d);
            case "PassengerMyQrcode":
                return map("walletAmount", yuan(p.wallet), "qrCode", p.id + "-" + s.now());
            case "PassengerAddrSave":
                return saveAddresses(p, d);
            case "PassengerAddrUpdate":
                JSONObject a = owned(addresses, p, "addrId", d.getString("addrId")).v;
                for (String k : new String[]{"name", "detail", "type", "lat", "lng", "cityCode"}) {
                    if (d.containsKey(k)) {
                        a.put(k, d.getString(k));
                    }
                }
                return null;
            case "PassengerAddrDel":
                addresses.remove(owned(addresses, p, "addrId", d.getString("addrId")));
                return null;
            case "PassengerCBOrderGenerate":
                return charter(p, d);
            case "PassengerCBOrderCancle":
                charters.remove(owned(charters, p, "orderNumber", d.getString("orderNumber")));
                return null;
            default:
                throw fail("不支持的请求");
        }
    }

    // ---- account

    private Object register(JSONObject req, JSONObject d) {
        String tel = text(d.getString("loginId"));
        Passenger p = s.byPhone(tel);
        if (p != null && p.password != null) {
            throw fail("该手机号已注册");
        }
        String pwd = password(d.getString("loginPwd"));
        s.checkSmsCode(tel, d.getString("checkCode"));
        if (p == null) {
            p = s.newPassenger(tel);
        }
        p.password = pwd;
        p.name = text(d.getString("name"));
        p.gender = d.getIntValue("gender");
        p.device = req.getString("deviceId");
        return map("loginId", tel, "passengerId", p.id, "name", p.name);
    }

    private Passenger login(String tel, String pwd) {
        Passenger p = s.byPhone(text(tel));
        if (p == null || p.password == null || !p.password.equals(pwd)) {
            throw fail("手机号或密码错误");
        }
        if (p.disabled) {
            throw new Fail(DISABLED, "用户已被禁用");
        }
        return p;
    }

    private Object resetPwd(JSONObject d) {
        Passenger p = s.byPhone(text(d.getString("loginId")));
        if (p == null) {
            throw fail("该手机号未注册");
        }
        String pwd = password(d.getString("loginPwd"));
        s.checkSmsCode(p.phone, d.getString("checkCode"));
        p.password = pwd;
        return null;
    }

    private Object changePhone(Passenger p, JSONObject d) {
        String tel = text(d.getString("newLoginId"));
        if (s.byPhone(tel) != null) {
            throw fail("该手机号已被使用");
        }
        s.checkSmsCode(tel, d.getString("checkCode"));
        p.phone = tel;
        return null;
    }

    private static String password(String pwd) {
        if (text(pwd).length() < 6) {
            throw fail("密码至少6位");
        }
        return pwd;
    }

    /** The caller when known (userId or datas.passengerId), else null: for what is shown per passenger. */
    private Passenger viewer(JSONObject req, JSONObject d) {
        String id = req.getString("userId");
        return s.passengers.get(isEmpty(id) ? d.getString("passengerId") : id);
    }

    // ---- lines

    private Route route(String id) {
        for (Route r : routes) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        throw fail("线路不存在");
    }

    /** Boarding at up and leaving at down, in the line's direction. */
    private Trip trip(String routeId, String up, String down) {
        Trip t = new Trip();
        t.r = route(routeId);
        int i = -1, j = -1;
        for (int k = 0; k < t.r.stops.size(); k++) {
            i = t.r.stops.get(k).id.equals(up) ? k : i;
            j = t.r.stops.get(k).id.equals(down) ? k : j;
        }
        if (i < 0 || j <= i) {
            throw fail("上下车站点有误");
        }
        t.up = t.r.stops.get(i);
        t.down = t.r.stops.get(j);
        return t;
    }

    private String time(Trip t, Stop st) {
        return t.r.times.get(t.r.stops.indexOf(st));
    }

    private List<JSONObject> routeStops(Route r) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < r.stops.size(); i++) {
            Stop st = r.stops.get(i);
            list.add(map("stopSeq", i + 1, "stopId", st.id, "stopName", st.name, "stopLat", String.valueOf(st.lat),
                    "stopLng", String.valueOf(st.lng), "arrvieTime", r.times.get(i)));
        }
        return list;
    }

    /** The lines that take the rider back: from the down stop to the up stop. */
    private Object returnRoutes(JSONObject d) {
        List<JSONObject> back = new ArrayList<>();
        for (Route r : routes) {
            if (r.recruit) {
                continue;
            }
            Trip t;
            try {
                t = trip(r.id, d.getString("downStopId"), d.getString("upStopId"));
            } catch (Fail e) {
                continue;
            }
            back.add(map("routeId", r.id, "routeName", r.name, "upStopId", t.up.id, "upStopName", t.up.name,
                    "upStopTime", time(t, t.up), "downStopId", t.down.id, "downStopName", t.down.name,
                    "downStopTime", time(t, t.down), "orderAmountF",
                    yuan("M".equals(d.getString("ticketType")) ? r.monthPrice : r.dayPrice), "allowBuy", true,
                    "routeStops", routeStops(r)));
        }
        return map("backRoutes", back);
    }

    // ---- recruit lines

    private Trip enrolment(Passenger p, Route r) {
        for (Trip t : enrols) {
            if (t.p == p && t.r == r) {
                return t;
            }
        }
        return null;
    }

    private int enrolled(Route r) {
        int n = 0;
        for (Trip t : enrols) {
            n += t.r == r ? 1 : 0;
        }
        return n;
    }

    private JSONObject recruitRoute(Route r, Passenger p, Trip t) {
        List<String> names = new ArrayList<>();
        for (Stop st : r.stops) {
            names.add(st.name);
        }
        int last = r.stops.size() - 1;
        JSONObject o = map("id", r.id, "name", r.name, "startStopName", names.get(0), "startStopTime", r.times.get(0),
                "endStopName", names.get(last), "endStopTime", r.times.get(last), "stopNames", names,
                "passengerCount", enrolled(r), "seatCount", r.seats, "isEnrolled", enrolment(p, r) != null);
        if (t != null) {
            o.putAll(map("upStopName", t.up.name, "upStopSequence", r.stops.indexOf(t.up) + 1,
                    "downStopName", t.down.name, "downStopSequence", r.stops.indexOf(t.down) + 1));
        }
        return o;
    }

    /** Recruit lines with a stop named like from before one named like to, and a name holding name. */
    private Object recruitSearch(Passenger p, JSONObject d, String from, String to, String name) {
        List<JSONObject> found = new ArrayList<>();
        for (Route r : routes) {
            int i = -1, j = -1;
            for (int k = 0; k < r.stops.size(); k++) {
                i = i < 0 && r.stops.get(k).name.contains(text(from)) ? k : i;
                j = r.stops.get(k).name.contains(text(to)) ? k : j;
            }
            if (r.recruit && r.name.contains(name) && i >= 0 && j > i) {
                found.add(recruitRoute(r, p, null));
            }
        }
        return listReply(d, "routes", found);
    }

    private Object recruitDetail(Passenger p, JSONObject d) {
        Route r = route(d.getString("routeId"));
        Stop first = r.stops.get(0), end = r.stops.get(r.stops.size() - 1);
        double meters = 0;
        for (int i = 1; i < r.stops.size(); i++) {
            Stop a = r.stops.get(i - 1), b = r.stops.get(i);
            meters += distance(a.lat, a.lng, b.lat, b.lng);
        }
        int minutes = minuteOfDay(r.times.get(r.times.size() - 1)) - minuteOfDay(r.times.get(0));
        return map("routeId", r.id, "routeName", r.name, "duration", minutes, "distance", (int) meters,
                "startStopName", first.name, "startStopTime", r.times.get(0), "endStopName", end.name,
                "endStopTime", r.times.get(r.times.size() - 1), "passengerCount", enrolled(r), "seatCount", r.seats,
                "monthTicket", (int) (r.monthPrice / 100), "routeReminds", r.reminds, "routeStops", routeStops(r),
                "isEnrolled", enrolment(p, r) != null);
    }

    private static int minuteOfDay(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private Object enrol(Passenger p, JSONObject d) {
        Trip t = trip(d.getString("routeId"), d.getString("upStopId"), d.getString("downStopId"));
        if (!t.r.recruit) {
            throw fail("该线路不在招募中");
        }
        if (enrolment(p, t.r) != null) {
            throw fail("您已报名该线路");
        }
        t.p = p;
        enrols.add(t);
        return null;
    }

    private Object cancelEnrol(Passenger p, JSONObject d) {
        Trip t = enrolment(p, route(d.getString("routeId")));
        if (t == null) {
            throw fail("您未报名该线路");
        }
        enrols.remove(t);
        return null;
    }

    private Object routeRequest(Passenger p, JSONObject d) {
        if (isEmpty(d.getString("startAddr")) || isEmpty(d.getString("endAddr"))) {
            throw fail("请填写起点和终点");
        }
        JSONObject v = map("routeRequestId", "Q" + ++ids);
        for (String k : new String[]{"startLat", "startLng", "endLat", "endLng", "startAddr", "endAddr",
                "departureTime", "returnDepartureTime"}) {
            v.put(k, d.getString(k));
        }
        v.put("createDate", s.date(s.now()));
        routeRequests.add(new Owned(p, v));
        return null;
    }

    // ---- comments

    private Object comments(JSONObject d) {
        Route r = route(d.getString("routeId"));
        return map("count", r.comments.size(), "page", Math.max(1, d.getIntValue("page")),
                "routeComments", page(r.comments, d.getIntValue("page"), d.getIntValue("row")));
    }

    private Object addComment(Passenger p, JSONObject d) {
        Route r = route(d.getString("routeId"));
        int grade = d.getIntValue("grade");
        if (grade < 1 || grade > 5 || isEmpty(d.getString("content"))) {
            throw fail("请评分并填写评论");
        }
        r.comments.add(0, map("id", ++ids, "passengerId", p.id, "grade", grade, "content", d.getString("content"),
                "createDate", s.date(s.now()), "passengerName", p.name, "passengerImgUrl", p.imgUrl));
        return null;
    }

    // ---- ticket orders and tickets

    /** An order for seats on each day asked for (D: validDates or orderDate, rideCount seats a day; M: startDate..endDate). */
    Object ticketOrder(Passenger p, JSONObject d) {
        Trip t = trip(d.getString("routeId"), d.getString("upStopId"), d.getString("downStopId"));
        boolean month = "M".equals(d.getString("ticketType"));
        List<LocalDate> days = new ArrayList<>();
        if (month) {
            for (LocalDate x = day(d.getString("startDate")); !x.isAfter(day(d.getString("endDate"))) && days.size() <= 31;
                 x = x.plusDays(1)) {
                days.add(x);
            }
        } else if (d.containsKey("validDates")) {
            for (Object v : array(d, "validDates")) {
                days.add(day(((JSONObject) v).getString("date")));
            }
        } else {
            days.add(day(d.getString("orderDate")));
        }
        t.rides = month ? 1 : Math.max(1, d.getIntValue("rideCount"));
        if (days.isEmpty() || days.size() > 31) {
            throw fail("请选择乘车日期");
        }
        Order o = new Order();
        o.trip = t;
        o.amount = month ? t.r.monthPrice : t.r.dayPrice * t.rides * days.size();
        for (LocalDate x : days) {
            if (x.isBefore(today())) {
                throw fail("乘车日期有误");
            }
            if (sold(t.r, x.toString()) + t.rides > t.r.seats) {
                throw fail(x + " 座位已满");
            }
            Ticket k = new Ticket();
            k.id = "T" + ++ids;
            k.date = x.toString();
            k.price = o.amount / days.size();
            t.tickets.add(k);
        }
        t.created = s.now();
        s.addOrder(p, o);
        String first = days.get(0).toString();
        return map("orderPayingRemainTime", PAY_MINUTES * 60, "orderId", o.number, "orderNumber", o.number,
                "orderDate", today().toString(), "validDate", days.get(days.size() - 1).toString(),
                "upStopTime", first + " " + time(t, t.up) + ":00", "downStopTime", first + " " + time(t, t.down) + ":00",
                "upStopName", t.up.name, "downStopName", t.down.name, "orderAmountF", yuan(o.amount),
                "routeId", t.r.id, "routeName", t.r.name);
    }

    private LocalDate today() {
        return LocalDate.now(s.clock);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text(text));
        } catch (DateTimeParseException e) {
            throw fail("日期格式有误");
        }
    }

    private boolean expired(Order o) {
        return o.paidAt == 0 && s.now() - o.trip.created >= PAY_MINUTES * MINUTE;
    }

    /** Seats taken on the line that day: paid orders and unpaid ones still within their paying time. */
    private int sold(Route r, String day) {
        int n = 0;
        for (Order o : s.orders) {
            if (o.trip != null && o.trip.r == r && !o.cancelled && !expired(o)) {
                for (Ticket k : o.trip.tickets) {
                    n += k.date.equals(day) && k.status != REFUNDED ? o.trip.rides : 0;
                }
            }
        }
        return n;
    }

    /** p's ticket order: paid, unpaid (and not cancelled), or either when paid is null. */
    private Order order(Passenger p, String number, Boolean paid) {
        for (Order o : s.orders) {
            if (o.trip != null && o.p == p && o.number.equals(number) && !o.cancelled
                    && (paid == null || paid == (o.paidAt != 0))) {
                return o;
            }
        }
        throw fail(Boolean.TRUE.equals(paid) ? "订单不存在或未支付" : "订单不存在或已支付");
    }

    /** What the order's tickets for days after today are worth; with take, they are refunded. */
    private long refund(Order o, boolean take) {
        long sum = 0;
        for (Ticket k : o.trip.tickets) {
            if (k.status == VALID && day(k.date).isAfter(today())) {
                sum += k.price;
                k.status = take ? REFUNDED : k.status;
            }
        }
        return sum;
    }

    private Ticket ticket(Order o, String ticketId) {
        for (Ticket k : o.trip.tickets) {
            if (k.id.equals(ticketId)) {
                return k;
            }
        }
        throw fail("车票不存在");
    }

    private Object refundTicket(Passenger p, JSONObject d) {
        Ticket k = ticket(order(p, d.getString("orderNumber"), true), d.getString("ticketId"));
        if (k.status != VALID || !day(k.date).isAfter(today())) {
            throw fail("该车票不能退");
        }
        k.status = REFUNDED;
        p.wallet += k.price;
        return null;
    }

    private Object checkTicket(Passenger p, JSONObject d) {
        for (Order o : s.orders) {
            if (o.trip != null && o.p == p && o.paidAt != 0) {
                for (Ticket k : o.trip.tickets) {
                    if (k.id.equals(d.getString("ticketId")) && k.status == VALID && k.date.equals(today().toString())) {
                        k.status = CHECKED;
                        return null;
                    }
                }
            }
        }
        throw fail("车票不可用");
    }

    // ---- payment, vouchers, wallet

    private Object wxPay(Passenger p, JSONObject d) {
        Order o = s.unpaidOrder(p, d.getString("orderNumber"));
        if (!isEmpty(d.getString("voucherId"))) {
            JSONObject v = owned(vouchers, p, "voucherId", d.getString("voucherId")).v;
            if (o.trip == null || v.getBooleanValue("used") || day(v.getString("expireDate")).isBefore(today())
                    || cents(v.getDoubleValue("limitAmount")) > o.amount) {
                throw fail("该优惠券不可用");
            }
            o.amount = Math.max(0, o.amount - cents(v.getDoubleValue("amount")));
            v.put("used", true);
        }
        return wx(o);
    }

    /** WeChat's prepay answer for o; WeChat Pay can't run here, so the order stays unpaid. */
    private JSONObject wx(Order o) {
        return map("orderNumber", o.number, "prepay_id", "wx" + o.number, "package_val", "Sign=WXPay",
                "pay_timestamp", String.valueOf(s.now() / 1000), "return_code", "SUCCESS", "result_code", "SUCCESS");
    }

    private Object voucherList(Passenger p, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : mine(vouchers, p)) {
            if (isEmpty(d.getString("ticketType")) || d.getString("ticketType").equals(v.getString("ticketType"))) {
                JSONObject o = (JSONObject) v.clone();
                o.put("expire", day(v.getString("expireDate")).isBefore(today()));
                list.add(o);
            }
        }
        return map("passengerId", p.id, "vouchers", list);
    }

    private Object exchange(Passenger p, JSONObject d) {
        String code = text(d.getString("code")).trim().toUpperCase();
        JSONObject c = voucherCodes.get(code);
        if (c == null) {
            throw fail("兑换码无效");
        }
        if (!exchanged.add(p.id + ":" + code)) {
            throw fail("该兑换码已兑换");
        }
        vouchers.add(new Owned(p, map("voucherId", "V" + ++ids, "title", c.getString("title"), "used", false,
                "ticketType", c.getString("ticketType"), "amount", c.getBigDecimal("amount"),
                "expireDate", c.getString("expireDate"), "voucherCls", c.getIntValue("voucherCls"),
                "limitAmount", c.getBigDecimal("limitAmount"))));
        return null;
    }

    /** Takes amount out of the wallet, back to where the paid top-up orderNumber came from. */
    private Object transfer(Passenger p, JSONObject d) {
        Order top = null;
        for (Order o : s.orders) {
            if (o.p == p && o.s == null && o.trip == null && o.paidAt != 0 && o.number.equals(d.getString("orderNumber"))) {
                top = o;
            }
        }
        if (top == null) {
            throw fail("充值订单不存在");
        }
        long amount = cents(d.getDoubleValue("amount")), done = 0;
        for (JSONObject t : mine(transfers, p)) {
            done += top.number.equals(t.getString("orderNumber")) ? cents(t.getDoubleValue("transferAmount")) : 0;
        }
        if (amount <= 0 || amount > top.amount - done || amount > p.wallet) {
            throw fail("提现金额有误");
        }
        p.wallet -= amount;
        transfers.add(0, new Owned(p, map("transferAmount", yuan(amount), "orderAmount", yuan(top.amount),
                "orderNumber", top.number, "paidType", top.paidType, "createDate", s.date(s.now()))));
        return null;
    }

    /** One point a yuan of each paid ticket order, newest first. */
    private Object integral(Passenger p, JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        int total = 0;
        for (Order o : s.orders) {
            if (o.trip != null && o.p == p && o.paidAt != 0) {
                total += (int) (o.amount / 100);
                list.add(0, map("tag", 0, "addIntegral", (int) (o.amount / 100), "integral", total,
                        "createDate", s.date(o.paidAt)));
            }
        }
        return map("passengerId", p.id, "count", list.size(),
                "integralDetails", page(list, d.getIntValue("page"), d.getIntValue("row")));
    }

    // ---- addresses and charter

    private Object saveAddresses(Passenger p, JSONObject d) {
        if (array(d, "addrs").isEmpty()) {
            throw fail("请填写地址");
        }
        for (Object o : array(d, "addrs")) {
            JSONObject a = (JSONObject) o;
            JSONObject v = map("addrId", "A" + ++ids);
            for (String k : new String[]{"name", "detail", "type", "lat", "lng", "cityCode"}) {
                v.put(k, a.getString(k));
            }
            addresses.add(new Owned(p, v));
        }
        return null;
    }

    private Object charter(Passenger p, JSONObject d) {
        for (String k : new String[]{"startKey", "endKey", "startDate", "tel"}) {
            if (isEmpty(d.getString(k))) {
                throw fail("请填写完整的包车信息");
            }
        }
        d.put("orderNumber", "CB" + ++ids);
        charters.add(new Owned(p, d));
        return null;
    }

    // ---- shared helpers

    private static JSONArray array(JSONObject d, String key) {
        return d.containsKey(key) ? d.getJSONArray(key) : new JSONArray();
    }

    private static JSONObject listReply(JSONObject d, String key, List<JSONObject> all) {
        int row = d.getIntValue("row") > 0 ? d.getIntValue("row") : 10;
        return map("count", all.size(), "row", row, "page", Math.max(1, d.getIntValue("page")),
                key, page(all, d.getIntValue("page"), row));
    }

    private static List<JSONObject> mine(List<Owned> list, Passenger p) {
        List<JSONObject> out = new ArrayList<>();
        for (Owned o : list) {
            if (o.p == p) {
                out.add(o.v);
            }
        }
        return out;
    }

    private static Owned owned(List<Owned> list, Passenger p, String key, String value) {
        for (Owned o : list) {
            if (o.p == p && o.v.getString(key).equals(value)) {
                return o;
            }
        }
        throw fail("记录不存在");
    }

    static class Stop {
        String id, name;
        double lat, lng;
    }

    static class Route {
        String id, name;
        boolean recruit;
        int seats;
        long dayPrice, monthPrice;
        List<Stop> stops = new ArrayList<>();
        List<String> times = new ArrayList<>();
        List<String> reminds;
        List<JSONObject> comments = new ArrayList<>();
    }

    /** A ride on a line from up to down: an enrolment (p set), or a ticket order's seats. */
    static class Trip {
        Passenger p;
        Route r;
        Stop up, down;
        int rides;
        long created;
        List<Ticket> tickets = new ArrayList<>();
    }

    static class Ticket {
        String id, date;
        long price;
        int status;
    }

    /** A passenger's record, kept as its reply fields. */
    static class Owned {
        final Passenger p;
        final JSONObject v;

        Owned(Passenger p, JSONObject v) {
            this.p = p;
            this.v = v;
        }
    }
}
