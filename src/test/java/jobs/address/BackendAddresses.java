package jobs.address;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import start.BackendAccount;

/** What the backend stand-in holds as the user's addresses (GET user/addresses, as another device of the user). */
final class BackendAddresses {

    private BackendAddresses() {
    }

    static JsonArray of(BackendAccount account) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(account.baseUrl + "user/addresses").openConnection();
        connection.setRequestProperty("X-core-session-id", account.sessionId);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data");
        }
    }
}
