/*
 * Backend stand-in (stubs/backend): the user's addresses, address search, reverse geocoding, address
 * cleaning and the served cities (AddressService). Areas and streets come from backend/data.json;
 * "is_served" is computed from the shops' delivery radii.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static backend.BackendServer.ok;

final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("GET", "user/addresses", call -> ok(list(s, call)));
        b.on("GET", "user/addresses/(\\d+)", call -> ok(view(s, own(s, call, call.id(1)), null)));
        b.on("POST", "user/addresses", call -> ok(save(s, call)));
        b.on("POST", "user/addresses/(\\d+)/delete", call -> {
            JsonObject address = own(s, call, call.id(1));
            s.addresses.remove(address.get("id").getAsLong());
            return ok();
        });
        b.on("POST", "addresses/clean", call -> ok(clean(s, call.json.deepCopy())));
        b.on("GET", "addresses/reverse", call -> ok(addresses(reverse(s, call))));
        b.on("GET", "addresses/predictions", call -> ok(addresses(predictions(s, call))));
        b.on("GET", "regions", call -> ok(regions(s)));
    }

    private static JsonObject own(Store s, Call call, long id) {
        Store.User user = call.requireUser();
        JsonObject address = s.addresses.get(id);
        if (address == null || address.get("user_id").getAsLong() != user.id) {
            throw new ApiError("address_not_found", "No such address");
        }
        return address;
    }

    /** The stored address as ApiAddress JSON; is_served is for the given shop, or for any shop. */
    static JsonObject view(Store s, JsonObject stored, JsonObject shop) {
        JsonObject address = stored.deepCopy();
        address.remove("user_id");
        double lat = address.get("latitude").getAsDouble();
        double lon = address.get("longitude").getAsDouble();
        address.addProperty("is_served", shop != null ? Store.delivers(shop, lat, lon) : s.anyShopDelivers(lat, lon));
        return address;
    }

    private static JsonArray list(Store s, Call call) {
        Store.User user = call.requireUser();
        String shopId = call.param("shop_id");
        JsonObject shop = shopId == null ? null : s.shop(Long.parseLong(shopId));
        Double lat = call.number("latitude");
        Double lon = call.number("longitude");
        JsonArray list = new JsonArray();
        for (JsonObject stored : s.addresses.values()) {
            if (stored.get("user_id").getAsLong() == user.id) list.add(view(s, stored, shop));
        }
        if (lat != null && lon != null) {
            // Nearest first when the app says where it is.
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            list.forEach(sorted::add);
            sorted.sort(java.util.Comparator.comparingDouble(e -> Store.distanceKm(
                    e.getAsJsonObject().get("latitude").getAsDouble(), e.getAsJsonObject().get("longitude").getAsDouble(), lat, lon)));
            list = new JsonArray();
            sorted.forEach(list::add);
        }
        return list;
    }

    /** Creates (no id) or updates (an id of the user's) an address, after cleaning it. */
    private static JsonObject save(Store s, Call call) {
        Store.User user = call.requireUser();
        JsonObject address = clean(s, call.json.deepCopy());
        JsonElement idElement = address.get("id");
        long id = idElement == null || idElement.isJsonNull() || idElement.getAsLong() == 0 ? 0 : idElement.getAsLong();
        if (id != 0) {
            own(s, call, id);
        } else {
            id = s.nextId();
        }
        address.addProperty("id", id);
        address.addProperty("user_id", user.id);
        boolean first = s.addresses.values().stream().noneMatch(a -> a.get("user_id").getAsLong() == user.id && a.get("id").getAsLong() != 0);
        boolean makeDefault = first || (address.has("is_default") && address.get("is_default").getAsBoolean());
        if (makeDefault) {
            for (JsonObject other : s.addresses.values()) {
                if (other.get("user_id").getAsLong() == user.id) other.addProperty("is_default", false);
            }
        }
        address.addProperty("is_default", makeDefault);
        s.addresses.put(id, address);
        return view(s, address, null);
    }

    /**
     * Checks the street and the coordinates, then fills in the nearest area, its zip when missing,
     * and is_served.
     */
    private static JsonObject clean(Store s, JsonObject address) {
        String street = address.has("street") && !address.get("street").isJsonNull() ? address.get("street").getAsString().trim() : "";
        if (street.isEmpty()) throw new ApiError("missing_street", "Enter the street");
        if (!address.has("latitude") || address.get("latitude").isJsonNull()
                || !address.has("longitude") || address.get("longitude").isJsonNull()) {
            throw new ApiError("missing_location", "Pin the address on the map");
        }
        double lat = address.get("latitude").getAsDouble();
        double lon = address.get("longitude").getAsDouble();
        JsonObject area = s.nearestArea(lat, lon);
        address.addProperty("street", street);
        address.add("area", s.apiArea(area));
        if (!address.has("zip") || address.get("zip").isJsonNull() || address.get("zip").getAsString().isEmpty()) {
            address.addProperty("zip", area.get("zip").getAsString());
        }
        address.addProperty("is_served", s.anyShopDelivers(lat, lon));
        return address;
    }

    private static JsonObject addresses(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("addresses", list);
        return data;
    }

    /** The place itself, named after the nearest known street of the nearest area. */
    private static JsonArray reverse(Store s, Call call) {
        Double lat = call.number("latitude");
        Double lon = call.number("longitude");
        if (lat == null || lon == null) throw new ApiError("missing_location", "No location given");
        JsonObject area = s.nearestArea(lat, lon);
        JsonObject address = new JsonObject();
        address.addProperty("street", streetOf(s, area));
        address.addProperty("latitude", lat);
        address.addProperty("longitude", lon);
        address.addProperty("zip", area.get("zip").getAsString());
        address.add("area", s.apiArea(area));
        address.addProperty("is_served", s.anyShopDelivers(lat, lon));
        JsonArray list = new JsonArray();
        list.add(address);
        return list;
    }

    /** Known streets whose name or area contains the term, nearest first when a place is given. */
    private static JsonArray predictions(Store s, Call call) {
        String term = String.valueOf(call.param("term")).toLowerCase(Locale.ROOT).trim();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("streets")) {
            JsonObject street = e.getAsJsonObject();
            JsonObject area = null;
            for (JsonObject a : s.areas()) {
                if (a.get("slug").getAsString().equals(street.get("area").getAsString())) area = a;
            }
            String name = street.get("street").getAsString();
            String haystack = (name + " " + area.get("name").getAsString() + " " + area.get("city").getAsString()).toLowerCase(Locale.ROOT);
            if (term.isEmpty() || !haystack.contains(term)) continue;
            JsonObject address = new JsonObject();
            address.addProperty("hash", street.get("area").getAsString() + "/" + name);   // the prediction's id, as the app picks it
            address.addProperty("street", name);
            address.addProperty("latitude", area.get("latitude").getAsDouble());
            address.addProperty("longitude", area.get("longitude").getAsDouble());
            address.addProperty("zip", area.get("zip").getAsString());
            address.addProperty("description", name + ", " + area.get("name").getAsString());
            address.add("area", s.apiArea(area));
            address.addProperty("is_served", s.anyShopDelivers(area.get("latitude").getAsDouble(), area.get("longitude").getAsDouble()));
            list.add(address);
        }
        return list;
    }

    private static String streetOf(Store s, JsonObject area) {
        for (JsonElement e : s.data.getAsJsonArray("streets")) {
            if (e.getAsJsonObject().get("area").getAsString().equals(area.get("slug").getAsString())) {
                return e.getAsJsonObject().get("street").getAsString();
            }
        }
        return area.get("name").getAsString();
    }

    private static JsonArray regions(Store s) {
        JsonArray cities = new JsonArray();
        for (JsonElement c : s.data.getAsJsonArray("cities")) {
            JsonObject city = new JsonObject();
            String name = c.getAsJsonObject().get("name").getAsString();
            city.addProperty("name", name);
            JsonArray areas = new JsonArray();
            for (JsonObject area : s.areas()) {
                if (area.get("city").getAsString().equals(name)) areas.add(s.apiArea(area));
            }
            city.add("areas", areas);
            cities.add(city);
        }
        return cities;
    }
}
