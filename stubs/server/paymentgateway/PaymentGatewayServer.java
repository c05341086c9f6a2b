// Stand-in for the payment gateway (a billing service) that the Wellaren payment SDK calls through
// app.data.PaymentService: a plain local HTTP server; no order is ever paid unless a test marks it.
package paymentgateway;

import static bookingapi.Json.bool;
import static bookingapi.Json.list;
import static bookingapi.Json.map;
import static bookingapi.Json.obj;
import static bookingapi.Json.str;

import bookingapi.Json;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the payment gateway the SDK reaches at https://app.example (sandbox
 * https://app-sb.example): a JDK HTTP server on 127.0.0.1 answering the SDK's nine POST calls under
 * /api/payment/. Each request is the SDK's AuthorizeRequest {"Authorize":{"CheckSum","MerchantID"},
 * "Data":"<request JSON>"}; CheckSum must be Base64(HMAC-SHA256(Data)) keyed with
 * "SECRET:PLACEHOLDER:MERCHANT_ID" of a merchant in the data file, else the reply is code 9002.
 * Replies are the {"Code","Message","Data"} envelope, signed the same way in a CheckSum header.
 * Methods, banks and apps come from stubs/server/data/gateway.json; pre-orders, saved cards and
 * their users are kept in memory. Every order stays unpaid (enrolment asks for the bank's page,
 * status is PROCESSING) unless a test calls {@link #markPaid(String)}.
 * Start it with {@code java paymentgateway.PaymentGatewayServer PORT [DATA_FILE]} or in-process
 * with {@link #start(int)}, then point the SDK at it with the system property
 * {@code wellaren.gateway_url=http://127.0.0.1:PORT}.
 */
public final class PaymentGatewayServer {
    /** System property naming the data file; defaults to stubs/server/data/gateway.json under the working directory. */
    public static final String DATA_PROPERTY = "paymentgateway.data";

    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static PaymentGatewayServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** Saved cards by user id: "AuthToken" and "Tokens". */
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private static final AtomicInteger sequence = new AtomicInteger();

    private PaymentGatewayServer(int port, String dataFile) throws IOException {
        data = Json.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        PaymentGatewayServer server = new PaymentGatewayServer(port, args.length > 1 ? args[1] : dataFile());
        System.out.println("Payment gateway stand-in on " + server.url());
    }

    /** Starts one server in this process on the port (0 picks a free one), or returns the one running. */
    public static synchronized PaymentGatewayServer start(int port) throws IOException {
        if (running == null) running = new PaymentGatewayServer(port, dataFile());
        return running;
    }

    /** Marks the order with this gateway order number, or every order made for this merchant order code, paid until stop(). */
    public static void markPaid(String orderNo) {
        PAID.add(orderNo);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
        executor.shutdownNow();
        PAID.clear();
        synchronized (PaymentGatewayServer.class) {
            if (running == this) running = null;
        }
    }

    private static String dataFile() {
        return System.getProperty(DATA_PROPERTY, "stubs/server/data/gateway.json");
    }

    private static boolean paid(Map<String, Object> order) {
        return PAID.contains(str(order.get("OrderID"))) || PAID.contains(str(order.get("MerchantOrder")));
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, base);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> signed = Json.parseObject(body);
            Map<String, Object> authorize = map(signed.get("Authorize"));
            Map<String, Object> merchant = null;
            for (Object m : list(data.get("merchants"))) {
                if (str(map(m).get("MerchantID")).equals(str(authorize.get("MerchantID")))) merchant = map(m);
            }
            String key = merchant == null ? null : str(merchant.get("SecretKey")) + ":PLACEHOLDER:" + str(merchant.get("MerchantID"));
            String payload = str(signed.get("Data"));
            Object reply;
            if (key == null || !checksum(key, payload).equals(str(authorize.get("CheckSum")))) {
                reply = envelope(9002, "Unauthorized", null);
            } else {
                String call = path.startsWith("/api/payment/") ? path.substring("/api/payment/".length()) : "";
                reply = answer(call, Json.parseObject(payload), merchant, base);
                if (reply == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
            }
            byte[] out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", out, key == null ? null : checksum(key, new String(out, StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String checksum) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (checksum != null) ex.getResponseHeaders().set("CheckSum", checksum);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String checksum(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object payload) {
        return obj("Code", code, "Message", message, "Data", payload);
    }

    // ---------------------------------------------------------------- the nine calls

    private Object answer(String call, Map<String, Object> req, Map<String, Object> merchant, String base) {
        switch (call) {
            case "methods": {
                List<Object> methods = new ArrayList<>();
                for (Object m : list(data.get("methods"))) {
                    methods.add(pick(map(m), "MethodID", "Name", "Description", "IsInternal", "IsTokenSupported", "DisabledPaymentResult"));
                }
                return envelope(0, "", obj("ShouldDisableCopyright", bool(merchant.get("ShouldDisableCopyright")), "SupportMethods", methods));
            }
            case "banks":
                return envelope(0, "", banks(num(req.get("PaymentMethod")), base));
            case "pre-order":
                return preOrder(req, base);
            case "tokens": {
                Map<String, Object> user = user(req);
                List<Object> tokens = user != null && list(req.get("PaymentMethods")).stream().anyMatch(t -> num(t) == 4)
                        ? list(user.get("Tokens")) : new ArrayList<>();
                return envelope(0, "", tokens);
            }
            case "tokens/remove": {
                Map<String, Object> user = user(req);
                if (user == null) return envelope(9002, "Unauthorized", null);
                String id = str(req.get("PaymentTokenID"));
                list(user.get("Tokens")).removeIf(t -> id.isEmpty() || id.equals(str(map(t).get("PaymentTokenID"))));
                return envelope(0, "", true);
            }
            case "app-link": {
                Map<String, Object> order = orders.get(str(req.get("OrderNo")));
                Map<String, Object> app = find("apps", "AppCode", str(req.get("AppCode")));
                if (order == null || app == null) return envelope(9026, "Unknown order or app", null);
                Map<String, Object> reply = envelope(0, "", null);
                reply.put("AppLinkUrl", app.get("Scheme") + "://pay?order_no=" + order.get("OrderID") + "&amount=" + (long) dbl(order.get("Amount")));
                reply.put("AppDownloadUrl", base + "/app/" + app.get("AppCode"));
                return reply;
            }
            case "fee":
                return fee(req);
            case "enroll":
                return enroll(req, base);
            case "order-info": {
                Map<String, Object> order = orders.get(str(req.get("OrderID")));
                if (order == null) return envelope(9026, "Unknown order", null);
                return envelope(0, "", obj("OrderStatus", paid(order) ? "0" : "2"));
            }
            default:
                return null;
        }
    }

    /** The banks taking the method of this gateway type, with logos served here. */
    private List<Object> banks(int type, String base) {
        List<Object> out = new ArrayList<>();
        for (Object b : list(data.get("banks"))) {
            Map<String, Object> bank = map(b);
            if (list(bank.get("Types")).stream().noneMatch(t -> num(t) == type)) continue;
            Map<String, Object> item = pick(bank, "BankCode", "BankName", "IsInternal", "CardSettings", "MinAmount", "MaxAmount",
                    "Periods", "ValidationType", "MinValidMonths", "IsSupportToken");
            item.put("LogoUrl", image(base, bank));
            out.add(item);
        }
        return out;
    }

    private Object preOrder(Map<String, Object> req, String base) {
        Map<String, Object> method = find("methods", "Type", str(req.get("PaymentMethod")));
        Map<String, Object> info = orderInfo(str(req.get("OrderInfo")));
        double amount = dbl(info.get("amount"));
        if (method == null || amount <= 0) return envelope(9026, "Invalid order or payment method", null);
        String bankCode = str(req.get("BankCode"));
        if (!bankCode.isEmpty() && find("banks", "BankCode", bankCode) == null) return envelope(9026, "Unknown bank " + bankCode, null);
        int n = sequence.incrementAndGet();
        String orderNo = String.format("WL%08d", n);
        Map<String, Object> order = obj("OrderID", orderNo, "MerchantOrder", str(info.get("orderCode")), "Amount", amount,
                "Type", num(method.get("Type")), "BankCode", bankCode);
        orders.put(orderNo, order);
        int type = num(method.get("Type"));
        List<Object> apps = new ArrayList<>();
        for (Object a : list(data.get("apps"))) apps.add(app(map(a), base));
        List<Object> qrs = new ArrayList<>();
        if (type == 6) {
            for (Object q : list(data.get("qrs"))) {
                Map<String, Object> qr = map(q);
                String text = "WLPAY|" + qr.get("ProviderCode") + "|" + orderNo + "|" + (long) amount;
                List<Object> qrApps = new ArrayList<>();
                for (Object code : list(qr.get("Apps"))) qrApps.add(app(find("apps", "AppCode", str(code)), base));
                qrs.add(obj("OrderNo", orderNo, "Image", base + "/qr/" + orderNo + ".png?data=" + text.replace("|", "%7C"),
                        "Link", base + "/pay/" + orderNo, "Data", text, "ProviderName", qr.get("ProviderName"),
                        "ProviderCode", qr.get("ProviderCode"), "AppSupports", qrApps));
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return envelope(0, "", obj("OrderID", orderNo, "PaymentUrl", base + "/pay/" + orderNo,
                "PaymentCode", String.format("%09d", 100000000 + n * 7919L % 900000000), "PaymentExpired",
                format.format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)), "CashAmount", amount,
                "AppSupports", type == 8 ? apps : new ArrayList<>(), "QRSupports", qrs, "ItemCode", null));
    }

    /** The fee of paying amount with this method (by the month for installments), for the card's bank. */
    private Object fee(Map<String, Object> req) {
        Map<String, Object> method = find("methods", "Type", str(req.get("PaymentMethod")));
        if (method == null) return envelope(10105, "Card not supported", null);
        String bankCode = str(req.get("BankCode"));
        String prefix = str(req.get("CardPrefix"));
        if (bankCode.isEmpty()) {
            for (Object b : list(data.get("banks"))) {
                for (Object s : list(map(b).get("CardSettings"))) {
                    for (String bin : str(map(s).get("IdentificationNumber")).split(",")) {
                        if (!bin.isEmpty() && !prefix.isEmpty() && prefix.startsWith(bin)) bankCode = str(map(b).get("BankCode"));
                    }
                }
            }
            if (bankCode.isEmpty()) return envelope(10104, "The card's bank is not known", null);
        }
        int months = num(req.get("InstallmentPeriod"));
        double fee = fee(method, dbl(req.get("Amount")), months);
        String feeInfo = "fee=" + (long) fee + ";amount=" + (long) dbl(req.get("Amount")) + ";period=" + months + ";bank=" + bankCode;
        return envelope(0, "", List.of(obj("FeeInfo", feeInfo, "OnUsBankCode", bankCode)));
    }

    private static double fee(Map<String, Object> method, double amount, int months) {
        double percent = dbl(method.get("FeePercent")) * (bool(method.get("FeePerMonth")) ? Math.max(months, 1) : 1);
        return Math.round(amount * percent / 100 + dbl(method.get("FeeFixed")));
    }

    /**
     * Pays a pre-order with a card. Only an order a test marked paid is confirmed (code 0, with the
     * card saved for the user when asked); any other still waits for the bank, whose page is
     * served here (code 9027).
     */
    private Object enroll(Map<String, Object> req, String base) {
        Map<String, Object> order = orders.get(str(req.get("OrderID")));
        if (order == null) return envelope(9026, "Unknown order", null);
        Map<String, Object> method = find("methods", "Type", str(req.get("PaymentMethod")));
        Map<String, Object> card = map(req.get("CardInfo"));
        double fee = method == null ? 0 : fee(method, dbl(order.get("Amount")), num(map(req.get("InstallmentInfo")).get("Period")));
        String email = str(map(req.get("CustomerContact")).get("CustomerEmail"));
        if (!paid(order)) {
            return envelope(9027, "Waiting for the bank", obj("CanRetry", true, "GroupType", 1, "OrderID", order.get("OrderID"),
                    "CustomerEmail", email, "PaymentFee", fee, "TotalAmount", dbl(order.get("Amount")) + fee,
                    "AuthUrl", base + "/pay/" + order.get("OrderID"), "SecureInfo", obj("AuthUrl", base + "/pay/" + order.get("OrderID"))));
        }
        Map<String, Object> tokenization = map(req.get("TokenizationInfo"));
        String userId = str(tokenization.get("UserID"));
        Object savedInfo = null;
        if (!userId.isEmpty()) {
            Map<String, Object> user = users.computeIfAbsent(userId, id -> obj("AuthToken", UUID.randomUUID().toString(), "Tokens", new ArrayList<>()));
            String tokenId = str(tokenization.get("PaymentTokenID"));
            String number = str(card.get("CardNumber"));
            if (bool(card.get("RequireSaveCard")) && number.length() > 10) {
                tokenId = "TK" + sequence.incrementAndGet();
                Map<String, Object> bank = find("banks", "BankCode", str(card.get("BankCode")));
                list(user.get("Tokens")).add(obj("PaymentTokenID", tokenId, "BankCode", card.get("BankCode"),
                        "BankNumber", number.substring(0, 6) + "******" + number.substring(number.length() - 4),
                        "BankHolder", card.get("CardHolderName"), "CardType", card.get("CardType"), "TokenType", "1",
                        "LogoUrl", bank == null ? "" : image(base, bank), "RequireCVV", !str(card.get("CVV")).isEmpty(),
                        "IsInternal", bank != null && bool(bank.get("IsInternal"))));
            }
            savedInfo = obj("AuthToken", user.get("AuthToken"), "PaymentTokenID", tokenId, "UserID", userId, "Type", "1");
        }
        return envelope(0, "", obj("CanRetry", false, "GroupType", 1, "OrderID", order.get("OrderID"), "CustomerEmail", email,
                "PaymentFee", fee, "TotalAmount", dbl(order.get("Amount")) + fee, "TokenizationInfo", savedInfo));
    }

    /** The user named in the request when its AuthToken is the one given to that user. */
    private Map<String, Object> user(Map<String, Object> req) {
        Map<String, Object> user = users.get(str(req.get("UserID")));
        return user != null && str(user.get("AuthToken")).equals(str(req.get("AuthToken"))) ? user : null;
    }

    private Map<String, Object> app(Map<String, Object> app, String base) {
        Map<String, Object> item = pick(app, "AppCode", "AppName", "PackageName");
        item.put("Logo", image(base, app));
        return item;
    }

    /** The merchant's order: its code and amount, from the JSON the merchant put in OrderInfo. */
    private static Map<String, Object> orderInfo(String text) {
        try {
            return Json.parseObject(text);
        } catch (IllegalArgumentException e) {
            return new LinkedHashMap<>();
        }
    }

    private Map<String, Object> find(String table, String key, String value) {
        for (Object row : list(data.get(table))) if (str(map(row).get(key)).equals(value)) return map(row);
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) if (row.containsKey(k)) out.put(k, Json.copy(row.get(k)));
        return out;
    }

    private static int num(Object value) {
        return (int) dbl(value);
    }

    private static double dbl(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- pages and images

    private static String image(String base, Map<String, Object> row) {
        String code = str(row.containsKey("BankCode") ? row.get("BankCode") : row.get("AppCode"));
        return base + "/img/" + code + ".png?color=" + str(row.get("Color"));
    }

    /** Logos (a solid square with the code), QR placeholders (a pattern drawn from the data) and order pages. */
    private void get(HttpExchange ex, String path, String base) throws IOException {
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        if (path.startsWith("/img/") || path.startsWith("/qr/")) {
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            if (path.startsWith("/img/")) {
                String color = query.replace("color=", "");
                g.setColor(new Color(color.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(color, 16) : 0x607D8B));
                g.fillRect(0, 0, 200, 200);
                g.setColor(Color.WHITE);
                g.setFont(g.getFont().deriveFont(36f));
                g.drawString(name, 100 - g.getFontMetrics().stringWidth(name) / 2, 112);
            } else {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, 200, 200);
                g.setColor(Color.BLACK);
                byte[] bits = sha256(query + name);
                for (int i = 0; i < 21 * 21; i++) {
                    int x = i % 21, y = i / 21;
                    boolean finder = (x < 7 || x > 13) && y < 7 || x < 7 && y > 13;
                    int fx = x > 13 ? x - 14 : x, fy = y > 13 ? y - 14 : y;
                    boolean on = finder ? fx == 0 || fx == 6 || fy == 0 || fy == 6 || fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4
                            : (bits[i / 8 % 32] >> (i % 8) & 1) == 1;
                    if (on) g.fillRect(16 + x * 8, 16 + y * 8, 8, 8);
                }
            }
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray(), null);
            return;
        }
        Map<String, Object> order = orders.get(name);
        String text = path.startsWith("/pay/") && order != null
                ? "Order " + name + ": " + String.format("%,d", (long) dbl(order.get("Amount"))) + " VND, "
                        + (paid(order) ? "paid." : "waiting for payment.")
                : path.startsWith("/app/") ? "The " + name + " app is not installed on this machine." : null;
        if (text == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), null);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
