package jobs.browse;

import android.app.Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import start.BackendAccount;
import start.Screens;
import start.StartHost;
import start.StartRoute;

/** What the browse job tests share: the way to a shop's profile, and the backend's shops, ratings and favourites. */
final class Browse {

    private Browse() {
    }

    /** Signs a new user with an address in, starts the app on Discover and taps the first shop; returns its profile, loaded. */
    static Activity openFirstShop(StartHost host, String screenName) throws Exception {
        BackendAccount account = BackendAccount.register(StartRoute.baseUrl);
        account.addAddress("Skoufa", StartRoute.LATITUDE, StartRoute.LONGITUDE);
        return openFirstShop(host, screenName, account);
    }

    /** The same for a user already registered with an address. */
    static Activity openFirstShop(StartHost host, String screenName, BackendAccount account) throws Exception {
        StartRoute.signInOnTheDevice(account);
        Activity discover = StartRoute.start(host, screenName);
        String title = shopCards(StartRoute.baseUrl, "disco.launcher").get(0).get("title").getAsString();
        Screens.listItemShowing(discover.getWindow().getDecorView(), title).performClick();
        Activity profile = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        StartHost.runUntil(() -> StartHost.visibleTexts(profile).contains(title), Duration.ofSeconds(20));
        return profile;
    }

    /** The attributes of the shop cards the backend serves for the view at StartRoute's place, in order. */
    static List<JsonObject> shopCards(String baseUrl, String view) throws IOException {
        return BackendAccount.shopCards(baseUrl, view, StartRoute.LATITUDE, StartRoute.LONGITUDE);
    }

    /**
     * Another customer's rating of the shop: a new account places a cash order of its first dish there (delivered at once)
     * and rates it with the stars and the comment.
     */
    static void rateAsAnotherCustomer(String baseUrl, long shopId, int stars, String comment) throws IOException {
        String productCode = BackendAccount.call(baseUrl, "POST", "v3/shops/catalog?shop_id=" + shopId, new JsonObject(), null)
                .getAsJsonObject().getAsJsonObject("menu").getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("code").getAsString();
        BackendAccount customer = BackendAccount.register(baseUrl);
        long addressId = customer.addAddress("Skoufa", StartRoute.LATITUDE, StartRoute.LONGITUDE).get("id").getAsLong();
        StartHost.backend().orderTimes(Duration.ZERO, Duration.ZERO);
        JsonObject cart = JsonParser.parseString("{\"payment_method\":\"cash\",\"products\":[{\"quantity\":3}]}").getAsJsonObject();
        cart.addProperty("restaurant_id", shopId);
        cart.addProperty("address_id", addressId);
        cart.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("product_id", productCode);
        long orderId = customer.call("POST", "v3/orders", cart).getAsJsonObject().get("order_id").getAsLong();
        JsonObject rating = JsonParser.parseString("{\"attributes\":[{\"id\":\"quality\"},{\"id\":\"service\"}]}").getAsJsonObject();
        for (JsonElement attribute : rating.getAsJsonArray("attributes")) {
            attribute.getAsJsonObject().addProperty("value", stars);
        }
        rating.addProperty("comment", comment);
        customer.call("POST", "v3/orders/" + orderId + "/rating", rating);
    }

    /** The user's favourite shops as the backend holds them. */
    static JsonArray favourites(BackendAccount account) {
        try {
            return account.call("GET", "user/restaurants/favorites", null).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The lines of the cart the backend keeps for the user at shop 101. */
    static JsonArray cart(BackendAccount account) {
        try {
            JsonArray carts = BackendAccount.call(StartRoute.baseUrl, "POST", "v3/carts?shop_id=101", new JsonObject(), account.sessionId)
                    .getAsJsonObject().getAsJsonArray("carts");
            return carts.isEmpty() ? new JsonArray() : carts.get(0).getAsJsonObject().getAsJsonArray("items");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
