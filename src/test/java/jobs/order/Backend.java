package jobs.order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Duration;
import start.BackendAccount;
import start.StartHost;

/** Seeds the backend stand-in as another device of the user would: a delivered order. */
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
        return account.call("POST", "v3/orders", cart).getAsJsonObject().get("order_id").getAsLong();
    }
}
