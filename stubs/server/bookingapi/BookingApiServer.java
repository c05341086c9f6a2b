// Stand-in for the app's booking API server (Remote Config root_api + "/api/v1/"): a small working replacement
// on 127.0.0.1 that answers every endpoint ApiRequester and api.SeatMapApi call. Data in ../data.
package bookingapi;

import static bookingapi.Catalog.SQL;
import static bookingapi.Catalog.now;
import static bookingapi.Catalog.parseDate;
import static bookingapi.Json.at;
import static bookingapi.Json.list;
import static bookingapi.Json.map;
import static bookingapi.Json.num;
import static bookingapi.Json.obj;
import static bookingapi.Json.str;

import bookingapi.Accounts.Booking;
import bookingapi.Catalog.Inst;
import bookingapi.Catalog.Trip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's booking API (Remote Config root_api + "/api/v1/", reached by ApiRequester
 * with Volley and by api.SeatMapApi with Retrofit): a plain JDK HTTP server on 127.0.0.1 that
 * answers every endpoint the app calls, computing each answer from the request, the timetables in
 * stubs/server/data and what the app has sent since it started (users, bookings, vouchers, fare
 * watches, notifications). Start it with {@code java bookingapi.BookingApiServer PORT [DATA_DIR]}
 * or in-process with {@link #start(int)}, then point the app at it with the system property
 * {@code remoteconfig.root_api=http://127.0.0.1:PORT}.
 */
public final class BookingApiServer {
    /** System property naming the data folder; defaults to stubs/server/data under the working directory. */
    public static final String DATA_PROPERTY = "bookingapi.data";

    private static BookingApiServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    final Catalog cat;
    final Accounts accounts;
    final Travel travel;
    private final List<Object[]> routes = new ArrayList<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A request: its path segments after /api/v1/, the query and JSON body fields, and this server's base URL. */
    static final class Req {
        final String method;
        final List<String> seg;
        final Map<String, Object> p;
        final String base;

        Req(String method, List<String> seg, Map<String, Object> p, String base) {
            this.method = method;
            this.seg = seg;
            this.p = p;
            this.base = base;
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        /** The last part of the path, also when a whole link was sent as one segment. */
        String last() {
            String s = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
            return s.substring(s.lastIndexOf('/') + 1);
        }

        String s(String key) {
            return str(p.get(key)).trim();
        }

        int i(String key, int fallback) {
            return num(p.get(key), fallback);
        }
    }

    /** A raw answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply error(int status, String message) {
            return new Reply(status, "application/json; charset=utf-8",
                    Json.write(obj("status_code", status, "message", message, "data", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> data(Object value) {
        return obj("data", value);
    }

    private BookingApiServer(int port, Path dataDir) throws IOException {
        cat = new Catalog(dataDir);
        accounts = new Accounts(cat);
        travel = new Travel(cat);
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "booking-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        running = new BookingApiServer(port, dataDir());
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty(DATA_PROPERTY, args[1]);
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Booking API stand-in on http://127.0.0.1:" + port + " (run the app with -Dremoteconfig.root_api=http://127.0.0.1:" + port + ")");
    }

    private static Path dataDir() {
        String configured = System.getProperty(DATA_PROPERTY);
        if (configured != null) return Paths.get(configured);
        Path local = Paths.get("stubs", "server", "data");
        if (Files.isDirectory(local)) return local;
        try {
            // From target/test-classes back to the project folder.
            Path classes = Paths.get(BookingApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = classes; p != null; p = p.getParent()) {
                if (Files.isDirectory(p.resolve(local))) return p.resolve(local);
            }
        } catch (Exception ignored) {
            // fall through
        }
        return local;
    }

    // ---------------------------------------------------------------- HTTP

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Object[]{method, pattern.split("/"), handler});
    }

    private void any(String pattern, Handler handler) {
        route(null, pattern, handler);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (!raw.startsWith("/api/v1/")) {
                reply = Reply.error(404, "Not found");
            } else {
                List<String> seg = new ArrayList<>();
                for (String s : raw.substring("/api/v1/".length()).split("/")) if (!s.isEmpty()) seg.add(decode(s));
                Map<String, Object> params = new LinkedHashMap<>();
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!body.isBlank()) params.putAll(Json.parseObject(body));
                String host = ex.getRequestHeaders().getFirst("Host");
                Req r = new Req(ex.getRequestMethod(), seg, params, "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()));
                Object result;
                synchronized (this) {
                    result = dispatch(r);
                }
                reply = result instanceof Reply ? (Reply) result
                        : new Reply(200, "application/json; charset=utf-8", Json.write(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Object dispatch(Req r) throws Exception {
        for (Object[] route : routes) {
            String[] parts = (String[]) route[1];
            if (route[0] != null && !route[0].equals(r.method)) continue;
            boolean rest = parts[parts.length - 1].equals("**");
            if (rest ? r.seg.size() < parts.length : r.seg.size() != parts.length) continue;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                match = parts[i].equals("{}") || parts[i].equals("**") || parts[i].equalsIgnoreCase(r.seg.get(i));
            }
            if (match) return ((Handler) route[2]).handle(r);
        }
        return Reply.error(404, "No such endpoint: " + String.join("/", r.seg));
    }

    private void addRoutes() {
        any("AirLines/AirPort", travel::airports);
        any("AirLines/AirPort/{}", travel::airports);
        any("AirLines/AirPortGroups", travel::airportGroups);
        any("{}/iSearch/{}/{}", travel::search);
        any("AirLines/International/{}/{}", travel::searchFares);
        any("AirLines/PricesBoard", r -> travel.pricesBoard(r, false));
        any("AirLines/PricesBoard/Full", r -> travel.pricesBoard(r, true));
        any("AirLines/PricesBoard/Week", travel::pricesWeek);
        any("AirLines/BagFee/{}/{}/{}", travel::bagFee);
        any("AirLines/Image/{}", this::image);
        any("AirLines/Booking/TicketImage/{}", this::ticketImage);
        any("AirLines/Booking/TicketImage/{}/{}", this::ticketImage);
        any("AirLines/Feature", this::feature);
        any("AirLines/CheckinSlider", r -> data(Catalog.withImages(cat.content.get("checkinSlider"), r.base)));
        any("AirLines/AppSetting", this::appSetting);
        any("AirLines/Promotion", this::promotions);
        any("AirLines/Promotion/{}", this::promotion);
        any("AirLines/Voucher/List/{}", this::vouchers);
        any("AirLines/Voucher/Redeem", r -> data(accounts.redeem(r.s("uid"), r.i("promotion_id", 0), r.base)));
        any("AirLines/Voucher/Use", r -> data(accounts.useVoucher(r.s("voucher"), r.s("booking"), r.s("checksum"))));
        any("AirLines/Voucher/{}", this::voucher);
        any("AirLines/Bookings", this::bookFlight);
        any("AirLines/Bookings/Detail", this::bookingDetail);
        any("AirLines/Bookings/History", this::bookingHistory);
        any("AirLines/PnrCheck", this::pnrCheck);
        any("Flight/History", travel::history);
        any("Flight/Track", travel::track);
        any("Flight/LiveMap", travel::liveMap);
        any("Flight/Images/{}", travel::aircraftImages);
        any("FlightWatches/Store", this::storeWatch);
        any("FlightWatches/List", r -> data(watchList(r)));
        any("FlightWatches/Show", this::showWatch);
        any("FlightWatches/Delete", this::deleteWatch);
        any("Trains/GetStation", travel::stations);
        any("Trains/SearchTrainWeb/{}/{}", travel::searchTrains);
        any("Trains/SeatMap", travel::trainSeatMap);
        any("Trains/SelectSeat", travel::selectTrainSeat);
        any("Trains/Booking", this::bookTrain);
        any("Bus/Area", travel::areas);
        any("Bus/SuggestTrip", r -> travel.suggestTrips(r, accounts));
        any("Bus/Search/{}/{}", travel::searchBuses);
        any("Bus/SeatMap/{}", travel::busSeatMap);
        any("Bus/Booking", this::bookBus);
        any("{}/AddOn", travel::addOn);
        any("{}/SeatMap", travel::seatMap);
        any("Tours", r -> travel.tours(null, accounts, r.base));
        any("Tours/Category/**", r -> travel.tours(r.last(), accounts, r.base));
        any("Tours/Detail/**", r -> travel.tourDetail(r.last(), accounts, r.base));
        any("Tours/Note/{}", r -> travel.tourNote(r.seg(2)));
        any("Payment/Methods", r -> data(accounts.paymentMethods(r.s("token"), r.base)));
        any("Payment/Order", r -> data(accounts.order(r.p)));
        any("users/passengers/{}", r -> data(accounts.passengers(r.seg(2))));
        route("POST", "users/{}", r -> data(accounts.updateUser(r.seg(1), r.p)));
        any("users/{}", this::user);
        any("notification/u/{}", this::notifications);
        any("notification/seen", r -> data(accounts.markSeen(r.s("uid"), r.s("id")) ? obj("id", r.s("id"), "read", true) : null));
    }

    // ---------------------------------------------------------------- content

    private static byte[] png(String key, int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(color.darker());
        g.fillRect(0, height * 2 / 3, width, height - height * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A placeholder picture in a colour of its own for each name. */
    private Object image(Req r) throws IOException {
        int width = "s".equals(r.s("size")) ? 160 : "m".equals(r.s("size")) ? 320 : 640;
        String key = r.seg(2);
        Color color = Color.getHSBColor(Catalog.hash(key) % 360 / 360f, 0.45f, 0.85f);
        return new Reply(200, "image/png", png(key, width, width * 9 / 16, color));
    }

    /** The e-ticket picture of a booking, coloured by its state: orange to pay, green done, grey expired. */
    private Object ticketImage(Req r) throws IOException {
        Booking b = accounts.byToken(r.seg(3));
        if (b == null) return Reply.error(404, "Không tìm thấy vé");
        accounts.refresh(b);
        String status = str(b.json.get("status"));
        Color color = status.equals("done") ? new Color(0x43A047) : status.equals("waiting_payment") ? new Color(0xFB8C00) : new Color(0x9E9E9E);
        return new Reply(200, "image/png", png(str(b.json.get("token")), 600, 300, color));
    }

    private Object feature(Req r) {
        List<Object> sections = new ArrayList<>(list(Catalog.withImages(cat.content.get("features"), r.base)));
        Map<String, Object> cheap = travel.cheapSection(r.base);
        if (!list(cheap.get("posts")).isEmpty()) sections.add(1, cheap);
        return data(sections);
    }

    // ---------------------------------------------------------------- users, notifications, rewards

    private Object user(Req r) {
        String uid = r.seg(1);
        if (!r.s("device_token").isEmpty() && !r.s("device_token").equals("null")) accounts.deviceOwner.put(r.s("device_token"), uid);
        return data(accounts.userView(uid));
    }

    private Object appSetting(Req r) {
        String uid = r.s("uid"), gcm = r.s("gcm");
        if (!uid.isEmpty() && !gcm.isEmpty() && !uid.equals("null") && !gcm.equals("null")) accounts.deviceOwner.put(gcm, uid);
        return data(obj("registered", !gcm.isEmpty(), "uid", uid, "device_id", r.s("device_id"), "from", r.s("logFrom")));
    }

    static Map<String, Object> page(List<?> all, int page, int size) {
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int current = Math.max(1, Math.min(page, pages));
        List<Object> items = new ArrayList<>(all.subList(Math.min(all.size(), (current - 1) * size), Math.min(all.size(), current * size)));
        return obj("data", items, "meta", obj("pagination", obj("total", all.size(), "count", items.size(), "per_page", size,
                "current_page", current, "total_pages", pages)));
    }

    private Object notifications(Req r) {
        return page(accounts.notificationsOf(r.seg(2)), r.i("page", 1), 10);
    }

    private Object promotions(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object p : list(cat.content.get("promotions"))) out.add(accounts.promotionView(map(p), r.base));
        return data(out);
    }

    private Object promotion(Req r) {
        Map<String, Object> p = accounts.promotion(num(r.seg(2), -1));
        return data(p == null ? null : accounts.promotionView(p, r.base));
    }

    private Object vouchers(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : accounts.vouchers) if (r.seg(3).equals(v.get("uid"))) out.add(accounts.voucherView(v, r.base));
        return data(out);
    }

    private Object voucher(Req r) {
        Map<String, Object> v = accounts.findVoucher(r.seg(2));
        return data(v == null ? null : accounts.voucherView(v, r.base));
    }

    // ---------------------------------------------------------------- bookings

    /** Copies the contact block onto the booking and finds its owner (the uid sent, or the device's). */
    private String takeContact(Map<String, Object> json) {
        Map<String, Object> contact = map(json.remove("contact"));
        if (contact.get("fullname") != null) json.put("contact_name", str(contact.get("fullname")).trim());
        if (contact.get("phone") != null) json.put("contact_phone", str(contact.get("phone")).trim());
        if (contact.get("email") != null) json.put("contact_email", str(contact.get("email")).trim());
        String owner = accounts.ownerOf(json);
        json.remove("gcm");
        if (owner.isEmpty()) {
            for (Map<String, Object> u : accounts.users.values()) {
                if (!str(u.get("email")).isEmpty() && str(u.get("email")).equalsIgnoreCase(str(json.get("contact_email")))) owner = str(u.get("uid"));
            }
        }
        return owner;
    }

    private static String contactError(Map<String, Object> json) {
        if (str(json.get("contact_name")).isEmpty()) return "Thiếu tên người liên hệ";
        if (!str(json.get("contact_phone")).matches("\\+?[0-9 .]{9,15}")) return "Số điện thoại không hợp lệ";
        String email = str(json.get("contact_email"));
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Email không hợp lệ";
        return null;
    }

    private static List<Map<String, Object>> passengers(Map<String, Object> json, String... types) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String type : types) for (Object p : list(at(json, "pax_info." + type))) out.add(map(p));
        return out;
    }

    /**
     * Flight, international and tour bookings: each leg and extra priced anew from the timetable
     * (baggage, meals and seats of the airline flying it), the seats taken, then registered.
     */
    private Object bookFlight(Req r) {
        Map<String, Object> json = map(Json.copy(r.p));
        String owner = takeContact(json);
        String type = str(json.get("type")).isEmpty() ? "FLIGHT" : str(json.get("type"));
        json.put("type", type);
        int adult = num(json.get("adult"), 0), child = num(json.get("child"), 0), infant = num(json.get("infant"), 0);
        if (adult + child + infant == 0) {
            adult = passengers(json, "adult").size();
            child = passengers(json, "child").size();
            infant = passengers(json, "infant").size();
            json.put("adult", adult);
            json.put("child", child);
            json.put("infant", infant);
        }
        String error = contactError(json);
        if (error == null && (adult < 1 || infant > adult || adult + child > 9)) error = "Số hành khách không hợp lệ";
        if (error != null) return Reply.error(400, error);
        int total = 0, bagFee = 0, addOnFee = 0;
        Map<String, Integer> sold = new HashMap<>();
        List<String> seats = new ArrayList<>();
        if (type.equals("TOUR")) {
            Map<String, Object> tour = null;
            for (Object t : list(cat.tours.get("tours"))) if (str(map(t).get("id")).equals(str(at(json, "tourItem.id")))) tour = map(t);
            Map<String, Object> date = null;
            if (tour != null) for (Object d : travel.departures(tour, accounts)) if (num(map(d).get("id"), -1) == num(at(json, "departure_f.departureDate.id"), -2)) date = map(d);
            if (date == null) return Reply.error(409, "Ngày khởi hành không còn nhận khách");
            if (num(tour.get("seats"), 0) - num(date.get("book_seat"), 0) < adult + child + infant) return Reply.error(409, "Tour đã hết chỗ");
            total = adult * num(date.get("estimate_price"), 0) + child * num(date.get("child_price"), 0) + infant * num(date.get("baby_price"), 0);
        } else {
            List<String> keys = new ArrayList<>();
            if (type.equals("INTER")) {
                for (String k : str(at(json, "fare_data.session")).split("\\|")) if (!k.isEmpty()) keys.add(k);
            } else {
                keys.add(str(at(json, "departure_f.flightKey")));
                if (Json.bool(json.get("is_round_trip"))) keys.add(str(at(json, "return_f.flightKey")));
            }
            if (keys.isEmpty()) return Reply.error(400, "Thiếu chuyến bay");
            // The route as the history rows show it: the cities of the airports the booking names.
            for (String end : new String[]{"origin", "destination"}) json.put(end + "_name", cat.airport(str(json.get(end + "_code"))).get("city"));
            for (int leg = 0; leg < keys.size(); leg++) {
                Inst f = cat.findFlight(keys.get(leg));
                if (f == null || !f.dep.isAfter(now())) return Reply.error(409, "Chuyến bay không còn bán");
                if (cat.seatsLeft(f) < adult + child) return Reply.error(409, "Chuyến bay " + f.s.number + " đã hết chỗ");
                int[] fare = cat.fares(f);
                total += adult * fare[3] + child * fare[4] + infant * fare[5];
                sold.merge(f.key, adult + child, Integer::sum);
                if (!type.equals("INTER")) json.put(leg == 0 ? "departure_f" : "return_f", cat.flightJson(f));
                List<Object> bags = list(map(travel.bagFee(new Req("GET", List.of("AirLines", "BagFee", f.s.code, f.s.from, f.s.to), new HashMap<>(), ""))).get("data"));
                List<Object> meals = travel.addOns(f, r.base);
                for (Map<String, Object> pax : passengers(json, "adult", "child", "infant")) {
                    Map<String, Object> bag = map(pax.get(leg == 0 ? "baggage" : "returnBaggage"));
                    if (!bag.isEmpty()) {
                        int price = -1;
                        for (Object b : bags) if (num(map(b).get("value"), -1) == num(bag.get("value"), -2)) price = num(map(b).get("price"), 0);
                        if (price < 0) return Reply.error(400, "Gói hành lý không hợp lệ");
                        bag.put("price", price);
                        bagFee += price;
                    }
                    for (Object a : list(pax.get(leg == 0 ? "addOn" : "addOnReturn"))) {
                        Map<String, Object> addOn = map(a);
                        int price = -1;
                        if ("SEAT".equals(addOn.get("type"))) {
                            String seat = str(addOn.get("value"));
                            if (seat.startsWith(f.key + ":") && !seats.contains(seat)) price = cat.seatCharge(seat);
                            if (price < 0) return Reply.error(409, "Ghế " + addOn.get("text") + " đã có người chọn");
                            seats.add(seat);
                        } else {
                            for (Object m : meals) if (str(map(m).get("value")).equals(str(addOn.get("value")))) price = num(map(m).get("price"), 0);
                            if (price < 0) return Reply.error(400, "Dịch vụ " + addOn.get("text") + " không có trên chuyến bay");
                        }
                        addOn.put("price", price);
                        addOnFee += price;
                    }
                }
            }
            if (type.equals("INTER")) map(json.get("fare_data")).put("totalPrice", total);
            json.put("pnr", accounts.code(6));
            json.put("pnr_return", keys.size() > 1 ? accounts.code(6) : "");
        }
        json.put("total", total);
        json.put("bag_fee", bagFee);
        json.put("addon_fee", addOnFee);
        sold.forEach((key, n) -> cat.soldCount.merge(key, n, Integer::sum));
        cat.takenSeats.addAll(seats);
        Booking b = accounts.register(json, owner, num(cat.content.get("holdMinutes"), 120), "");
        return data(b.json);
    }

    /** Train bookings: each leg priced anew, its passengers given the seats they hold or free seats of the class. */
    private Object bookTrain(Req r) {
        Map<String, Object> json = map(Json.copy(r.p));
        String owner = takeContact(json);
        json.put("type", "TRAIN");
        int[] counts = {num(json.get("adult"), 0), num(json.get("child"), 0), num(json.get("student"), 0), num(json.get("older"), 0)};
        int pax = counts[0] + counts[1] + counts[2] + counts[3];
        String error = contactError(json);
        if (error == null && (pax < 1 || pax > 4)) error = "Từ 1 đến 4 hành khách";
        if (error != null) return Reply.error(400, error);
        String holder = owner + ":";
        for (Object[] hold : cat.holds.values()) if (str(hold[0]).startsWith(owner + ":")) holder = str(hold[0]);
        List<String> taken = new ArrayList<>();
        int total = trainLeg(json, "departure_f", "addOn", counts, holder, taken);
        if (total >= 0 && Json.bool(json.get("is_round_trip"))) {
            int back = trainLeg(json, "return_f", "addOnReturn", counts, holder, taken);
            total = back < 0 ? -1 : total + back;
        }
        if (total < 0) return Reply.error(409, "Hạng ghế đã hết chỗ hoặc chuyến tàu không còn bán");
        int addOnFee = 0;
        for (Map<String, Object> p : passengers(json, "adult", "child", "student", "older")) {
            for (String k : new String[]{"addOn", "addOnReturn"}) for (Object a : list(p.get(k))) addOnFee += Math.max(0, num(map(a).get("price"), 0));
        }
        json.put("total", total);
        json.put("bag_fee", 0);
        json.put("addon_fee", addOnFee);
        cat.takenSeats.addAll(taken);
        taken.forEach(cat.holds::remove);
        return data(accounts.register(json, owner, num(cat.content.get("holdMinutes"), 120), "?train").json);
    }

    /** A train leg sold by seat class, or one whose seats were picked on the coach map (the passengers' seat add-ons). */
    private int trainLeg(Map<String, Object> json, String leg, String addOns, int[] counts, String holder, List<String> taken) {
        Map<String, Object> fare = map(json.get(leg));
        if (!str(fare.get("seatClass")).isEmpty()) return travel.bookTrainLeg(fare, counts, holder, taken);
        List<Map<String, Object>> seats = new ArrayList<>();
        for (Map<String, Object> p : passengers(json, "adult", "child", "student", "older")) {
            for (Object a : list(p.get(addOns))) if ("SEAT".equals(str(map(a).get("type")))) seats.add(map(a));
        }
        return travel.bookPickedSeats(fare, seats, counts[0] + counts[1] + counts[2] + counts[3], taken);
    }

    /** Bus bookings from the seat map: the seats must be free, the points those of the trip. */
    private Object bookBus(Req r) {
        Trip t = cat.trip(r.s("trip_code"));
        if (t == null || !t.dep.isAfter(now())) return obj("data", null, "message", "Chuyến xe không còn bán");
        List<String> seats = new ArrayList<>();
        for (String s : r.s("seats").split(",")) {
            String code = s.trim().startsWith(t.code + ":") ? s.trim().substring(t.code.length() + 1) : "";
            if (!cat.busSeats(t).contains(code) || !cat.busSeatFree(t, code) || seats.contains(code)) return obj("data", null, "message", "Ghế " + s.trim() + " không còn trống");
            seats.add(code);
        }
        if (seats.isEmpty() || seats.size() > 5) return obj("data", null, "message", "Chọn từ 1 đến 5 ghế");
        Map<String, Object> pickup = null, dropOff = null;
        for (Object p : travel.points(t, true)) if (num(map(p).get("point_id"), -1) == r.i("pickup_id", -2)) pickup = map(p);
        for (Object p : travel.points(t, false)) if (num(map(p).get("point_id"), -1) == r.i("drop_off_point_id", -2)) dropOff = map(p);
        if (pickup == null || dropOff == null) return obj("data", null, "message", "Điểm đón hoặc điểm trả không hợp lệ");
        Map<String, Object> json = obj("type", "BUS", "contact_name", r.s("customer_name"), "contact_phone", r.s("customer_phone"),
                "contact_email", r.s("customer_email"));
        String error = contactError(json);
        if (error != null) return obj("data", null, "message", error);
        Map<String, Object> from = cat.area(cat.fromArea(t)), to = cat.area(cat.toArea(t));
        Map<String, Object> route = travel.busRoute(t);
        int fare = cat.busFare(t);
        Map<String, Object> leg = obj("id", Catalog.hash(t.code), "adult", fare, "adultCount", seats.size(), "originCode", String.valueOf(cat.fromArea(t)),
                "originName", from.get("name"), "destinationCode", String.valueOf(cat.toArea(t)), "destinationName", to.get("name"),
                "departureDateTime", Catalog.iso(t.dep), "arrivalDateTime", at(route, "schedules.arrival_time"), "fee", 0, "netPrice", fare,
                "seatClass", String.join(", ", seats), "seatClassName", t.route.get("vehicle"), "seatCount", seats.size(), "tripCode", t.code,
                "tripName", route.get("name"), "provider", at(route, "company.name"), "pickupDate", pickup.get("real_time"), "uuid", t.code,
                "tax", 0, "rewardPoint", fare / cat.pointPer(), "pickUpId", pickup.get("point_id"), "pickUpName", pickup.get("time") + " " + pickup.get("name"),
                "dropOffId", dropOff.get("point_id"), "dropOffName", dropOff.get("time") + " " + dropOff.get("name"));
        json.put("origin_code", leg.get("originCode"));
        json.put("origin_name", from.get("name"));
        json.put("destination_code", leg.get("destinationCode"));
        json.put("destination_name", to.get("name"));
        json.put("departure_date", t.dep.toLocalDate().toString());
        json.put("adult", seats.size());
        // A bus ticket is one seat in the customer's name, so each seat is a passenger of the booking.
        List<Object> riders = new ArrayList<>();
        for (String s : seats) riders.add(obj("type", obj("value", "ADULT", "text", "Người lớn"), "fullName", r.s("customer_name"), "seat", s));
        json.put("pax_info", obj("adult", riders));
        json.put("voucher", r.s("voucher").isEmpty() ? null : r.s("voucher"));
        json.put("departure_f", leg);
        json.put("total", fare * seats.size());
        json.put("bag_fee", 0);
        json.put("addon_fee", 0);
        for (String s : seats) cat.takenSeats.add(t.code + ":" + s);
        Map<String, Object> body = map(Json.copy(r.p));
        Booking b = accounts.register(json, accounts.ownerOf(body), num(t.route.get("timeLimit"), 30), "?bus");
        return obj("data", obj("id", num(b.json.get("id"), 0), "token", b.json.get("token"), "next", at(b.json, "payment.url")),
                "message", "Đặt chỗ thành công, vui lòng thanh toán trước " + b.expires.format(Catalog.HM));
    }

    private Object bookingDetail(Req r) {
        Booking b = accounts.find(r.s("id"), r.s("email"), r.s("token"));
        if (b == null) return data(null);
        accounts.refresh(b);
        return data(b.json);
    }

    private Object bookingHistory(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Booking b : accounts.history(r.s("uid"), r.s("email"), r.s("status"))) rows.add(b.json);
        return page(rows, r.i("page", 1), 10);
    }

    private Object pnrCheck(Req r) {
        Map<String, Object> found = accounts.pnrCheck(r.s("pnr"), r.s("lName"));
        return found == null ? Reply.error(404, "Không tìm thấy mã đặt chỗ") : found;
    }

    // ---------------------------------------------------------------- fare watches

    /** {flights that day, cheapest total for the party, cheapest adult fare} as seen on a day. */
    private int[] cheapest(String from, String to, LocalDate day, LocalDate seen, int adult, int child, int infant) {
        int[] out = {0, -1, -1};
        for (Inst f : cat.flightsOn(null, from, to, day)) {
            int[] p = cat.fares(f, seen);
            int sum = adult * p[3] + child * p[4] + infant * p[5];
            out[0]++;
            if (out[1] < 0 || sum < out[1]) out[1] = sum;
            if (out[2] < 0 || p[3] < out[2]) out[2] = p[3];
        }
        return out;
    }

    private List<Object> flightsOf(String from, String to, LocalDate day) {
        List<Inst> flights = cat.flightsOn(null, from, to, day);
        flights.sort(Comparator.comparingInt(f -> cat.fares(f)[3]));
        List<Object> out = new ArrayList<>();
        for (Inst f : flights) out.add(cat.flightJson(f));
        return out;
    }

    /**
     * A watch with its prices worked out now: TREND follows the cheapest fare of the day as it
     * stood on each of the last seven days; RANGE gives the cheapest fare of each day of the range.
     */
    private Map<String, Object> watchView(Map<String, Object> w, boolean withFlights) {
        Map<String, Object> out = map(Json.copy(w));
        String from = str(w.get("origin_code")), to = str(w.get("destination_code"));
        int a = num(w.get("adult"), 1), c = num(w.get("child"), 0), i = num(w.get("infant"), 0);
        LocalDate dep = parseDate(w.get("departure_date")), end = parseDate(w.get("departure_date_end")), ret = parseDate(w.get("return_date"));
        LocalDate today = LocalDate.now();
        boolean round = Json.bool(w.get("is_round_trip"));
        int current = 0, last = 0;
        if ("RANGE".equals(w.get("type"))) {
            List<Object> range = new ArrayList<>();
            int[] best = {-1, -1};
            for (LocalDate d = dep; !d.isAfter(end); d = d.plusDays(1)) {
                if (d.isBefore(today)) continue;
                int[] now = cheapest(from, to, d, today, a, c, i), before = cheapest(from, to, d, today.minusDays(1), a, c, i);
                if (now[0] == 0) continue;
                if (best[0] < 0 || now[1] < best[0]) best[0] = now[1];
                if (best[1] < 0 || before[1] < best[1]) best[1] = before[1];
                range.add(obj("date", d.toString(), "count", now[0], "min_price", now[1], "min_adult_price", now[2],
                        "flight_detail", withFlights ? flightsOf(from, to, d) : new ArrayList<>()));
            }
            out.put("fare_in_range", range);
            current = Math.max(0, best[0]);
            last = Math.max(0, best[1]);
        } else {
            List<Object> trend = new ArrayList<>(), trendBack = new ArrayList<>();
            for (LocalDate seen = today.minusDays(6); !seen.isAfter(today); seen = seen.plusDays(1)) {
                int[] out1 = cheapest(from, to, dep, seen, a, c, i);
                if (out1[0] > 0) trend.add(obj("date", seen.toString(), "count", out1[0], "min_price", out1[1], "min_adult_price", out1[2]));
                if (round) {
                    int[] back = cheapest(to, from, ret, seen, a, c, i);
                    if (back[0] > 0) trendBack.add(obj("date", seen.toString(), "count", back[0], "min_price", back[1], "min_adult_price", back[2]));
                }
            }
            out.put("fare_trend", trend);
            out.put("fare_trend_return", round ? trendBack : null);
            out.put("last_fare_in_day", withFlights ? flightsOf(from, to, dep) : new ArrayList<>());
            out.put("last_fare_in_day_return", round && withFlights ? flightsOf(to, from, ret) : null);
            if (!trend.isEmpty()) {
                current = num(map(trend.get(trend.size() - 1)).get("min_price"), 0);
                last = num(map(trend.get(Math.max(0, trend.size() - 2))).get("min_price"), 0);
            }
            if (round && !trendBack.isEmpty()) {
                current += num(map(trendBack.get(trendBack.size() - 1)).get("min_price"), 0);
                last += num(map(trendBack.get(Math.max(0, trendBack.size() - 2))).get("min_price"), 0);
            }
        }
        out.put("current_price", current);
        out.put("last_price", last);
        out.put("last_price_date", today.minusDays(1).atTime(8, 0).format(SQL));
        out.put("updated_at", now().format(SQL));
        return out;
    }

    private Map<String, Object> watchOf(Req r) {
        Map<String, Object> w = accounts.watches.get(r.i("id", -1));
        return w != null && (str(w.get("uid")).isEmpty() || str(w.get("uid")).equals(r.s("uid"))) ? w : null;
    }

    private List<Object> watchList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> w : accounts.watchesOf(r.s("uid"))) out.add(watchView(w, false));
        return out;
    }

    private Object storeWatch(Req r) {
        Map<String, Object> w = accounts.storeWatch(r.p);
        return w == null ? Reply.error(400, "Thông tin theo dõi giá không hợp lệ") : data(watchView(w, false));
    }

    private Object showWatch(Req r) {
        Map<String, Object> w = watchOf(r);
        return data(w == null ? null : watchView(w, true));
    }

    private Object deleteWatch(Req r) {
        Map<String, Object> w = watchOf(r);
        if (w == null || str(w.get("uid")).isEmpty()) return Reply.error(404, "Không tìm thấy theo dõi giá");
        accounts.watches.remove(num(w.get("id"), -1));
        return data(obj("id", w.get("id"), "deleted", true));
    }
}
