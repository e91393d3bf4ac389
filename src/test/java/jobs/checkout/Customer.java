package jobs.checkout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.regex.Pattern;
import start.BackendAccount;
import start.StartRoute;

/**
 * A customer who can place orders, seeded through the backend stand-in's HTTP API: registered with a
 * mobile number, verified with the code the backend "texts" (it prints it, as its SMS gateway), with
 * an address where the backend's shops deliver. Reads the customer's orders back from the backend.
 */
public final class Customer extends BackendAccount {

    public final long addressId;

    private Customer(BackendAccount account, long addressId) {
        super(account.baseUrl, account.email, account.password, account.sessionId);
        this.addressId = addressId;
    }

    public static Customer register(String baseUrl) throws IOException {
        BackendAccount account = register(baseUrl, "order", "Order", "&cellphone=6900000001");
        openInbox();
        account.call("POST", "user/verification/send", "");
        String code = lastPrinted("verification code for " + Pattern.quote(account.email) + " is (\\d+)");
        if (code == null) throw new AssertionError("no verification code for " + account.email);
        account.call("POST", "user/verification", "code=" + code);
        JsonObject address = new JsonObject();
        address.addProperty("street", "Skoufa");
        address.addProperty("street_number", "12");
        address.addProperty("floor", "2");
        address.addProperty("doorbell_name", "Order");
        address.addProperty("phone", "6900000001");
        address.addProperty("latitude", StartRoute.LATITUDE);
        address.addProperty("longitude", StartRoute.LONGITUDE);
        return new Customer(account, account.call("POST", "user/addresses", address).getAsJsonObject().get("id").getAsLong());
    }

    /** Places a cash delivery order of the products (code, quantity ...) at the shop, as another device would. */
    public long placeOrder(long shopId, Object... codesAndQuantities) throws IOException {
        return placeOrder(null, shopId, codesAndQuantities);
    }

    /** As above, with the coupon's code (if not null) in the cart. */
    public long placeOrder(String coupon, long shopId, Object... codesAndQuantities) throws IOException {
        JsonObject cart = new JsonObject();
        cart.addProperty("restaurant_id", shopId);
        cart.addProperty("address_id", addressId);
        cart.addProperty("payment_method", "cash");
        JsonArray products = new JsonArray();
        for (int i = 0; i < codesAndQuantities.length; i += 2) {
            JsonObject product = new JsonObject();
            product.addProperty("product_id", (String) codesAndQuantities[i]);
            product.addProperty("quantity", (Integer) codesAndQuantities[i + 1]);
            products.add(product);
        }
        cart.add("products", products);
        if (coupon != null) {
            JsonArray coupons = new JsonArray();
            coupons.add(coupon);
            cart.add("coupons", coupons);
        }
        return call("POST", "v3/orders", cart).getAsJsonObject().get("order_id").getAsLong();
    }

    /** The customer's orders as the backend holds them, newest first. */
    public JsonArray orders() throws IOException {
        return call("GET", "user/orders", null).getAsJsonArray();
    }

    /** The cart the backend keeps for the customer at the shop, as "code=quantity" pairs in the cart's order. */
    public String storedCart(long shopId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("shop_id", shopId);
        StringBuilder cart = new StringBuilder();
        for (var stored : call("POST", "v3/carts", body).getAsJsonObject().getAsJsonArray("carts")) {
            for (var item : stored.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject line = item.getAsJsonObject();
                cart.append(cart.length() == 0 ? "" : " ").append(line.getAsJsonObject("data").get("code").getAsString()).append('=')
                        .append(line.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").getAsInt());
            }
        }
        return cart.toString();
    }
}
