package start;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seeds the backend stand-in through its own HTTP API, as another device of the same user would:
 * registers an account (which signs it in) and adds addresses to it. Also reads back what the
 * backend serves, so a test can compare the screen with the backend's own answer; {@link #call}
 * is the one HTTP call the tests make to the backend. Keeps what it "mails" and "texts" (it prints them).
 */
public class BackendAccount {

    public final String baseUrl;
    public final String email;
    public final String password;
    public final String sessionId;

    protected BackendAccount(String baseUrl, String email, String password, String sessionId) {
        this.baseUrl = baseUrl;
        this.email = email;
        this.password = password;
        this.sessionId = sessionId;
    }

    /** POST user/register with a fresh e-mail; the answer holds the new session. */
    public static BackendAccount register(String baseUrl) throws IOException {
        return register(baseUrl, "start", "Start", "");
    }

    /** The same, with the e-mail's prefix, the last name and further form fields ("&cellphone=..."). */
    protected static BackendAccount register(String baseUrl, String prefix, String lastName, String more) throws IOException {
        String email = prefix + "-" + UUID.randomUUID() + "@example.org";
        String password = "secret-" + UUID.randomUUID().toString().substring(0, 8);
        String form = "email=" + enc(email) + "&password=" + enc(password)
                + "&first_name=" + enc("Eleni") + "&last_name=" + enc(lastName) + more;
        return new BackendAccount(baseUrl, email, password,
                call(baseUrl, "POST", "user/register", form, null).getAsJsonObject().get("session_id").getAsString());
    }

    /** POST user/addresses as this user. */
    public JsonObject addAddress(String street, double latitude, double longitude) throws IOException {
        JsonObject address = new JsonObject();
        address.addProperty("street", street);
        address.addProperty("latitude", latitude);
        address.addProperty("longitude", longitude);
        return call("POST", "user/addresses", address).getAsJsonObject();
    }

    /** The attributes of the shop cards the backend serves for the view at the place, in order. */
    public static List<JsonObject> shopCards(String baseUrl, String view, double latitude, double longitude) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("view", view);
        JsonObject data = new JsonObject();
        data.addProperty("latitude", latitude);
        data.addProperty("longitude", longitude);
        body.add("data", data);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement card : call(baseUrl, "POST", "v3/data/components", body, null).getAsJsonObject().getAsJsonArray("components")) {
            if ("card:1.0:shop".equals(card.getAsJsonObject().get("type").getAsString())) {   // not the stories on Discover
                cards.add(card.getAsJsonObject().getAsJsonObject("attributes"));
            }
        }
        return cards;
    }

    /** The title of the first shop card the backend serves for the view at the place. */
    public static String firstShopTitle(String baseUrl, String view, double latitude, double longitude) throws IOException {
        List<JsonObject> cards = shopCards(baseUrl, view, latitude, longitude);
        if (cards.isEmpty()) {
            throw new AssertionError("the backend serves no shop for " + view + " at " + latitude + "," + longitude);
        }
        return cards.get(0).get("title").getAsString();
    }

    /** The backend's answer's data to a call made as this user (see {@link #call(String, String, String, Object, String)}). */
    public JsonElement call(String method, String path, Object body) throws IOException {
        return call(baseUrl, method, path, body, sessionId);
    }

    /** The answer's data (the whole answer when it has none); fails unless the backend answers ok. */
    public static JsonElement call(String baseUrl, String method, String path, Object body, String session) throws IOException {
        JsonObject reply = answer(baseUrl, method, path, body, session);
        if (!ok(reply)) {
            throw new AssertionError(method + " " + path + " answered " + reply);
        }
        return reply.has("data") ? reply.get("data") : reply;
    }

    public static boolean ok(JsonObject reply) {
        return "ok".equals(reply.get("status").getAsString());
    }

    /**
     * The backend's whole answer, whatever its status, to a call as the session's user (none if
     * null): the body, if any, is sent as JSON when a JsonObject, as a form when a String.
     */
    public static JsonObject answer(String baseUrl, String method, String path, Object body, String session) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (session != null) {
            connection.setRequestProperty("X-core-session-id", session);
        }
        if (body != null) {
            connection.setRequestProperty("Content-Type",
                    body instanceof JsonObject ? "application/json" : "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static final StringBuffer INBOX = new StringBuffer();
    private static boolean inboxOpen;

    /** From now on keeps what the backend stand-in prints (its "mails", and the SMS of its gateway), printing it still. */
    public static synchronized void openInbox() {
        if (inboxOpen) {
            return;
        }
        inboxOpen = true;
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                INBOX.append((char) b);
            }
        }, true));
    }

    /** The first group of the pattern's last match in what the backend printed since the inbox opened; null if none. */
    public static String lastPrinted(String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(INBOX);
        String found = null;
        while (matcher.find()) {
            found = matcher.group(1);
        }
        return found;
    }

    public static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
