package jobs.order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import start.BackendAccount;
import start.StartHost;

/**
 * The backend stand-in's HTTP API as another device of the user calls it: seeds a delivered order
 * and reads back what the backend holds, so a test can check what the app stored there.
 */
final class Backend {

    private Backend() {
    }

    /**
     * Places a cash order of two pitas at Souvlaki Corner (shop 101 of the backend's data) to the
     * address, with orders counting as delivered at once; returns its id.
     */
    static long deliveredOrder(BackendAccount account, long addressId) throws IOException {
        StartHost.backend().orderTimes(Duration.ZERO, Duration.ZERO);
        JsonObject cart = JsonParser.parseString("{\"restaurant_id\":101,\"payment_method\":\"cash\","
                + "\"products\":[{\"product_id\":\"p101-1\",\"quantity\":2}]}").getAsJsonObject();
        cart.addProperty("address_id", addressId);
        return call(account, "POST", "v3/orders", cart.toString()).get("order_id").getAsLong();
    }

    static JsonObject call(BackendAccount account, String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(account.baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-core-session-id", account.sessionId);
        if (json != null) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStream stream = in) {
            return JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
