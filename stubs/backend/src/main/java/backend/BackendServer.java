/*
 * Backend stand-in (stubs/backend): a small HTTP server that answers the app's Retrofit services on this
 * machine, because the real server can't be had. It keeps its own state (users, sessions, addresses, carts,
 * orders, ratings, favourites) and reads shops, catalogue, areas and configuration from
 * src/main/resources/backend/data.json; every answer is computed from the request and that state.
 * Point the app at it with the system property clickdelivery.baseUrl = baseUrl() (http://127.0.0.1:PORT/api/v1/).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The header in which the app sends its session id (RetrofitProvider.HEADER_X_CORE_SESSION_ID). */
    static final String SESSION_HEADER = "X-core-session-id";

    interface Handler {
        JsonObject handle(Call call);
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    /** The component views that /v3/data/components answers besides ShopRoutes' own, by view name. */
    final Map<String, Handler> views = new LinkedHashMap<>();
    private final HttpServer server;
    final Store store;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        AccountRoutes.register(this);
        AddressRoutes.register(this);
        ShopRoutes.register(this);
        CatalogRoutes.register(this);
        OrderRoutes.register(this);
        SearchRoutes.register(this);
        LoyaltyRoutes.register(this);
        ConfigRoutes.register(this);
        SubscriptionRoutes.register(this);
        PaymentRoutes.register(this);
        ComponentRoutes.register(this);
        server.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 with fresh state; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server, new Store(Store.loadData()));
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for RetrofitProvider.baseUrl: paths without a leading slash resolve under /api/v1/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v1/";
    }

    /** Sets how long after submit orders count as accepted and as delivered (defaults 2 and 40 minutes). */
    public void orderTimes(Duration accepted, Duration delivered) {
        store.acceptedAfter = accepted;
        store.deliveredAfter = delivered;
    }

    /** Takes the shop's product out of stock: cart validation removes it from then on. */
    public void outOfStock(long shopId, String code) {
        store.product(store.shop(shopId), code).addProperty("out_of_stock", true);
    }

    /** Sets the shop's opening hours (local hours, open from opens until closes). */
    public void openingHours(long shopId, int opens, int closes) {
        store.shop(shopId).addProperty("opens", opens);
        store.shop(shopId).addProperty("closes", closes);
    }

    /** Gives the shop a video (shop info's video: the inline clip and the full review, paths under the host). */
    public void shopVideo(long shopId, String cover, String shopReview) {
        JsonObject video = new JsonObject();
        video.addProperty("cover", cover);
        video.addProperty("shop_review", shopReview);
        store.shop(shopId).add("video", video);
    }

    /** Has the shop's profile warn of the user's order there within the last minutes (shop info's duplicate_orders_check_threshold). */
    public void duplicateOrdersCheck(long shopId, int minutes) {
        store.shop(shopId).addProperty("duplicate_orders_check_threshold", minutes);
    }

    /**
     * Gives the session's user a time-limited offer of the shop, pending for ten minutes (GET v3/jalnetec);
     * accepting it through POST v3/jalnetec/{offer_id}/accept marks its reservation accepted, rejecting drops it.
     */
    public void jalnetecOffer(String sessionId, long shopId) {
        JsonObject offer = new JsonObject();
        offer.add("restaurant", new JsonObject());
        offer.getAsJsonObject("restaurant").addProperty("id", shopId);
        offer.getAsJsonObject("restaurant").add("title", store.shop(shopId).get("name"));
        offer.add("reservation", new JsonObject());
        offer.getAsJsonObject("reservation").addProperty("code", 7000 + shopId);
        offer.getAsJsonObject("reservation").addProperty("status_text", "pending");
        JsonObject jalnetec = new JsonObject();
        jalnetec.addProperty("has_offers", true);
        jalnetec.addProperty("offer_id", 900 + shopId);
        jalnetec.add("offers", new JsonArray());
        jalnetec.getAsJsonArray("offers").add(offer);
        jalnetec.add("tiers", new JsonArray());
        Store.User user = store.userForSession(sessionId);
        user.jalnetec = jalnetec;
        user.jalnetecEnds = Instant.now().plus(Duration.ofMinutes(10));
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the stand-in until the process ends: java backend.BackendServer [PORT] (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer backend = start(port);
        System.out.println("backend stand-in listening; base URL " + backend.baseUrl());
    }

    /** Registers a route; pathRegex matches the path without /api/v1 and without outer slashes. */
    void on(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Registers a component view of /v3/data/components; the handler returns the component itself. */
    void view(String name, Handler handler) {
        views.put(name, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            String path = normalise(exchange.getRequestURI().getRawPath());
            store.host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("images/")) {
                sendImage(exchange, path);
                return;
            }
            Call call;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    call = new Call(this, exchange, path, m);
                    reply = route.handler.handle(call);
                    send(exchange, 200, reply);
                    return;
                }
            }
            code = 404;
            reply = error("not_found", "No route for " + exchange.getRequestMethod() + " " + path);
        } catch (ApiError e) {
            reply = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            reply = error("server_error", String.valueOf(e));
        }
        send(exchange, code, reply);
    }

    /** "/api/v1//v2/magiclink/" -> "v2/magiclink": the base URL's path and extra slashes are dropped. */
    static String normalise(String rawPath) {
        String path = rawPath.replaceAll("/+", "/");
        if (path.startsWith("/api/v1/")) {
            path = path.substring("/api/v1".length());
        }
        return path.replaceAll("^/|/$", "");
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 96x96 PNG in a colour taken from the image's path, for the shops' logos and covers. */
    private static void sendImage(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        return reply;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("error_code", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** Thrown by a handler to answer with an error status, code and message. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path groups, query, form fields or JSON body, and the caller's session. */
    static final class Call {
        final BackendServer backend;
        final String path;
        final Matcher match;
        final Map<String, String> query;
        final Map<String, String> form = new LinkedHashMap<>();
        final JsonObject json;
        final String rawBody;
        private final String sessionId;

        Call(BackendServer backend, HttpExchange exchange, String path, Matcher match) throws IOException {
            this.backend = backend;
            this.path = path;
            this.match = match;
            this.query = parsePairs(exchange.getRequestURI().getRawQuery());
            this.sessionId = exchange.getRequestHeaders().getFirst(SESSION_HEADER);
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            this.rawBody = body;
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject parsed = null;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parsePairs(body));
            } else if (!body.isBlank()) {
                JsonElement element = JsonParser.parseString(body);
                parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
            }
            this.json = parsed != null ? parsed : new JsonObject();
        }

        String group(int i) {
            return match.group(i);
        }

        long id(int i) {
            return Long.parseLong(match.group(i));
        }

        /** A form field, else a top-level JSON string/number field, else a query parameter; null if absent. */
        String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
            return query.get(name);
        }

        Double number(String name) {
            String v = param(name);
            return v == null || v.isEmpty() ? null : Double.valueOf(v);
        }

        Store.User user() {
            return backend.store.userForSession(sessionId);
        }

        /** The signed-in user, or an authentication_error answer (which makes the app log in again). */
        Store.User requireUser() {
            Store.User user = user();
            if (user == null) throw new ApiError("authentication_error", "Not signed in");
            return user;
        }

        String sessionId() {
            return sessionId;
        }

        <T> T body(Class<T> type) {
            return new Gson().fromJson(json, type);
        }
    }

    private static Map<String, String> parsePairs(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return pairs;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            pairs.put(key, value);
        }
        return pairs;
    }
}
