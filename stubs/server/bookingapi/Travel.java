// Part of the stand-in for the app's booking API; see BookingApiServer.
package bookingapi;

import static bookingapi.BookingApiServer.data;
import static bookingapi.Catalog.HM;
import static bookingapi.Catalog.SQL;
import static bookingapi.Catalog.YMD;
import static bookingapi.Catalog.hash;
import static bookingapi.Catalog.iso;
import static bookingapi.Catalog.now;
import static bookingapi.Catalog.parseDate;
import static bookingapi.Catalog.plain;
import static bookingapi.Json.list;
import static bookingapi.Json.map;
import static bookingapi.Json.num;
import static bookingapi.Json.obj;
import static bookingapi.Json.str;

import bookingapi.BookingApiServer.Reply;
import bookingapi.BookingApiServer.Req;
import bookingapi.Catalog.Inst;
import bookingapi.Catalog.Run;
import bookingapi.Catalog.Sched;
import bookingapi.Catalog.Trip;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Answers about trips: airports, flight search, fare boards, seat maps, flight status, trains, buses and tours. */
final class Travel {
    private static final DateTimeFormatter LOCAL_ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final Catalog cat;

    Travel(Catalog cat) {
        this.cat = cat;
    }

    // ---------------------------------------------------------------- airports

    Object airports(Req r) {
        String dep = r.seg(2).toUpperCase();
        java.util.Set<String> routes = cat.routes(false);
        List<Object> out = new ArrayList<>();
        for (Object a : cat.airports) {
            Map<String, Object> airport = map(a);
            String code = str(airport.get("code"));
            if (!dep.isEmpty() && (code.equals(dep) || !routes.contains(dep + code))) continue;
            out.add(obj("code", code, "name", airport.get("name"), "city", airport.get("city"),
                    "thumb", Catalog.image(r.base, code), "short_name", airport.get("short_name")));
        }
        return data(out);
    }

    Object airportGroups(Req r) {
        String q = plain(r.s("q"));
        Map<String, Object> domestic = obj("title", "Việt Nam", "airPorts", new ArrayList<>());
        Map<String, Object> abroad = obj("title", "Quốc tế", "airPorts", new ArrayList<>());
        for (Object a : cat.airports) {
            Map<String, Object> airport = map(a);
            String text = plain(airport.get("code") + " " + airport.get("name") + " " + airport.get("city") + " " + airport.get("country"));
            if (!q.isEmpty() && !text.contains(q)) continue;
            boolean home = Json.bool(airport.get("domestic"));
            list((home ? domestic : abroad).get("airPorts")).add(obj("code", airport.get("code"), "name", airport.get("name"),
                    "short_name", airport.get("short_name"), "city", airport.get("city"), "country", airport.get("country"), "is_domestic", home));
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : List.of(domestic, abroad)) if (!list(g.get("airPorts")).isEmpty()) groups.add(g);
        return data(groups);
    }

    // ---------------------------------------------------------------- flight search

    private static String paxError(int adult, int child, int infant) {
        if (adult < 1) return "Cần ít nhất một người lớn";
        if (infant > adult) return "Mỗi em bé cần một người lớn đi kèm";
        if (adult + child > 9) return "Tối đa 9 hành khách";
        return null;
    }

    /** Volley search of one airline: that day's flights with enough seats, and the return day's on a round trip. */
    Object search(Req r) {
        String airline = r.seg(0).toUpperCase(), from = r.seg(2).toUpperCase(), to = r.seg(3).toUpperCase();
        if (!cat.airlines.containsKey(airline)) return Reply.error(404, "Hãng bay không hỗ trợ");
        int adult = r.i("adultCount", 1), child = r.i("childCount", 0), infant = r.i("infantCount", 0);
        String error = paxError(adult, child, infant);
        if (error != null) return Reply.error(400, error);
        List<Object> out = new ArrayList<>(), back = new ArrayList<>();
        for (Inst f : cat.flightsOn(airline, from, to, parseDate(r.s("departureDate")))) if (cat.seatsLeft(f) >= adult + child) out.add(cat.flightJson(f));
        if (Json.bool(r.p.get("isRoundTrip"))) {
            for (Inst f : cat.flightsOn(airline, to, from, parseDate(r.s("returnDate")))) if (cat.seatsLeft(f) >= adult + child) back.add(cat.flightJson(f));
        }
        return data(obj("departure", out, "return", back));
    }

    private Map<String, Object> point(String code) {
        Map<String, Object> a = cat.airport(code);
        return obj("name", a.get("name"), "city", a.get("city"));
    }

    private Map<String, Object> flight2(Inst f, boolean isReturn, int leg) {
        Map<String, Object> airline = f.s.airline, aircraft = map(airline.get("aircraft"));
        String baggage = "";
        for (Object b : list(airline.get("baggage"))) if (baggage.isEmpty() && num(map(b).get("value"), 0) > 0) baggage = str(map(b).get("text"));
        Map<String, Object> segment = obj("id", hash(f.key), "airline", f.s.code, "airlineInfo", airline.get("name"), "marketingAirline", f.s.code,
                "operatingAirline", f.s.code, "startPoint", f.s.from, "startPointInfo", point(f.s.from), "endPoint", f.s.to, "endPointInfo", point(f.s.to),
                "startTime", f.dep.format(LOCAL_ISO), "endTime", f.arr.format(LOCAL_ISO), "flightNumber", f.s.number, "duration", f.s.dur,
                "plane", aircraft.get("code"), "planeInfo", obj("model", aircraft.get("model"), "manufacturer", "Airbus"),
                "startTerminal", "1", "endTerminal", "1", "hasStop", false, "stopPoint", "", "stopTime", 0,
                "dayChange", !f.dep.toLocalDate().equals(f.arr.toLocalDate()), "stopOvernight", false, "changeStation", false,
                "changeAirport", false, "lastItem", true, "flightsMiles", (int) (distance(f.s.from, f.s.to) / 1.609), "status", "OK",
                "seat", cat.seatsLeft(f), "cabin", "ECONOMY", "class", airline.get("seatClass"), "classInfo", airline.get("seatClass"),
                "fareBasis", airline.get("fareBasis"), "handBaggage", "7 kg", "allowanceBaggage", baggage);
        return obj("isReturn", isReturn, "leg", leg, "flightId", hash(f.key), "airline", f.s.code, "airlineName", airline.get("name"),
                "operating", f.s.code, "operatingName", airline.get("name"), "startPoint", f.s.from, "startPointInfo", point(f.s.from),
                "endPoint", f.s.to, "endPointInfo", point(f.s.to), "startDate", f.dep.format(LOCAL_ISO), "endDate", f.arr.format(LOCAL_ISO),
                "flightNumber", f.s.number, "duration", f.s.dur, "stopNum", 0, "flightValue", f.key, "listSegment", List.of(segment));
    }

    /** One fare of a trip (one or two legs of one airline) for the passenger counts. */
    Map<String, Object> fareData(int id, Inst out, Inst back, int adt, int chd, int inf) {
        int[] sum = new int[8];
        List<Object> legs = new ArrayList<>();
        for (Inst f : back == null ? List.of(out) : List.of(out, back)) {
            int[] p = cat.fares(f);
            for (int i = 0; i < sum.length; i++) sum[i] += p[i];
            legs.add(flight2(f, f == back, legs.size()));
        }
        int taxChd = sum[4] - sum[6] - sum[2], taxInf = sum[5] - sum[7];
        return obj("fareDataId", id, "session", out.key + "|" + (back == null ? "" : back.key), "airline", out.s.code,
                "airlineName", out.s.airline.get("name"), "isRoundTrip", back != null, "leg", 0, "promo", sum[0] < out.s.fare * 0.9 * legs.size(),
                "currency", "VND", "adt", adt, "chd", chd, "inf", inf, "fareAdt", sum[0], "fareChd", sum[6], "fareInf", sum[7],
                "taxAdt", sum[1], "taxChd", taxChd, "taxInf", taxInf, "feeAdt", sum[2], "feeChd", sum[2], "feeInf", 0,
                "serviceFeeAdt", 0, "serviceFeeChd", 0, "serviceFeeInf", 0, "discountAdt", 0, "discountChd", 0, "discountInf", 0,
                "totalNetPrice", adt * sum[0] + chd * sum[6] + inf * sum[7], "totalServiceFee", 0, "totalDiscount", 0, "totalCommission", 0,
                "totalPrice", adt * sum[3] + chd * sum[4] + inf * sum[5],
                "depTime", out.dep.getHour() * 100 + out.dep.getMinute(), "arrTime", out.arr.getHour() * 100 + out.arr.getMinute(),
                "duration", out.s.dur, "description", out.s.airline.get("name") + (back == null ? " - một chiều" : " - khứ hồi"), "listFlight", legs);
    }

    /** Retrofit search (the international screen): fares of every airline, both legs with one airline on a round trip. */
    Object searchFares(Req r) {
        String from = r.seg(2).toUpperCase(), to = r.seg(3).toUpperCase();
        int adult = r.i("adultCount", 1), child = r.i("childCount", 0), infant = r.i("infantCount", 0);
        if (paxError(adult, child, infant) != null) return data(obj("apiKey", "", "listFareData", new ArrayList<>()));
        boolean round = Json.bool(r.p.get("isRoundTrip"));
        List<Map<String, Object>> fares = new ArrayList<>();
        for (Inst out : cat.flightsOn(null, from, to, parseDate(r.s("departureDate")))) {
            if (cat.seatsLeft(out) < adult + child) continue;
            if (!round) {
                fares.add(fareData(fares.size() + 1, out, null, adult, child, infant));
                continue;
            }
            for (Inst back : cat.flightsOn(out.s.code, to, from, parseDate(r.s("returnDate")))) {
                if (cat.seatsLeft(back) >= adult + child && back.dep.isAfter(out.arr)) fares.add(fareData(fares.size() + 1, out, back, adult, child, infant));
            }
        }
        fares.sort(Comparator.comparingInt(f -> num(f.get("totalPrice"), 0)));
        return data(obj("apiKey", Accounts.md5(r.seg(2) + r.seg(3) + r.p), "lastUpdateTime", now().format(SQL), "cached", "false", "listFareData", fares));
    }

    // ---------------------------------------------------------------- fare boards

    /** Cheapest adult fares per day (type date) or per month (type month) for each route asked, or every domestic route. */
    Object pricesBoard(Req r, boolean full) {
        LocalDate today = LocalDate.now();
        LocalDate from = parseDate(r.s("startDate")), to = parseDate(r.s("endDate"));
        if (from == null || from.isBefore(today)) from = today;
        if (to == null) to = from.plusDays(30);
        if (to.isAfter(today.plusDays(366))) to = today.plusDays(366);
        List<Object> routes = list(r.p.get("routes"));
        if (full || routes.isEmpty()) routes = new ArrayList<>(cat.routes(true));
        boolean month = "month".equals(r.s("type"));
        int min = r.i("minPrice", 0), max = r.i("maxPrice", 0);
        Map<String, Object> board = new LinkedHashMap<>();
        for (Object o : routes) {
            String route = str(o).toUpperCase();
            if (route.length() != 6) continue;
            Map<String, Integer> best = new TreeMap<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                int price = cat.cheapest(route.substring(0, 3), route.substring(3), d);
                if (price <= 0 || price < min || (max > 0 && price > max)) continue;
                String code = route + "_" + (month ? d.format(DateTimeFormatter.ofPattern("yyyyMM")) + "00" : d.format(YMD));
                best.merge(code, price, Math::min);
            }
            List<Object> entries = new ArrayList<>();
            best.forEach((code, price) -> entries.add(obj("mCode", code, "mPrice", price)));
            board.put(route, entries);
        }
        return data(obj("full", board));
    }

    private List<Object> week(String from, String to, LocalDate pivot) {
        List<Object> out = new ArrayList<>();
        if (pivot == null) return out;
        for (LocalDate d = pivot.minusDays(3); !d.isAfter(pivot.plusDays(3)); d = d.plusDays(1)) {
            int price = d.isBefore(LocalDate.now()) ? -1 : cat.cheapest(from, to, d);
            if (price > 0) out.add(obj("date", d.format(YMD), "price", price));
        }
        return out;
    }

    Object pricesWeek(Req r) {
        String from = r.s("originCode").toUpperCase(), to = r.s("destinationCode").toUpperCase();
        boolean round = Json.bool(r.p.get("isRoundTrip"));
        return data(obj("departure", week(from, to, parseDate(r.s("departureDate"))),
                "return", round ? week(to, from, parseDate(r.s("returnDate"))) : new ArrayList<>()));
    }

    /** Cheapest fares of the next month on a few routes, as a feed section. */
    Map<String, Object> cheapSection(String base) {
        List<Object> posts = new ArrayList<>();
        for (Object o : list(cat.content.get("cheapRoutes"))) {
            String[] ends = str(o).split("-");
            int best = -1;
            LocalDate day = null;
            for (LocalDate d = LocalDate.now().plusDays(1); d.isBefore(LocalDate.now().plusDays(31)); d = d.plusDays(1)) {
                int price = cat.cheapest(ends[0], ends[1], d);
                if (price > 0 && (best < 0 || price < best)) { best = price; day = d; }
            }
            if (day == null) continue;
            posts.add(obj("title", cat.airport(ends[0]).get("city") + " → " + cat.airport(ends[1]).get("city"),
                    "subtitle", "Từ " + Accounts.money(best) + " ngày " + day.format(DateTimeFormatter.ofPattern("dd/MM")),
                    "image", Catalog.image(base, ends[1]), "url", "https://booking.example/chuyen-bay/" + ends[0] + "/" + ends[1] + "/" + day.format(YMD)));
        }
        return obj("title", "Vé rẻ 30 ngày tới", "subtitle", "Giá tốt nhất cho mỗi chặng", "type", "SNAP_TYPE_SQUARE", "posts", posts);
    }

    // ---------------------------------------------------------------- extras of a flight

    Object bagFee(Req r) {
        Map<String, Object> airline = cat.airlines.get(r.seg(2).toUpperCase());
        List<Object> out = new ArrayList<>();
        if (airline == null) return data(out);
        boolean abroad = !Json.bool(cat.airport(r.seg(3)).get("domestic")) || !Json.bool(cat.airport(r.seg(4)).get("domestic"));
        double factor = (abroad ? 1.5 : 1.0) * (1 + 0.5 * Math.max(0, r.i("stops", 0)));
        for (Object b : list(airline.get("baggage"))) {
            Map<String, Object> bag = map(b);
            out.add(obj("value", bag.get("value"), "text", bag.get("text"), "price", Catalog.r1000(num(bag.get("price"), 0) * factor)));
        }
        return data(out);
    }

    /** Meals of the airline flying the flight; the checked booking uses the same list. */
    List<Object> addOns(Inst f, String base) {
        List<Object> out = new ArrayList<>();
        for (Object a : list(f.s.airline.get("addons"))) {
            Map<String, Object> addOn = map(a);
            out.add(obj("type", "MEAL", "value", addOn.get("value"), "text", addOn.get("text"), "price", addOn.get("price"),
                    "description", addOn.get("description"), "image", Catalog.image(base, "meal-" + addOn.get("value"))));
        }
        return out;
    }

    Object addOn(Req r) {
        Inst f = cat.findFlight(r.s("flightKey"));
        return f == null ? obj("status", false, "data", null) : obj("status", true, "data", addOns(f, r.base));
    }

    Object seatMap(Req r) {
        Inst f = cat.findFlight(r.s("flightKey"));
        if (f == null || !f.s.code.equalsIgnoreCase(r.seg(0))) return obj("status", false, "data", null);
        return obj("status", true, "data", cat.seatMap(f));
    }

    // ---------------------------------------------------------------- flight status

    double distance(String from, String to) {
        Map<String, Object> a = cat.airport(from), b = cat.airport(to);
        double la1 = Math.toRadians(num2(a.get("lat"))), la2 = Math.toRadians(num2(b.get("lat")));
        double dl = Math.toRadians(num2(b.get("lon")) - num2(a.get("lon")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double num2(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** Real times of a flight: {departure, arrival}, late by a few minutes to two hours as each flight goes. */
    LocalDateTime[] realTimes(Inst f) {
        int h = hash(f.key + "status") % 100;
        int delay = h < 60 ? h % 11 : h < 85 ? 15 + h % 26 : 45 + (h * 7) % 76;
        int arrival = Math.max(-10, delay + hash(f.key) % 21 - 10);
        return new LocalDateTime[]{f.dep.plusMinutes(delay), f.arr.plusMinutes(arrival)};
    }

    private static String span(long minutes) {
        return Catalog.duration((int) Math.max(0, minutes));
    }

    private Map<String, Object> location(String code) {
        Map<String, Object> a = cat.airport(code);
        return obj("latitude", a.get("lat"), "longitude", a.get("lon"), "city", a.get("city"), "code", code, "tz", "Asia/Ho_Chi_Minh");
    }

    /** Position on the straight path of a flight that has flown a share of its time. */
    private Map<String, Object> position(Inst f, LocalDateTime[] real, LocalDateTime at, int index) {
        double share = Math.min(1, Math.max(0, (double) Duration.between(real[0], at).toSeconds() / Duration.between(real[0], real[1]).toSeconds()));
        Map<String, Object> a = cat.airport(f.s.from), b = cat.airport(f.s.to);
        double lat = num2(a.get("lat")) + (num2(b.get("lat")) - num2(a.get("lat"))) * share;
        double lon = num2(a.get("lon")) + (num2(b.get("lon")) - num2(a.get("lon"))) * share;
        double heading = Math.toDegrees(Math.atan2(num2(b.get("lon")) - num2(a.get("lon")), num2(b.get("lat")) - num2(a.get("lat"))));
        long minutes = Duration.between(real[0], real[1]).toMinutes();
        double edge = Math.min(share, 1 - share) * minutes;
        int altitude = (int) Math.min(10500, edge * 500);
        return obj("id", index, "latitude", lat, "longitude", lon, "heading", (int) Math.round((heading + 360) % 360),
                "speed", (int) Math.min(850, 250 + edge * 40), "altitude", altitude, "timestamp", at.format(SQL),
                "hash", Integer.toHexString(hash(f.key + index)), "key", f.key,
                "aircraftType", map(f.s.airline.get("aircraft")).get("code"), "aircraftImage", "");
    }

    Map<String, Object> historyItem(Inst f, boolean withTrack, String base) {
        LocalDateTime[] real = realTimes(f);
        LocalDateTime t = now();
        int lateDep = (int) Duration.between(f.dep, real[0]).toMinutes(), lateArr = (int) Duration.between(f.arr, real[1]).toMinutes();
        boolean live = !t.isBefore(real[0]) && t.isBefore(real[1]), landed = !t.isBefore(real[1]);
        Map<String, Object> status;
        if (landed) status = obj("text", "Đã hạ cánh " + real[1].format(HM), "value", "landed", "color", lateArr <= 15 ? "green" : lateArr <= 45 ? "yellow" : "red", "type", "arrival", "live", false);
        else if (live) status = obj("text", "Đang bay", "value", "live", "color", "green", "type", "arrival", "live", true);
        else status = obj("text", lateDep >= 15 ? "Trễ " + lateDep + " phút" : "Dự kiến", "value", lateDep >= 15 ? "delayed" : "scheduled",
                    "color", lateDep >= 15 ? "yellow" : "gray", "type", "departure", "live", false);
        int km = (int) distance(f.s.from, f.s.to);
        long total = Duration.between(real[0], real[1]).toMinutes(), flown = live ? Duration.between(real[0], t).toMinutes() : landed ? total : 0;
        int progress = total <= 0 ? 0 : (int) (100 * flown / total);
        List<Object> regs = list(f.s.airline.get("registrations"));
        Map<String, Object> aircraft = map(f.s.airline.get("aircraft"));
        Map<String, Object> item = obj("id", f.key, "number", f.s.number, "status", status,
                "aircraft", obj("model", obj("text", aircraft.get("model"), "code", aircraft.get("code")),
                        "registration", regs.isEmpty() ? "" : regs.get(hash(f.key) % regs.size()), "hex", Integer.toHexString(hash(f.key))),
                "airline", obj("code", f.s.code, "name", f.s.airline.get("name"), "logo", Catalog.image(base, "logo-" + f.s.code)),
                "airport", obj("origin", location(f.s.from), "destination", location(f.s.to)),
                "live", obj("live", live, "progress", progress, "flight_time", span(flown), "flight_distance", km, "duration", span(total),
                        "remain_time", span(total - flown), "remain_distance", km * (100 - progress) / 100),
                "time", obj("scheduled", obj("departure", f.dep.format(SQL), "arrival", f.arr.format(SQL)),
                        "estimated", obj("departure", real[0].format(SQL), "arrival", real[1].format(SQL)),
                        "real", obj("departure", live || landed ? real[0].format(SQL) : null, "arrival", landed ? real[1].format(SQL) : null),
                        "duration", span(f.s.dur)),
                "track", new ArrayList<>(), "updated", t.format(SQL));
        if (withTrack && (live || landed)) {
            List<Object> track = new ArrayList<>();
            LocalDateTime end = landed ? real[1] : t;
            long step = Math.max(2, Duration.between(real[0], end).toMinutes() / 150);
            for (LocalDateTime at = real[0]; !at.isAfter(end); at = at.plusMinutes(step)) track.add(position(f, real, at, track.size()));
            track.add(position(f, real, end, track.size()));
            item.put("track", track);
        }
        return item;
    }

    Object history(Req r) {
        String number = r.s("flightNumber").replace(" ", "").toUpperCase();
        Sched sched = null;
        for (Sched s : cat.flights) if (s.number.equals(number)) sched = s;
        if (sched == null) return data(obj());
        int days = Math.max(1, Math.min(60, r.i("days", 14)));
        List<Object> items = new ArrayList<>();
        int landed = 0;
        int[] counts = new int[3], worst = new int[3];
        for (LocalDate d = LocalDate.now().plusDays(1); !d.isBefore(LocalDate.now().minusDays(days - 1)); d = d.minusDays(1)) {
            Inst f = cat.instance(sched, d);
            Map<String, Object> item = historyItem(f, false, r.base);
            items.add(item);
            if (!"landed".equals(map(item.get("status")).get("value"))) continue;
            landed++;
            int late = (int) Duration.between(f.arr, realTimes(f)[1]).toMinutes();
            int c = late <= 15 ? 0 : late <= 45 ? 2 : 1;
            counts[c]++;
            worst[c] = Math.max(worst[c], late);
        }
        String[] names = {"green", "red", "yellow"};
        Map<String, Object> meta = obj("flight", sched.number, "logo", Catalog.image(r.base, "logo-" + sched.code),
                "score", landed == 0 ? 0.0 : (double) counts[0] / landed, "total", landed);
        for (int i = 0; i < 3; i++) meta.put(names[i], obj("total", counts[i], "max_delaytime", Math.max(0, worst[i]) + " phút"));
        return data(obj("meta", meta, "history", items));
    }

    Object track(Req r) {
        Inst f = cat.findFlight(r.s("flightId"));
        return data(f == null ? null : historyItem(f, true, r.base));
    }

    Object liveMap(Req r) {
        String[] b = r.s("bounds").split(",");
        double north = 90, south = -90, west = -180, east = 180;
        if (b.length == 4) {
            north = Double.parseDouble(b[0]);
            south = Double.parseDouble(b[1]);
            west = Double.parseDouble(b[2]);
            east = Double.parseDouble(b[3]);
        }
        List<Object> flights = new ArrayList<>();
        LocalDateTime t = now();
        for (Sched s : cat.flights) {
            for (int back = 0; back <= 1; back++) {
                Inst f = cat.instance(s, LocalDate.now().minusDays(back));
                LocalDateTime[] real = realTimes(f);
                if (t.isBefore(real[0]) || !t.isBefore(real[1])) continue;
                Map<String, Object> p = position(f, real, t, flights.size());
                double lat = num2(p.get("latitude")), lon = num2(p.get("longitude"));
                if (lat <= north && lat >= south && lon >= west && lon <= east) flights.add(p);
            }
        }
        return data(obj("stats", flights.size(), "flights", flights));
    }

    Object aircraftImages(Req r) {
        String registration = r.seg(2).toUpperCase();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> airline : cat.airlines.values()) {
            if (!list(airline.get("registrations")).contains(registration)) continue;
            String size = "small".equals(r.s("size")) ? "?size=s" : "";
            for (int i = 1; i <= 2; i++) {
                out.add(obj("imageUrl", Catalog.image(r.base, registration + "-" + i) + size,
                        "description", registration + " · " + airline.get("name") + " " + map(airline.get("aircraft")).get("model"),
                        "link", "https://booking.example/lich-bay"));
            }
        }
        return data(out);
    }

    // ---------------------------------------------------------------- trains

    Object stations(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object s : list(cat.trains.get("stations"))) {
            Map<String, Object> st = map(s);
            out.add(obj("id", st.get("id"), "name", st.get("name"), "code", st.get("code"), "searchText", plain(st.get("name") + " " + st.get("code"))));
        }
        return data(out);
    }

    String coachKey(Run run, int coach) {
        return run.key() + "-" + coach + "-" + run.origin + "-" + run.destination;
    }

    /**
     * A train of a search: its coaches, and a fare per seat class for the passenger counts. A train
     * sold by seat on the coach map ("seatMap" in the data) offers no seat classes.
     */
    Map<String, Object> trainJson(Run run, int[] counts) {
        LocalDateTime leave = cat.stationTime(run, run.origin), arrive = cat.stationTime(run, run.destination);
        List<Object> coaches = list(run.train.get("coaches"));
        List<Object> coachList = new ArrayList<>(), fareOptions = new ArrayList<>();
        int total = 0, free = 0;
        List<String> classes = new ArrayList<>();
        for (int c = 1; c <= coaches.size(); c++) {
            String seatClass = str(coaches.get(c - 1));
            Map<String, Object> type = cat.coachType(run, c);
            int seats = num(type.get("seats"), 0), coachFree = 0;
            for (int s = 1; s <= seats; s++) if (cat.seatStatus(run, c, s, null) == 3) coachFree++;
            total += seats;
            free += coachFree;
            coachList.add(obj("id", c, "trainVLId", run.id(), "coachName", "Toa " + c + ": " + type.get("name"), "seatCount", coachFree,
                    "status", coachFree > 0 ? 1 : 0, "statusText", coachFree > 0 ? "Còn chỗ" : "Hết chỗ",
                    "detail", type.get("name") + " - " + Accounts.money(cat.trainFares(run, type)[0]), "order", String.valueOf(c),
                    "webGroup", seatClass, "coachNumberXP", c, "layout", type.get("layout"), "selectKey", coachKey(run, c)));
            if (!classes.contains(seatClass)) classes.add(seatClass);
        }
        for (String seatClass : classes) {
            Map<String, Object> type = map(map(cat.trains.get("coachTypes")).get(seatClass));
            int[] fare = cat.trainFares(run, type);
            fareOptions.add(obj("id", classes.indexOf(seatClass) + 1, "trainId", run.id(), "trainVLId", run.id(), "coachId", coaches.indexOf(seatClass) + 1,
                    "originCode", run.origin, "originName", map(cat.station(run.origin)).get("name"), "originKm", cat.km(run.origin),
                    "destinationCode", run.destination, "destinationName", map(cat.station(run.destination)).get("name"), "destinationKm", cat.km(run.destination),
                    "departureDateTime", iso(leave), "arrivalDateTime", iso(arrive), "seatClass", seatClass, "seatClassName", type.get("name"),
                    "trainNumber", run.train.get("number"), "stops", 0, "provider", "DSVN", "netPrice", fare[0], "tax", 0, "fee", 0,
                    "adult", fare[0], "adultCount", counts[0], "child", fare[1], "childCount", counts[1], "student", fare[2], "studentCount", counts[2],
                    "older", fare[3], "olderCount", counts[3], "discountPT", 0, "discountTG", 0, "rewardPoint", fare[0] / cat.pointPer(),
                    "seatCount", cat.freeSeats(run, seatClass), "uuid", run.key() + "-" + seatClass, "promo", false, "insurance", 1000,
                    "isQuickDep", leave.isBefore(now().plusDays(1))));
        }
        return obj("id", run.id(), "originCode", run.origin, "originName", map(cat.station(run.origin)).get("name"),
                "destinationCode", run.destination, "destinationName", map(cat.station(run.destination)).get("name"),
                "trainNumber", run.train.get("number"), "departureTime", leave.format(HM), "arrivedTime", arrive.format(HM),
                "departureDate", leave.format(Catalog.DMY), "departureDateTime", iso(leave), "arrivalDateTime", iso(arrive),
                "seatCount", total, "seatLockCount", total - free, "fareOptions", Json.bool(run.train.get("seatMap")) ? List.of() : fareOptions, "fareOptionKey", run.key(),
                "coachs", coachList, "originKm", cat.km(run.origin), "destinationKm", cat.km(run.destination), "trainVLId", run.id());
    }

    Object searchTrains(Req r) {
        String from = r.seg(2).toUpperCase(), to = r.seg(3).toUpperCase();
        if (cat.station(from) == null || cat.station(to) == null) return Reply.error(404, "Không tìm thấy ga");
        int[] counts = {r.i("adultCount", 1), r.i("childCount", 0), r.i("studentCount", 0), r.i("olderCount", 0)};
        int pax = counts[0] + counts[1] + counts[2] + counts[3];
        if (pax < 1 || pax > 4) return Reply.error(400, "Từ 1 đến 4 hành khách");
        List<Object> out = new ArrayList<>(), back = new ArrayList<>();
        for (Run run : cat.trainsOn(from, to, parseDate(r.s("departureDate")))) out.add(trainJson(run, counts));
        if (Json.bool(r.p.get("isRoundTrip"))) for (Run run : cat.trainsOn(to, from, parseDate(r.s("returnDate")))) back.add(trainJson(run, counts));
        return data(obj("departure", out, "return", back));
    }

    static String owner(Req r) {
        return r.s("uid") + ":" + r.s("bookingCode");
    }

    Object trainSeatMap(Req r) {
        Object[] parsed = cat.parseCoachKey(r.s("selectKey"));
        List<Object> seats = new ArrayList<>();
        if (parsed == null) return data(seats);
        Run run = (Run) parsed[0];
        int coach = (Integer) parsed[1];
        Map<String, Object> type = cat.coachType(run, coach);
        int fare = cat.trainFares(run, type)[0];
        for (int s = 1; s <= num(type.get("seats"), 0); s++) {
            int status = cat.seatStatus(run, coach, s, owner(r));
            seats.add(obj("id", coach * 1000 + s, "coachId", coach, "seatTypeId", type.get("layout"), "seatNumber", s,
                    "seatType", list(run.train.get("coaches")).get(coach - 1), "price", fare, "ticketId", 0, "coachName", type.get("name"),
                    "coachNum", String.valueOf(coach), "coachLayout", type.get("layout"), "fareKeys", run.key(), "fare", fare, "status", status,
                    "totalPrice", fare + 1000, "insurance", 1000, "discount", 0, "statusText", status == 3 ? "Còn trống" : "Đã có người chọn",
                    "trainId", run.id(), "selectKey", coachKey(run, coach) + "-" + s));
        }
        return data(seats);
    }

    /** Holds a free seat for ten minutes for the asking customer, or lets one of theirs go. */
    Object selectTrainSeat(Req r) {
        Object[] parsed = cat.parseCoachKey(r.s("selectKey"));
        if (parsed == null || (Integer) parsed[2] < 1) return data(obj("status", 0, "message", "Ghế không tồn tại", "duration", 0, "time_limit", ""));
        Run run = (Run) parsed[0];
        int coach = (Integer) parsed[1], seat = (Integer) parsed[2];
        String key = run.key() + "-" + coach + "-" + seat, owner = owner(r);
        int status = cat.seatStatus(run, coach, seat, owner);
        LocalDateTime until = now().plusMinutes(10);
        if (Json.bool(r.p.get("select"))) {
            if (status == 4) return data(obj("status", 0, "message", "Ghế đã có người chọn", "duration", 0, "time_limit", ""));
            cat.holds.put(key, new Object[]{owner, until});
            return data(obj("status", 1, "message", "Đã giữ ghế " + seat + " toa " + coach, "duration", 600, "time_limit", until.format(SQL)));
        }
        if (status != 6) return data(obj("status", 0, "message", "Ghế không do bạn giữ", "duration", 0, "time_limit", ""));
        cat.holds.remove(key);
        return data(obj("status", 1, "message", "Đã bỏ chọn ghế " + seat + " toa " + coach, "duration", 0, "time_limit", ""));
    }

    /** The run a booked train fare belongs to, from its train id and stations. */
    Run runOf(Map<String, Object> fare) {
        int id = num(fare.get("trainVLId"), num(fare.get("trainId"), 0));
        List<Object> all = list(cat.trains.get("trains"));
        if (id < 1000000 || id / 1000000 > all.size()) return null;
        Run run = new Run();
        run.index = id / 1000000 - 1;
        run.train = map(all.get(run.index));
        run.start = parseDate("20" + String.format("%06d", id % 1000000));
        run.origin = str(fare.get("originCode")).toUpperCase();
        run.destination = str(fare.get("destinationCode")).toUpperCase();
        List<Object> stops = list(run.train.get("stops"));
        return run.start != null && stops.indexOf(run.origin) >= 0 && stops.indexOf(run.origin) < stops.indexOf(run.destination) ? run : null;
    }

    /**
     * Prices one leg of a train booking anew and gives its passengers seats of the class: first the
     * seats they hold, then free ones. Returns the leg's total or -1 when the class is full.
     */
    int bookTrainLeg(Map<String, Object> fare, int[] counts, String owner, List<String> taken) {
        Run run = runOf(fare);
        if (run == null || !cat.stationTime(run, run.origin).isAfter(now())) return -1;
        String seatClass = str(fare.get("seatClass"));
        Map<String, Object> type = map(map(cat.trains.get("coachTypes")).get(seatClass));
        if (type.isEmpty()) return -1;
        int[] price = cat.trainFares(run, type);
        int seatsNeeded = counts[0] + counts[1] + counts[2] + counts[3];
        List<String> seats = new ArrayList<>();
        List<Object> coaches = list(run.train.get("coaches"));
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 1; c <= coaches.size() && seats.size() < seatsNeeded; c++) {
                if (!seatClass.equals(coaches.get(c - 1))) continue;
                for (int s = 1; s <= num(type.get("seats"), 0) && seats.size() < seatsNeeded; s++) {
                    int status = cat.seatStatus(run, c, s, owner);
                    if (status == (pass == 0 ? 6 : 3)) seats.add(run.key() + "-" + c + "-" + s);
                }
            }
        }
        if (seats.size() < seatsNeeded) return -1;
        taken.addAll(seats);
        List<Object> names = new ArrayList<>();
        for (String s : seats) {
            String[] p = s.split("-");
            names.add("Toa " + p[2] + " ghế " + p[3]);
        }
        fare.put("seats", names);
        fare.put("adult", price[0]);
        fare.put("child", price[1]);
        fare.put("student", price[2]);
        fare.put("older", price[3]);
        fare.put("adultCount", counts[0]);
        fare.put("childCount", counts[1]);
        fare.put("studentCount", counts[2]);
        fare.put("olderCount", counts[3]);
        return counts[0] * price[0] + counts[1] * price[1] + counts[2] * price[2] + counts[3] * price[3];
    }

    /**
     * A leg whose seats the passengers picked on the coach map (its fare names no seat class): each
     * seat must be held on the train (the app's seat requests and its booking carry no common
     * customer id); each seat is priced anew from the map. Returns the leg's fare total (the seats
     * are paid as add-ons) or -1.
     */
    int bookPickedSeats(Map<String, Object> fare, List<Map<String, Object>> seatAddOns, int seatsNeeded, List<String> taken) {
        Run run = runOf(fare);
        if (run == null || !cat.stationTime(run, run.origin).isAfter(now()) || seatAddOns.size() != seatsNeeded) return -1;
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> addOn : seatAddOns) {
            Object[] parsed = cat.parseCoachKey(str(addOn.get("value")));
            if (parsed == null || !((Run) parsed[0]).key().equals(run.key())) return -1;
            int coach = (Integer) parsed[1], seat = (Integer) parsed[2];
            Object[] hold = cat.holds.get(run.key() + "-" + coach + "-" + seat);
            if (hold == null || cat.seatStatus(run, coach, seat, str(hold[0])) != 6) return -1;
            taken.add(run.key() + "-" + coach + "-" + seat);
            addOn.put("price", cat.trainFares(run, cat.coachType(run, coach))[0] + 1000);
            names.add("Toa " + coach + " ghế " + seat);
        }
        fare.put("seats", names);
        return 0;
    }

    // ---------------------------------------------------------------- buses

    Map<String, Object> areaJson(int id) {
        Map<String, Object> a = cat.area(id);
        if (a == null) return null;
        return obj("id", id, "name", a.get("name"), "base", a.get("base"), "searchText", plain(a.get("name") + " " + a.get("base")));
    }

    Object areas(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object a : list(cat.buses.get("areas"))) out.add(areaJson(num(map(a).get("id"), 0)));
        return data(out);
    }

    /** The routes that most bookings went on (then the timetable's order), for tomorrow. */
    Object suggestTrips(Req r, Accounts accounts) {
        Map<String, Integer> booked = new LinkedHashMap<>();
        for (Accounts.Booking b : accounts.bookings) if ("BUS".equals(b.json.get("type"))) booked.merge(b.json.get("origin_code") + "-" + b.json.get("destination_code"), 1, Integer::sum);
        List<String> routes = new ArrayList<>();
        for (Object o : list(cat.buses.get("routes"))) {
            Map<String, Object> route = map(o);
            routes.add(route.get("from") + "-" + route.get("to"));
            routes.add(route.get("to") + "-" + route.get("from"));
        }
        routes.sort(Comparator.comparingInt((String k) -> -booked.getOrDefault(k, 0)));
        List<Object> out = new ArrayList<>();
        LocalDateTime tomorrow = LocalDate.now().plusDays(1).atStartOfDay();
        for (String route : routes.subList(0, Math.min(4, routes.size()))) {
            String[] ends = route.split("-");
            out.add(obj("origin", areaJson(num(ends[0], 0)), "destination", areaJson(num(ends[1], 0)), "depatureDate", iso(tomorrow)));
        }
        return data(out);
    }

    private Map<String, Object> station(int areaId) {
        Map<String, Object> a = cat.area(areaId);
        Map<String, Object> first = map(list(a.get("points")).isEmpty() ? null : list(a.get("points")).get(0));
        return obj("id", areaId, "name", a.get("name"), "address", first.get("address"), "city_id", areaId, "city_name", a.get("base"),
                "district_id", areaId, "district_name", a.get("base"));
    }

    Map<String, Object> busRoute(Trip t) {
        Map<String, Object> company = cat.company(num(t.route.get("company"), 0));
        int free = cat.busSeatsFree(t), dur = num(t.route.get("dur"), 60);
        return obj("idIndex", t.code, "departure_place", cat.fromArea(t),
                "name", cat.area(cat.fromArea(t)).get("base") + " - " + cat.area(cat.toArea(t)).get("base"),
                "from", station(cat.fromArea(t)), "to", station(cat.toArea(t)), "duration", dur, "distance", t.route.get("km"),
                "departure_date", iso(t.dep), "departure_time", t.dep.format(HM),
                "company", obj("id", company.get("id"), "name", company.get("name"), "image", null,
                        "ratings", obj("overall", company.get("overall"), "comments", company.get("comments"))),
                "note", obj("category", 1, "label", "Lưu ý", "content", "Có mặt tại điểm đón trước 30 phút"),
                "schedules", obj("trip_code", t.code, "pickup_date", iso(t.dep), "arrival_time", iso(t.dep.plusMinutes(dur)),
                        "fare", cat.busFare(t), "available_seats", free, "total_seats", cat.busSeats(t).size(),
                        "vehicle_type", t.route.get("vehicle"), "time_limit", t.route.get("timeLimit")));
    }

    Object searchBuses(Req r) {
        int pax = Math.max(1, r.i("adultCount", 1) + r.i("childCount", 0));
        List<Object> out = new ArrayList<>();
        for (Trip t : cat.tripsOn(num(r.seg(2), -1), num(r.seg(3), -1), parseDate(r.s("departureDate")))) {
            if (cat.busSeatsFree(t) >= pax) out.add(busRoute(t));
        }
        return data(out);
    }

    List<Object> points(Trip t, boolean pickup) {
        int area = pickup ? cat.fromArea(t) : cat.toArea(t);
        LocalDateTime base = pickup ? t.dep : t.dep.plusMinutes(num(t.route.get("dur"), 60));
        List<Object> out = new ArrayList<>();
        List<Object> points = list(cat.area(area).get("points"));
        for (int i = 0; i < points.size(); i++) {
            Map<String, Object> p = map(points.get(i));
            LocalDateTime at = base.plusMinutes((pickup ? 15L : 10L) * i);
            out.add(obj("point_id", area * 100 + i, "name", p.get("name"), "address", p.get("address"), "time", at.format(HM),
                    "real_time", iso(at), "location", "geo:0,0?q=" + java.net.URLEncoder.encode(str(p.get("address")), java.nio.charset.StandardCharsets.UTF_8),
                    "selected", false));
        }
        return out;
    }

    Object busSeatMap(Req r) {
        Trip t = cat.trip(r.seg(2));
        if (t == null) return data(null);
        int floors = num(t.route.get("floors"), 1), rows = num(t.route.get("rows"), 1), cols = num(t.route.get("cols"), 1), fare = cat.busFare(t);
        List<Object> groups = new ArrayList<>();
        List<String> seats = cat.busSeats(t);
        for (int f = 0; f < floors; f++) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < rows * cols; i++) {
                String code = seats.get(f * rows * cols + i);
                boolean free = cat.busSeatFree(t, code);
                list.add(obj("seat_type", 1, "seat_number", i + 1, "seat_code", code, "row_num", i / cols + 1, "col_num", i % cols + 1,
                        "is_available", free, "seat_group", floors > 1 ? (f == 0 ? "Tầng dưới" : "Tầng trên") : "Ghế",
                        "fare", fare, "seat_color", free ? "#8BC34A" : "#BDBDBD", "seat_value", t.code + ":" + code));
            }
            groups.add(obj("coach_num", f + 1, "coach_name", floors > 1 ? (f == 0 ? "Tầng dưới" : "Tầng trên") : "Xe", "num_rows", rows, "num_cols", cols, "seats", list));
        }
        int free = cat.busSeatsFree(t);
        return data(obj("max_total_seats", Math.min(5, free), "total_available_seats", free, "fare", fare,
                "pickup_points", points(t, true), "drop_off_points", points(t, false), "seat_groups", groups));
    }

    // ---------------------------------------------------------------- tours

    private Map<String, Object> tour(String id) {
        for (Object t : list(cat.tours.get("tours"))) if (str(map(t).get("id")).equals(id)) return map(t);
        return null;
    }

    /** The next departures of a tour, on its weekday from three days on, priced by season. */
    List<Object> departures(Map<String, Object> tour, Accounts accounts) {
        List<Object> out = new ArrayList<>();
        LocalDate d = LocalDate.now().plusDays(3);
        int tourId = num(tour.get("id"), 0), days = num(tour.get("days"), 1);
        while (out.size() < 4) {
            if (d.getDayOfWeek().getValue() == num(tour.get("weekday"), 1)) {
                int month = d.getMonthValue();
                int price = Catalog.r1000(num(tour.get("price"), 0) * (month >= 6 && month <= 8 || month == 12 || month == 1 ? 1.1 : 1.0));
                int id = tourId * 1000000 + Integer.parseInt(d.format(DateTimeFormatter.ofPattern("yyMMdd")));
                int booked = 0;
                for (Accounts.Booking b : accounts.bookings) {
                    if (num(Json.at(b.json, "departure_f.departureDate.id"), -1) == id) booked += Accounts.paying(b.json) + num(b.json.get("infant"), 0);
                }
                out.add(obj("id", id, "tour_id", tourId, "estimate_price", price, "child_price", Catalog.r1000(price * 0.75), "baby_price", Catalog.r1000(price * 0.3),
                        "from_date", d.toString(), "from_date_string", d.format(Catalog.DMY), "book_seat", booked, "number_guest", tour.get("seats"),
                        "departure_date", d.toString(), "return_date", d.plusDays(days - 1).toString(), "created_at", null, "updated_at", null,
                        "estimate_price_vat", Catalog.r1000(price * 1.08), "child_price_vat", Catalog.r1000(price * 0.75 * 1.08), "baby_price_vat", Catalog.r1000(price * 0.3 * 1.08)));
            }
            d = d.plusDays(1);
        }
        return out;
    }

    Map<String, Object> tourItem(Map<String, Object> tour, Accounts accounts, String base) {
        int days = num(tour.get("days"), 1);
        String[] weekdays = {"", "thứ Hai", "thứ Ba", "thứ Tư", "thứ Năm", "thứ Sáu", "thứ Bảy", "Chủ nhật"};
        Map<String, Object> next = map(departures(tour, accounts).get(0));
        return obj("id", tour.get("id"), "link", "https://booking.example/tour/detail/" + tour.get("id"), "title", tour.get("title"),
                "image", Catalog.img(tour.get("image"), base), "extra", "Khởi hành " + weekdays[num(tour.get("weekday"), 1)] + " hằng tuần",
                "info", List.of(obj("icon", "fa-clock", "title", days + " ngày " + (days - 1) + " đêm"), obj("icon", "fa-plane", "title", tour.get("flight_tour")),
                        obj("icon", "fa-hotel", "title", "Khách sạn " + tour.get("hotel_star") + " sao")),
                "price", next.get("estimate_price"), "oldPrice", tour.get("oldPrice"));
    }

    /** Tour categories with their tours; a category id or sub-category slug (or a link ending in one) narrows it to one. */
    Object tours(String id, Accounts accounts, String base) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(cat.tours.get("categories"))) {
            Map<String, Object> category = map(c);
            String title = str(category.get("title"));
            boolean whole = id == null || id.equals(category.get("id"));
            if (!whole) {
                title = null;
                for (Object s : list(category.get("subCategories"))) if (str(map(s).get("link")).endsWith("/" + id)) title = str(map(s).get("text"));
                if (title == null) continue;
            }
            List<Object> items = new ArrayList<>();
            for (Object t : list(cat.tours.get("tours"))) {
                Map<String, Object> tour = map(t);
                if (tour.get("category").equals(category.get("id")) && (whole || list(tour.get("tags")).contains(id))) items.add(tourItem(tour, accounts, base));
            }
            out.add(obj("title", title, "link", "https://booking.example/tour/cat/" + (whole ? category.get("id") : id), "style", category.get("style"),
                    "subCategories", whole ? category.get("subCategories") : new ArrayList<>(), "items", items));
        }
        return data(out);
    }

    Object tourDetail(String id, Accounts accounts, String base) {
        Map<String, Object> tour = tour(id);
        if (tour == null) return data(null);
        List<Object> dates = departures(tour, accounts);
        Map<String, Object> next = map(dates.get(0));
        List<Object> plans = new ArrayList<>();
        List<Object> steps = list(tour.get("plans"));
        for (int i = 0; i < steps.size(); i++) {
            plans.add(obj("id", i + 1, "title", "Ngày " + (i + 1), "description", steps.get(i), "transfer_id", 1, "is_breakfast", i > 0 ? 1 : 0,
                    "is_lunch", 1, "is_dinner", i < steps.size() - 1 ? 1 : 0, "tour_id", num(id, 0), "thumbnail", Catalog.image(base, "tour" + id + "-" + (i + 1)),
                    "is_midle_night", 0, "time_title", "Ngày " + (i + 1)));
        }
        List<Object> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            photos.add(obj("id", i, "name", tour.get("title") + " " + i, "path", Catalog.image(base, "tour" + id + "-" + i), "tour_id", num(id, 0),
                    "created_at", null, "updated_at", null, "deleted_at", null, "type_photo", 1));
        }
        int days = num(tour.get("days"), 1);
        return data(obj("id", num(id, 0), "tour_info", obj("duration", days + " ngày " + (days - 1) + " đêm", "flight_tour", tour.get("flight_tour"),
                        "hotel_star", tour.get("hotel_star"), "departure_date", next.get("from_date_string"), "departure_location", tour.get("departure_location"),
                        "num_seats", num(tour.get("seats"), 0) - num(next.get("book_seat"), 0), "price", next.get("estimate_price")),
                "departure_dates", dates, "photos", photos, "plans", plans, "note", base + "/api/v1/Tours/Note/" + id, "title", tour.get("title"),
                "start_locations", List.of(tour.get("departure_location")), "to_locations", new ArrayList<>()));
    }

    Object tourNote(String id) {
        Map<String, Object> tour = tour(id);
        if (tour == null) return Reply.error(404, "Không tìm thấy tour");
        StringBuilder html = new StringBuilder("<html><meta charset=\"utf-8\"><body><h3>").append(tour.get("title")).append("</h3><ul>");
        for (Object p : list(tour.get("plans"))) html.append("<li>").append(p).append("</li>");
        html.append("</ul><p>Giá đã gồm vé máy bay, khách sạn ").append(tour.get("hotel_star")).append(" sao và hướng dẫn viên.</p></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
