/*
 * Backend stand-in (stubs/backend): server-driven components (the Discover page, shop lists and the
 * navigation header, answered by "view" on /v3/data/components) and favourite shops. Shops come from
 * backend/data.json; which ones show, their order, opening state and delivery time are computed from
 * the place the app sends and the clock.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.BackendServer.ok;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("POST", "v3/data/components", call -> ok(components(s, call)));
        b.on("POST", "user/restaurants/(\\d+)/favorite", call -> {
            Store.User user = call.requireUser();
            long shopId = call.id(1);
            if (s.shop(shopId) == null) throw new ApiError("shop_not_found", "No such shop");
            String action = call.param("favorite_action");
            if ("add".equals(action)) {
                user.favourites.add(shopId);
            } else if ("remove".equals(action)) {
                user.favourites.remove(shopId);
            } else {
                throw new ApiError("invalid_action", "favorite_action must be add or remove");
            }
            return ok();
        });
        b.on("GET", "user/restaurants/favorites", call -> ok(favourites(s, call.requireUser())));
    }

    private static JsonObject components(Store s, Call call) {
        String view = call.param("view");
        JsonObject data = call.json.has("data") && call.json.get("data").isJsonObject()
                ? call.json.getAsJsonObject("data") : new JsonObject();
        if (view == null) throw new ApiError("missing_view", "The request names no view");
        switch (view) {
            case "disco.launcher":
                return ComponentRoutes.stories(s, shopList(s, call, view, data, null));
            case "shop_list.shops":
            case "shop_list.cb_shops":
                return shopList(s, call, view, data, null);
            case "disco.food":
                return shopList(s, call, view, data, "food");
            case "disco.non_food":
                return shopList(s, call, view, data, "groceries");
            case "navigation.header":
                return header(s, view, data);
            default:
                BackendServer.Handler handler = call.backend.views.get(view);
                if (handler == null) throw new ApiError("unknown_view", "No components for view " + view);
                return handler.handle(call);
        }
    }

    private static Double coordinate(JsonObject data, String name) {
        JsonElement e = data.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    /** The cuisines selected in data.filters (key "basic_cuisine", the app's cuisine filter), if any. */
    private static Set<String> selectedCuisines(JsonObject data) {
        Set<String> cuisines = new HashSet<>();
        JsonElement filters = data.get("filters");
        if (filters == null || !filters.isJsonArray()) return cuisines;
        for (JsonElement f : filters.getAsJsonArray()) {
            JsonObject filter = f.getAsJsonObject();
            if (!"basic_cuisine".equals(filter.get("key").getAsString())) continue;
            for (JsonElement v : filter.getAsJsonArray("selected_values")) cuisines.add(v.getAsString().toLowerCase());
        }
        return cuisines;
    }

    /**
     * A list of the shops that deliver to the place (the coordinates sent, else the centre of the area whose slug
     * is sent, else the GPS position), nearest first, open ones before closed ones.
     */
    static JsonObject shopList(Store s, Call call, String view, JsonObject data, String vertical) {
        Double lat = coordinate(data, "latitude");
        Double lon = coordinate(data, "longitude");
        JsonElement slug = data.get("area_slug");
        if ((lat == null || lon == null) && slug != null && !slug.isJsonNull()) {
            for (JsonObject area : s.areas()) {
                if (!area.get("slug").getAsString().equals(slug.getAsString())) continue;
                lat = area.get("latitude").getAsDouble();
                lon = area.get("longitude").getAsDouble();
            }
        }
        if (lat == null || lon == null) {
            lat = coordinate(data, "gps_latitude");
            lon = coordinate(data, "gps_longitude");
        }
        if (lat == null || lon == null) throw new ApiError("missing_location", "No location given");
        Store.User user = call.user();
        Set<String> cuisines = selectedCuisines(data);
        Instant now = Instant.now();
        final double la = lat;
        final double lo = lon;
        List<JsonObject> shops = new ArrayList<>();
        Set<String> offered = new TreeSet<>();
        for (JsonObject shop : s.shops()) {
            if (!Store.delivers(shop, la, lo)) continue;
            if (vertical != null && !vertical.equals(shop.get("vertical").getAsString())) continue;
            offered.add(shop.get("cuisine").getAsString());
            if (!cuisines.isEmpty() && !cuisines.contains(shop.get("cuisine").getAsString().toLowerCase())) continue;
            shops.add(shop);
        }
        shops.sort(Comparator.<JsonObject, Boolean>comparing(shop -> !Store.isOpen(shop, now))
                .thenComparingDouble(shop -> Store.distanceKm(shop, la, lo)));

        JsonObject list = new JsonObject();
        // Discover is a plain list; a shop list (a vertical tab, a "see all" list) carries the filters it offers.
        boolean filtered = !"disco.launcher".equals(view);
        list.addProperty("type", filtered ? "shop_list:1.0:component" : "list:1.0:component");
        list.addProperty("uuid", view);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", shops.size() + " shops deliver to " + s.nearestArea(la, lo).get("name").getAsString());
        if (filtered) attributes.add("filters", cuisineFilters(s, vertical, offered, cuisines));
        list.add("attributes", attributes);
        JsonArray cards = new JsonArray();
        for (JsonObject shop : shops) {
            cards.add(shopCard(s, shop, view, user, la, lo, now));
        }
        list.add("components", cards);
        return list;
    }

    /**
     * The cuisine filter (key basic_cuisine, tick any) over the cuisines offered and the data's cuisines of the vertical
     * (data: cuisines, by vertical; all of them for a list of every vertical), each with its picture, with those selected.
     */
    private static JsonArray cuisineFilters(Store s, String vertical, Set<String> offered, Set<String> selected) {
        offered = new TreeSet<>(offered);
        for (Map.Entry<String, JsonElement> known : s.data.getAsJsonObject("cuisines").entrySet()) {
            if (vertical != null && !vertical.equals(known.getKey())) continue;
            for (JsonElement cuisine : known.getValue().getAsJsonArray()) offered.add(cuisine.getAsString());
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("key", "basic_cuisine");
        filter.addProperty("name", "Cuisine");
        filter.addProperty("type", "checkbox");
        JsonArray values = new JsonArray();
        JsonArray selectedValues = new JsonArray();
        for (String cuisine : offered) {
            JsonObject value = new JsonObject();
            value.addProperty("value", cuisine.toLowerCase());
            value.addProperty("name", cuisine);
            value.addProperty("image", s.host + "images/cuisines/" + cuisine.toLowerCase() + ".png");
            value.addProperty("image_large", s.host + "images/cuisines/" + cuisine.toLowerCase() + ".png");
            values.add(value);
            if (selected.contains(cuisine.toLowerCase())) selectedValues.add(cuisine.toLowerCase());
        }
        filter.add("values", values);
        filter.add("selected_values", selectedValues);
        JsonArray filters = new JsonArray();
        filters.add(filter);
        return filters;
    }

    private static JsonObject shopCard(Store s, JsonObject shop, String parent, Store.User user, double lat, double lon, Instant now) {
        long id = shop.get("id").getAsLong();
        JsonObject card = new JsonObject();
        card.addProperty("type", "card:1.0:shop");
        card.addProperty("uuid", parent + ".shop." + id);
        card.addProperty("parent", parent);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", shop.get("name").getAsString());
        attributes.addProperty("subtitle", Store.deliveryMinutes(shop, lat, lon) + "'");
        attributes.addProperty("category", shop.get("cuisine").getAsString());
        attributes.addProperty("shop_id", id);
        attributes.addProperty("logo", s.image(shop, "logo"));
        attributes.addProperty("cover", s.image(shop, "cover"));
        attributes.addProperty("is_favorite", user != null && user.favourites.contains(id));
        attributes.addProperty("is_open", Store.isOpen(shop, now));
        attributes.add("tags", shop.getAsJsonArray("tags").deepCopy());
        card.add("attributes", attributes);
        card.add("events", navigateOnClick("shop_profile", "shop_id", id));
        return card;
    }

    /** Events whose click navigates to the given type with one parameter: {"click":[{"$navigate":{type, params}}]}. */
    static JsonObject navigateOnClick(String type, String param, long value) {
        JsonObject params = new JsonObject();
        params.addProperty(param, value);
        JsonObject navigate = new JsonObject();
        navigate.addProperty("type", type);
        navigate.add("params", params);
        JsonObject command = new JsonObject();
        command.add("$navigate", navigate);
        return onClick(command);
    }

    /** Events whose click runs the one command: {"click":[command]}. */
    static JsonObject onClick(JsonObject command) {
        JsonArray click = new JsonArray();
        click.add(command);
        JsonObject events = new JsonObject();
        events.add("click", click);
        return events;
    }

    /** The navigation header: a titled list naming the area of the place. */
    private static JsonObject header(Store s, String view, JsonObject data) {
        Double lat = coordinate(data, "latitude");
        Double lon = coordinate(data, "longitude");
        JsonObject header = new JsonObject();
        header.addProperty("type", "list:1.0:component");
        header.addProperty("uuid", view);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", lat == null || lon == null ? "Choose an address"
                : s.nearestArea(lat, lon).get("name").getAsString());
        header.add("attributes", attributes);
        header.add("components", new JsonArray());
        return header;
    }

    /** FavoriteShop JSON (its Kotlin property names) for each of the user's favourite shops. */
    private static JsonArray favourites(Store s, Store.User user) {
        JsonArray list = new JsonArray();
        Instant now = Instant.now();
        for (long id : user.favourites) {
            JsonObject shop = s.shop(id);
            JsonObject favourite = new JsonObject();
            favourite.addProperty("id", id);
            favourite.addProperty("name", shop.get("name").getAsString());
            favourite.addProperty("cuisineName", shop.get("cuisine").getAsString());
            favourite.addProperty("logoUrl", s.image(shop, "logo"));
            favourite.addProperty("isFavorite", true);
            favourite.addProperty("isOpen", Store.isOpen(shop, now));
            favourite.addProperty("isNew", !OrderRoutes.hasRatings(s, id));
            favourite.add("ratingsInfo", OrderRoutes.ratingsSummary(s, id));
            favourite.addProperty("_deliveryEta", shop.get("preparation_minutes").getAsInt());
            list.add(favourite);
        }
        return list;
    }
}
