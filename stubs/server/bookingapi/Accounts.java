// Part of the stand-in for the app's booking API; see BookingApiServer.
package bookingapi;

import static bookingapi.Catalog.SQL;
import static bookingapi.Catalog.now;
import static bookingapi.Json.at;
import static bookingapi.Json.list;
import static bookingapi.Json.map;
import static bookingapi.Json.num;
import static bookingapi.Json.obj;
import static bookingapi.Json.str;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * What the app sends to the booking API stand-in, kept in memory: users and their devices,
 * bookings, redeemed vouchers, notifications with their seen state, fare watches and payment
 * sessions.
 */
final class Accounts {
    final Catalog cat;
    final LocalDateTime started = now();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** FCM token of a device to the uid it registered with (AirLines/AppSetting). */
    final Map<String, String> deviceOwner = new HashMap<>();
    final List<Booking> bookings = new ArrayList<>();
    final List<Map<String, Object>> vouchers = new ArrayList<>();
    final Map<String, Integer> redeemedPoints = new HashMap<>();
    final List<Map<String, Object>> notifications = new ArrayList<>();
    final Map<String, Set<String>> seen = new HashMap<>();
    final Map<Integer, Map<String, Object>> watches = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    private final Random random = new Random();
    private int nextBooking = 100001, nextUser = 1, nextWatch = 1, nextVoucher = 1, nextNotification = 1;

    static final class Booking {
        Map<String, Object> json;
        String owner;
        LocalDateTime expires;
    }

    Accounts(Catalog cat) {
        this.cat = cat;
        for (Object n : list(cat.content.get("notifications"))) {
            Map<String, Object> note = map(Json.copy(n));
            note.put("created_at", started.minusHours(num(note.remove("hoursAgo"), 0)).format(SQL));
            notifications.add(note);
        }
    }

    static String md5(String s) {
        try {
            String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))).toString(16);
            return "0".repeat(32 - hex.length()) + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(int amount) {
        return NumberFormat.getInstance(Locale.GERMANY).format(amount) + "đ";
    }

    String code(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    // ---------------------------------------------------------------- users

    String ownerOf(Map<String, Object> body) {
        String uid = str(body.get("uid"));
        if (uid.isEmpty()) uid = deviceOwner.getOrDefault(str(body.get("gcm")), "");
        return uid;
    }

    Map<String, Object> user(String uid) {
        return users.computeIfAbsent(uid, k -> obj("id", nextUser++, "uid", k, "name", "", "email", "", "provider", "firebase",
                "phone_number", "", "avatar", "", "birthday", "", "created_at", now().format(SQL)));
    }

    int points(String uid) {
        int earned = num(cat.content.get("signupPoints"), 0);
        for (Booking b : bookings) if (uid.equals(b.owner) && "done".equals(b.json.get("status"))) earned += num(b.json.get("total"), 0) / cat.pointPer();
        return earned - redeemedPoints.getOrDefault(uid, 0);
    }

    /** The stored profile with the counts of bookings, unseen notifications and points worked out now. */
    Map<String, Object> userView(String uid) {
        Map<String, Object> u = map(Json.copy(user(uid)));
        int waiting = 0, success = 0;
        for (Booking b : bookings) {
            if (!uid.equals(b.owner)) continue;
            refresh(b);
            if ("waiting_payment".equals(b.json.get("status"))) waiting++;
            if ("done".equals(b.json.get("status"))) success++;
        }
        int unseen = 0;
        for (Map<String, Object> n : notificationsOf(uid)) if (!Json.bool(n.get("read"))) unseen++;
        int points = points(uid);
        u.put("level", 1 + success / 5);
        u.put("point", obj("value", points, "text", points + " điểm"));
        u.put("waitting_booking", waiting);
        u.put("success_booking", success);
        u.put("unseen_notification", unseen);
        return u;
    }

    Map<String, Object> updateUser(String uid, Map<String, Object> body) {
        Map<String, Object> u = user(uid);
        for (String key : new String[]{"name", "email", "phone_number", "avatar", "birthday"}) {
            if (body.containsKey(key) && body.get(key) != null) u.put(key, str(body.get(key)).trim());
        }
        return userView(uid);
    }

    /** Distinct passengers of the user's bookings, newest first. */
    List<Object> passengers(String uid) {
        List<Object> out = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (!uid.equals(bookings.get(i).owner)) continue;
            Map<String, Object> pax = map(bookings.get(i).json.get("pax_info"));
            for (String type : new String[]{"adult", "child", "infant", "student", "older"}) {
                for (Object p : list(pax.get(type))) {
                    Map<String, Object> person = map(p);
                    String name = str(person.get("fullName")).isEmpty() ? str(person.get("fullname")) : str(person.get("fullName"));
                    if (name.isEmpty() || !names.add(Catalog.plain(name) + "|" + str(person.get("birthday")))) continue;
                    Map<String, Object> copy = map(Json.copy(person));
                    copy.remove("addOn");
                    copy.remove("addOnReturn");
                    copy.remove("baggage");
                    copy.remove("returnBaggage");
                    out.add(copy);
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- notifications

    void notify(String uid, String type, String title, String body, String link) {
        if (uid == null || uid.isEmpty()) return;
        notifications.add(obj("id", "u" + nextNotification++, "uid", uid, "type", type, "title", title, "body", body,
                "action_link", link, "created_at", now().format(SQL)));
    }

    /** The user's own notifications and those for everyone, newest first, with their read state. */
    List<Map<String, Object>> notificationsOf(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> read = seen.getOrDefault(uid, new HashSet<>());
        for (int i = notifications.size() - 1; i >= 0; i--) {
            Map<String, Object> n = notifications.get(i);
            if (n.get("uid") != null && !uid.equals(n.get("uid"))) continue;
            Map<String, Object> copy = map(Json.copy(n));
            copy.remove("uid");
            copy.put("read", read.contains(str(n.get("id"))));
            out.add(copy);
        }
        out.sort((a, b) -> str(b.get("created_at")).compareTo(str(a.get("created_at"))));
        return out;
    }

    boolean markSeen(String uid, String id) {
        for (Map<String, Object> n : notificationsOf(uid)) {
            if (!str(n.get("id")).equals(id)) continue;
            seen.computeIfAbsent(uid, k -> new HashSet<>()).add(id);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- vouchers

    Map<String, Object> promotion(int id) {
        for (Object p : list(cat.content.get("promotions"))) if (num(map(p).get("id"), -1) == id) return map(p);
        return null;
    }

    /** A promotion as the app reads it, its expiry counted from the server start. */
    Map<String, Object> promotionView(Map<String, Object> p, String base) {
        Map<String, Object> out = map(Catalog.withImages(p, base));
        out.put("expired_time", started.toLocalDate().plusDays(num(p.get("days"), 30)).atTime(23, 59, 59).format(SQL));
        out.remove("days");
        return out;
    }

    Map<String, Object> findVoucher(String code) {
        for (Map<String, Object> v : vouchers) if (str(v.get("voucher")).equalsIgnoreCase(code) || str(v.get("id")).equals(code)) return v;
        for (Object o : list(cat.content.get("publicVouchers"))) {
            Map<String, Object> v = map(o);
            if (str(v.get("voucher")).equalsIgnoreCase(code)) {
                return obj("id", 0, "promotion_id", 0, "voucher", v.get("voucher"), "discount", v.get("discount"), "type", v.get("type"),
                        "note", v.get("note"), "status", "active", "expired_at", started.toLocalDate().plusDays(num(v.get("days"), 30)).atTime(23, 59, 59).format(SQL));
            }
        }
        return null;
    }

    Map<String, Object> voucherView(Map<String, Object> v, String base) {
        Map<String, Object> out = map(Json.copy(v));
        out.remove("uid");
        Map<String, Object> p = promotion(num(v.get("promotion_id"), 0));
        out.put("promotion_detail", p == null ? obj("id", 0, "name", v.get("note"), "description", v.get("note"), "point", 0) : promotionView(p, base));
        return out;
    }

    /** Redeems a promotion for the user's points, giving a voucher of its own code. */
    Map<String, Object> redeem(String uid, int promotionId, String base) {
        Map<String, Object> p = promotion(promotionId);
        if (uid.isEmpty() || p == null) return obj("success", false, "text", "Không tìm thấy chương trình");
        int cost = num(p.get("point"), 0);
        if (points(uid) < cost) return obj("success", false, "text", "Bạn chưa đủ điểm để đổi ưu đãi này (cần " + cost + " điểm)");
        redeemedPoints.merge(uid, cost, Integer::sum);
        Map<String, Object> v = obj("id", nextVoucher++, "promotion_id", promotionId, "voucher", code(8), "discount", p.get("discount"),
                "type", p.get("type"), "note", p.get("name"), "status", "active", "uid", uid,
                "expired_at", promotionView(p, base).get("expired_time"));
        vouchers.add(v);
        notify(uid, "voucher", "Đổi điểm thành công", "Mã <b>" + v.get("voucher") + "</b>: " + p.get("name"), "https://booking.example/voucher/" + v.get("voucher"));
        return obj("success", true, "text", "Đổi thành công! Mã của bạn: " + v.get("voucher"), "voucher", voucherView(v, base));
    }

    /**
     * Checks a voucher against a booking summary "TYPE|O|D|dep|ret|a-c-i-o-s|phone" and works out
     * the discount for its paying passengers; null for an unknown code or a wrong checksum.
     */
    Map<String, Object> useVoucher(String code, String summary, String checksum) {
        Map<String, Object> v = findVoucher(code);
        if (v == null) return null;
        int paying = 1;
        String type = str(v.get("type"));
        String bookingType = type;
        if (!summary.isEmpty()) {
            if (!md5(code + summary).equalsIgnoreCase(checksum)) return null;
            String[] parts = summary.split("\\|", -1);
            bookingType = parts[0];
            paying = 0;
            String[] counts = parts.length > 5 ? parts[5].split("-") : new String[0];
            for (int i = 0; i < counts.length; i++) if (i != 2) paying += num(counts[i], 0);
        }
        String text;
        int discount = 0;
        LocalDateTime expires = Catalog.parseDateTime(v.get("expired_at"));
        if (!"active".equals(v.get("status"))) text = "Mã giảm giá đã được sử dụng";
        else if (expires != null && expires.isBefore(now())) text = "Mã giảm giá đã hết hạn";
        else if (!type.equals("ALL") && !type.equals(bookingType) && !(type.equals("FLIGHT") && bookingType.equals("INTER"))) text = "Mã giảm giá không áp dụng cho loại vé này";
        else if (paying <= 0) text = "Chưa có hành khách";
        else {
            discount = num(v.get("discount"), 0) * paying;
            text = "Giảm " + money(discount) + " cho " + paying + " khách";
        }
        return obj("voucher", v.get("voucher"), "discount", discount, "text", text);
    }

    // ---------------------------------------------------------------- bookings

    void refresh(Booking b) {
        if ("waiting_payment".equals(b.json.get("status")) && b.expires.isBefore(now())) {
            b.json.put("status", "expired");
            b.json.put("status_text", "Hết hạn thanh toán");
            map(b.json.get("payment")).put("status", false);
        }
    }

    Booking byToken(String token) {
        for (Booking b : bookings) if (!token.isEmpty() && token.equals(b.json.get("token"))) return b;
        return null;
    }

    /** A booking by its token, or by its id with the contact email it was made with. */
    Booking find(String id, String email, String token) {
        Booking b = byToken(token);
        if (b != null) return b;
        for (Booking c : bookings) {
            if (!id.isEmpty() && id.equals(c.json.get("id")) && str(c.json.get("contact_email")).equalsIgnoreCase(email)) return c;
        }
        return null;
    }

    List<Booking> history(String uid, String email, String status) {
        List<Booking> out = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            Booking b = bookings.get(i);
            refresh(b);
            boolean mine = (!uid.isEmpty() && uid.equals(b.owner)) || (!email.isEmpty() && email.equalsIgnoreCase(str(b.json.get("contact_email"))));
            if (mine && (status.isEmpty() || status.equals("all") || status.equals(b.json.get("status")))) out.add(b);
        }
        return out;
    }

    /** The number of passengers that pay, from the booking's counts. */
    static int paying(Map<String, Object> json) {
        return num(json.get("adult"), 0) + num(json.get("child"), 0) + num(json.get("older"), 0) + num(json.get("student"), 0);
    }

    static String summary(Map<String, Object> json) {
        return str(json.get("type")) + "|" + str(json.get("origin_code")) + "|" + str(json.get("destination_code")) + "|"
                + str(json.get("departure_date")) + "|" + str(json.get("return_date")) + "|" + num(json.get("adult"), 0) + "-"
                + num(json.get("child"), 0) + "-" + num(json.get("infant"), 0) + "-" + num(json.get("older"), 0) + "-"
                + num(json.get("student"), 0) + "|" + str(json.get("contact_phone"));
    }

    /**
     * Gives a checked booking its id, token, totals and payment deadline, spends its voucher and
     * tells its owner. The json already holds total, bag_fee and addon_fee.
     */
    Booking register(Map<String, Object> json, String owner, int holdMinutes, String link) {
        String code = str(json.get("voucher"));
        int discount = 0;
        if (!code.isEmpty()) {
            Map<String, Object> check = useVoucher(code, summary(json), md5(code + summary(json)));
            discount = check == null ? 0 : num(check.get("discount"), 0);
            if (discount > 0) {
                Map<String, Object> v = findVoucher(code);
                if (vouchers.contains(v)) v.put("status", "used");
            } else {
                json.put("voucher", null);
            }
        }
        Booking b = new Booking();
        b.owner = owner;
        b.expires = now().plusMinutes(holdMinutes);
        String token = md5(code(16) + System.nanoTime());
        json.put("id", String.valueOf(nextBooking++));
        json.put("token", token);
        json.put("discount", discount);
        json.put("status", "waiting_payment");
        json.put("status_text", "Chờ thanh toán");
        json.put("created_at", now().format(SQL));
        json.put("expired_date", b.expires.format(SQL));
        json.put("is_active", true);
        json.put("payment", obj("url", "https://booking.example/thanh-toan/" + token, "status", true));
        b.json = json;
        bookings.add(b);
        int due = num(json.get("total"), 0) + num(json.get("bag_fee"), 0) + num(json.get("addon_fee"), 0) - discount;
        notify(owner, "order", "Đặt chỗ thành công #" + json.get("id"),
                "Vui lòng thanh toán " + money(due) + " trước " + b.expires.format(Catalog.HM_DMY), "https://booking.example/don-hang/" + token + link);
        return b;
    }

    /** What is still to pay on a booking. */
    static int due(Map<String, Object> json) {
        return num(json.get("total"), 0) + num(json.get("bag_fee"), 0) + num(json.get("addon_fee"), 0) - num(json.get("discount"), 0);
    }

    Map<String, Object> pnrCheck(String pnr, String lastName) {
        for (Booking b : bookings) {
            refresh(b);
            boolean back = pnr.equalsIgnoreCase(str(b.json.get("pnr_return")));
            if (pnr.isEmpty() || !(pnr.equalsIgnoreCase(str(b.json.get("pnr"))) || back)) continue;
            for (String type : new String[]{"adult", "child", "infant"}) {
                for (Object p : list(at(b.json, "pax_info." + type))) {
                    Map<String, Object> person = map(p);
                    if (!Catalog.plain(str(person.get("lastName"))).equals(Catalog.plain(lastName))) continue;
                    Map<String, Object> leg = map(b.json.get(back ? "return_f" : "departure_f"));
                    LocalDateTime dep = Catalog.parseDateTime(leg.get("departureDateTime"));
                    return obj("status_code", 200, "pax_name", str(person.get("lastName")) + " " + str(person.get("firstName")),
                            "depature_date", dep == null ? "" : dep.format(Catalog.DMY), "depature_time", dep == null ? "" : dep.format(Catalog.HM),
                            "trip", leg.get("originCode") + " - " + leg.get("destinationCode"), "arriver_date", str(leg.get("arriverDateTime")),
                            "status", b.json.get("status_text"));
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- payment

    Map<String, Object> paymentMethods(String token, String base) {
        Booking b = byToken(token);
        if (b == null) return null;
        refresh(b);
        String session = md5(token + System.nanoTime());
        sessions.put(session, token);
        int amount = due(b.json);
        boolean open = "waiting_payment".equals(b.json.get("status"));
        List<Object> methods = new ArrayList<>();
        for (Object m : list(cat.content.get("payments"))) {
            Map<String, Object> method = map(m);
            int fee = fee(method, amount);
            List<Object> banks = new ArrayList<>();
            for (Object bank : list(method.get("list"))) {
                Map<String, Object> entry = map(Json.copy(bank));
                entry.put("payment_type", method.get("payment_type"));
                entry.put("logo", Catalog.image(base, "bank-" + entry.get("payment_bank")));
                entry.put("deep_link", "");
                banks.add(entry);
            }
            methods.add(obj("img", Catalog.image(base, "pay-" + method.get("payment_type")), "on", open, "order_number", b.json.get("id"),
                    "order_cash_amount", amount + fee, "payment_type", method.get("payment_type"), "title", method.get("title"),
                    "fee", fee, "extra", 0, "list", banks));
        }
        Map<String, Object> j = b.json;
        Map<String, Object> order = obj("id", j.get("id"), "type", j.get("type"), "title", "Đơn hàng #" + j.get("id"),
                "subtitle", j.get("origin_code") + " → " + j.get("destination_code"), "status", j.get("status"), "on_payment", open,
                "order_cash_amount", amount, "grand_total", amount, "session_id", session, "timeLimit", j.get("expired_date"),
                "contact", obj("contact_name", j.get("contact_name"), "contact_phone", j.get("contact_phone"), "contact_email", j.get("contact_email")));
        return obj("order", order, "payment_method", methods);
    }

    static int fee(Map<String, Object> method, int amount) {
        double percent = method.get("percent") instanceof Number ? ((Number) method.get("percent")).doubleValue() : 0;
        return Catalog.r1000(amount * percent / 100) + num(method.get("fixed"), 0);
    }

    Map<String, Object> order(Map<String, Object> body) {
        Booking b = byToken(sessions.getOrDefault(str(body.get("session_id")), ""));
        if (b == null) return null;
        refresh(b);
        Map<String, Object> method = null;
        for (Object m : list(cat.content.get("payments"))) if (str(map(m).get("payment_type")).equals(str(body.get("payment_type")))) method = map(m);
        if (method == null) return null;
        boolean bankOk = list(method.get("list")).isEmpty();
        for (Object bank : list(method.get("list"))) bankOk |= str(map(bank).get("payment_bank")).equals(str(body.get("payment_bank")));
        if (!bankOk) return null;
        int amount = due(b.json), fee = fee(method, amount);
        String billing = "BK" + b.json.get("id") + body.get("payment_type");
        String data = Json.write(obj("orderCode", billing, "amount", amount + fee, "bookingId", b.json.get("id"), "paymentType", body.get("payment_type"),
                "paymentBank", body.get("payment_bank"), "email", body.get("contact_email"), "phone", body.get("contact_phone")));
        return obj("booking_id", b.json.get("id"), "session_id", body.get("session_id"), "payment_fee", String.valueOf(fee),
                "expired_date", b.json.get("expired_date"), "billing_code", billing, "grand_total", amount + fee,
                "payment_type", body.get("payment_type"), "payment_bank", body.get("payment_bank"),
                "payment_note", "Thanh toan don hang " + b.json.get("id"), "status", b.json.get("status"),
                "form", obj("checksum", md5(data), "data", data));
    }

    // ---------------------------------------------------------------- fare watches

    static LocalDate watchDate(Object value) {
        Object v = value instanceof Map ? map(value).get("timestamp") : value;
        LocalDate d = Catalog.parseDate(v);
        if (d == null && v != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([A-Z][a-z]{2}) (\\d{1,2}), (\\d{4})").matcher(str(v));
            if (m.find()) {
                int month = "JanFebMarAprMayJunJulAugSepOctNovDec".indexOf(m.group(1)) / 3 + 1;
                d = LocalDate.of(Integer.parseInt(m.group(3)), month, Integer.parseInt(m.group(2)));
            }
        }
        return d;
    }

    Map<String, Object> storeWatch(Map<String, Object> body) {
        LocalDate dep = watchDate(body.get("departure_date"));
        String origin = str(body.get("origin_code")), destination = str(body.get("destination_code"));
        if (dep == null || origin.isEmpty() || destination.isEmpty() || origin.equals(destination)) return null;
        Map<String, Object> w = obj("id", nextWatch, "type", "RANGE".equals(body.get("type")) ? "RANGE" : "TREND",
                "origin_code", origin, "destination_code", destination,
                "adult", Math.max(1, num(body.get("adult"), 1)), "child", num(body.get("child"), 0), "infant", num(body.get("infant"), 0),
                "departure_date", dep.toString(), "is_round_trip", Json.bool(body.get("is_round_trip")),
                "max_price", num(body.get("max_price"), 0), "uid", ownerOf(body), "user_id", ownerOf(body), "created_at", now().format(SQL));
        LocalDate end = watchDate(body.get("departure_date_end"));
        w.put("departure_date_end", (end == null || end.isBefore(dep) ? dep : end.isAfter(dep.plusDays(30)) ? dep.plusDays(30) : end).toString());
        LocalDate ret = watchDate(body.get("return_date"));
        w.put("return_date", (ret == null || ret.isBefore(dep) ? dep : ret).toString());
        watches.put(nextWatch++, w);
        notify(str(w.get("uid")), "price", "Đã tạo theo dõi giá " + origin + " → " + destination,
                "Chúng tôi sẽ báo khi giá thay đổi", "https://booking.example/theo-doi-gia/" + w.get("id"));
        return w;
    }

    List<Map<String, Object>> watchesOf(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : watches.values()) if (!uid.isEmpty() && uid.equals(w.get("uid"))) out.add(w);
        return out;
    }
}
