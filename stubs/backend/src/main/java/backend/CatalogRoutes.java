/*
 * Backend stand-in (stubs/backend): a shop's profile and catalogue (NetworkRestaurantService, CatalogApi,
 * ShopApi's popular items). Shops and products come from backend/data.json: a shop's catalogue is a category,
 * named by its cuisine, holding its products, then one holding its offers if it has any; a product's materials are
 * its one tier of options. Opening state, delivery time and popularity are computed from the clock, the place asked
 * for and the orders placed.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.ok;

final class CatalogRoutes {

    private CatalogRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("GET", "v3/shops/info", call -> ok(info(s, call, shop(s, call.param("shop_id"), call.param("slug")))));
        b.on("POST", "v3/shops/catalog", call -> ok(catalog(s, shop(s, call.param("shop_id"), call.param("shop_slug")))));
        b.on("GET", "v3/shops/chain", call -> {   // the branches of the shop's chain (data: chain), the shop among them
            JsonObject shop = shop(s, call.param("redirect_type_id"), call.param("query"));
            JsonArray shops = new JsonArray();
            for (JsonObject branch : s.shops()) {
                if (shop.has("chain") && shop.get("chain").equals(branch.get("chain"))) shops.add(info(s, call, branch));
            }
            JsonObject data = new JsonObject();
            data.add("shops", shops);
            return ok(data);
        });
        b.on("GET", "v3/shops/sponsored", call -> {
            shop(s, call.param("shop_id"), null);
            throw new ApiError("not_sponsored", "This shop is not sponsored");
        });
        b.on("GET", "v4/shops/catalog/product", call -> {
            JsonObject shop = shop(s, call.param("shop_id"), call.param("slug"));
            JsonObject product = s.product(shop, String.valueOf(call.param("item_code")));
            if (product == null) throw new ApiError("product_not_found", "No such product");
            return ok(product(product));
        });
        b.on("GET", "v3/shops/catalog/popular", call -> ok(popular(s, shop(s, call.param("shop_id"), null))));
    }

    /** The shop by id, else by slug. */
    static JsonObject shop(Store s, String id, String slug) {
        if (id != null && !id.isEmpty()) {
            JsonObject shop = s.shop(Long.parseLong(id));
            if (shop != null) return shop;
        }
        if (slug != null) {
            for (JsonObject shop : s.shops()) {
                if (shop.get("slug").getAsString().equals(slug)) return shop;
            }
        }
        throw new ApiError("shop_not_found", "No such shop");
    }

    /** ApiShopInfoModel JSON; the delivery time is for the place asked for, if any. */
    private static JsonObject info(Store s, Call call, JsonObject shop) {
        Instant now = Instant.now();
        JsonObject info = new JsonObject();
        info.addProperty("id", shop.get("id").getAsLong());
        info.addProperty("title", shop.get("name").getAsString());
        info.addProperty("slug", shop.get("slug").getAsString());
        if (shop.has("chain")) {
            JsonObject chain = shop.getAsJsonObject("chain").deepCopy();
            chain.addProperty("is_chain", true);
            info.add("chain", chain);
        }
        JsonObject summary = OrderRoutes.ratingsSummary(s, shop.get("id").getAsLong());
        JsonObject ratings = new JsonObject();
        ratings.add("average", summary.get("average"));
        ratings.add("total", summary.get("count"));
        info.add("ratings", ratings);
        info.addProperty("minimum_order", shop.get("minimum_order").getAsDouble());
        JsonObject cost = new JsonObject();
        cost.addProperty("amount", shop.get("delivery_cost").getAsDouble());
        cost.addProperty("has_tiers", false);
        cost.addProperty("covered_by", "customer");
        info.add("delivery_cost", cost);
        JsonObject payments = new JsonObject();
        for (JsonElement e : s.data.getAsJsonArray("payment_methods")) payments.addProperty(e.getAsString(), true);
        info.add("payment_methods", payments);
        info.addProperty("accepts_coupons", true);
        JsonObject messages = new JsonObject();
        Double lat = call.number("latitude");
        Double lon = call.number("longitude");
        if (lat != null && lon != null) {
            messages.addProperty("delivery_information", Store.delivers(shop, lat, lon)
                    ? Store.deliveryMinutes(shop, lat, lon) + "'" : "Does not deliver to your address");
        }
        if (!Store.isOpen(shop, now)) {
            messages.addProperty("closed_reason", String.format(Locale.ROOT, "Opens at %02d:00", shop.get("opens").getAsInt()));
        }
        info.add("messages", messages);
        JsonObject address = new JsonObject();
        address.addProperty("latitude", shop.get("latitude").getAsDouble());
        address.addProperty("longitude", shop.get("longitude").getAsDouble());
        address.addProperty("description", s.nearestArea(shop.get("latitude").getAsDouble(),
                shop.get("longitude").getAsDouble()).get("name").getAsString());
        info.add("address", address);
        JsonArray timetable = new JsonArray();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            JsonObject hours = new JsonObject();
            hours.addProperty("day", day);
            hours.addProperty("times", String.format(Locale.ROOT, "%02d:00 - %02d:00",
                    shop.get("opens").getAsInt(), shop.get("closes").getAsInt() % 24));
            timetable.add(hours);
        }
        info.add("timetable", timetable);
        info.add("tags", shop.getAsJsonArray("tags").deepCopy());
        JsonObject images = new JsonObject();
        images.addProperty("logo", s.image(shop, "logo"));
        images.addProperty("cover", s.image(shop, "cover"));
        info.add("images", images);
        if (shop.has("video")) {   // ApiMedia: the inline clip (cover) and the full review (shop_review)
            JsonObject video = new JsonObject();
            video.addProperty("cover", s.image(shop.getAsJsonObject("video"), "cover"));
            video.addProperty("shop_review", s.image(shop.getAsJsonObject("video"), "shop_review"));
            info.add("video", video);
        }
        if (shop.has("duplicate_orders_check_threshold")) {   // minutes after an order there that entering warns
            info.add("duplicate_orders_check_threshold", shop.get("duplicate_orders_check_threshold"));
        }
        if (shop.has("supports_search_suggestions")) {   // the in-shop search suggests products and keeps recent terms
            info.add("supports_search_suggestions", shop.get("supports_search_suggestions"));
        }
        JsonArray transport = new JsonArray();
        transport.add("delivery");
        transport.add("take_away");
        info.add("transport_methods", transport);
        JsonObject category = new JsonObject();
        category.addProperty("name", shop.get("cuisine").getAsString());
        info.add("basic_category", category);
        JsonArray categories = new JsonArray();
        categories.add(category.deepCopy());
        info.add("categories", categories);
        info.addProperty("is_new", !OrderRoutes.hasRatings(s, shop.get("id").getAsLong()));
        JsonObject vertical = new JsonObject();
        vertical.addProperty("name", shop.get("vertical").getAsString());
        vertical.addProperty("is_qcommerce", "groceries".equals(shop.get("vertical").getAsString()));
        // The catalogue's layout, as query parameters the app reads (catalog, columns, header).
        vertical.addProperty("view", "groceries".equals(shop.get("vertical").getAsString())
                ? "shop?catalog=grid&columns=2&header=small" : "shop?catalog=listing&header=large");
        info.add("vertical", vertical);
        return info;
    }

    /** CatalogResponse data: one category (the shop's cuisine) with all its products. */
    private static JsonObject catalog(Store s, JsonObject shop) {
        JsonObject category = new JsonObject();
        String cuisine = shop.get("cuisine").getAsString();
        category.addProperty("category_slug", cuisine.toLowerCase(Locale.ROOT).replace(' ', '-'));
        category.addProperty("name", cuisine);
        category.addProperty("order", 1);
        JsonArray items = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("products")) items.add(product(e.getAsJsonObject()));
        category.add("items", items);
        category.addProperty("item_count", items.size());
        JsonArray categories = new JsonArray();
        categories.add(category);
        if (shop.has("offers")) {   // the shop's offers (ApiOffer, told from products by their id), a category after its products
            JsonArray offers = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("offers")) offers.add(ComponentRoutes.offer(shop, e.getAsJsonObject().get("id").getAsString()));
            JsonObject offerCategory = new JsonObject();
            offerCategory.addProperty("category_slug", "offers");
            offerCategory.addProperty("name", "Offers");
            offerCategory.addProperty("order", 2);
            offerCategory.add("items", offers);
            offerCategory.addProperty("item_count", offers.size());
            categories.add(offerCategory);
        }
        JsonObject menu = new JsonObject();
        menu.add("categories", categories);
        JsonObject meta = new JsonObject();
        meta.add("business_discounts", new JsonArray());
        meta.addProperty("joker", false);
        JsonObject data = new JsonObject();
        data.add("menu", menu);
        data.add("meta", meta);
        return data;
    }

    /** ApiProduct JSON; the product's materials are one tier of options to tick. */
    static JsonObject product(JsonObject product) {
        JsonObject json = new JsonObject();
        json.addProperty("code", product.get("code").getAsString());
        json.addProperty("name", product.get("name").getAsString());
        json.addProperty("description", "");
        json.addProperty("price", product.get("price").getAsDouble());
        json.addProperty("full_price", product.get("price").getAsDouble());
        json.addProperty("max_item_count", product.get("max_quantity").getAsInt());
        json.addProperty("is_available", true);
        json.addProperty("allow_comments", true);
        JsonArray materials = product.getAsJsonArray("materials");
        JsonArray tiers = new JsonArray();
        if (materials.size() > 0) {
            JsonObject tier = new JsonObject();
            tier.addProperty("code", "options-" + product.get("code").getAsString());
            tier.addProperty("name", "Options");
            tier.addProperty("order", 1);
            tier.addProperty("type", "checkbox");
            tier.addProperty("maximum_selections", materials.size());
            JsonArray options = new JsonArray();
            for (JsonElement m : materials) {
                JsonObject option = new JsonObject();
                option.addProperty("code", m.getAsJsonObject().get("code").getAsString());
                option.addProperty("name", m.getAsJsonObject().get("name").getAsString());
                option.addProperty("price", m.getAsJsonObject().get("price").getAsDouble());
                options.add(option);
            }
            tier.add("options", options);
            tiers.add(tier);
        }
        json.add("tiers", tiers);
        return json;
    }

    /** The shop's products that have been ordered, most ordered first. */
    private static JsonObject popular(Store s, JsonObject shop) {
        Map<String, Integer> counts = new HashMap<>();
        for (Store.Order order : s.orders.values()) {
            if (order.shop.get("id").getAsLong() != shop.get("id").getAsLong()) continue;
            for (JsonElement e : order.cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String code = item.getAsJsonObject("data").get("code").getAsString();
                int quantity = item.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").getAsInt();
                counts.merge(code, quantity, Integer::sum);
            }
        }
        List<String> codes = new ArrayList<>(counts.keySet());
        codes.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray items = new JsonArray();
        for (String code : codes) {
            JsonObject product = s.product(shop, code);
            if (product != null) items.add(product(product));
        }
        JsonObject data = new JsonObject();
        data.add("popular_items", items);
        return data;
    }
}
