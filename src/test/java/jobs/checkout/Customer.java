package jobs.checkout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import start.StartRoute;

/**
 * A customer who can place orders, seeded through the backend stand-in's HTTP API: registered with a
 * mobile number, verified with the code the backend "texts" (it prints it, as its SMS gateway), with
 * an address where the backend's shops deliver. Reads the customer's orders back from the backend.
 */
public final class Customer {

    public final String baseUrl;
    public final String email;
    public final String password;
    public final String sessionId;
    public final long addressId;

    private Customer(String baseUrl, String email, String password, String sessionId, long addressId) {
        this.baseUrl = baseUrl;
        this.email = email;
        this.password = password;
        this.sessionId = sessionId;
        this.addressId = addressId;
    }

    public static Customer register(String baseUrl) throws IOException {
        String email = "order-" + UUID.randomUUID() + "@example.org";
        String password = "secret-" + UUID.randomUUID().toString().substring(0, 8);
        String session = call(baseUrl, "POST", "user/register", "email=" + enc(email) + "&password=" + enc(password)
                + "&first_name=Eleni&last_name=Order&cellphone=6900000001", null)
                .getAsJsonObject("data").get("session_id").getAsString();
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, StandardCharsets.UTF_8));
        try {
            call(baseUrl, "POST", "user/verification/send", "", session);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("is (\\d+)").matcher(sms.toString(StandardCharsets.UTF_8));
        if (!code.find()) throw new AssertionError("no verification code: " + sms);
        call(baseUrl, "POST", "user/verification", "code=" + code.group(1), session);
        JsonObject address = new JsonObject();
        address.addProperty("street", "Skoufa");
        address.addProperty("street_number", "12");
        address.addProperty("floor", "2");
        address.addProperty("doorbell_name", "Order");
        address.addProperty("phone", "6900000001");
        address.addProperty("latitude", StartRoute.LATITUDE);
        address.addProperty("longitude", StartRoute.LONGITUDE);
        long addressId = call(baseUrl, "POST", "user/addresses", address, session)
                .getAsJsonObject("data").get("id").getAsLong();
        return new Customer(baseUrl, email, password, session, addressId);
    }

    /** Places a cash delivery order of the products (code, quantity ...) at the shop, as another device would. */
    public long placeOrder(long shopId, Object... codesAndQuantities) throws IOException {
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
        return call(baseUrl, "POST", "v3/orders", cart, sessionId).get("order_id").getAsLong();
    }

    /** The customer's orders as the backend holds them, newest first. */
    public JsonArray orders() throws IOException {
        return call(baseUrl, "GET", "user/orders", null, sessionId).getAsJsonArray("data");
    }

    /** The cart the backend keeps for the customer at the shop, as "code=quantity" pairs in the cart's order. */
    public String storedCart(long shopId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("shop_id", shopId);
        StringBuilder cart = new StringBuilder();
        for (var stored : call(baseUrl, "POST", "v3/carts", body, sessionId).getAsJsonObject("data").getAsJsonArray("carts")) {
            for (var item : stored.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject line = item.getAsJsonObject();
                cart.append(cart.length() == 0 ? "" : " ").append(line.getAsJsonObject("data").get("code").getAsString()).append('=')
                        .append(line.getAsJsonObject("attributes").getAsJsonObject("quantity").get("current").getAsInt());
            }
        }
        return cart.toString();
    }

    public static JsonObject call(String baseUrl, String method, String path, Object body, String session)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (session != null) connection.setRequestProperty("X-core-session-id", session);
        if (body != null) {
            connection.setRequestProperty("Content-Type", body instanceof JsonObject
                    ? "application/json" : "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        JsonObject reply;
        try (InputStream stream = in) {
            reply = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (!"ok".equals(reply.get("status").getAsString())) throw new AssertionError(method + " " + path + " answered " + reply);
        return reply;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
