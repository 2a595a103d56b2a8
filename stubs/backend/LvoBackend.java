// Stand-in for the app's REST backend, which cannot be had: a small HTTP server on the loopback
// address that answers the app's endpoints from the data files beside it (regions, lines, routes,
// buses), computing each answer from the request, and keeps the tracking, payment and token state
// that the app's calls change.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LvoBackend implements AutoCloseable {
    public static final int PORT = 8089;

    /** What the backend knows of one tracker (keyed by the x-lvo-track token). */
    public enum Tracking { ACTIVE, PAUSED, STOPPED }

    /** One request as it arrived. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;

        Request(HttpExchange exchange) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getRawQuery();
            headers = exchange.getRequestHeaders();
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    private final Gson gson = new Gson();
    private final JsonArray regioes = load("regioes.json").getAsJsonArray();
    private final JsonArray linhas = load("linhas.json").getAsJsonArray();
    private final JsonObject rotas = load("rotas.json").getAsJsonObject();
    private final JsonArray onibus = load("onibus.json").getAsJsonArray();
    private final HttpServer server;

    public final Map<String, Tracking> tracking = new ConcurrentHashMap<>();
    public final Map<String, String> trackedQuery = new ConcurrentHashMap<>();
    public final List<JsonObject> payments = new CopyOnWriteArrayList<>();
    /** Old push token to new one, as the app reported them. */
    public final Map<String, String> tokenUpdates = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public LvoBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static JsonElement load(String name) {
        try (InputStreamReader reader = new InputStreamReader(
                LvoBackend.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        requests.add(request);
        String[] parts = request.path.replaceAll("^/+|/+$", "").split("/");
        String route = request.method + " " + (parts.length > 1 ? parts[1] : "");
        try {
            switch (route) {
                case "GET regioes": reply(exchange, 200, regioes(request.header("x-lvo-location"))); break;
                case "GET linhas": linhas(exchange, parts); break;
                case "GET rota": rota(exchange, parts); break;
                case "GET gps": gps(exchange, request); break;
                case "POST gps": trackingChange(exchange, request, parts); break;
                case "POST pagamento": pagamento(exchange); break;
                case "PUT user": updateToken(exchange, request, parts); break;
                default: reply(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, null);
        }
    }

    /** Regions nearest first when the location is known ("lat,lng"), else in their own order. */
    private JsonArray regioes(String location) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : regioes) list.add(e.getAsJsonObject().deepCopy());
        if (location != null) {
            String[] latLng = location.split(",");
            double lat = Double.parseDouble(latLng[0]);
            double lng = Double.parseDouble(latLng[1]);
            list.sort(Comparator.comparingDouble(r -> distance(r, lat, lng)));
            for (int i = 0; i < list.size(); i++) list.get(i).addProperty("ordem", i + 1);
        }
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    private static double distance(JsonObject region, double lat, double lng) {
        double centreLat = (region.get("maxY").getAsDouble() + region.get("minY").getAsDouble()) / 2;
        double centreLng = (region.get("maxX").getAsDouble() + region.get("minX").getAsDouble()) / 2;
        return Math.hypot(centreLat - lat, centreLng - lng);
    }

    private void linhas(HttpExchange exchange, String[] parts) throws IOException {
        String region = parts[2];
        boolean known = false;
        for (JsonElement r : regioes) known |= r.getAsJsonObject().get("id").getAsString().equals(region);
        JsonArray result = new JsonArray();
        for (JsonElement l : linhas) {
            if (l.getAsJsonObject().get("r").getAsString().equals(region)) result.add(l);
        }
        reply(exchange, known ? 200 : 404, known ? result : null);
    }

    private void rota(HttpExchange exchange, String[] parts) throws IOException {
        JsonElement route = rotas.get(parts[2] + ":" + parts[3]);
        reply(exchange, route == null ? 404 : 200, route);
    }

    /** The buses of the lines in `query` ("regiao:linha,..."), with fixes as old as the data says. */
    private void gps(HttpExchange exchange, Request request) throws IOException {
        String track = request.header("x-lvo-track");
        String query = queryParameter(exchange.getRequestURI(), "query");
        if (track == null || track.isEmpty()) {
            reply(exchange, 400, null);
            return;
        }
        Set<String> lines = new HashSet<>();
        for (String line : query.split(",")) if (!line.isEmpty()) lines.add(line);
        tracking.put(track, Tracking.ACTIVE);
        trackedQuery.put(track, query);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        for (JsonElement e : onibus) {
            JsonObject bus = e.getAsJsonObject().deepCopy();
            if (!lines.contains(bus.get("re").getAsString() + ":" + bus.get("l").getAsString())) continue;
            long age = bus.remove("idadeMinutos").getAsLong() * 60_000L;
            bus.addProperty("U", utc.format(new Date(now - age)));
            result.add(bus);
        }
        reply(exchange, 200, result);
    }

    private void trackingChange(HttpExchange exchange, Request request, String[] parts) throws IOException {
        String track = request.header("x-lvo-track");
        String action = parts.length > 2 ? parts[2] : "";
        if (track == null || track.isEmpty() || !(action.equals("stop") || action.equals("pause"))) {
            reply(exchange, 400, null);
            return;
        }
        tracking.put(track, action.equals("stop") ? Tracking.STOPPED : Tracking.PAUSED);
        if (action.equals("stop")) trackedQuery.remove(track);
        reply(exchange, 200, null);
    }

    private void pagamento(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!body.has("token") || body.get("token").isJsonNull() || body.get("token").getAsString().isEmpty()) {
            reply(exchange, 400, null);
            return;
        }
        payments.add(body);
        reply(exchange, 200, null);
    }

    private void updateToken(HttpExchange exchange, Request request, String[] parts) throws IOException {
        String newToken = request.header("x-lvo-track");
        if (parts.length < 4 || !parts[2].equals("update-token") || newToken == null || newToken.isEmpty()) {
            reply(exchange, 400, null);
            return;
        }
        String old = parts[3];
        tokenUpdates.put(old, newToken);
        Tracking state = tracking.remove(old);
        if (state != null) tracking.put(newToken, state);
        String query = trackedQuery.remove(old);
        if (query != null) trackedQuery.put(newToken, query);
        reply(exchange, 200, null);
    }

    private static String queryParameter(URI uri, String name) {
        String raw = uri.getRawQuery();
        if (raw == null) return "";
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the backend on this machine until stopped: `java backend.LvoBackend [port]`. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new LvoBackend(port);
        System.out.println("LVO backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
