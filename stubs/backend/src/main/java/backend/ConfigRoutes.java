/*
 * Backend stand-in (stubs/backend): theme colours (from backend/data.json), help-centre and deep-link
 * lookups (ConfigurationService) and the in-app notifications of each screen (NotificationService),
 * which are computed from the place, shop, cart or order the app sends: a shop that is closed or does
 * not deliver there, a cart under the minimum order, the user's orders on their way.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.ok;

final class ConfigRoutes {

    /** The host DeepLinkParser reads app links from. */
    private static final String APP_LINK = "https://app.orderfood.example";

    private ConfigRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("GET", "configuration/themes/([\\w-]+)", call -> {
            JsonElement theme = s.data.getAsJsonObject("themes").get(call.group(1));
            if (theme == null) throw new ApiError("theme_not_found", "No theme " + call.group(1));
            return ok(theme.deepCopy());
        });
        b.on("POST", "helpcenter/url", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", helpCenterUrl(s, call));
            return ok(data);
        });
        b.on("GET", "deeplink", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("deep_link", deepLink(s, call.param("url")));
            return ok(data);
        });
        b.on("POST", "v3/notifications", call -> {
            JsonObject data = new JsonObject();
            data.add("notifications", notifications(s, call));
            return ok(data);
        });
    }

    /** The help page for the view asked for, on this server, with the request's params as its query. */
    private static String helpCenterUrl(Store s, Call call) {
        String view = call.param("view");
        if (view == null || view.isEmpty()) throw new ApiError("missing_view", "The request names no view");
        StringBuilder url = new StringBuilder(s.host).append("help/").append(view);
        JsonElement params = call.json.get("params");
        if (params != null && params.isJsonObject()) {
            char sep = '?';
            for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet()) {
                url.append(sep).append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue().getAsString(), StandardCharsets.UTF_8));
                sep = '&';
            }
        }
        return url.toString();
    }

    /** A web link's app link: its last path segment names a shop (shop screen) or an area (shop list). */
    private static String deepLink(Store s, String url) {
        if (url == null || url.isEmpty()) throw new ApiError("missing_url", "No link given");
        String path = URI.create(url.startsWith("/") || url.contains("://") ? url : "/" + url).getPath();
        String slug = path == null ? "" : path.replaceAll("/+$", "").replaceAll(".*/", "").toLowerCase(Locale.ROOT);
        for (JsonObject shop : s.shops()) {
            if (shop.get("slug").getAsString().equals(slug)) return APP_LINK + "/restaurants/view?slug=" + slug;
        }
        for (JsonObject area : s.areas()) {
            if (area.get("slug").getAsString().equals(slug)) return APP_LINK + "/restaurants?slug=" + slug;
        }
        throw new ApiError("deeplink_not_found", "No page for " + url);
    }

    private static JsonObject notification(String uuid, String title, String subtitle) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "banner:1.0:notification");
        json.addProperty("uuid", uuid);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", title);
        attributes.addProperty("subtitle", subtitle);
        attributes.addProperty("rendering_mode", "flat");
        json.add("attributes", attributes);
        return json;
    }

    /** ApiNotificationRequest's view: home, restaurant_listing, shop_profile, checkout or thankyou. */
    private static JsonArray notifications(Store s, Call call) {
        String view = String.valueOf(call.param("view"));
        Double lat = call.number("latitude");
        Double lon = call.number("longitude");
        Instant now = Instant.now();
        Store.User user = call.user();
        JsonArray list = new JsonArray();
        JsonObject cart = call.json.has("cart") && call.json.get("cart").isJsonObject() ? call.json.getAsJsonObject("cart") : null;
        String shopId = call.param("restaurant_id");
        if (shopId == null && cart != null && cart.has("restaurant_id")) shopId = cart.get("restaurant_id").getAsString();
        switch (view) {
            case "home":
            case "restaurant_listing":
                if (lat != null && lon != null && !s.anyShopDelivers(lat, lon)) {
                    list.add(notification(view + ".unserved", "No shop delivers here yet",
                            "The nearest area we serve is " + s.nearestArea(lat, lon).get("name").getAsString()));
                }
                if (user != null) {
                    for (Store.Order order : s.orders.values()) {
                        if (order.userId != user.id || OrderRoutes.delivered(s, order, now) || order.cancelledStatus != null) continue;
                        list.add(notification(view + ".order." + order.id, "Your order from " + order.shop.get("name").getAsString(),
                                "accepted".equals(OrderRoutes.status(s, order, now)) ? "is on its way" : "is waiting for the shop"));
                    }
                }
                break;
            case "shop_profile": {
                JsonObject shop = CatalogRoutes.shop(s, shopId, call.param("slug"));
                if (!Store.isOpen(shop, now)) {
                    list.add(notification(view + ".closed", shop.get("name").getAsString() + " is closed",
                            String.format(Locale.ROOT, "Opens at %02d:00", shop.get("opens").getAsInt())));
                }
                if (lat != null && lon != null && !Store.delivers(shop, lat, lon)) {
                    list.add(notification(view + ".out_of_range", "Does not deliver to your address", "You can still order for take-away"));
                }
                break;
            }
            case "checkout":
                if (cart != null) {
                    for (JsonElement m : OrderRoutes.validate(s, cart).getAsJsonObject("metadata").getAsJsonArray("messages")) {
                        JsonObject message = m.getAsJsonObject();
                        list.add(notification(view + "." + message.get("id").getAsString(),
                                message.get("description").getAsString(), null));
                    }
                }
                break;
            case "thankyou": {
                String orderId = call.param("order_id");
                Store.Order order = orderId == null ? null : s.orders.get(Long.parseLong(orderId));
                if (order != null && user != null && order.userId == user.id) {
                    list.add(notification(view + ".order." + order.id, "Order " + order.id + " is " + OrderRoutes.status(s, order, now),
                            order.shop.get("name").getAsString()));
                }
                break;
            }
            default:
                throw new ApiError("unknown_view", "No notifications for view " + view);
        }
        return list;
    }
}
