/*
 * Backend stand-in (stubs/backend): sign-in, registration, passwords, verification, the account,
 * privacy choices, third-party sharing consent, provisioning and country codes, session renewal and the
 * device context (AuthenticationService, AccountApi, ConfigurationService, NetworkPrivacyService,
 * AdjustService).
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.UUID;

import static backend.BackendServer.ok;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("POST", "user/register", call -> register(s, call));
        b.on("POST", "user/login", call -> login(s, call));
        b.on("POST", "user/login/(facebook|google|huawei)", call -> {
            throw new ApiError("provider_unavailable", "Signing in with " + call.group(1) + " is not available here");
        });
        b.on("POST", "v2/magiclink", call -> magicLink(s, call));
        b.on("POST", "user/logout", call -> {
            call.requireUser();
            s.sessions.remove(call.sessionId());
            return ok();
        });
        b.on("POST", "user/password/remind", call -> remind(s, call));
        b.on("POST", "user/password/reset", call -> reset(s, call));
        b.on("POST", "user/password/change", call -> change(s, call));
        b.on("POST", "user/verification/send", call -> {
            Store.User user = call.requireUser();
            user.verificationCode = String.format("%05d", RANDOM.nextInt(100000));
            System.out.println("backend stand-in: verification code for " + user.email + " is " + user.verificationCode);
            return ok();
        });
        b.on("POST", "user/verification", call -> {
            Store.User user = call.requireUser();
            String code = call.param("code");
            if (user.verificationCode == null || !user.verificationCode.equals(code)) {
                throw new ApiError("invalid_code", "The code is not the one we sent");
            }
            user.verified = true;
            user.verificationCode = null;
            return ok();
        });
        b.on("GET", "user/account", call -> withProvisioning(s, ok(userJson(call.requireUser(), null))));
        b.on("POST", "user/account", call -> updateAccount(call));
        b.on("GET", "user/statistics", call -> ok(statistics(s, call.requireUser())));
        b.on("GET", "provisioning", call -> withProvisioning(s, ok()));
        b.on("GET", "configuration/country_codes", call -> {
            JsonObject countries = new JsonObject();
            countries.add("countries", s.data.getAsJsonArray("countries").deepCopy());
            return ok(countries);
        });
        b.on("POST", "adjust/third_party_sharing", call -> {
            // ApiAdjustThirdPartResponse: "status" when the choice is recorded, "error" otherwise.
            JsonObject reply = new JsonObject();
            String adid = call.param("gps_adid");
            String sharing = call.param("sharing");
            if (adid == null || adid.isEmpty()) {
                reply.addProperty("error", "gps_adid is missing");
            } else if (!"enable".equals(sharing) && !"disable".equals(sharing)) {
                reply.addProperty("error", "sharing must be enable or disable");
            } else {
                s.thirdPartySharing.put(adid, "enable".equals(sharing));
                reply.addProperty("status", "sharing " + sharing + "d");
            }
            return reply;
        });
        b.on("POST", "user/session", call -> {
            // A session id the stand-in gave out is traded for a new one of the same user.
            Store.User user = s.userForSession(call.param("access_token"));
            if (user == null) throw new ApiError("authentication_error", "Unknown access token");
            JsonObject data = new JsonObject();
            data.addProperty("session_id", s.newSession(user));
            return ok(data);
        });
        b.on("POST", "v4/user/context", call -> {
            // ApiPushNotificationItem list: each item is kept by its type (push token, preferred language).
            Store.User user = call.requireUser();
            JsonElement items = JsonParser.parseString(call.rawBody);
            if (!items.isJsonArray()) throw new ApiError("invalid_context", "Send a list of items");
            for (JsonElement item : items.getAsJsonArray()) {
                JsonElement type = item.getAsJsonObject().get("type");
                if (type == null || type.isJsonNull()) throw new ApiError("invalid_context", "An item has no type");
                user.context.add(type.getAsString(), item);
            }
            return ok();
        });
        b.on("GET", "user/privacy", call -> ok(privacy(call.requireUser())));
        b.on("POST", "user/privacy", call -> {
            Store.User user = call.requireUser();
            for (String key : new String[]{"marketing_optin", "alcohol_optin", "tobacco_optin", "newsletter_optin", "ban_deletion"}) {
                JsonElement value = call.json.get(key);
                if (value != null && !value.isJsonNull()) user.privacy.add(key, value);
            }
            return ok(privacy(user));
        });
    }

    /** The answer with provisioning attached (the app reads it from any answer). */
    private static JsonObject withProvisioning(Store s, JsonObject reply) {
        reply.add("provisioning", s.data.getAsJsonObject("provisioning").deepCopy());
        return reply;
    }

    /** UserDto JSON; the session id is added when one is given. */
    static JsonObject userJson(Store.User user, String sessionId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("email", user.email);
        json.addProperty("username", user.email);
        json.addProperty("first_name", user.firstName);
        json.addProperty("last_name", user.lastName);
        json.addProperty("cellphone", user.cellphone);
        json.addProperty("date_of_birth", user.dateOfBirth);
        json.addProperty("verified", user.verified);
        json.addProperty("has_ban_deletion", user.privacy.has("ban_deletion") && user.privacy.get("ban_deletion").getAsBoolean());
        json.addProperty("security_level", user.verified ? "high" : "low");
        JsonArray consents = new JsonArray();
        user.consents.forEach((code, when) -> {
            JsonObject consent = new JsonObject();
            consent.addProperty("code", code);
            consent.addProperty("is_accepted", true);
            consent.addProperty("timestamp", when.toString());
            consents.add(consent);
        });
        json.add("consents", consents);
        if (sessionId != null) json.addProperty("session_id", sessionId);
        return json;
    }

    /** ApiUserResponse: data.session_id and data.user for a new session of this user. */
    private static JsonObject signedIn(Store s, Store.User user) {
        String sessionId = s.newSession(user);
        JsonObject data = new JsonObject();
        data.addProperty("session_id", sessionId);
        data.add("user", userJson(user, sessionId));
        return ok(data);
    }

    private static JsonObject register(Store s, Call call) {
        String email = call.param("email");
        String password = call.param("password");
        if (email == null || !email.contains("@")) throw new ApiError("invalid_email", "Enter a valid e-mail address");
        if (password == null || password.length() < 6) {
            throw new ApiError("invalid_password", "The password needs at least 6 characters");
        }
        String emailRepeat = call.param("email_repeat");
        String passwordRepeat = call.param("password_repeat");
        if (emailRepeat != null && !emailRepeat.equalsIgnoreCase(email)) {
            throw new ApiError("email_mismatch", "The e-mail addresses differ");
        }
        if (passwordRepeat != null && !passwordRepeat.equals(password)) {
            throw new ApiError("password_mismatch", "The passwords differ");
        }
        if (s.userByEmail(email) != null) throw new ApiError("email_exists", "An account with this e-mail exists");
        Store.User user = new Store.User(s.nextId(), email.trim());
        user.passwordHash = Store.hash(password);
        user.firstName = call.param("first_name");
        user.lastName = call.param("last_name");
        user.dateOfBirth = call.param("date_of_birth");
        user.cellphone = call.param("cellphone");
        s.users.put(user.id, user);
        return signedIn(s, user);
    }

    private static JsonObject login(Store s, Call call) {
        String email = call.param("email");
        String password = call.param("password");
        Store.User user = email == null ? null : s.userByEmail(email);
        if (user == null || password == null || !user.passwordHash.equals(Store.hash(password))) {
            throw new ApiError("invalid_credentials", "Wrong e-mail or password");
        }
        return signedIn(s, user);
    }

    private static JsonObject magicLink(Store s, Call call) {
        String key = call.param("key");
        Long userId = key == null ? null : s.keys.get(key);
        if (userId == null) throw new ApiError("invalid_key", "This link is not valid");
        return signedIn(s, s.users.get(userId));
    }

    /** Issues a key for the e-mail's account; with no mail here, the key is printed. */
    private static JsonObject remind(Store s, Call call) {
        String email = call.param("email");
        Store.User user = email == null ? null : s.userByEmail(email);
        if (user == null) throw new ApiError("unknown_email", "No account uses this e-mail");
        String key = UUID.randomUUID().toString();
        s.keys.put(key, user.id);
        System.out.println("backend stand-in: password/magic-link key for " + user.email + " is " + key);
        return ok();
    }

    private static JsonObject reset(Store s, Call call) {
        String key = call.param("key");
        String password = call.param("password");
        Long userId = key == null ? null : s.keys.get(key);
        if (userId == null) throw new ApiError("invalid_key", "This link is not valid");
        if (password == null || password.length() < 6) {
            // The code the app's reset screen shows the message for; the link stays good for another try.
            throw new ApiError("password_too_short", "The password needs at least 6 characters");
        }
        s.keys.remove(key);
        s.users.get(userId).passwordHash = Store.hash(password);
        return ok();
    }

    private static JsonObject change(Store s, Call call) {
        Store.User user = call.requireUser();
        String oldPassword = call.param("old_password");
        String newPassword = call.param("new_password");
        if (oldPassword == null || !user.passwordHash.equals(Store.hash(oldPassword))) {
            throw new ApiError("invalid_password", "The current password is wrong");
        }
        if (newPassword == null || newPassword.length() < 6) {
            throw new ApiError("invalid_password", "The password needs at least 6 characters");
        }
        if (!newPassword.equals(call.param("new_password_repeat"))) {
            throw new ApiError("password_mismatch", "The passwords differ");
        }
        user.passwordHash = Store.hash(newPassword);
        return ok();
    }

    /** The form's fields replace the account's; a changed phone number is no longer verified. */
    private static JsonObject updateAccount(Call call) {
        Store.User user = call.requireUser();
        if (call.form.containsKey("first_name")) user.firstName = call.form.get("first_name");
        if (call.form.containsKey("last_name")) user.lastName = call.form.get("last_name");
        if (call.form.containsKey("date_of_birth")) user.dateOfBirth = call.form.get("date_of_birth");
        String phone = call.form.get("cellphone");
        if (phone != null && !phone.equals(user.cellphone)) {
            if (!phone.matches("\\+?[0-9 ]{8,16}")) throw new ApiError("invalid_phone", "Enter a valid phone number");
            user.cellphone = phone;
            user.verified = false;
        }
        return ok(userJson(user, null));
    }

    /** OrderSummaryDto: the user's orders counted (all placed from the app). */
    private static JsonObject statistics(Store s, Store.User user) {
        int total = 0;
        JsonArray lastFive = new JsonArray();
        for (Store.Order order : s.orders.values()) {
            if (order.userId == user.id) total++;
        }
        int skip = total - 5;
        for (Store.Order order : s.orders.values()) {
            if (order.userId == user.id && skip-- <= 0) lastFive.add(order.submitted.toString());
        }
        JsonObject json = new JsonObject();
        json.addProperty("total_orders", total);
        json.addProperty("total_mobile_orders", total);
        json.addProperty("android_orders", total);
        json.addProperty("ios_orders", 0);
        json.addProperty("web_orders", 0);
        json.add("last_five_orders", lastFive);
        return json;
    }

    private static JsonObject privacy(Store.User user) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"marketing_optin", "alcohol_optin", "tobacco_optin", "newsletter_optin"}) {
            json.addProperty(key, user.privacy.has(key) && user.privacy.get(key).getAsBoolean());
        }
        json.addProperty("ban_deletion", user.privacy.has("ban_deletion") && user.privacy.get("ban_deletion").getAsBoolean());
        return json;
    }
}
