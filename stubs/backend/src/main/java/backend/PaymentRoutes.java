/*
 * Backend stand-in (stubs/backend): the payment providers' routes (PaymentApi: cards, PayPal, Google Pay,
 * Braintree). No payment provider can be had, so this is the billing stand-in: each provider is
 * disabled in provisioning (backend/data.json), adding a method is refused, the user has no saved
 * methods, and nothing is ever paid.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.BackendServer.ok;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("GET", "ext/googlepay/methods/add", call -> refuse(s, call, "googlepay"));
        b.on("GET", "ext/piraeus/methods/add", call -> refuse(s, call, "credit_card"));
        b.on("GET", "ext/braintree/token", call -> refuse(s, call, "paypal"));
        b.on("GET", "ext/paypal/methods/add", call -> refuse(s, call, "paypal"));
        b.on("POST", "ext/paypal/methods/add", call -> refuse(s, call, "paypal"));
        b.on("GET", "ext/(piraeus|paypal)/methods", call -> {
            call.requireUser();
            return ok(new JsonArray());   // nothing can be added, so the user has no saved methods
        });
        b.on("POST", "ext/(piraeus|paypal)/methods/delete", call -> {
            call.requireUser();
            throw new ApiError("method_not_found", "No saved payment method " + call.param("token"));
        });
        b.view("payment_methods.credit_cards", call -> {
            call.requireUser();
            JsonObject list = new JsonObject();
            list.addProperty("type", "list:1.0:component");
            list.addProperty("uuid", "payment_methods.credit_cards");
            JsonObject attributes = new JsonObject();
            attributes.addProperty("title", "No saved cards");
            list.add("attributes", attributes);
            list.add("components", new JsonArray());
            return list;
        });
    }

    /** The provider's setting in provisioning; a disabled one (all of them here) is refused. */
    private static JsonObject refuse(Store s, Call call, String provider) {
        call.requireUser();
        String setting = s.data.getAsJsonObject("provisioning").get(provider).getAsString();
        throw new ApiError("payment_method_unavailable", provider + " is " + setting + " here");
    }
}
