/*
 * Backend stand-in (stubs/backend): the component views of the shop profile (with its notices' drawers),
 * product page, search, checkout, order confirmation, user menu and campaign shop lists on /v3/data/components
 * (and /v3/data/components/multi), Discover's stories, the reorder lists of OrderApiService, and the offer and price routes of
 * CatalogApi. Each component is computed from the shop, cart or order sent and from the user's orders,
 * rubies and coupons.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.ok;

final class ComponentRoutes {

    private ComponentRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.view("shop_profile.header", call -> shopHeader(s, call, shopOf(s, cart(data(call), "cart"))));
        b.view("shop_profile.bottom", call -> products(s, call, "shop_profile.bottom", cart(data(call), "cart"), null));
        b.view("product_recommendations.bottom", call -> products(s, call, "product_recommendations.bottom",
                cart(data(call), "cart"), param(data(call), "id")));
        b.view("shop_profile.delivery_tiers", call -> deliveryTiers(s, call));
        b.view("shop_profile.ruby_banner", call -> rubyBanner(s, call, "shop_profile.ruby_banner", param(data(call), "shop_id")));
        b.view("user_menu.side_banners", call -> rubyBanner(s, call, "user_menu.side_banners", null));
        b.view("catalog_search.consent", call -> {
            Store.User user = call.requireUser();
            String consent = param(data(call), "consent");
            if (consent == null || consent.isEmpty()) throw new ApiError("missing_consent", "No consent given");
            user.consents.put(consent, Instant.now());
            return list("catalog_search.consent", "You agreed to " + consent, new JsonArray());
        });
        b.view("catalog_search.reorder", call -> reorder(s, call, "catalog_search.reorder", cart(data(call), "reorder")));
        b.view("checkout.reorder", call -> reorder(s, call, "checkout.reorder", cart(data(call), "cart")));
        b.view("checkout.status", call -> checkoutStatus(s, "checkout.status", cart(data(call), "cart")));
        b.view("order_confirmation.header", call -> orderHeader(s, call));
        b.view("shop_list.cb_offers", call -> offerShops(s, call));
        b.view("shop_list.cb_products", call -> nearbyProducts(s, call));
        b.on("POST", "v3/data/components/multi", call -> ok(multi(s, call)));
        b.on("GET", "user/orders/reorder", call -> ok(reorderHistory(s, call)));
        b.on("GET", "v3/orders/reorder/shortcuts", call -> ok(shortcuts(s, call)));
        b.on("GET", "v3/shops/catalog/offer", call -> ok(offer(CatalogRoutes.shop(s, call.param("shop_id"), null),
                call.param("offer_id"))));
        b.on("POST", "cart/product/price/(\\d+)", call -> ok(price(s, call)));
    }

    /** ApiOffer JSON of the shop's offer: each tier (an offer line) offers one of its products. */
    static JsonObject offer(JsonObject shop, String offerId) {
        JsonElement offers = shop.get("offers");
        for (JsonElement e : offers == null ? new JsonArray() : offers.getAsJsonArray()) {
            JsonObject offer = e.getAsJsonObject();
            if (!offer.get("id").getAsString().equals(offerId)) continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", offer.get("id").getAsLong());
            json.addProperty("title", offer.get("title").getAsString());
            json.addProperty("description", "");
            json.addProperty("price", offer.get("price").getAsDouble());
            json.addProperty("full_price", offer.get("price").getAsDouble());
            json.addProperty("is_available", true);
            JsonArray tiers = new JsonArray();
            int line = 0;
            for (JsonElement t : offer.getAsJsonArray("tiers")) {
                JsonObject tier = new JsonObject();
                tier.addProperty("offer_line", ++line);
                tier.addProperty("title", t.getAsJsonObject().get("title").getAsString());
                tier.addProperty("quantity", 1);
                JsonArray items = new JsonArray();
                for (JsonElement code : t.getAsJsonObject().getAsJsonArray("items")) {
                    for (JsonElement p : shop.getAsJsonArray("products")) {
                        if (p.getAsJsonObject().get("code").getAsString().equals(code.getAsString())) {
                            items.add(CatalogRoutes.product(p.getAsJsonObject()));
                        }
                    }
                }
                tier.add("items", items);
                tiers.add(tier);
            }
            json.add("tiers", tiers);
            return json;
        }
        throw new ApiError("offer_not_found", "No such offer");
    }

    private static JsonObject data(Call call) {
        JsonElement data = call.json.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject cart(JsonObject data, String name) {
        JsonElement cart = data.get(name);
        return cart != null && cart.isJsonObject() ? cart.getAsJsonObject() : null;
    }

    private static String param(JsonObject data, String name) {
        JsonElement e = data.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject shopOf(Store s, JsonObject cart) {
        JsonObject shop = cart == null || !cart.has("restaurant_id") ? null : s.shop(cart.get("restaurant_id").getAsLong());
        if (shop == null) throw new ApiError("shop_not_found", "No such shop");
        return shop;
    }

    static JsonObject list(String uuid, String title, JsonArray components) {
        JsonObject list = new JsonObject();
        list.addProperty("type", "list:1.0:component");
        list.addProperty("uuid", uuid);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", title);
        list.add("attributes", attributes);
        list.add("components", components);
        return list;
    }

    private static JsonObject banner(String uuid, String title, String subtitle) {
        JsonObject banner = new JsonObject();
        banner.addProperty("type", "banner:1.0:notification");
        banner.addProperty("uuid", uuid);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", title);
        attributes.addProperty("subtitle", subtitle);
        banner.add("attributes", attributes);
        return banner;
    }

    /** A card:1.0:product for a product of the shop. */
    private static JsonObject productCard(Store s, JsonObject shop, JsonObject product, String parent) {
        JsonObject card = new JsonObject();
        card.addProperty("type", "card:1.0:product");
        card.addProperty("uuid", parent + "." + product.get("code").getAsString());
        card.addProperty("parent", parent);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", product.get("name").getAsString());
        attributes.addProperty("price", product.get("price").getAsDouble());
        attributes.addProperty("full_price", product.get("price").getAsDouble());
        attributes.addProperty("shop_id", shop.get("id").getAsLong());
        attributes.addProperty("item_code", product.get("code").getAsString());
        attributes.addProperty("max_item_count", product.get("max_quantity").getAsInt());
        attributes.addProperty("quick_add", product.getAsJsonArray("materials").isEmpty());
        attributes.addProperty("is_available", true);
        attributes.addProperty("enabled", true);
        card.add("attributes", attributes);
        return card;
    }

    private static Set<String> codesIn(JsonObject cart) {
        Set<String> codes = new LinkedHashSet<>();
        JsonElement products = cart == null ? null : cart.get("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement p : products.getAsJsonArray()) {
                if (p.isJsonObject() && p.getAsJsonObject().has("product_id")) codes.add(p.getAsJsonObject().get("product_id").getAsString());
            }
        }
        return codes;
    }

    /** The shop's name, delivery time to the cart's place, minimum order and opening state. */
    private static JsonObject shopHeader(Store s, Call call, JsonObject shop) {
        JsonArray components = new JsonArray();
        JsonObject cart = cart(data(call), "cart");
        JsonElement coordinates = cart.get("coordinates");
        if (coordinates != null && coordinates.isJsonObject()) {
            double lat = coordinates.getAsJsonObject().get("latitude").getAsDouble();
            double lon = coordinates.getAsJsonObject().get("longitude").getAsDouble();
            JsonObject delivery = banner("shop_profile.header.delivery", Store.delivers(shop, lat, lon)
                    ? "Delivery in " + Store.deliveryMinutes(shop, lat, lon) + "'" : "Does not deliver to your address", null);
            delivery.add("events", JsonParser.parseString("{\"click\":[{\"$trigger\":{\"action\":\"show_delivery_cost_tiers\","
                    + "\"success\":[],\"failure\":[]}}]}"));   // a tap shows the delivery cost tiers
            components.add(delivery);
        }
        components.add(banner("shop_profile.header.minimum", String.format(Locale.ROOT, "Minimum order %.2f", shop.get("minimum_order").getAsDouble()),
                Store.isOpen(shop, Instant.now()) ? "Open now" : String.format(Locale.ROOT, "Opens at %02d:00", shop.get("opens").getAsInt())));
        JsonElement notices = shop.get("notices");
        for (int i = 0; notices != null && i < notices.getAsJsonArray().size(); i++) {
            components.add(notice(notices.getAsJsonArray().get(i).getAsJsonObject(), "shop_profile.header.notice." + i));
        }
        return list("shop_profile.header", shop.get("name").getAsString(), components);
    }

    /**
     * A banner of the shop's notice (data: title, text, options) whose tap invokes its drawer: an info drawer
     * (modal:1.0:info), or with options a drawer of them (modal:1.0:confirmation), each option a button that closes it.
     */
    private static JsonObject notice(JsonObject notice, String uuid) {
        JsonObject drawer = new JsonObject();
        drawer.addProperty("uuid", uuid + ".drawer");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", notice.get("title").getAsString());
        attributes.addProperty("subtitle", notice.get("text").getAsString());
        drawer.add("attributes", attributes);
        if (notice.has("options")) {
            drawer.addProperty("type", "modal:1.0:confirmation");
            JsonArray buttons = new JsonArray();
            for (JsonElement option : notice.getAsJsonArray("options")) {
                JsonObject button = new JsonObject();
                button.addProperty("type", "button:1.0:component");
                button.addProperty("uuid", uuid + ".drawer." + buttons.size());
                JsonObject buttonAttributes = new JsonObject();
                buttonAttributes.addProperty("title", option.getAsString());
                button.add("attributes", buttonAttributes);
                button.add("events", JsonParser.parseString("{\"click\":[{\"$dismiss\":{\"success\":[],\"failure\":[]}}]}"));
                buttons.add(button);
            }
            drawer.add("components", buttons);
        } else {
            drawer.addProperty("type", "modal:1.0:info");
            attributes.addProperty("button_label", "OK");
        }
        JsonObject invoke = new JsonObject();
        invoke.add("component", drawer);
        invoke.add("success", new JsonArray());
        invoke.add("failure", new JsonArray());
        JsonObject command = new JsonObject();
        command.add("$invoke_component", invoke);
        JsonObject banner = banner(uuid, notice.get("title").getAsString(), null);
        banner.add("events", ShopRoutes.onClick(command));
        return banner;
    }

    /** The shop's products that the cart lacks (and not the one shown, if any). */
    private static JsonObject products(Store s, Call call, String view, JsonObject cart, String shownCode) {
        JsonObject shop = shopOf(s, cart);
        Set<String> inCart = codesIn(cart);
        JsonArray cards = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("products")) {
            String code = e.getAsJsonObject().get("code").getAsString();
            if (inCart.contains(code) || code.equals(shownCode)) continue;
            cards.add(productCard(s, shop, e.getAsJsonObject(), view));
        }
        return list(view, "More from " + shop.get("name").getAsString(), cards);
    }

    /** One tier:1.0:row: the delivery cost within the shop's radius, or that it does not deliver there. */
    private static JsonObject deliveryTiers(Store s, Call call) {
        JsonObject shop = CatalogRoutes.shop(s, param(data(call), "shop_id"), null);
        JsonObject row = new JsonObject();
        row.addProperty("type", "tier:1.0:row");
        row.addProperty("uuid", "shop_profile.delivery_tiers.0");
        JsonObject attributes = new JsonObject();
        attributes.addProperty("range", String.format(Locale.ROOT, "Up to %.1f km", shop.get("radius_km").getAsDouble()));
        attributes.addProperty("amount", String.format(Locale.ROOT, "%.2f", shop.get("delivery_cost").getAsDouble()));
        JsonObject data = data(call);
        if (data.has("latitude") && data.has("longitude")) {
            boolean delivers = Store.delivers(shop, data.get("latitude").getAsDouble(), data.get("longitude").getAsDouble());
            attributes.addProperty("mode", delivers ? "bold" : "regular");
        }
        row.add("attributes", attributes);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject drawer = list("shop_profile.delivery_tiers", "Delivery cost", rows);
        drawer.addProperty("type", "modal:1.0:component");   // the app opens a drawer of the tiers (a BottomSheetComponent)
        return drawer;
    }

    /** ruby_counter components: the user's rubies at the shop asked for, or at every shop. */
    private static JsonObject rubyBanner(Store s, Call call, String view, String shopId) {
        Store.User user = call.user();
        JsonArray counters = new JsonArray();
        if (user != null) {
            for (JsonElement e : LoyaltyRoutes.rubies(s, user).getAsJsonObject("ef_rubies").getAsJsonArray("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (shopId != null && !shopId.equals(shop.get("shop_id").getAsString())) continue;
                JsonObject counter = new JsonObject();
                counter.addProperty("type", "ruby_counter:1.0:component");
                counter.addProperty("uuid", view + "." + shop.get("shop_id").getAsLong());
                JsonObject attributes = new JsonObject();
                attributes.add("ruby_count", shop.get("ruby_count"));
                attributes.add("ruby_cycle", shop.get("ruby_cycle"));
                counter.add("attributes", attributes);
                counters.add(counter);
            }
        }
        return list(view, counters.isEmpty() ? "Order to collect rubies" : "Your rubies", counters);
    }

    /** The list with, first, a stories:1.0:component of the story products (data: "story") of its shops, if any. */
    static JsonObject stories(Store s, JsonObject list) {
        JsonArray stories = new JsonArray();
        for (JsonElement card : list.getAsJsonArray("components")) {
            JsonObject shop = s.shop(card.getAsJsonObject().getAsJsonObject("attributes").get("shop_id").getAsLong());
            for (JsonElement e : shop.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                if (!product.has("story")) continue;
                JsonObject story = new JsonObject();
                story.addProperty("type", "stories:1.0:product");
                story.addProperty("uuid", list.get("uuid").getAsString() + ".stories." + product.get("code").getAsString());
                JsonObject attributes = new JsonObject();
                attributes.addProperty("code", product.get("code").getAsString());
                attributes.addProperty("name", product.get("name").getAsString());
                attributes.addProperty("price", product.get("price").getAsDouble());
                attributes.addProperty("cover", s.image(shop, "cover"));
                attributes.addProperty("shop_id", shop.get("id").getAsLong());
                attributes.addProperty("shop_name", shop.get("name").getAsString());
                attributes.addProperty("shop_logo", s.image(shop, "logo"));
                story.add("attributes", attributes);
                stories.add(story);
            }
        }
        if (stories.isEmpty()) return list;
        JsonObject component = list(list.get("uuid").getAsString() + ".stories", "Featured", stories);
        component.addProperty("type", "stories:1.0:component");
        JsonArray components = new JsonArray();
        components.add(component);
        components.addAll(list.getAsJsonArray("components"));
        list.add("components", components);
        return list;
    }

    /** The products the user ordered before at the cart's shop, as cards. */
    private static JsonObject reorder(Store s, Call call, String view, JsonObject cart) {
        JsonObject shop = shopOf(s, cart);
        Store.User user = call.user();
        Set<String> before = new LinkedHashSet<>();
        for (Store.Order order : s.orders.values()) {
            if (user == null || order.userId != user.id || order.shop.get("id").getAsLong() != shop.get("id").getAsLong()) continue;
            for (JsonElement e : order.cart.getAsJsonArray("items")) {
                before.add(e.getAsJsonObject().getAsJsonObject("data").get("code").getAsString());
            }
        }
        JsonArray cards = new JsonArray();
        for (String code : before) {
            JsonObject product = s.product(shop, code);
            if (product != null) cards.add(productCard(s, shop, product, view));
        }
        return list(view, "Order again", cards);
    }

    /** The cart's checks (OrderRoutes.validate messages) as banners, under its total. */
    private static JsonObject checkoutStatus(Store s, String uuid, JsonObject cart) {
        if (cart == null) throw new ApiError("missing_cart", "No cart given");
        JsonObject validated = OrderRoutes.validate(s, cart);
        JsonArray banners = new JsonArray();
        for (JsonElement m : validated.getAsJsonObject("metadata").getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject();
            banners.add(banner(uuid + "." + message.get("id").getAsString(), message.get("description").getAsString(), null));
        }
        double total = validated.getAsJsonObject("metadata").getAsJsonObject("attributes").get("cart_price").getAsDouble();
        return list(uuid, String.format(Locale.ROOT, "Total %.2f", total), banners);
    }

    /** The order's number, status and shop. */
    private static JsonObject orderHeader(Store s, Call call) {
        Store.User user = call.requireUser();
        String id = param(data(call), "order_id");
        Store.Order order = id == null ? null : s.orders.get(Long.parseLong(id));
        if (order == null || order.userId != user.id) throw new ApiError("order_not_found", "No such order");
        Instant now = Instant.now();
        JsonArray components = new JsonArray();
        components.add(banner("order_confirmation.header.status", order.shop.get("name").getAsString(),
                "accepted".equals(OrderRoutes.status(s, order, now)) ? "Your order was accepted" : "Waiting for the shop to accept"));
        return list("order_confirmation.header", "Order " + order.id, components);
    }

    /** The shop list, less the shops that no coupon of the data is for. */
    private static JsonObject offerShops(Store s, Call call) {
        Set<Long> withCoupons = new LinkedHashSet<>();
        for (JsonElement c : s.data.getAsJsonArray("coupons")) {
            if (!c.getAsJsonObject().has("shops")) continue;
            for (JsonElement id : c.getAsJsonObject().getAsJsonArray("shops")) withCoupons.add(id.getAsLong());
        }
        JsonObject list = ShopRoutes.shopList(s, call, "shop_list.cb_offers", data(call), null);
        JsonArray kept = new JsonArray();
        for (JsonElement card : list.getAsJsonArray("components")) {
            if (withCoupons.contains(card.getAsJsonObject().getAsJsonObject("attributes").get("shop_id").getAsLong())) kept.add(card);
        }
        list.add("components", kept);
        list.getAsJsonObject("attributes").addProperty("title", kept.size() + " shops with offers");
        return list;
    }

    /** Products of the shops that deliver to the place, nearest shop first. */
    private static JsonObject nearbyProducts(Store s, Call call) {
        JsonObject shops = ShopRoutes.shopList(s, call, "shop_list.cb_products", data(call), null);
        JsonArray cards = new JsonArray();
        for (JsonElement card : shops.getAsJsonArray("components")) {
            JsonObject shop = s.shop(card.getAsJsonObject().getAsJsonObject("attributes").get("shop_id").getAsLong());
            for (JsonElement p : shop.getAsJsonArray("products")) cards.add(productCard(s, shop, p.getAsJsonObject(), "shop_list.cb_products"));
        }
        return list("shop_list.cb_products", cards.size() + " products near you", cards);
    }

    /** ApiMultiResponse data: for each item, its checkout status component under each of its placements. */
    private static JsonObject multi(Store s, Call call) {
        JsonObject data = new JsonObject();
        JsonElement items = call.json.get("multi");
        if (items == null || !items.isJsonArray()) throw new ApiError("missing_multi", "No items given");
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject cart = item.has("data") ? cart(item.getAsJsonObject("data"), "cart") : null;
            for (JsonElement placement : item.getAsJsonArray("placements")) {
                data.add(placement.getAsString(), checkoutStatus(s, placement.getAsString(), cart));
            }
        }
        return data;
    }

    /** The user's delivered orders from shops that deliver to the place, newest first (ApiUserOrder). */
    private static JsonArray reorderHistory(Store s, Call call) {
        Store.User user = call.requireUser();
        double lat = call.number("latitude");
        double lon = call.number("longitude");
        Instant now = Instant.now();
        List<Store.Order> newestFirst = new ArrayList<>();
        for (Store.Order order : s.orders.values()) {
            if (order.userId != user.id || !OrderRoutes.delivered(s, order, now)) continue;
            JsonObject shop = s.shop(order.shop.get("id").getAsLong());
            if (shop != null && Store.delivers(shop, lat, lon)) newestFirst.add(0, order);
        }
        JsonArray list = new JsonArray();
        for (Store.Order order : newestFirst) list.add(OrderRoutes.orderJson(s, order, now));
        return list;
    }

    /** The shops the user ordered from that deliver to the place (of the vertical in filter, if any), latest first. */
    private static JsonArray shortcuts(Store s, Call call) {
        Store.User user = call.requireUser();
        double lat = call.number("latitude");
        double lon = call.number("longitude");
        String filter = call.param("filter");
        Map<Long, JsonObject> shops = new LinkedHashMap<>();
        List<Store.Order> orders = new ArrayList<>(s.orders.values());
        for (int i = orders.size() - 1; i >= 0; i--) {
            Store.Order order = orders.get(i);
            JsonObject shop = s.shop(order.shop.get("id").getAsLong());
            if (order.userId != user.id || shop == null || !Store.delivers(shop, lat, lon)) continue;
            if (filter != null && !filter.isEmpty() && !filter.equals(shop.get("vertical").getAsString())) continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", shop.get("id").getAsLong());
            json.addProperty("name", shop.get("name").getAsString());
            json.addProperty("logo", s.image(shop, "logo"));
            shops.putIfAbsent(shop.get("id").getAsLong(), json);
        }
        JsonArray list = new JsonArray();
        shops.values().forEach(list::add);
        return list;
    }

    /** ItemPriceResponse data: the catalogue price of the products sent (with their materials), times their quantity. */
    private static JsonObject price(Store s, Call call) {
        JsonElement body = JsonParser.parseString(call.rawBody);
        if (!body.isJsonArray()) throw new ApiError("invalid_products", "Send a list of products");
        double total = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject posted = e.getAsJsonObject();
            String code = posted.get("product_id").getAsString();
            JsonObject product = null;
            for (JsonObject shop : s.shops()) {
                if (product == null) product = s.product(shop, code);
            }
            if (product == null) throw new ApiError("product_not_found", "No such product " + code);
            double unit = product.get("price").getAsDouble();
            JsonElement chosen = posted.get("materials");
            if (chosen != null && chosen.isJsonArray()) {
                for (JsonElement m : chosen.getAsJsonArray()) {
                    for (JsonElement known : product.getAsJsonArray("materials")) {
                        if (known.getAsJsonObject().get("code").getAsString().equals(m.getAsString())) unit += known.getAsJsonObject().get("price").getAsDouble();
                    }
                }
            }
            int quantity = posted.has("quantity") ? posted.get("quantity").getAsInt() : 1;
            total += unit * quantity;
        }
        JsonObject data = new JsonObject();
        data.addProperty("price_without_discount", Math.round(total * 100) / 100.0);
        return data;
    }
}
