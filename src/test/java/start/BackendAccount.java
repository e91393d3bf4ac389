package start;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Seeds the backend stand-in through its own HTTP API, as another device of the same user would:
 * registers an account (which signs it in) and adds addresses to it. Also reads back what the
 * backend serves for a place, so a test can compare the screen with the backend's own answer.
 */
public final class BackendAccount {

    public final String baseUrl;
    public final String email;
    public final String password;
    public final String sessionId;

    private BackendAccount(String baseUrl, String email, String password, String sessionId) {
        this.baseUrl = baseUrl;
        this.email = email;
        this.password = password;
        this.sessionId = sessionId;
    }

    /** POST user/register with a fresh e-mail; the answer holds the new session. */
    public static BackendAccount register(String baseUrl) throws IOException {
        String email = "start-" + UUID.randomUUID() + "@example.org";
        String password = "secret-" + UUID.randomUUID().toString().substring(0, 8);
        String form = "email=" + enc(email) + "&password=" + enc(password)
                + "&first_name=" + enc("Eleni") + "&last_name=" + enc("Start");
        JsonObject reply = call(baseUrl, "POST", "user/register", "application/x-www-form-urlencoded", form, null);
        return new BackendAccount(baseUrl, email, password,
                reply.getAsJsonObject("data").get("session_id").getAsString());
    }

    /** POST user/addresses as this user. */
    public JsonObject addAddress(String street, double latitude, double longitude) throws IOException {
        JsonObject address = new JsonObject();
        address.addProperty("street", street);
        address.addProperty("latitude", latitude);
        address.addProperty("longitude", longitude);
        return call(baseUrl, "POST", "user/addresses", "application/json", address.toString(), sessionId)
                .getAsJsonObject("data");
    }

    /** The title of the first shop card the backend serves for the view at the place. */
    public static String firstShopTitle(String baseUrl, String view, double latitude, double longitude) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("view", view);
        JsonObject data = new JsonObject();
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        body.add("data", data);
        JsonArray cards = call(baseUrl, "POST", "v3/data/components", "application/json", body.toString(), null)
                .getAsJsonObject("data").getAsJsonArray("components");
        if (cards.isEmpty()) {
            throw new AssertionError("the backend serves no shop for " + view + " at " + latitude + "," + longitude);
        }
        return cards.get(0).getAsJsonObject().getAsJsonObject("attributes").get("title").getAsString();
    }

    private static JsonObject call(String baseUrl, String method, String path, String type, String body, String session)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", type);
        if (session != null) {
            connection.setRequestProperty("X-core-session-id", session);
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        JsonObject reply;
        try (InputStream stream = in) {
            reply = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (!"ok".equals(reply.get("status").getAsString())) {
            throw new AssertionError(method + " " + path + " answered " + reply);
        }
        return reply;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
