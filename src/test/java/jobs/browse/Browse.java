package jobs.browse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import android.os.Looper;
import start.StartHost;
import static org.robolectric.Shadows.shadowOf;
import start.BackendAccount;
import start.StartRoute;

/** What the browse job tests share: finding the views a user taps, and reading the backend's own answers. */
final class Browse {

    private Browse() {
    }

    /** The shown text views under root whose text is text. */
    static List<TextView> textViews(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }

    /** Signs a new user with an address in, starts the app on Discover and taps the first shop; returns its profile, loaded. */
    static Activity openFirstShop(StartHost host, String screenName) throws Exception {
        BackendAccount account = BackendAccount.register(StartRoute.baseUrl);
        account.addAddress("Skoufa", StartRoute.LATITUDE, StartRoute.LONGITUDE);
        StartRoute.signInOnTheDevice(account);
        Activity discover = StartRoute.start(host, screenName);
        String title = shopCards(StartRoute.baseUrl, "disco.launcher").get(0).get("title").getAsString();
        listItemShowing(discover, title).performClick();
        Activity profile = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        StartHost.runUntil(() -> StartHost.visibleTexts(profile).contains(title), Duration.ofSeconds(20));
        return profile;
    }

    /** The fragment of that class the activity shows in front (resumed, at any depth), if any. */
    static Fragment resumed(Activity activity, Class<? extends Fragment> type) {
        return resumed(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment resumed(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? resumed(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits until the activity shows a fragment of that class in front, and returns it. */
    static Fragment waitFor(Activity activity, Class<? extends Fragment> type) throws InterruptedException {
        StartHost.runUntil(() -> resumed(activity, type) != null, Duration.ofSeconds(20));
        return resumed(activity, type);
    }

    /** Scrolls the list, as a user does, until an item showing text is on screen; fails after limit. */
    static void scrollTo(RecyclerView list, String text, Duration limit) throws InterruptedException {
        StartHost.runUntil(() -> shows(list, text), limit);
    }

    private static boolean shows(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count && textViews(list, text).isEmpty(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return !textViews(list, text).isEmpty();
    }

    /** The shown view with this id under root that listens to taps, if any. */
    static View shown(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a user does, after the app's guard against double taps (550 ms between any two taps) has passed. */
    static void tap(View view) throws InterruptedException {
        long until = System.currentTimeMillis() + 600;
        StartHost.runUntil(() -> System.currentTimeMillis() > until, Duration.ofSeconds(2));
        view.performClick();
    }

    /** Taps the text as a user does: the nearest view holding it that listens to taps takes the tap. */
    static void tapText(View root, String text) throws InterruptedException {
        View view = textViews(root, text).get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The list item (a direct child of a RecyclerView) that shows text, as a user sees it to tap. */
    static View listItemShowing(Activity activity, String text) {
        return listItemShowing(activity.getWindow().getDecorView(), text);
    }

    /** The list item under root that shows text. */
    static View listItemShowing(View root, String text) {
        for (TextView view : textViews(root, text)) {
            View item = view;
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            if (item.getParent() instanceof RecyclerView) {
                return item;
            }
        }
        throw new AssertionError("no list item shows " + text);
    }

    /** The attributes of the shop cards the backend serves for the view at StartRoute's place, in order. */
    static List<JsonObject> shopCards(String baseUrl, String view) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("view", view);
        JsonObject data = new JsonObject();
        data.addProperty("latitude", StartRoute.LATITUDE);
        data.addProperty("longitude", StartRoute.LONGITUDE);
        body.add("data", data);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement card : backend(baseUrl, "POST", "v3/data/components", body).getAsJsonObject().getAsJsonArray("components")) {
            cards.add(card.getAsJsonObject().getAsJsonObject("attributes"));
        }
        return cards;
    }

    /**
     * Another customer's rating of the shop: a new account places a cash order of its first dish there (delivered at once)
     * and rates it with the stars and the comment.
     */
    static void rateAsAnotherCustomer(String baseUrl, long shopId, int stars, String comment) throws IOException {
        String productCode = backend(baseUrl, "POST", "v3/shops/catalog?shop_id=" + shopId, new JsonObject()).getAsJsonObject()
                .getAsJsonObject("menu").getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("code").getAsString();
        BackendAccount customer = BackendAccount.register(baseUrl);
        long addressId = customer.addAddress("Skoufa", StartRoute.LATITUDE, StartRoute.LONGITUDE).get("id").getAsLong();
        StartHost.backend().orderTimes(Duration.ZERO, Duration.ZERO);
        JsonObject cart = JsonParser.parseString("{\"payment_method\":\"cash\",\"products\":[{\"quantity\":3}]}").getAsJsonObject();
        cart.addProperty("restaurant_id", shopId);
        cart.addProperty("address_id", addressId);
        cart.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("product_id", productCode);
        long orderId = call(customer, "POST", "v3/orders", cart).getAsJsonObject().get("order_id").getAsLong();
        JsonObject rating = JsonParser.parseString("{\"attributes\":[{\"id\":\"quality\"},{\"id\":\"service\"}]}").getAsJsonObject();
        for (JsonElement attribute : rating.getAsJsonArray("attributes")) {
            attribute.getAsJsonObject().addProperty("value", stars);
        }
        rating.addProperty("comment", comment);
        call(customer, "POST", "v3/orders/" + orderId + "/rating", rating);
    }

    /** The user's favourite shops as the backend holds them. */
    static JsonArray favourites(BackendAccount account) {
        try {
            return call(account, "GET", "user/restaurants/favorites", null).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The texts the Compose screens under view show (their semantics), once the window has drawn a
     * frame: Compose measures and lays out what changed when the frame is drawn, which a phone's
     * screen does and this host does only when asked.
     */
    static List<String> composeTexts(View window) {
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return semanticsTexts(window);
    }

    private static List<String> semanticsTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewRootForTest && view.isShown()) {
            collectTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(semanticsTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void collectTexts(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) {
            shown.forEach(text -> texts.add(text.getText()));
        }
        node.getChildren().forEach(child -> collectTexts(child, texts));
    }

    /** The backend's answer (its data) to a call, as JSON. */
    static JsonElement backend(String baseUrl, String method, String path, JsonObject body) throws IOException {
        return call(baseUrl, null, method, path, body);
    }

    /** The backend's answer (its data) to a call made as the account. */
    static JsonElement call(BackendAccount account, String method, String path, JsonObject body) throws IOException {
        return call(account.baseUrl, account.sessionId, method, path, body);
    }

    private static JsonElement call(String baseUrl, String session, String method, String path, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (session != null) {
            connection.setRequestProperty("X-core-session-id", session);
        }
        if (body != null) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"ok".equals(reply.get("status").getAsString())) {
                throw new AssertionError(method + " " + path + " answered " + reply);
            }
            return reply.has("data") ? reply.get("data") : reply;
        }
    }
}
