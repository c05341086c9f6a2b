// Part of the stand-in for the app's booking API; see BookingApiServer.
package bookingapi;

import static bookingapi.Json.list;
import static bookingapi.Json.map;
import static bookingapi.Json.num;
import static bookingapi.Json.obj;
import static bookingapi.Json.str;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The timetables and inventory of the booking API stand-in: airports, airline schedules with their
 * fares and seat maps, trains, bus routes and tours, read from the data folder, and the seats sold
 * or held since the server started.
 */
final class Catalog {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HM_DMY = DateTimeFormatter.ofPattern("HH:mm dd/MM/yyyy");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    final List<Object> airports;
    final Map<String, Map<String, Object>> airportByCode = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> airlines = new LinkedHashMap<>();
    final List<Sched> flights = new ArrayList<>();
    final Map<String, Object> trains;
    final Map<String, Object> buses;
    final Map<String, Object> content;
    final Map<String, Object> tours;

    /** Seats sold per flight key (counts) and seat keys that are taken (flight, train, bus). */
    final Map<String, Integer> soldCount = new HashMap<>();
    final Set<String> takenSeats = new HashSet<>();
    /** Train seats held by a customer: seat key to {owner, until}. */
    final Map<String, Object[]> holds = new HashMap<>();

    static final class Sched {
        Map<String, Object> airline;
        String code, number, from, to;
        int dep, dur, fare;
    }

    static final class Inst {
        Sched s;
        LocalDate date;
        String key;
        LocalDateTime dep, arr;
    }

    Catalog(Path dir) throws IOException {
        airports = list(read(dir, "airports.json"));
        for (Object a : airports) airportByCode.put(str(map(a).get("code")), map(a));
        for (Object a : list(read(dir, "airlines.json"))) {
            Map<String, Object> airline = map(a);
            airlines.put(str(airline.get("code")), airline);
            for (Object r : list(airline.get("routes"))) {
                Map<String, Object> route = map(r);
                String[] ends = str(route.get("route")).split("-");
                addFlights(airline, route, ends[0], ends[1], list(route.get("out")), 0);
                addFlights(airline, route, ends[1], ends[0], list(route.get("back")), 1);
            }
        }
        trains = map(read(dir, "trains.json"));
        buses = map(read(dir, "buses.json"));
        content = map(read(dir, "content.json"));
        tours = map(read(dir, "tours.json"));
    }

    private static Object read(Path dir, String name) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    private void addFlights(Map<String, Object> airline, Map<String, Object> route, String from, String to, List<Object> times, int odd) {
        for (int i = 0; i < times.size(); i++) {
            Sched s = new Sched();
            s.airline = airline;
            s.code = str(airline.get("code"));
            s.number = s.code + (num(route.get("first"), 1) + 2 * i + odd);
            s.from = from;
            s.to = to;
            s.dep = minutes(str(times.get(i)));
            s.dur = num(route.get("dur"), 60);
            s.fare = num(route.get("fare"), 1000000);
            flights.add(s);
        }
    }

    // ---------------------------------------------------------------- shared helpers

    static LocalDateTime now() {
        return LocalDateTime.now();
    }

    static String iso(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).format(ISO);
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    static int hash(String s) {
        return Math.floorMod(s.hashCode() * 31 + 17, 1000003);
    }

    static int r1000(double v) {
        return (int) (Math.round(v / 1000.0) * 1000);
    }

    static String duration(int min) {
        return String.format("%dh%02dm", min / 60, min % 60);
    }

    static String plain(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase();
    }

    /** Reads yyyy-MM-dd, yyyyMMdd, dd/MM/yyyy, dd-MM-yyyy, with or without a time part. */
    static LocalDate parseDate(Object value) {
        String s = str(value).trim();
        try {
            if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) return LocalDate.parse(s.substring(0, 10));
            if (s.matches("\\d{8}")) {
                LocalDate first = LocalDate.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)), 1);
                int day = Math.max(1, Math.min(Integer.parseInt(s.substring(6)), first.lengthOfMonth()));
                return first.withDayOfMonth(day);
            }
            if (s.matches("\\d{2}[/-]\\d{2}[/-]\\d{4}.*")) {
                return LocalDate.of(Integer.parseInt(s.substring(6, 10)), Integer.parseInt(s.substring(3, 5)), Integer.parseInt(s.substring(0, 2)));
            }
            if (s.matches("\\d{2}:\\d{2} \\d{2}/\\d{2}/\\d{4}")) return parseDate(s.substring(6));
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Reads the date-time forms the app writes: ISO, yyyy-MM-dd HH:mm:ss, HH:mm dd/MM/yyyy. */
    static LocalDateTime parseDateTime(Object value) {
        String s = str(value).trim();
        try {
            if (s.matches("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:\\d{2}.*")) {
                return LocalDate.parse(s.substring(0, 10)).atTime(minutes(s.substring(11, 16)) / 60, minutes(s.substring(11, 16)) % 60);
            }
            if (s.matches("\\d{2}:\\d{2} \\d{2}/\\d{2}/\\d{4}")) return parseDate(s.substring(6)).atTime(LocalTime.parse(s.substring(0, 5)));
        } catch (RuntimeException e) {
            return null;
        }
        LocalDate d = parseDate(s);
        return d == null ? null : d.atStartOfDay();
    }

    Map<String, Object> airport(String code) {
        return airportByCode.getOrDefault(code.toUpperCase(), obj("code", code, "name", code, "city", code, "country", "", "domestic", true, "lat", 0.0, "lon", 0.0));
    }

    static String image(String base, String key) {
        return base + "/api/v1/AirLines/Image/" + key;
    }

    static Object img(Object value, String base) {
        return value instanceof String && ((String) value).startsWith("@img:") ? image(base, ((String) value).substring(5)) : value;
    }

    /** Replaces "@img:KEY" strings in a data copy with this server's image address. */
    static Object withImages(Object value, String base) {
        Object copy = Json.copy(value);
        fillImages(copy, base);
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static void fillImages(Object value, String base) {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                e.setValue(img(e.getValue(), base));
                fillImages(e.getValue(), base);
            }
        } else if (value instanceof List) {
            for (Object o : (List<Object>) value) fillImages(o, base);
        }
    }

    // ---------------------------------------------------------------- flights

    Inst instance(Sched s, LocalDate d) {
        Inst f = new Inst();
        f.s = s;
        f.date = d;
        f.key = s.from + s.to + d.format(YMD) + s.number;
        f.dep = d.atStartOfDay().plusMinutes(s.dep);
        f.arr = f.dep.plusMinutes(s.dur);
        return f;
    }

    /** Flight keys read origin, destination, yyyyMMdd and the flight number, e.g. HANSGN20250301VN201. */
    Inst findFlight(String key) {
        if (key == null || key.length() < 16) return null;
        LocalDate d = parseDate(key.substring(6, 14));
        for (Sched s : flights) {
            if (d != null && s.number.equalsIgnoreCase(key.substring(14)) && s.from.equals(key.substring(0, 3)) && s.to.equals(key.substring(3, 6))) return instance(s, d);
        }
        return null;
    }

    /** Flights of one airline (or all when null) between two airports that leave on that day and later than now. */
    List<Inst> flightsOn(String airline, String from, String to, LocalDate d) {
        List<Inst> out = new ArrayList<>();
        if (d == null) return out;
        for (Sched s : flights) {
            if ((airline == null || s.code.equalsIgnoreCase(airline)) && s.from.equalsIgnoreCase(from) && s.to.equalsIgnoreCase(to)) {
                Inst f = instance(s, d);
                if (f.dep.isAfter(now())) out.add(f);
            }
        }
        return out;
    }

    boolean international(Sched s) {
        return !Json.bool(airport(s.from).get("domestic")) || !Json.bool(airport(s.to).get("domestic"));
    }

    /**
     * Fares of a flight as seen today: {net, tax, fee, adult, child, infant, child net, infant net};
     * adult, child and infant are per passenger with taxes and fees. The base fare moves with the day of the flight and rises as
     * it nears.
     */
    int[] fares(Inst f) {
        return fares(f, LocalDate.now());
    }

    /** Fares of a flight as they stood on the day seen. */
    int[] fares(Inst f, LocalDate seen) {
        long ahead = ChronoUnit.DAYS.between(seen, f.date);
        double factor = 0.8 + 0.06 * Math.floorMod(f.date.getDayOfYear() * 7 + hash(f.s.number), 7);
        DayOfWeek dow = f.date.getDayOfWeek();
        if (dow == DayOfWeek.FRIDAY || dow == DayOfWeek.SUNDAY) factor += 0.08;
        if (ahead < 3) factor += 0.35;
        else if (ahead < 7) factor += 0.2;
        else if (ahead < 21) factor += 0.08;
        else if (ahead > 60) factor -= 0.1;
        int net = r1000(f.s.fare * factor);
        int fee = international(f.s) ? 400000 : 100000;
        int childNet = r1000(net * 0.75);
        int infantNet = Math.max(100000, r1000(net * 0.1));
        return new int[]{net, r1000(net * 0.1), fee, net + r1000(net * 0.1) + fee, childNet + r1000(childNet * 0.1) + fee,
                infantNet + r1000(infantNet * 0.1), childNet, infantNet};
    }

    int seatsLeft(Inst f) {
        return Math.max(0, num(f.s.airline.get("seats"), 9) - hash(f.key) % 4 - soldCount.getOrDefault(f.key, 0));
    }

    int pointPer() {
        return num(content.get("pointPer"), 10000);
    }

    /** One flight in the form the domestic search and bookings carry. */
    Map<String, Object> flightJson(Inst f) {
        int[] p = fares(f);
        Map<String, Object> airline = f.s.airline;
        return obj("flightKey", f.key, "flightNumber", f.s.number, "originCode", f.s.from, "destinationCode", f.s.to,
                "departureDateTime", f.dep.format(HM_DMY), "arriverDateTime", f.arr.format(HM_DMY),
                "duration", duration(f.s.dur), "fareBasis", airline.get("fareBasis"), "seatClass", airline.get("seatClass"),
                "provider", f.s.code, "seatCount", seatsLeft(f), "rewardPoint", p[3] / pointPer(), "netPrice", p[0],
                "adult", p[3], "child", p[4], "infant", p[5], "tax", p[1], "airPortFee", p[2],
                "promo", p[0] < f.s.fare * 0.9, "stops", 0, "uuid", f.key,
                "isQuickDep", f.dep.isBefore(now().plusMinutes(24 * 60 + 30)),
                "description", airline.get("name") + " - " + map(airline.get("aircraft")).get("model"));
    }

    /** The cheapest adult fare (with taxes) of a route on a day, or -1. */
    int cheapest(String from, String to, LocalDate d) {
        int min = -1;
        for (Inst f : flightsOn(null, from, to, d)) {
            int adult = fares(f)[3];
            if (min < 0 || adult < min) min = adult;
        }
        return min;
    }

    Set<String> routes(boolean domesticOnly) {
        Set<String> out = new java.util.TreeSet<>();
        for (Sched s : flights) if (!domesticOnly || !international(s)) out.add(s.from + s.to);
        return out;
    }

    // ---------------------------------------------------------------- flight seat maps

    static String seatColor(boolean available, Map<String, Object> zone) {
        return available ? str(zone.get("color")) : "BDBDBD";
    }

    /** The seat map of a flight: zones of rows, seats taken at random per flight or sold here. */
    Map<String, Object> seatMap(Inst f) {
        Map<String, Object> aircraft = map(f.s.airline.get("aircraft"));
        String cols = str(aircraft.get("cols"));
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < cols.length(); i++) {
            String c = cols.charAt(i) == '-' ? "" : String.valueOf(cols.charAt(i));
            titles.add(obj("index", i + 1, "value", c));
        }
        List<Object> groups = new ArrayList<>();
        List<Object> legend = new ArrayList<>();
        int row = 1;
        for (Object z : list(aircraft.get("zones"))) {
            Map<String, Object> zone = map(z);
            List<Object> options = new ArrayList<>();
            for (; row <= num(zone.get("to"), row); row++) {
                for (int i = 0; i < cols.length(); i++) {
                    if (cols.charAt(i) == '-') continue;
                    String seat = row + String.valueOf(cols.charAt(i));
                    String key = f.key + ":" + seat;
                    boolean available = !Json.bool(zone.get("closed")) && hash(key) % 100 >= 30 && !takenSeats.contains(key);
                    options.add(obj("available", available, "rowIdentifier", String.valueOf(row), "rowIndex", row,
                            "columnIndex", i + 1, "seatIdentifier", String.valueOf(cols.charAt(i)),
                            "seatCharges", num(zone.get("charge"), 0), "color", seatColor(available, zone), "text", seat, "selectionKey", key));
                }
            }
            groups.add(obj("title", zone.get("title"), "seatOptions", options));
            legend.add(obj("color", zone.get("color"), "text", zone.get("title")));
        }
        legend.add(obj("color", "BDBDBD", "text", "Đã có người chọn"));
        return obj("airCraft", aircraft.get("model"), "seatIdentifierTitles", titles, "seatGroups", groups, "seatType", legend);
    }

    /** Charge of a seat selection key if the seat exists and is free, else -1. */
    int seatCharge(String selectionKey) {
        Inst f = findFlight(selectionKey.split(":")[0]);
        if (f == null) return -1;
        for (Object g : list(seatMap(f).get("seatGroups"))) {
            for (Object o : list(map(g).get("seatOptions"))) {
                if (selectionKey.equals(map(o).get("selectionKey"))) return Json.bool(map(o).get("available")) ? num(map(o).get("seatCharges"), 0) : -1;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- trains

    static final class Run {
        Map<String, Object> train;
        int index;
        LocalDate start;
        String origin, destination;

        String key() {
            return train.get("number") + "-" + start.format(YMD);
        }

        int id() {
            return (index + 1) * 1000000 + Integer.parseInt(start.format(DateTimeFormatter.ofPattern("yyMMdd")));
        }
    }

    Map<String, Object> station(String code) {
        for (Object s : list(trains.get("stations"))) if (str(map(s).get("code")).equalsIgnoreCase(code)) return map(s);
        return null;
    }

    int km(String code) {
        Map<String, Object> s = station(code);
        return s == null ? 0 : num(s.get("km"), 0);
    }

    LocalDateTime stationTime(Run run, String code) {
        List<Object> stops = list(run.train.get("stops"));
        String first = str(stops.get(0));
        int offset = Math.abs(km(code) - km(first)) * 60 / num(run.train.get("speed"), 50) + 5 * stops.indexOf(code);
        return run.start.atStartOfDay().plusMinutes(minutes(str(run.train.get("depart"))) + offset);
    }

    /** Trains that call at origin and then destination, leaving origin on that day. */
    List<Run> trainsOn(String origin, String destination, LocalDate d) {
        List<Run> out = new ArrayList<>();
        if (d == null) return out;
        List<Object> all = list(trains.get("trains"));
        for (int i = 0; i < all.size(); i++) {
            List<Object> stops = list(map(all.get(i)).get("stops"));
            int a = stops.indexOf(origin.toUpperCase()), b = stops.indexOf(destination.toUpperCase());
            if (a < 0 || b <= a) continue;
            for (int back = 0; back <= 2; back++) {
                Run run = new Run();
                run.train = map(all.get(i));
                run.index = i;
                run.start = d.minusDays(back);
                run.origin = origin.toUpperCase();
                run.destination = destination.toUpperCase();
                LocalDateTime leave = stationTime(run, run.origin);
                if (leave.toLocalDate().equals(d) && leave.isAfter(now())) out.add(run);
            }
        }
        return out;
    }

    /** A run from a coach key "SE1-20250301-3-HNO-SGO" (a seat key adds "-seat"); [run, coach, seat]. */
    Object[] parseCoachKey(String key) {
        String[] p = key == null ? new String[0] : key.split("-");
        if (p.length < 5) return null;
        List<Object> all = list(trains.get("trains"));
        for (int i = 0; i < all.size(); i++) {
            if (!str(map(all.get(i)).get("number")).equals(p[0])) continue;
            Run run = new Run();
            run.train = map(all.get(i));
            run.index = i;
            run.start = parseDate(p[1]);
            run.origin = p[3];
            run.destination = p[4];
            int coach = num(p[2], 0);
            if (run.start == null || coach < 1 || coach > list(run.train.get("coaches")).size()) return null;
            return new Object[]{run, coach, p.length > 5 ? num(p[5], 0) : 0};
        }
        return null;
    }

    Map<String, Object> coachType(Run run, int coach) {
        return map(map(trains.get("coachTypes")).get(str(list(run.train.get("coaches")).get(coach - 1))));
    }

    /** Seat status as the app reads it: 3 free, 4 taken, 6 held by this owner. */
    int seatStatus(Run run, int coach, int seat, String owner) {
        String key = run.key() + "-" + coach + "-" + seat;
        if (hash(key) % 100 < 40 || takenSeats.contains(key)) return 4;
        Object[] hold = holds.get(key);
        if (hold == null || ((LocalDateTime) hold[1]).isBefore(now())) return 3;
        return hold[0].equals(owner) ? 6 : 4;
    }

    /** Fares of a seat class for the run's trip: {adult, child, student, older}. */
    int[] trainFares(Run run, Map<String, Object> type) {
        int km = Math.abs(km(run.destination) - km(run.origin));
        DayOfWeek dow = stationTime(run, run.origin).getDayOfWeek();
        double weekend = dow == DayOfWeek.FRIDAY || dow == DayOfWeek.SATURDAY || dow == DayOfWeek.SUNDAY ? 1.1 : 1.0;
        int adult = r1000(km * num(type.get("perKm"), 1000) * weekend + 20000);
        Map<String, Object> share = map(trains.get("fareShare"));
        return new int[]{adult, r1000(adult * num(share.get("child"), 75) / 100.0),
                r1000(adult * num(share.get("student"), 90) / 100.0), r1000(adult * num(share.get("older"), 85) / 100.0)};
    }

    int freeSeats(Run run, String seatClass) {
        int free = 0;
        List<Object> coaches = list(run.train.get("coaches"));
        for (int c = 1; c <= coaches.size(); c++) {
            if (seatClass != null && !seatClass.equals(coaches.get(c - 1))) continue;
            int seats = num(coachType(run, c).get("seats"), 0);
            for (int s = 1; s <= seats; s++) if (seatStatus(run, c, s, null) == 3) free++;
        }
        return free;
    }

    // ---------------------------------------------------------------- buses

    static final class Trip {
        Map<String, Object> route;
        boolean back;
        LocalDateTime dep;
        String code;
    }

    Map<String, Object> area(int id) {
        for (Object a : list(buses.get("areas"))) if (num(map(a).get("id"), -1) == id) return map(a);
        return null;
    }

    Map<String, Object> company(int id) {
        for (Object c : list(buses.get("companies"))) if (num(map(c).get("id"), -1) == id) return map(c);
        return obj("id", id, "name", "");
    }

    int fromArea(Trip t) {
        return num(t.route.get(t.back ? "to" : "from"), 0);
    }

    int toArea(Trip t) {
        return num(t.route.get(t.back ? "from" : "to"), 0);
    }

    /** Trips of every company between two areas that leave on that day and later than now. */
    List<Trip> tripsOn(int from, int to, LocalDate d) {
        List<Trip> out = new ArrayList<>();
        if (d == null) return out;
        List<Object> routes = list(buses.get("routes"));
        for (int i = 0; i < routes.size(); i++) {
            Map<String, Object> route = map(routes.get(i));
            for (boolean back : new boolean[]{false, true}) {
                if (num(route.get(back ? "to" : "from"), 0) != from || num(route.get(back ? "from" : "to"), 0) != to) continue;
                for (Object time : list(route.get(back ? "back" : "out"))) {
                    Trip t = trip("R" + i + (back ? "B" : "O") + "-" + d.format(YMD) + "-" + str(time).replace(":", ""));
                    if (t != null && t.dep.isAfter(now())) out.add(t);
                }
            }
        }
        return out;
    }

    /** A trip from its code "R0O-20250301-0700": route index, direction, day and time. */
    Trip trip(String code) {
        try {
            String[] p = code.split("-");
            List<Object> routes = list(buses.get("routes"));
            int index = Integer.parseInt(p[0].substring(1, p[0].length() - 1));
            Trip t = new Trip();
            t.route = map(routes.get(index));
            t.back = p[0].endsWith("B");
            LocalDate d = parseDate(p[1]);
            t.dep = d.atTime(Integer.parseInt(p[2].substring(0, 2)), Integer.parseInt(p[2].substring(2, 4)));
            t.code = code;
            String hm = t.dep.format(HM);
            return list(t.route.get(t.back ? "back" : "out")).contains(hm) ? t : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    int busFare(Trip t) {
        DayOfWeek dow = t.dep.getDayOfWeek();
        boolean weekend = dow == DayOfWeek.FRIDAY || dow == DayOfWeek.SATURDAY || dow == DayOfWeek.SUNDAY;
        return r1000(num(t.route.get("fare"), 0) * (weekend ? 1.1 : 1.0));
    }

    /** Seat codes of a trip: floor letter and number, e.g. A01. */
    List<String> busSeats(Trip t) {
        List<String> out = new ArrayList<>();
        int floors = num(t.route.get("floors"), 1), per = num(t.route.get("rows"), 1) * num(t.route.get("cols"), 1);
        for (int f = 0; f < floors; f++) for (int n = 1; n <= per; n++) out.add((char) ('A' + f) + String.format("%02d", n));
        return out;
    }

    boolean busSeatFree(Trip t, String seat) {
        String key = t.code + ":" + seat;
        return hash(key) % 100 >= 35 && !takenSeats.contains(key);
    }

    int busSeatsFree(Trip t) {
        int free = 0;
        for (String s : busSeats(t)) if (busSeatFree(t, s)) free++;
        return free;
    }
}
