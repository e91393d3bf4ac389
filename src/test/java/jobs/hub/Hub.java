package jobs.hub;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import gr.bribenor.com.clickdelivery.ViewIds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import start.BackendAccount;
import start.StartHost;
import start.StartRoute;

/** The way into the account hub as a user goes: signed in, started, the profile icon on Discover tapped. */
abstract class Hub extends StartRoute {

    BackendAccount account;
    StartHost host;

    /** Signs a fresh account with an address in, starts the app and opens the account hub from Discover. */
    Activity openHub(String screenName) throws Exception {
        return openHub(screenName, null);
    }

    /** The same, for an account that holds this mobile number (set from another device) when given. */
    Activity openHub(String screenName, String cellphone) throws Exception {
        account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        if (cellphone != null) {
            backendPost("user/account", "cellphone=" + java.net.URLEncoder.encode(cellphone, StandardCharsets.UTF_8));
        }
        signInOnTheDevice(account);
        host = new StartHost();
        start(host, screenName);
        click(ViewIds.image_view_user_account);
        return host.current();
    }

    static di.accessors.AppComponent app() {
        return app.di.EntryPointLookup.getEntryPoint(org.robolectric.RuntimeEnvironment.getApplication(),
                di.accessors.AppComponent.class);
    }

    /** Waits until the front activity shows the view with this id (also in a sheet), then taps it. */
    void click(int id) throws InterruptedException {
        StartHost.runUntil(() -> find(host.current(), id) != null, Duration.ofSeconds(20));
        StartHost.runUntil(() -> true, Duration.ofMillis(600)); // past the app's double-tap guard
        tap(find(host.current(), id));
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }

    /** Clicks the view as a tap on it does: the view, or else the first view in it that listens to clicks, takes the tap. */
    static void tap(View view) {
        View target = listening(view);
        if (target == null) {
            throw new AssertionError("nothing listens to a tap on " + view);
        }
        target.performClick();
    }

    private static View listening(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = group.getChildAt(i).isShown() ? listening(group.getChildAt(i)) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** Waits until a shown text view says exactly this text, then taps the row that holds it. */
    void clickText(String text) throws InterruptedException {
        StartHost.runUntil(() -> findText(host.current().getWindow().getDecorView(), text) != null,
                Duration.ofSeconds(20));
        StartHost.runUntil(() -> true, Duration.ofMillis(600));
        View view = findText(host.current().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }

    /** Types the text into the input field with this id once it is shown. */
    void type(int id, String text) throws InterruptedException {
        StartHost.runUntil(() -> find(host.current(), id) != null, Duration.ofSeconds(20));
        ((CustomInputView) find(host.current(), id)).getEditTextView().setText(text);
    }

    /** GET path on the backend as this user; the answer's "data" object. */
    JsonObject backend(String path) throws IOException {
        return backendPost(path, null);
    }

    /** POST the form to path on the backend as this user (GET without a form); the answer's "data" object. */
    JsonObject backendPost(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestProperty("X-core-session-id", account.sessionId);
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Waits until a Compose screen shows this text, then taps the clickable node that holds it. */
    void clickComposeText(String text) throws InterruptedException {
        StartHost.runUntil(() -> composeNode(host.current().getWindow().getDecorView(), text) != null,
                Duration.ofSeconds(20));
        StartHost.runUntil(() -> true, Duration.ofMillis(600));
        SemanticsNode node = composeNode(host.current().getWindow().getDecorView(), text);
        AccessibilityAction<?> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((Function0<?>) click.getAction()).invoke();
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }

    /** The texts the Compose screens under view show. */
    static List<String> composeTexts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        for (SemanticsNode root : composeRoots(view)) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) {
            shown.forEach(t -> texts.add(t.getText()));
        }
        node.getChildren().forEach(child -> collectTexts(child, texts));
    }

    /** The clickable node, in the merged semantics, whose texts hold this text; null if none. */
    static SemanticsNode composeNode(View view, String text) {
        for (SemanticsNode root : composeRoots(view)) {
            SemanticsNode found = clickable(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode clickable(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) {
                return found;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> texts = new java.util.ArrayList<>();
            collectTexts(node, texts);
            if (texts.contains(text)) {
                return node;
            }
        }
        return null;
    }

    private static List<SemanticsNode> composeRoots(View view) {
        List<SemanticsNode> roots = new java.util.ArrayList<>();
        if (!view.isShown()) {
            return roots;
        }
        if (view instanceof ViewRootForTest) {
            roots.add(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                roots.addAll(composeRoots(group.getChildAt(i)));
            }
        }
        return roots;
    }

    static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this id in the activity or in a shown sheet of its fragments; null if none. */
    static View find(Activity activity, int id) {
        View found = shown(activity.getWindow().getDecorView(), id);
        if (found == null && activity instanceof FragmentActivity) {
            found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), id);
        }
        return found;
    }

    private static View find(List<Fragment> fragments, int id) {
        for (Fragment fragment : fragments) {
            View found = null;
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    found = shown(dialog.getWindow().getDecorView(), id);
                }
            }
            if (found == null && fragment.isAdded()) {
                found = find(fragment.getChildFragmentManager().getFragments(), id);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view with this id under view, depth first. */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
