/*
 * Backend stand-in (stubs/backend): search (RestaurantSearchApi's disco search and autocomplete,
 * MarketplaceApi's search inside one shop). Results are the shops and products of backend/data.json
 * whose names, cuisine or tags hold every word searched for, among the shops that deliver to the
 * place sent, nearest first.
 */
package backend;

import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.ok;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("GET", "v2/disco/search", call -> ok(search(s, call)));
        b.on("GET", "v2/disco/autocomplete(/homescreen)?", call -> ok(autocomplete(s, call)));
        b.on("GET", "v4/searchx/shop", call -> ok(shopSearch(s, call)));
        b.on("GET", "v4/searchx/shop/autocomplete", call -> ok(shopAutocomplete(s, call)));
    }

    /** True when the text holds every word of the terms (case-insensitive); empty terms match all. */
    static boolean matches(String terms, String... texts) {
        String text = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String word : String.valueOf(terms).toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) return false;
        }
        return true;
    }

    private static String shopText(JsonObject shop) {
        StringBuilder text = new StringBuilder(shop.get("name").getAsString()).append(' ')
                .append(shop.get("cuisine").getAsString());
        for (JsonElement tag : shop.getAsJsonArray("tags")) text.append(' ').append(tag.getAsString());
        return text.toString();
    }

    /** The shops that deliver to lat/lon (of one vertical, if given), nearest first. */
    private static List<JsonObject> delivering(Store s, Call call) {
        double lat = call.number("lat");
        double lon = call.number("lon");
        String vertical = call.param("vertical");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : s.shops()) {
            if (!Store.delivers(shop, lat, lon)) continue;
            if (vertical != null && !vertical.isEmpty() && !vertical.equals(shop.get("vertical").getAsString())) continue;
            shops.add(shop);
        }
        shops.sort(Comparator.comparingDouble(shop -> Store.distanceKm(shop, lat, lon)));
        return shops;
    }

    /** ApiAutoCompleteResults: matching products (ApiItemSearchResult) and their shops or matching shops (RawShop). */
    private static JsonObject search(Store s, Call call) {
        String terms = call.param("terms");
        Store.User user = call.user();
        Instant now = Instant.now();
        JsonArray restaurants = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject shop : delivering(s, call)) {
            long id = shop.get("id").getAsLong();
            int itemsBefore = items.size();
            for (JsonElement e : shop.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                if (!matches(terms, product.get("name").getAsString())) continue;
                JsonObject item = new JsonObject();
                item.addProperty("restaurant_id", id);
                item.addProperty("title", product.get("name").getAsString());
                item.addProperty("item_code", product.get("code").getAsString());
                item.addProperty("price", product.get("price").getAsDouble());
                item.addProperty("terms", terms);
                items.add(item);
            }
            // The app shows an item under its shop, so a shop with matching items is listed too.
            if (matches(terms, shopText(shop)) || items.size() > itemsBefore) {
                JsonObject raw = new JsonObject();
                raw.addProperty("id", id);
                raw.addProperty("title", shop.get("name").getAsString());
                raw.addProperty("slug", shop.get("slug").getAsString());
                JsonObject summary = OrderRoutes.ratingsSummary(s, id);
                raw.add("average_rating", summary.get("average"));
                raw.add("num_ratings", summary.get("count"));
                raw.addProperty("minimum_order", shop.get("minimum_order").getAsDouble());
                raw.addProperty("delivery_cost", shop.get("delivery_cost").getAsDouble());
                raw.addProperty("has_cash_on_delivery", true);
                raw.addProperty("is_open", Store.isOpen(shop, now));
                raw.addProperty("delivery_eta", Store.deliveryMinutes(shop, call.number("lat"), call.number("lon")));
                raw.addProperty("is_favorite", user != null && user.favourites.contains(id));
                raw.add("tags", shop.getAsJsonArray("tags").deepCopy());
                raw.addProperty("logo", s.image(shop, "logo"));
                raw.addProperty("cover", s.image(shop, "cover"));
                raw.addProperty("has_delivery", true);
                raw.addProperty("basic_cuisine", shop.get("cuisine").getAsString());
                raw.addProperty("is_new", !OrderRoutes.hasRatings(s, id));
                raw.addProperty("vertical", shop.get("vertical").getAsString());
                restaurants.add(raw);
            }
        }
        JsonObject data = new JsonObject();
        data.add("restaurants", restaurants);
        data.add("items", items);
        return data;
    }

    /** ApiSearchAutocompleteSuggestion: shops whose names match, and product names and cuisines as terms. */
    private static JsonObject autocomplete(Store s, Call call) {
        String terms = call.param("terms");
        JsonArray restaurants = new JsonArray();
        Set<String> suggestions = new LinkedHashSet<>();
        for (JsonObject shop : delivering(s, call)) {
            if (matches(terms, shopText(shop))) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("id", shop.get("id").getAsLong());
                suggestion.addProperty("title", shop.get("name").getAsString());
                suggestion.addProperty("logo", s.image(shop, "logo"));
                suggestion.addProperty("slug", shop.get("slug").getAsString());
                suggestion.addProperty("vertical", shop.get("vertical").getAsString());
                restaurants.add(suggestion);
            }
            if (matches(terms, shop.get("cuisine").getAsString())) suggestions.add(shop.get("cuisine").getAsString());
            for (JsonElement e : shop.getAsJsonArray("products")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                if (matches(terms, name)) suggestions.add(name);
            }
        }
        JsonArray list = new JsonArray();
        suggestions.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("restaurants", restaurants);
        data.add("terms", list);
        return data;
    }

    /** ItemsResponse data: the shop's products (ApiProduct) that match. */
    private static JsonObject shopSearch(Store s, Call call) {
        JsonObject shop = CatalogRoutes.shop(s, call.param("shop_id"), null);
        JsonArray results = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("products")) {
            if (matches(call.param("terms"), e.getAsJsonObject().get("name").getAsString())) {
                results.add(CatalogRoutes.product(e.getAsJsonObject()));
            }
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("request_id", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.add("metadata", metadata);
        return data;
    }

    /** AutoCompleteResponse data: names of the shop's products that match. */
    private static JsonObject shopAutocomplete(Store s, Call call) {
        JsonObject shop = CatalogRoutes.shop(s, call.param("shop_id"), null);
        JsonArray results = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("products")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            if (!matches(call.param("terms"), name)) continue;
            JsonObject result = new JsonObject();
            result.addProperty("name", name);
            results.add(result);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("request_id", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.add("meta", meta);
        return data;
    }
}
