/*
 * Backend stand-in (stubs/backend): coupons (the cart's coupon list and coupon validation, coupons from
 * backend/data.json with their rules checked against the cart and the user's orders), rubies (one a
 * delivered order per shop, a coupon for each full cycle), reminders (products the user ordered before
 * from the cart's shop and left out this time) and the time-limited shop offers a test gives a user
 * (BackendServer.jalnetecOffer) (LoyaltyService, CheckoutService, MarketplaceApi, NetworkPinataService).
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.ok;

final class LoyaltyRoutes {

    private LoyaltyRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("POST", "v3/coupons", call -> ok(coupons(s, call)));
        b.on("POST", "v3/coupons/validate", call -> {
            JsonObject reply = ok();
            reply.addProperty("discount", validateCoupons(s, call));
            return reply;
        });
        b.on("GET", "user/rubies", call -> ok(rubies(s, call.requireUser())));
        b.on("POST", "v3/reminders", call -> ok(reminders(s, call)));
        b.on("GET", "v3/jalnetec", call -> ok(jalnetec(call.user())));
        b.on("POST", "v3/jalnetec/(\\d+)/(accept|reject)", call -> {
            Store.User user = call.requireUser();
            if (user.jalnetec == null || user.jalnetec.get("offer_id").getAsLong() != call.id(1)) {
                throw new ApiError("offer_not_found", "No such offer");
            }
            if ("reject".equals(call.group(2))) {
                user.jalnetec = null;
                return ok();
            }
            for (JsonElement offer : user.jalnetec.getAsJsonArray("offers")) {
                JsonObject reservation = offer.getAsJsonObject().getAsJsonObject("reservation");
                if (reservation.get("code").getAsString().equals(call.param("offer_id"))) {
                    reservation.addProperty("status_text", "accepted");
                    JsonObject reply = ok();
                    reply.addProperty("accepted", true);
                    return reply;
                }
            }
            throw new ApiError("offer_not_found", "No such offer");
        });
    }

    /** The user's time-limited shop offer (BackendServer.jalnetecOffer) with the time it has left, else none. */
    private static JsonObject jalnetec(Store.User user) {
        JsonObject data = new JsonObject();
        long left = user == null || user.jalnetec == null ? 0 : Instant.now().until(user.jalnetecEnds, ChronoUnit.MILLIS);
        if (left <= 0) {
            data.addProperty("has_offers", false);
            data.add("offers", new JsonArray());
            data.add("tiers", new JsonArray());
            return data;
        }
        data = user.jalnetec.deepCopy();
        data.addProperty("remaining_time", left);
        return data;
    }

    /** The cart's total from the catalogue prices (OrderRoutes.validate), before any coupon. */
    private static double cartTotal(Store s, JsonObject cart) {
        return OrderRoutes.validate(s, cart).getAsJsonObject("metadata").getAsJsonObject("attributes")
                .get("cart_price_without_discount").getAsDouble();
    }

    private static int orderCount(Store s, long userId) {
        int count = 0;
        for (Store.Order order : s.orders.values()) {
            if (order.userId == userId && order.cancelledStatus == null) count++;
        }
        return count;
    }

    /** Why the coupon can't be used on this cart, or null when it can. */
    private static String refusal(Store s, JsonObject coupon, JsonObject cart, Store.User user, double total) {
        if (coupon.has("shops")) {
            boolean listed = false;
            for (JsonElement id : coupon.getAsJsonArray("shops")) {
                listed |= cart.has("restaurant_id") && id.getAsLong() == cart.get("restaurant_id").getAsLong();
            }
            if (!listed) return "Not valid at this shop";
        }
        if (coupon.get("first_order_only").getAsBoolean() && (user == null || orderCount(s, user.id) > 0)) {
            return "Valid on a first order only";
        }
        double minimum = coupon.get("minimum").getAsDouble();
        if (total < minimum) return String.format(Locale.ROOT, "Valid on orders of %.2f or more", minimum);
        return null;
    }

    static double discount(JsonObject coupon, double total) {
        double amount = coupon.has("percent") ? total * coupon.get("percent").getAsDouble() / 100 : coupon.get("amount").getAsDouble();
        return Math.round(Math.min(amount, total) * 100) / 100.0;
    }

    /** The coupon of the data with the code, or null. */
    private static JsonObject coupon(Store s, String code) {
        JsonObject coupon = null;
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) coupon = e.getAsJsonObject();
        }
        return coupon;
    }

    /** The cart's coupons ("coupons": codes) that apply to it, in the cart's order; an unknown or refused one is left out. */
    private static List<JsonObject> applying(Store s, JsonObject cart, Store.User user, double total) {
        JsonElement codes = cart.get("coupons");
        List<JsonObject> applying = new ArrayList<>();
        for (JsonElement code : codes != null && codes.isJsonArray() ? codes.getAsJsonArray() : new JsonArray()) {
            JsonObject coupon = code.isJsonNull() ? null : coupon(s, code.getAsString());
            if (coupon != null && refusal(s, coupon, cart, user, total) == null) applying.add(coupon);
        }
        return applying;
    }

    /** The discount of the cart's coupons that apply on its total. */
    static double couponDiscount(Store s, JsonObject cart, Store.User user, double total) {
        double discount = 0;
        for (JsonObject coupon : applying(s, cart, user, total)) discount += discount(coupon, total - discount);
        return discount;
    }

    /** The first of the cart's coupons that applies, as ApiUserOrder's coupon (name, description), or null. */
    static JsonObject appliedCoupon(Store s, JsonObject cart, Store.User user, double total) {
        List<JsonObject> applying = applying(s, cart, user, total);
        if (applying.isEmpty()) return null;
        JsonObject applied = new JsonObject();
        applied.addProperty("name", applying.get(0).get("name").getAsString());
        applied.addProperty("description", applying.get(0).get("description").getAsString());
        return applied;
    }

    /** ApiBadgeCouponsResponse data: every coupon, enabled where the cart meets its rules. */
    private static JsonObject coupons(Store s, Call call) {
        Store.User user = call.user();
        double total = cartTotal(s, call.json);
        JsonArray list = new JsonArray();
        int usable = 0;
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            String refusal = refusal(s, coupon, call.json, user, total);
            JsonObject json = new JsonObject();
            json.addProperty("name", coupon.get("name").getAsString());
            json.addProperty("description", coupon.get("description").getAsString());
            json.addProperty("code", coupon.get("code").getAsString());
            json.addProperty("expiration_date", coupon.get("expiration_date").getAsString());
            json.addProperty("enabled", refusal == null);
            json.addProperty("validation_message", refusal);
            list.add(json);
            if (refusal == null) usable++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("badge_counter", usable);
        data.add("coupons", list);
        return data;
    }

    /** The discount of the coupons in the cart ("coupons": codes); an unknown or refused one is an error. */
    private static double validateCoupons(Store s, Call call) {
        JsonElement codes = call.json.get("coupons");
        if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().isEmpty()) {
            throw new ApiError("coupon_missing", "Enter a coupon code");
        }
        double total = cartTotal(s, call.json);
        double discount = 0;
        for (JsonElement code : codes.getAsJsonArray()) {
            JsonObject coupon = coupon(s, code.getAsString());
            if (coupon == null) throw new ApiError("coupon_invalid", "No such coupon");
            String refusal = refusal(s, coupon, call.json, call.user(), total);
            if (refusal != null) throw new ApiError("coupon_not_applicable", refusal);
            discount += discount(coupon, total - discount);
        }
        return discount;
    }

    /** ApiRubiesInfo: per shop the user got a delivered order from, rubies in the cycle and coupons for full cycles. */
    static JsonObject rubies(Store s, Store.User user) {
        JsonObject loyalty = s.data.getAsJsonObject("loyalty");
        int cycle = loyalty.get("ruby_cycle").getAsInt();
        int value = loyalty.get("coupon_value").getAsInt();
        Instant now = Instant.now();
        Map<Long, Integer> delivered = new LinkedHashMap<>();
        Map<Long, Instant> last = new LinkedHashMap<>();
        for (Store.Order order : s.orders.values()) {
            if (order.userId != user.id || !OrderRoutes.delivered(s, order, now)) continue;
            long shopId = order.shop.get("id").getAsLong();
            delivered.merge(shopId, 1, Integer::sum);
            last.put(shopId, order.submitted);
        }
        JsonArray shops = new JsonArray();
        for (Map.Entry<Long, Integer> entry : delivered.entrySet()) {
            JsonObject shop = s.shop(entry.getKey());
            JsonArray coupons = new JsonArray();
            for (int i = 0; i < entry.getValue() / cycle; i++) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("coupon_expiry", last.get(entry.getKey()).plus(90, ChronoUnit.DAYS).toString());
                coupon.addProperty("coupon_name", value + " off at " + shop.get("name").getAsString());
                coupon.addProperty("coupon_value", value);
                coupon.addProperty("shop_id", entry.getKey());
                coupons.add(coupon);
            }
            JsonObject json = new JsonObject();
            json.addProperty("coupon_value", value);
            json.add("coupons", coupons);
            json.addProperty("ruby_count", entry.getValue() % cycle);
            json.addProperty("ruby_cycle", cycle);
            json.addProperty("shop_id", entry.getKey());
            json.addProperty("title", shop.get("name").getAsString());
            json.addProperty("logo", s.image(shop, "logo"));
            json.addProperty("subtitle", shop.get("cuisine").getAsString());
            JsonObject badge = new JsonObject();   // the list row's count: rubies in the cycle, with the ruby icon
            badge.addProperty("title", entry.getValue() % cycle + "/" + cycle + " rubies");
            badge.addProperty("icon", s.host + "images/ruby.png");
            JsonArray badges = new JsonArray();
            badges.add(badge);
            json.add("badges", badges);
            json.addProperty("note", (cycle - entry.getValue() % cycle) + " more orders to your next coupon");
            json.addProperty("slug", shop.get("slug").getAsString());
            shops.add(json);
        }
        JsonObject rubies = new JsonObject();
        rubies.add("shops", shops);
        JsonObject data = new JsonObject();
        data.add("ef_rubies", rubies);
        return data;
    }

    /** ApiRemindersResponse data: the products of the user's past orders at the cart's shop that the cart lacks. */
    private static JsonObject reminders(Store s, Call call) {
        Store.User user = call.user();
        JsonObject shop = s.shop(call.json.has("restaurant_id") ? call.json.get("restaurant_id").getAsLong() : 0);
        JsonArray reminders = new JsonArray();
        if (user != null && shop != null) {
            Set<String> inCart = new LinkedHashSet<>();
            JsonElement products = call.json.get("products");
            if (products != null && products.isJsonArray()) {
                for (JsonElement p : products.getAsJsonArray()) {
                    if (p.isJsonObject() && p.getAsJsonObject().has("product_id")) inCart.add(p.getAsJsonObject().get("product_id").getAsString());
                }
            }
            Set<String> before = new LinkedHashSet<>();
            for (Store.Order order : s.orders.values()) {
                if (order.userId != user.id || order.shop.get("id").getAsLong() != shop.get("id").getAsLong()) continue;
                for (JsonElement e : order.cart.getAsJsonArray("items")) {
                    before.add(e.getAsJsonObject().getAsJsonObject("data").get("code").getAsString());
                }
            }
            before.removeAll(inCart);
            JsonArray items = new JsonArray();
            for (String code : before) {
                JsonObject product = s.product(shop, code);
                if (product != null) items.add(CatalogRoutes.product(product));
            }
            if (!items.isEmpty()) {
                JsonObject reminder = new JsonObject();
                reminder.addProperty("id", "reorder." + shop.get("id").getAsLong());
                reminder.addProperty("title", "Forgot something?");
                reminder.addProperty("subtitle", "You ordered these from " + shop.get("name").getAsString() + " before");
                reminder.addProperty("logo", s.image(shop, "logo"));
                reminder.add("items", items);
                reminders.add(reminder);
            }
        }
        JsonObject data = new JsonObject();
        data.add("reminders", reminders);
        return data;
    }
}
