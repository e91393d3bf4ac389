/*
 * Backend stand-in (stubs/backend): the subscription (plans and codes from backend/data.json; create,
 * change plan, cancel, code check, and the subscription components that show the user's status and
 * the plans) and the student pass (AccountApi). Payments go to the billing stand-in, which answers
 * unpaid: only a code that covers the whole price starts or changes a subscription.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;

import static backend.BackendServer.ok;

final class SubscriptionRoutes {

    private SubscriptionRoutes() {
    }

    static void register(BackendServer b) {
        Store s = b.store;
        b.on("POST", "v3/subscription/(create|update)", call -> ok(subscribe(s, call, "update".equals(call.group(1)))));
        b.on("POST", "v3/subscription/cancel", call -> {
            Store.User user = call.requireUser();
            if (status(user, Instant.now()) != Status.SUBSCRIBER) throw new ApiError("no_subscription", "There is no subscription to cancel");
            JsonElement reasons = call.json.get("cancel_reasons");
            if (reasons == null || !reasons.isJsonArray() || reasons.getAsJsonArray().isEmpty()) {
                throw new ApiError("missing_reason", "Choose a reason");
            }
            for (JsonElement reason : reasons.getAsJsonArray()) {
                if (find(section(s, "cancellation_reasons"), "key", reason.getAsString()) == null) {
                    throw new ApiError("invalid_reason", "No such reason: " + reason.getAsString());
                }
            }
            user.subscription.cancelled = true;
            return ok();
        });
        b.on("POST", "v3/subscription/code/validation", call -> {
            call.requireUser();
            code(s, call.param("code"));
            return ok();
        });
        b.on("POST", "v2/user/academic_id", call -> {
            Store.User user = call.requireUser();
            String id = call.param("id");
            if (id == null || !id.matches("\\d{6,12}")) throw new ApiError("invalid_academic_id", "An academic id has 6 to 12 digits");
            user.academicId = id;
            return ok();
        });
        b.on("GET", "v2/user/academic_id/delete", call -> {
            call.requireUser().academicId = null;
            return ok();
        });
        b.on("GET", "v2/user/segment/student", call -> ok(studentPass(call.requireUser())));
        for (String view : new String[]{"subscription.status", "subscription.quick_status", "subscription.re_enrolment_drawer",
                "subscription.success", "subscription.quick_completed", "subscription.re_enrolment_drawer_completed"}) {
            b.view(view, call -> component(s, call, view));
        }
    }

    enum Status { SUBSCRIBER, NON_SUBSCRIBER, CHURNING, EX_SUBSCRIBER }

    static Status status(Store.User user, Instant now) {
        if (user == null || user.subscription == null) return Status.NON_SUBSCRIBER;
        if (!user.subscription.end.isAfter(now)) return Status.EX_SUBSCRIBER;
        return user.subscription.cancelled ? Status.CHURNING : Status.SUBSCRIBER;
    }

    private static JsonArray section(Store s, String name) {
        return s.data.getAsJsonObject("subscription").getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject code(Store s, String code) {
        JsonObject known = find(section(s, "codes"), "code", code);
        if (known == null) throw new ApiError("invalid_code", "This code is not valid");
        return known;
    }

    /** Starts (or, for update, changes) the user's subscription to the plan sent; see the file's top for payment. */
    private static JsonObject subscribe(Store s, Call call, boolean update) {
        Store.User user = call.requireUser();
        Instant now = Instant.now();
        Status status = status(user, now);
        if (update && status == Status.NON_SUBSCRIBER) throw new ApiError("no_subscription", "There is no subscription to change");
        if (!update && status == Status.SUBSCRIBER) throw new ApiError("already_subscribed", "You are subscribed already");
        JsonObject plan = find(section(s, "plans"), "uuid", call.param("plan_uuid"));
        if (plan == null) throw new ApiError("plan_not_found", "No such plan");
        String codeSent = call.param("code");
        JsonObject code = codeSent == null || codeSent.isEmpty() ? null : code(s, codeSent);
        boolean covered = code != null && code.get("plan_uuid").getAsString().equals(plan.get("uuid").getAsString())
                && code.get("percent").getAsInt() >= 100;
        if (!covered) throw new ApiError("payment_declined", "The payment was not completed");
        user.subscription = new Store.Subscription(plan.get("uuid").getAsString(), now,
                now.atOffset(ZoneOffset.UTC).plusMonths(plan.get("months").getAsInt()).toInstant());
        JsonObject info = new JsonObject();
        info.addProperty("start_date", user.subscription.start.toString());
        info.addProperty("end_date", user.subscription.end.toString());
        info.addProperty("plan_type", user.subscription.planUuid);
        info.addProperty("state", status(user, now).name());
        JsonObject data = new JsonObject();
        data.add("subscription_info", info);
        return data;
    }

    /**
     * A subscription:1.0:component with the user's status, the plans (the current one selected, the price of the
     * plan of the code sent in data.code lowered by its percent) and the reasons to cancel.
     */
    private static JsonObject component(Store s, Call call, String view) {
        Store.User user = call.user();
        Instant now = Instant.now();
        Status status = status(user, now);
        JsonElement data = call.json.get("data");
        JsonElement codeSent = data != null && data.isJsonObject() ? data.getAsJsonObject().get("code") : null;
        JsonObject code = codeSent == null || codeSent.isJsonNull() ? null : find(section(s, "codes"), "code", codeSent.getAsString());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("status", status.name());
        JsonArray plans = new JsonArray();
        for (JsonElement e : section(s, "plans")) {
            JsonObject plan = e.getAsJsonObject();
            double price = plan.get("price").getAsDouble();
            int months = plan.get("months").getAsInt();
            JsonObject json = new JsonObject();
            json.addProperty("plan_uuid", plan.get("uuid").getAsString());
            json.addProperty("label", plan.get("label").getAsString());
            JsonObject billing = new JsonObject();
            billing.addProperty("title", plan.get("label").getAsString());
            billing.addProperty("description", "Billed every " + (months == 1 ? "month" : months + " months"));
            billing.addProperty("amount", price);
            json.add("billing", billing);
            JsonObject pricing = new JsonObject();
            int percent = code != null && code.get("plan_uuid").getAsString().equals(plan.get("uuid").getAsString())
                    ? code.get("percent").getAsInt() : 0;
            pricing.addProperty("final", Math.round(price / months * (100 - percent)) / 100.0);
            pricing.addProperty("initial", Math.round(price / months * 100) / 100.0);
            pricing.addProperty("granularity", "month");
            json.add("pricing", pricing);
            JsonObject cta = new JsonObject();
            cta.addProperty("title", status == Status.SUBSCRIBER ? "Change plan" : "Subscribe");
            json.add("cta", cta);
            json.addProperty("is_selected", user != null && user.subscription != null
                    && user.subscription.planUuid.equals(plan.get("uuid").getAsString()));
            plans.add(json);
        }
        attributes.add("plans", plans);
        attributes.add("cancellation_reasons", section(s, "cancellation_reasons").deepCopy());
        // The status page's texts; without them its proceed button opens no plan selection.
        JsonObject translations = new JsonObject();
        translations.addProperty("status_page_main_cta", "See the plans");
        translations.addProperty("successful_enrolment_title", "You are subscribed");
        translations.addProperty("plan_management_title", "Choose your plan");
        translations.addProperty("plan_management_subtitle", "Free delivery on every order");
        attributes.add("translations", translations);
        JsonObject tracking = new JsonObject();
        tracking.addProperty("subscriptionState", status.name());
        tracking.addProperty("subscribedUser", status == Status.SUBSCRIBER || status == Status.CHURNING);
        if (user != null && user.subscription != null) {
            tracking.addProperty("subscriptionType", user.subscription.planUuid);
            tracking.addProperty("subscriptionStartDate", user.subscription.start.toString());
            tracking.addProperty("subscriptionEndDate", user.subscription.end.toString());
        }
        attributes.add("tracking", tracking);
        // What the page shows is its child: the user's status in words.
        JsonObject text = new JsonObject();
        text.addProperty("type", "status_text:1.0:subscription");
        text.addProperty("uuid", view + ".status_text");
        JsonObject textAttributes = new JsonObject();
        textAttributes.addProperty("free_trial_text", status == Status.NON_SUBSCRIBER ? "Free delivery on every order"
                : "Your plan: " + user.subscription.planUuid);
        textAttributes.addProperty("payment_text", status == Status.SUBSCRIBER || status == Status.CHURNING
                ? (status == Status.CHURNING ? "Cancelled, ends " : "Renews ") + user.subscription.end.toString().substring(0, 10)
                : "You are not subscribed");
        text.add("attributes", textAttributes);
        JsonArray children = new JsonArray();
        children.add(text);
        if (status == Status.SUBSCRIBER) {
            // A subscriber changes the plan with a button (the plan management trigger) and cancels from a link
            // (the label's subscription_cancel link starts the app's cancellation).
            JsonObject change = new JsonObject();
            change.addProperty("type", "button:1.0:component");
            change.addProperty("uuid", view + ".change_plan");
            JsonObject changeAttributes = new JsonObject();
            changeAttributes.addProperty("title", "Change plan");
            changeAttributes.addProperty("type", "secondary");
            change.add("attributes", changeAttributes);
            change.add("events", JsonParser.parseString("{\"click\":[{\"$trigger\":{\"action\":\"subscription_plan_management\","
                    + "\"success\":[],\"failure\":[]}}]}"));
            children.add(change);
            JsonObject cancel = new JsonObject();
            cancel.addProperty("type", "label:1.0:text");
            cancel.addProperty("uuid", view + ".cancel");
            JsonObject cancelAttributes = new JsonObject();
            cancelAttributes.addProperty("text", "<a href=\"subscription_cancel\">Cancel your subscription</a>");
            cancelAttributes.addProperty("mode", "html");
            cancel.add("attributes", cancelAttributes);
            children.add(cancel);
        }
        JsonObject component = new JsonObject();
        component.addProperty("type", "subscription:1.0:component");
        component.addProperty("uuid", view);
        component.add("attributes", attributes);
        component.add("components", children);
        return component;
    }

    /** ApiStudentPass: verified once the user has given an academic id. */
    private static JsonObject studentPass(Store.User user) {
        JsonObject pass = new JsonObject();
        pass.addProperty("title", "Student pass");
        pass.addProperty("verified", user.academicId != null);
        pass.addProperty("subtitle", user.academicId != null ? "Academic id " + user.academicId : "Add your academic id");
        JsonObject item = new JsonObject();
        item.addProperty("title", user.firstName != null ? user.firstName + " " + user.lastName : user.email);
        item.addProperty("subtitle", user.academicId != null ? "Verified student" : "Not verified");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject section = new JsonObject();
        section.add("items", items);
        JsonArray sections = new JsonArray();
        sections.add(section);
        pass.add("sections", sections);
        return pass;
    }
}
