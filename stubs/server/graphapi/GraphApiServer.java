// Stand-in for the Facebook Graph API endpoint the app's ANR monitor posts its reports to
// ({graph}/{app id}/instruments): a plain JDK HTTP server on 127.0.0.1 keeping what it receives.
package graphapi;

import bookingapi.Json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Graph API's instrument endpoint, which the app reaches through the Facebook SDK
 * stand-in (com.facebook.internal.instrument.InstrumentUtility.sendReports). {@code POST
 * /{app id}/instruments} takes form fields whose values are JSON arrays of reports (the app sends
 * {@code anr_reports}), keeps each report under its app id and field, and answers
 * {@code {"success":true}}; a post with no such field gets a 400 error. {@code GET /{app
 * id}/instruments} answers {@code {"data":{field:[report, ...]}}} with what that app has sent.
 * Start it with {@code java graphapi.GraphApiServer PORT} or in-process with {@link #start(int)},
 * then point the app at it with the system property {@code facebook.graph_url=http://127.0.0.1:PORT}.
 */
public final class GraphApiServer {
    private static GraphApiServer running;

    private final HttpServer http;
    /** app id -> field -> reports, in arrival order. */
    private final Map<String, Map<String, List<String>>> received = new LinkedHashMap<>();

    private GraphApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server (port 0 picks a free one) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        running = new GraphApiServer(port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The reports the running server got from that app under that field, oldest first. */
    public static synchronized List<String> received(String appId, String field) {
        if (running == null) {
            return new ArrayList<>();
        }
        synchronized (running.received) {
            Map<String, List<String>> fields = running.received.get(appId);
            return fields == null || !fields.containsKey(field) ? new ArrayList<>() : new ArrayList<>(fields.get(field));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            if (path.length != 2 || !path[1].equals("instruments")) {
                answer(exchange, 404, error("Unknown path " + exchange.getRequestURI().getPath()));
                return;
            }
            String appId = path[0];
            if (exchange.getRequestMethod().equals("GET")) {
                answer(exchange, 200, "{\"data\":" + listed(appId) + "}");
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 405, error("Use POST or GET"));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> reports = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String field = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
                List<String> items = reportsOf(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                if (items == null) {
                    answer(exchange, 400, error("Field " + field + " is not a JSON array"));
                    return;
                }
                reports.put(field, items);
            }
            if (reports.isEmpty()) {
                answer(exchange, 400, error("No reports posted"));
                return;
            }
            synchronized (received) {
                Map<String, List<String>> fields = received.computeIfAbsent(appId, k -> new LinkedHashMap<>());
                reports.forEach((field, items) -> fields.computeIfAbsent(field, k -> new ArrayList<>()).addAll(items));
            }
            answer(exchange, 200, "{\"success\":true}");
        } catch (RuntimeException e) {
            answer(exchange, 500, error(e.toString()));
        }
    }

    private String listed(String appId) {
        synchronized (received) {
            return Json.write(received.getOrDefault(appId, Map.of()));
        }
    }

    /** The reports of a posted field: a JSON array, each report a JSON text or object; null if it is no array. */
    private static List<String> reportsOf(String value) {
        Object items;
        try {
            items = Json.parseObject("{\"items\":" + value + "}").get("items");
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!(items instanceof List)) {
            return null;
        }
        List<String> reports = new ArrayList<>();
        for (Object item : (List<?>) items) {
            reports.add(item instanceof String ? (String) item : Json.write(item));
        }
        return reports;
    }

    private static String error(String message) {
        return "{\"error\":{\"message\":" + Json.write(message) + ",\"code\":100}}";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Graph API stand-in on http://127.0.0.1:" + port);
    }
}
