/*
 * Backend stand-in (stubs/backend): its data (shops, catalogue, areas, configuration, read from
 * backend/data.json) and its in-memory state (users, sessions, keys, addresses, carts, orders, ratings,
 * third-party sharing choices, subscriptions).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final class User {
        final long id;
        final String email;
        String passwordHash;
        String firstName;
        String lastName;
        String cellphone;
        String dateOfBirth;
        boolean verified;
        String verificationCode;
        final JsonObject privacy = new JsonObject();
        final Set<Long> favourites = new LinkedHashSet<>();
        final Map<String, Instant> consents = new LinkedHashMap<>();   // consent code -> when given
        final JsonObject context = new JsonObject();   // push token and language, by item type
        String academicId;
        Subscription subscription;
        JsonObject jalnetec;   // a time-limited shop offer (has_offers, offer_id, offers), until jalnetecEnds
        Instant jalnetecEnds;

        User(long id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    static final class Subscription {
        final String planUuid;
        final Instant start;
        final Instant end;
        boolean cancelled;

        Subscription(String planUuid, Instant start, Instant end) {
            this.planUuid = planUuid;
            this.start = start;
            this.end = end;
        }
    }

    static final class Order {
        final long id;
        final long userId;
        final JsonObject shop;
        final JsonObject cart;          // the validated cart (ValidatedCart JSON) at submit time
        final JsonObject address;       // the delivery address (ApiAddress JSON)
        final String paymentMethod;
        final String comment;
        final Instant submitted;
        String cancelledStatus;
        JsonObject coupon;              // the coupon that applied (ApiUserOrder's coupon JSON), or null

        Order(long id, long userId, JsonObject shop, JsonObject cart, JsonObject address, String paymentMethod,
              String comment, Instant submitted) {
            this.id = id;
            this.userId = userId;
            this.shop = shop;
            this.cart = cart;
            this.address = address;
            this.paymentMethod = paymentMethod;
            this.comment = comment;
            this.submitted = submitted;
        }
    }

    final JsonObject data;
    private final AtomicLong ids = new AtomicLong(1000);
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, Long> keys = new HashMap<>();             // password-reset / magic-link keys
    final Map<Long, JsonObject> addresses = new LinkedHashMap<>(); // id -> ApiAddress JSON (+ "user_id")
    final Map<String, JsonObject> carts = new LinkedHashMap<>();   // "user:shop" -> stored cart
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, JsonObject> ratings = new LinkedHashMap<>();   // order id -> rating
    final Map<String, Boolean> thirdPartySharing = new HashMap<>(); // advertising id -> sharing allowed
    /** How long after submit an order counts as accepted, then delivered (BackendServer.orderTimes). */
    Duration acceptedAfter = Duration.ofMinutes(2);
    Duration deliveredAfter = Duration.ofMinutes(40);

    /** "http://HOST:PORT/" of the request being answered; image paths in the data are relative to it. */
    String host = "";

    Store(JsonObject data) {
        this.data = data;
    }

    static JsonObject loadData() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IOException("backend/data.json missing from the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    // ---- users and sessions

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    User userForSession(String sessionId) {
        Long id = sessionId == null ? null : sessions.get(sessionId);
        return id == null ? null : users.get(id);
    }

    String newSession(User user) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user.id);
        return sessionId;
    }

    static String hash(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shops and places

    String image(JsonObject shop, String name) {
        return host + shop.get(name).getAsString();
    }

    List<JsonObject> shops() {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shops")) shops.add(e.getAsJsonObject());
        return shops;
    }

    JsonObject shop(long id) {
        for (JsonObject shop : shops()) {
            if (shop.get("id").getAsLong() == id) return shop;
        }
        return null;
    }

    JsonObject product(JsonObject shop, String code) {
        for (JsonElement e : shop.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double distanceKm(JsonObject shop, double lat, double lon) {
        return distanceKm(shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble(), lat, lon);
    }

    static boolean delivers(JsonObject shop, double lat, double lon) {
        return distanceKm(shop, lat, lon) <= shop.get("radius_km").getAsDouble();
    }

    boolean anyShopDelivers(double lat, double lon) {
        for (JsonObject shop : shops()) {
            if (delivers(shop, lat, lon)) return true;
        }
        return false;
    }

    /** Open when the local hour is within [opens, closes). */
    static boolean isOpen(JsonObject shop, Instant now) {
        int hour = now.atZone(ZoneId.systemDefault()).getHour();
        return hour >= shop.get("opens").getAsInt() && hour < shop.get("closes").getAsInt();
    }

    /** Preparation time plus 4 minutes a kilometre. */
    static int deliveryMinutes(JsonObject shop, double lat, double lon) {
        return shop.get("preparation_minutes").getAsInt() + (int) Math.ceil(distanceKm(shop, lat, lon) * 4);
    }

    /** All areas, each with its city's name under "city". */
    List<JsonObject> areas() {
        List<JsonObject> areas = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("cities")) {
            String city = c.getAsJsonObject().get("name").getAsString();
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
                JsonObject area = a.getAsJsonObject().deepCopy();
                area.addProperty("city", city);
                areas.add(area);
            }
        }
        return areas;
    }

    JsonObject nearestArea(double lat, double lon) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject area : areas()) {
            double km = distanceKm(area.get("latitude").getAsDouble(), area.get("longitude").getAsDouble(), lat, lon);
            if (km < bestKm) {
                bestKm = km;
                best = area;
            }
        }
        return best;
    }

    /** An area as ApiArea JSON, with is_served computed from the shops' delivery radii. */
    JsonObject apiArea(JsonObject area) {
        JsonObject api = new JsonObject();
        double lat = area.get("latitude").getAsDouble();
        double lon = area.get("longitude").getAsDouble();
        api.addProperty("latitude", lat);
        api.addProperty("longitude", lon);
        api.addProperty("city", area.get("city").getAsString());
        api.addProperty("name", area.get("name").getAsString());
        api.addProperty("slug", area.get("slug").getAsString());
        api.addProperty("is_served", anyShopDelivers(lat, lon));
        JsonArray aliases = area.has("aliases") ? area.getAsJsonArray("aliases").deepCopy() : new JsonArray();
        api.add("aliases", aliases);
        return api;
    }
}
