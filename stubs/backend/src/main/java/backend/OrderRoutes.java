/*
 * Backend stand-in (stubs/backend): carts (validation with prices from the catalogue, stored carts),
 * order submit, the user's orders with their live state and tracking, reorder, and ratings of orders
 * and shops (CheckoutService, MarketplaceApi carts, OrderApiService, RatingApi). An order's state
 * follows the clock: submitted, accepted after Store.acceptedAfter, delivered after
 * Store.deliveredAfter.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.ok;

final class OrderRoutes {

    private static final String TAKE_AWAY = "take_away";

    private OrderRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("POST", "v3/carts/validate", call -> ok(validateAndStore(s, call)));
        b.on("POST", "v3/carts/delivery_methods", call -> ok(validate(s, call.json, call.user())));
        b.on("POST", "v3/carts", call -> ok(storedCarts(s, call)));
        b.on("POST", "v3/carts/delete", call -> {
            Store.User user = call.requireUser();
            s.carts.remove(user.id + ":" + call.param("shop_id"));
            return ok();
        });
        b.on("POST", "v3/orders", call -> submit(s, call));
        b.on("GET", "user/orders", call -> ok(orders(s, call)));
        b.on("GET", "user/orders/recent", call -> ok(recent(s, call.requireUser())));
        b.on("GET", "user/orders/ratings", call -> ok(userRatings(s, call)));
        b.on("GET", "user/orders/(\\d+)", call -> ok(orderJson(s, own(s, call, call.id(1)), Instant.now())));
        b.on("GET", "v3/orders/(\\d+)/state", call -> ok(state(s, own(s, call, call.id(1)), Instant.now())));
        b.on("GET", "v3/orders/(\\d+)/tracking", call -> ok(tracking(s, own(s, call, call.id(1)), Instant.now())));
        b.on("GET", "v3/orders/(\\d+)/reorder", call -> ok(reorder(s, own(s, call, call.id(1)))));
        b.on("GET", "v3/orders/(\\d+)/rating", call -> ok(orderRating(s, own(s, call, call.id(1)), Instant.now())));
        b.on("POST", "v3/orders/(\\d+)/rating", call -> ok(rate(s, call, own(s, call, call.id(1)))));
        b.on("GET", "v3/shops/ratings", call -> ok(shopRatings(s, call)));
    }

    private static Store.Order own(Store s, Call call, long id) {
        Store.User user = call.requireUser();
        Store.Order order = s.orders.get(id);
        if (order == null || order.userId != user.id) throw new ApiError("order_not_found", "No such order");
        return order;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String transportKey(JsonObject cart) {
        JsonElement transport = cart.get("transport_method");
        if (transport != null && transport.isJsonObject()) {
            String key = string(transport.getAsJsonObject(), "key");
            if (key != null) return key;
        }
        return "delivery";
    }

    static JsonObject validate(Store s, JsonObject cart) {
        return validate(s, cart, null);
    }

    /**
     * Validates a posted cart (app.cart3.Order JSON) against the catalogue: unit price = product price plus
     * its materials, quantities capped at the product's maximum, unknown and out-of-stock products removed; totals, delivery
     * cost and the minimum-order remainder follow, the price less the discount of the cart's coupons that apply (for
     * the user, if any) and the tip chosen. Returns ApiValidatedCart JSON.
     */
    static JsonObject validate(Store s, JsonObject cart, Store.User user) {
        JsonElement shopId = cart.get("restaurant_id");
        JsonObject shop = shopId == null || shopId.isJsonNull() ? null : s.shop(shopId.getAsLong());
        if (shop == null) throw new ApiError("shop_not_found", "No such shop");
        JsonArray items = new JsonArray();
        JsonArray removed = new JsonArray();
        JsonArray messages = new JsonArray();
        double total = 0;
        int count = 0;
        JsonElement products = cart.get("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement p : products.getAsJsonArray()) {
                if (p.isJsonNull()) continue;
                JsonObject posted = p.getAsJsonObject();
                String code = string(posted, "product_id");
                JsonObject product = code == null ? null : s.product(shop, code);
                if (product == null || product.has("out_of_stock")) {
                    removed.add(string(posted, "uuid"));   // the app finds the removed lines by their uuid
                    continue;
                }
                int quantity = posted.has("quantity") ? posted.get("quantity").getAsInt() : 0;
                if (quantity <= 0) continue;
                int max = product.get("max_quantity").getAsInt();
                if (quantity > max) {
                    quantity = max;
                    messages.add(message("max_quantity." + code, "info",
                            "You can order up to " + max + " of " + product.get("name").getAsString()));
                }
                double unit = product.get("price").getAsDouble();
                JsonArray materials = new JsonArray();
                JsonElement chosen = posted.get("materials");
                if (chosen != null && chosen.isJsonArray()) {
                    for (JsonElement m : chosen.getAsJsonArray()) {
                        for (JsonElement known : product.getAsJsonArray("materials")) {
                            if (known.getAsJsonObject().get("code").getAsString().equals(m.getAsString())) {
                                unit += known.getAsJsonObject().get("price").getAsDouble();
                                JsonObject material = new JsonObject();
                                material.addProperty("code", m.getAsString());
                                material.addProperty("name", known.getAsJsonObject().get("name").getAsString());
                                materials.add(material);
                            }
                        }
                    }
                }
                double line = round(unit * quantity);
                total += line;
                count += quantity;
                items.add(item(posted, product, materials, round(unit), quantity, line));
            }
        }
        total = round(total);
        boolean takeAway = TAKE_AWAY.equals(transportKey(cart));
        double minimum = shop.get("minimum_order").getAsDouble();
        double remainder = takeAway ? 0 : round(Math.max(0, minimum - total));
        if (remainder > 0) {
            messages.add(message("minimum_order", "error",
                    String.format(Locale.ROOT, "Add %.2f more to reach the minimum order of %.2f", remainder, minimum)));
        }

        JsonObject minimumOrder = new JsonObject();
        minimumOrder.addProperty("remainder_for_hard_mov", remainder);
        minimumOrder.addProperty("remainder_for_soft_mov", 0.0);
        JsonObject productsInfo = new JsonObject();
        productsInfo.addProperty("count", count);
        productsInfo.addProperty("total_cost", total);
        JsonObject itemsInfo = new JsonObject();
        itemsInfo.add("removed", removed);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("cart_price", round(total - LoyaltyRoutes.couponDiscount(s, cart, user, total)));
        attributes.addProperty("cart_price_without_discount", total);
        attributes.add("minimum_order_value", minimumOrder);
        attributes.addProperty("cart_progress_price", total);
        attributes.add("products", productsInfo);
        attributes.add("items", itemsInfo);
        JsonArray cartAttributes = new JsonArray();
        attributes.add("cart_attributes", cartAttributes);
        JsonObject tracking = new JsonObject();
        tracking.addProperty("service_fee", 0.0);
        tracking.addProperty("tip", tip(s, cart, takeAway, cartAttributes));
        JsonObject delivery = new JsonObject();
        delivery.addProperty("key", takeAway ? TAKE_AWAY : "delivery");
        tracking.add("delivery", delivery);
        JsonObject metadata = new JsonObject();
        metadata.add("messages", messages);
        metadata.add("attributes", attributes);
        metadata.add("tracking", tracking);

        JsonObject validated = new JsonObject();
        validated.add("delivery_methods", deliveryMethods(shop, cart, takeAway));
        validated.add("metadata", metadata);
        validated.add("items", items);
        return validated;
    }

    private static JsonObject message(String id, String mode, String description) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("mode", mode);
        message.addProperty("description", description);
        return message;
    }

    /** A validated cart line as ApiOfferBase "product" JSON. */
    private static JsonObject item(JsonObject posted, JsonObject product, JsonArray materials, double unit, int quantity,
                                   double line) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("unit_price", unit);
        attributes.addProperty("full_unit_price", unit);
        attributes.addProperty("total_price", line);
        attributes.addProperty("full_total_price", line);
        attributes.addProperty("comment", string(posted, "comment"));
        JsonObject current = new JsonObject();
        current.addProperty("current", quantity);
        attributes.add("quantity", current);
        attributes.addProperty("uuid", string(posted, "uuid"));
        JsonObject data = new JsonObject();
        data.addProperty("code", product.get("code").getAsString());
        data.addProperty("product_id", product.get("code").getAsString());   // the names ApiCartProductData reads
        data.addProperty("name", product.get("name").getAsString());
        data.addProperty("max_quantity", product.get("max_quantity").getAsInt());
        data.add("materials", materials);
        data.add("materials_names", materials.deepCopy());
        JsonObject state = new JsonObject();
        state.addProperty("can_be_edited", true);
        state.addProperty("can_be_removed", true);
        state.addProperty("can_be_copied", true);
        state.addProperty("can_be_viewed", true);
        JsonObject item = new JsonObject();
        item.addProperty("type", "product");
        item.add("attributes", attributes);
        item.add("data", data);
        item.add("state", state);
        return item;
    }

    /** Delivery (when the shop reaches the cart's coordinates) and take-away, with the selected one. */
    private static JsonObject deliveryMethods(JsonObject shop, JsonObject cart, boolean takeAway) {
        JsonArray methods = new JsonArray();
        JsonElement coordinates = cart.get("coordinates");
        boolean reachable = true;
        int minutes = shop.get("preparation_minutes").getAsInt();
        if (coordinates != null && coordinates.isJsonObject()) {
            double lat = coordinates.getAsJsonObject().get("latitude").getAsDouble();
            double lon = coordinates.getAsJsonObject().get("longitude").getAsDouble();
            reachable = Store.delivers(shop, lat, lon);
            minutes = Store.deliveryMinutes(shop, lat, lon);
        }
        methods.add(deliveryMethod("delivery", "Delivery", minutes + "'", reachable));
        methods.add(deliveryMethod(TAKE_AWAY, "Take away", shop.get("preparation_minutes").getAsInt() + "'", true));
        JsonObject result = new JsonObject();
        result.add("delivery_methods", methods);
        result.addProperty("selected", takeAway || !reachable ? TAKE_AWAY : "delivery");
        return result;
    }

    private static JsonObject deliveryMethod(String key, String name, String subtitle, boolean enabled) {
        JsonObject option = new JsonObject();
        option.addProperty("key", key);
        option.addProperty("title", name);
        option.addProperty("enabled", enabled);
        JsonObject selected = new JsonObject();
        selected.add("option", option);
        selected.addProperty("name", name);
        selected.addProperty("short_name", name);
        selected.addProperty("subtitle", subtitle);
        selected.addProperty("enabled", enabled);
        JsonObject method = new JsonObject();
        method.add("selected", selected);
        method.add("slots", new JsonArray());
        return method;
    }

    /**
     * The tip: the value of provisioning's "tip" order attribute whose key the cart sends in "attributes", where
     * it is offered for the cart's transport method. The attribute and the key taken are added to cartAttributes.
     */
    private static double tip(Store s, JsonObject cart, boolean takeAway, JsonArray cartAttributes) {
        JsonElement sent = cart.get("attributes");
        if (sent == null || !sent.isJsonArray()) return 0.0;
        for (JsonElement e : s.data.getAsJsonObject("provisioning").getAsJsonArray("order_attributes")) {
            JsonObject attribute = e.getAsJsonObject();
            if (!"tip".equals(string(attribute, "id"))
                    || !attribute.getAsJsonArray("transport_methods").contains(new JsonPrimitive(takeAway ? TAKE_AWAY : "delivery"))) {
                continue;
            }
            for (JsonElement v : attribute.getAsJsonArray("values")) {
                if (!sent.getAsJsonArray().contains(v.getAsJsonObject().get("key"))) continue;
                JsonObject taken = new JsonObject();
                taken.addProperty("id", "tip");
                taken.add("value", v.getAsJsonObject().get("key"));
                cartAttributes.add(taken);
                return v.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return 0.0;
    }

    /** Validates and, for a signed-in user, keeps a cart that holds items as that user's stored cart for the shop. */
    private static JsonObject validateAndStore(Store s, Call call) {
        Store.User user = call.user();
        JsonObject validated = validate(s, call.json, user);
        if (user != null && !validated.getAsJsonArray("items").isEmpty()) {
            JsonObject stored = new JsonObject();
            stored.addProperty("updated_at", Instant.now().getEpochSecond());
            stored.add("items", validated.getAsJsonArray("items").deepCopy());
            s.carts.put(user.id + ":" + call.json.get("restaurant_id").getAsLong(), stored);
        }
        return validated;
    }

    /** CartResponse data: the user's stored cart for the shop, if any. */
    private static JsonObject storedCarts(Store s, Call call) {
        Store.User user = call.requireUser();
        JsonArray carts = new JsonArray();
        JsonObject stored = s.carts.get(user.id + ":" + call.param("shop_id"));
        if (stored != null) carts.add(stored.deepCopy());
        JsonObject data = new JsonObject();
        data.add("carts", carts);
        return data;
    }

    /** Places an order from the posted cart, after validating it again; answers SubmitOrderResponse JSON. */
    private static JsonObject submit(Store s, Call call) {
        Store.User user = call.requireUser();
        JsonObject cart = call.json;
        JsonObject validated = validate(s, cart, user);
        JsonObject attributes = validated.getAsJsonObject("metadata").getAsJsonObject("attributes");
        if (validated.getAsJsonArray("items").isEmpty()) throw new ApiError("empty_cart", "The cart is empty");
        if (attributes.getAsJsonObject("minimum_order_value").get("remainder_for_hard_mov").getAsDouble() > 0) {
            throw new ApiError("minimum_order", "The cart is below the shop's minimum order");
        }
        String payment = string(cart, "payment_method");
        boolean accepted = false;
        for (JsonElement method : s.data.getAsJsonArray("payment_methods")) {
            accepted |= method.getAsString().equals(payment);
        }
        if (!accepted) throw new ApiError("payment_method_unavailable", "This payment method is not available");
        JsonObject shop = s.shop(cart.get("restaurant_id").getAsLong());
        boolean takeAway = TAKE_AWAY.equals(transportKey(cart));
        JsonObject address = null;
        if (!takeAway) {
            JsonElement addressId = cart.get("address_id");
            JsonObject stored = addressId == null || addressId.isJsonNull() ? null : s.addresses.get(addressId.getAsLong());
            if (stored == null || stored.get("user_id").getAsLong() != user.id) {
                throw new ApiError("address_not_found", "Choose a delivery address");
            }
            if (!Store.delivers(shop, stored.get("latitude").getAsDouble(), stored.get("longitude").getAsDouble())) {
                throw new ApiError("address_not_served", "The shop does not deliver to this address");
            }
            address = AddressRoutes.view(s, stored, shop);
        }
        if (!Store.isOpen(shop, Instant.now())) throw new ApiError("shop_closed", "The shop is closed");
        Store.Order order = new Store.Order(s.nextId(), user.id, shop, validated, address, payment,
                string(cart, "comments"), Instant.now());
        order.coupon = LoyaltyRoutes.appliedCoupon(s, cart, user, attributes.get("cart_price_without_discount").getAsDouble());
        s.orders.put(order.id, order);
        s.carts.remove(user.id + ":" + shop.get("id").getAsLong());
        JsonObject reply = ok();
        reply.addProperty("order_id", String.valueOf(order.id));
        return reply;
    }

    static double orderTotal(Store.Order order) {
        double total = order.cart.getAsJsonObject("metadata").getAsJsonObject("attributes").get("cart_price").getAsDouble();
        return round(total + tip(order) + (order.address != null ? order.shop.get("delivery_cost").getAsDouble() : 0));
    }

    private static double tip(Store.Order order) {
        return order.cart.getAsJsonObject("metadata").getAsJsonObject("tracking").get("tip").getAsDouble();
    }

    private static Duration since(Store.Order order, Instant now) {
        return Duration.between(order.submitted, now);
    }

    static String status(Store s, Store.Order order, Instant now) {
        if (order.cancelledStatus != null) return order.cancelledStatus;
        return since(order, now).compareTo(s.acceptedAfter) >= 0 ? "accepted" : "submitted";
    }

    static boolean delivered(Store s, Store.Order order, Instant now) {
        return order.cancelledStatus == null && since(order, now).compareTo(s.deliveredAfter) >= 0;
    }

    /** ApiUserOrder JSON. */
    static JsonObject orderJson(Store s, Store.Order order, Instant now) {
        JsonObject json = new JsonObject();
        boolean delivered = delivered(s, order, now);
        boolean rated = s.ratings.containsKey(order.id);
        int reviewDays = s.data.getAsJsonObject("provisioning").get("review_days").getAsInt();
        json.addProperty("id", order.id);
        json.addProperty("price", orderTotal(order));
        json.addProperty("platform", "android");
        json.addProperty("can_be_rated", delivered && !rated && Duration.between(order.submitted, now).toDays() < reviewDays);
        json.addProperty("tracking_state", delivered ? "DELIVERED" : "IN_PROGRESS");
        // who delivers, so how the app tracks it: the shop's own couriers for a delivery, nothing for a pickup
        json.addProperty("tracking_type", order.address != null ? "marketplace" : "none");
        json.addProperty("is_pickup", order.address == null);
        Store.User user = s.users.get(order.userId);
        json.addProperty("is_favorite", user.favourites.contains(order.shop.get("id").getAsLong()));
        json.addProperty("is_rated", rated);
        json.addProperty("is_open", !delivered);
        json.addProperty("submission_date", order.submitted.toString());
        json.addProperty("delivery_time", order.address != null
                ? Store.deliveryMinutes(order.shop, order.address.get("latitude").getAsDouble(), order.address.get("longitude").getAsDouble())
                : order.shop.get("preparation_minutes").getAsInt());
        json.addProperty("payment_type", order.paymentMethod);
        json.addProperty("payment_description", order.paymentMethod);
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("id", order.shop.get("id").getAsLong());
        restaurant.addProperty("name", order.shop.get("name").getAsString());
        restaurant.addProperty("slug", order.shop.get("slug").getAsString());
        restaurant.addProperty("logo", s.image(order.shop, "logo"));
        // ApiRestaurant drops a shop without its address and shop id; the address as the shop info gives it.
        restaurant.addProperty("address", s.nearestArea(order.shop.get("latitude").getAsDouble(),
                order.shop.get("longitude").getAsDouble()).get("name").getAsString());
        restaurant.addProperty("shop_id", order.shop.get("id").getAsLong());
        json.add("restaurant", restaurant);
        JsonArray products = new JsonArray();
        for (JsonElement e : order.cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.addProperty("code", item.getAsJsonObject("data").get("code").getAsString());
            product.addProperty("name", item.getAsJsonObject("data").get("name").getAsString());
            product.addProperty("quantity", item.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").getAsInt());
            product.addProperty("price", item.getAsJsonObject("attributes").get("unit_price").getAsDouble());
            product.addProperty("total_price", item.getAsJsonObject("attributes").get("total_price").getAsDouble());
            product.add("materials", item.getAsJsonObject("data").getAsJsonArray("materials").deepCopy());
            products.add(product);
        }
        json.add("products", products);
        if (order.address != null) {
            // ApiUserOrder's delivery address names its area and city (the saved address holds the area itself).
            JsonObject address = order.address.deepCopy();
            JsonObject area = address.remove("area").getAsJsonObject();
            address.addProperty("area", area.get("name").getAsString());
            address.addProperty("city", area.get("city").getAsString());
            json.add("delivery_address", address);
        }
        json.addProperty("contact_phone", user.cellphone);
        json.addProperty("tip", tip(order));
        json.addProperty("delivery_cost", order.address != null ? order.shop.get("delivery_cost").getAsDouble() : 0.0);
        json.addProperty("small_order_fee", 0.0);
        json.addProperty("comments", order.comment);
        json.addProperty("status", status(s, order, now));
        json.addProperty("service_fee", 0.0);
        if (order.coupon != null) json.add("coupon", order.coupon.deepCopy());
        JsonObject rating = s.ratings.get(order.id);
        if (rating != null) json.add("rating", ratingJson(s, order, rating, now));
        return json;
    }

    /** The user's orders, newest first: a page (limit, offset), or those of one shop (slug). */
    private static JsonArray orders(Store s, Call call) {
        Store.User user = call.requireUser();
        String slug = call.param("slug");
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order order : s.orders.values()) {
            if (order.userId != user.id) continue;
            if (slug != null && !slug.equals(order.shop.get("slug").getAsString())) continue;
            mine.add(0, order);
        }
        int limit = call.param("limit") == null ? mine.size() : Integer.parseInt(call.param("limit"));
        int offset = call.param("offset") == null ? 0 : Math.max(0, Integer.parseInt(call.param("offset")));
        JsonArray list = new JsonArray();
        Instant now = Instant.now();
        for (int i = offset; i < Math.min(mine.size(), offset + (long) limit); i++) {
            list.add(orderJson(s, mine.get(i), now));
        }
        return list;
    }

    /** The user's orders that are still open (not delivered), newest first. */
    private static JsonArray recent(Store s, Store.User user) {
        List<JsonObject> newestFirst = new ArrayList<>();
        Instant now = Instant.now();
        for (Store.Order order : s.orders.values()) {
            if (order.userId != user.id || delivered(s, order, now)) continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", order.id);
            json.addProperty("restaurant_id", order.shop.get("id").getAsLong());
            json.addProperty("restaurant_name", order.shop.get("name").getAsString());
            json.addProperty("status", status(s, order, now));
            json.addProperty("is_accepted", "accepted".equals(status(s, order, now)));
            json.addProperty("price", orderTotal(order));
            json.addProperty("submission_date", order.submitted.toString());
            newestFirst.add(0, json);
        }
        JsonArray list = new JsonArray();
        newestFirst.forEach(list::add);
        return list;
    }

    /** ApiOrderStateInfo JSON; the cancellation window counts down from provisioning's timeout. */
    private static JsonObject state(Store s, Store.Order order, Instant now) {
        String status = status(s, order, now);
        long seconds = Duration.between(order.submitted, now).getSeconds();
        long timeout = s.data.getAsJsonObject("provisioning").get("cancel_order_timeout").getAsLong();
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("time", ("submitted".equals(status) ? order.submitted
                : order.submitted.plus(s.acceptedAfter)).toString());
        json.addProperty("message", "submitted".equals(status) ? "Waiting for the shop" : "The shop accepted your order");
        json.addProperty("description", order.shop.get("name").getAsString());
        JsonObject o = orderJson(s, order, now);
        json.addProperty("delivery_time", o.get("delivery_time").getAsInt());
        json.addProperty("cancellation_window", Math.max(0, timeout - seconds));
        return json;
    }

    /** ApiOrderTracking JSON: three steps (sent, preparing/on its way, delivered) by the clock. */
    private static JsonObject tracking(Store s, Store.Order order, Instant now) {
        boolean delivered = delivered(s, order, now);
        String status = status(s, order, now);
        int step = delivered ? 3 : "accepted".equals(status) ? 2 : 1;
        String[] titles = {"Order sent", order.address == null ? "Being prepared" : "On its way", "Delivered"};
        JsonObject progress = new JsonObject();
        progress.addProperty("step", step);
        progress.addProperty("total", 3);
        progress.addProperty("title", titles[step - 1]);
        progress.addProperty("subtitle", order.shop.get("name").getAsString());
        progress.addProperty("state", delivered ? "delivered" : "in_progress");
        JsonObject markers = new JsonObject();
        markers.add("shop", point(order.shop.get("latitude").getAsDouble(), order.shop.get("longitude").getAsDouble()));
        if (order.address != null) {
            markers.add("user", point(order.address.get("latitude").getAsDouble(), order.address.get("longitude").getAsDouble()));
        }
        JsonObject json = new JsonObject();
        json.addProperty("title", titles[step - 1]);
        json.addProperty("subtitle", order.shop.get("name").getAsString());
        json.addProperty("status", "cancelled".equals(order.cancelledStatus) ? "cancelled" : delivered ? "delivered" : "in_progress");
        json.add("progress", progress);
        json.add("markers", markers);
        return json;
    }

    private static JsonObject point(double lat, double lon) {
        JsonObject point = new JsonObject();
        point.addProperty("latitude", lat);
        point.addProperty("longitude", lon);
        return point;
    }

    /** The order's products again, each marked valid while the shop still sells it. */
    private static JsonObject reorder(Store s, Store.Order order) {
        JsonObject shop = s.shop(order.shop.get("id").getAsLong());
        JsonArray products = new JsonArray();
        for (JsonElement e : order.cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String code = item.getAsJsonObject("data").get("code").getAsString();
            JsonObject product = new JsonObject();
            product.addProperty("product_id", code);
            product.addProperty("name", item.getAsJsonObject("data").get("name").getAsString());
            product.addProperty("quantity", item.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").getAsInt());
            JsonArray materials = new JsonArray();
            for (JsonElement m : item.getAsJsonObject("data").getAsJsonArray("materials")) {
                materials.add(m.getAsJsonObject().get("code").getAsString());
            }
            product.add("materials", materials);
            product.addProperty("comment", string(item.getAsJsonObject("attributes"), "comment"));
            product.addProperty("price", item.getAsJsonObject("attributes").get("unit_price").getAsDouble());
            product.addProperty("is_valid", shop != null && s.product(shop, code) != null);
            products.add(product);
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", order.id);
        json.addProperty("restaurant_id", order.shop.get("id").getAsLong());
        json.add("products", products);
        json.addProperty("delivery_type", order.address == null ? TAKE_AWAY : "delivery");
        // PaymentMethod2 is read by its constant's name (CASH, CREDIT_CARD ...); the order keeps the key it was paid with.
        json.addProperty("payment_method", order.paymentMethod.toUpperCase(java.util.Locale.ROOT));
        return json;
    }

    /**
     * Rates a delivered order of the user's from the attributes sent ({comment, attributes: [{id, value}]}): scores
     * of 1 to 5 for the likert-scale attributes, "up" or "down" for the like ones. The overall rating is the mean of
     * the scores. A rating can be changed for a day.
     */
    private static JsonObject rate(Store s, Call call, Store.Order order) {
        Instant now = Instant.now();
        if (!delivered(s, order, now)) throw new ApiError("order_not_delivered", "The order can be rated once delivered");
        JsonObject previous = s.ratings.get(order.id);
        if (previous != null && !editable(previous, now)) throw new ApiError("already_rated", "This order is already rated");
        JsonObject attributes = s.data.getAsJsonObject("rating_attributes");
        JsonObject scores = new JsonObject();
        JsonObject choices = new JsonObject();
        JsonArray sent = call.json.has("attributes") && call.json.get("attributes").isJsonArray()
                ? call.json.getAsJsonArray("attributes") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject attribute = e.getAsJsonObject();
            String id = attribute.has("id") ? attribute.get("id").getAsString() : "";
            JsonElement value = attribute.get("value");
            // The app sends back every attribute of the form, those not rated with the form's own 0 or "unknown".
            if (value == null || value.isJsonNull() || value.getAsString().equals("0") || value.getAsString().equals("unknown")) continue;
            if (has(attributes.getAsJsonArray(TYPE_LIKERT_SCALE), id)) {
                int stars = value.getAsInt();
                if (stars < 1 || stars > 5) throw new ApiError("invalid_rating", id + " must be 1 to 5 stars");
                scores.addProperty(id, stars);
            } else if (has(attributes.getAsJsonArray(TYPE_LIKE), id)) {
                String choice = value.getAsString();
                if (!choice.equals("up") && !choice.equals("down")) throw new ApiError("invalid_rating", id + " must be up or down");
                choices.addProperty(id, choice);
            } else {
                throw new ApiError("invalid_rating", "No rating attribute " + id);
            }
        }
        if (scores.size() == 0) throw new ApiError("invalid_rating", "At least one score is needed");
        JsonObject rating = new JsonObject();
        rating.add("scores", scores);
        rating.add("choices", choices);
        rating.addProperty("overall", (int) Math.round(overallNumeric(rating)));
        String comment = call.param("comment");
        if (comment != null) rating.addProperty("comment", comment);
        rating.addProperty("created", (previous != null ? previous.get("created").getAsString() : now.toString()));
        s.ratings.put(order.id, rating);
        return orderRating(s, order, now);
    }

    static final String TYPE_LIKERT_SCALE = "likert_scale";
    static final String TYPE_LIKE = "like";

    private static boolean has(JsonArray attributes, String id) {
        for (JsonElement e : attributes) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
        return false;
    }

    /**
     * An order's rating (ApiRatingDetails JSON): unrated, the form to fill (overall 0, scores 0, choices "unknown");
     * rated, what was given. It can be rated while delivered, unrated and within the review days, or for a day
     * after it was rated.
     */
    static JsonObject orderRating(Store s, Store.Order order, Instant now) {
        JsonObject rating = s.ratings.get(order.id);
        int reviewDays = s.data.getAsJsonObject("provisioning").get("review_days").getAsInt();
        JsonObject json = new JsonObject();
        json.addProperty("overall", rating == null ? 0 : rating.get("overall").getAsInt());
        json.addProperty("can_be_rated", rating == null
                ? delivered(s, order, now) && Duration.between(order.submitted, now).toDays() < reviewDays
                : editable(rating, now));
        json.addProperty("own_delivery", false);
        if (rating != null && rating.has("comment")) json.addProperty("comment", rating.get("comment").getAsString());
        if (rating != null) json.addProperty("created", rating.get("created").getAsString());
        JsonArray sections = new JsonArray();
        JsonObject attributes = s.data.getAsJsonObject("rating_attributes");
        for (String type : new String[]{TYPE_LIKERT_SCALE, TYPE_LIKE}) {
            JsonObject given = rating == null ? new JsonObject() : rating.getAsJsonObject(type.equals(TYPE_LIKE) ? "choices" : "scores");
            JsonArray list = new JsonArray();
            for (JsonElement e : attributes.getAsJsonArray(type)) {
                JsonObject attribute = e.getAsJsonObject().deepCopy();
                String id = attribute.get("id").getAsString();
                if (type.equals(TYPE_LIKE)) attribute.addProperty("value", given.has(id) ? given.get(id).getAsString() : "unknown");
                else attribute.addProperty("value", given.has(id) ? given.get(id).getAsInt() : 0);
                list.add(attribute);
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", type);
            section.add("attributes", list);
            sections.add(section);
        }
        json.add("sections", sections);
        return json;
    }

    private static boolean editable(JsonObject rating, Instant now) {
        return Duration.between(Instant.parse(rating.get("created").getAsString()), now).toHours() < 24;
    }

    /** ApiRating JSON of an order's rating. */
    static JsonObject ratingJson(Store s, Store.Order order, JsonObject rating, Instant now) {
        JsonObject json = new JsonObject();
        json.addProperty("overall", rating.get("overall").getAsInt());
        for (String key : new String[]{"quality", "service"}) {
            if (rating.getAsJsonObject("scores").has(key)) json.add(key, rating.getAsJsonObject("scores").get(key));
        }
        if (rating.has("comment")) json.add("comment", rating.get("comment"));
        json.add("created", rating.get("created"));
        json.addProperty("order_id", order.id);
        json.addProperty("first_name", s.users.get(order.userId).firstName);
        json.addProperty("overall_numeric", overallNumeric(rating));
        json.addProperty("can_be_edited", editable(rating, now));
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("id", order.shop.get("id").getAsLong());
        restaurant.addProperty("name", order.shop.get("name").getAsString());
        restaurant.addProperty("logo", s.image(order.shop, "logo"));
        // ApiRestaurant drops a shop without its address and shop id; the address as the shop info gives it.
        restaurant.addProperty("address", s.nearestArea(order.shop.get("latitude").getAsDouble(),
                order.shop.get("longitude").getAsDouble()).get("name").getAsString());
        restaurant.addProperty("shop_id", order.shop.get("id").getAsLong());
        json.add("restaurant", restaurant);
        return json;
    }

    /** The mean of the scores given, to one decimal. */
    private static double overallNumeric(JsonObject rating) {
        double sum = 0;
        int n = 0;
        for (var entry : rating.getAsJsonObject("scores").entrySet()) {
            sum += entry.getValue().getAsInt();
            n++;
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private static JsonArray userRatings(Store s, Call call) {
        Store.User user = call.requireUser();
        int limit = call.param("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("limit"));
        int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
        List<JsonObject> mine = new ArrayList<>();
        Instant now = Instant.now();
        for (var entry : s.ratings.entrySet()) {
            Store.Order order = s.orders.get(entry.getKey());
            if (order.userId == user.id) mine.add(0, ratingJson(s, order, entry.getValue(), now));
        }
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(mine.size(), offset + (long) limit); i++) list.add(mine.get(i));
        return list;
    }

    static boolean hasRatings(Store s, long shopId) {
        for (long orderId : s.ratings.keySet()) {
            if (s.orders.get(orderId).shop.get("id").getAsLong() == shopId) return true;
        }
        return false;
    }

    /** The shop's average rating (mean of its orders' overall_numeric) and how many ratings it has. */
    static JsonObject ratingsSummary(Store s, long shopId) {
        double sum = 0;
        int count = 0;
        for (var entry : s.ratings.entrySet()) {
            if (s.orders.get(entry.getKey()).shop.get("id").getAsLong() != shopId) continue;
            sum += overallNumeric(entry.getValue());
            count++;
        }
        JsonObject json = new JsonObject();
        json.addProperty("average", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0);
        json.addProperty("count", count);
        return json;
    }

    /** Per rating attribute of a shop: the mean score (likert scale), or how many gave up and down (like). */
    private static JsonArray attributeSummary(Store s, long shopId) {
        JsonArray sections = new JsonArray();
        JsonObject attributes = s.data.getAsJsonObject("rating_attributes");
        for (String type : new String[]{TYPE_LIKERT_SCALE, TYPE_LIKE}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : attributes.getAsJsonArray(type)) {
                String id = e.getAsJsonObject().get("id").getAsString();
                double sum = 0;
                int n = 0;
                int up = 0;
                int down = 0;
                for (var entry : s.ratings.entrySet()) {
                    if (s.orders.get(entry.getKey()).shop.get("id").getAsLong() != shopId) continue;
                    JsonObject given = entry.getValue().getAsJsonObject(type.equals(TYPE_LIKE) ? "choices" : "scores");
                    if (!given.has(id)) continue;
                    if (type.equals(TYPE_LIKE)) {
                        if (given.get(id).getAsString().equals("up")) up++; else down++;
                    } else {
                        sum += given.get(id).getAsInt();
                        n++;
                    }
                }
                // A like attribute nobody gave is left out: the app shows a like attribute as the share of up votes.
                if (type.equals(TYPE_LIKE) && up + down == 0) continue;
                JsonObject attribute = e.getAsJsonObject().deepCopy();
                if (type.equals(TYPE_LIKE)) {
                    JsonObject value = new JsonObject();
                    value.addProperty("up", up);
                    value.addProperty("down", down);
                    attribute.add("value", value);
                } else if (n > 0) {
                    attribute.addProperty("value", Math.round(sum / n * 10) / 10.0);
                }
                list.add(attribute);
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", type);
            section.add("attributes", list);
            sections.add(section);
        }
        return sections;
    }

    /** A shop's rating summary and a page of its ratings, newest first. */
    private static JsonObject shopRatings(Store s, Call call) {
        JsonObject shop = CatalogRoutes.shop(s, call.param("shop_id"), call.param("slug"));
        long shopId = shop.get("id").getAsLong();
        int limit = call.param("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("limit"));
        int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
        List<JsonObject> all = new ArrayList<>();
        Instant now = Instant.now();
        for (var entry : s.ratings.entrySet()) {
            Store.Order order = s.orders.get(entry.getKey());
            if (order.shop.get("id").getAsLong() == shopId) all.add(0, ratingJson(s, order, entry.getValue(), now));
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + (long) limit); i++) page.add(all.get(i));
        JsonObject json = ratingsSummary(s, shopId);
        json.add("sections", attributeSummary(s, shopId));
        json.add("ratings", page);
        return json;
    }
}
