package jobs.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.di.EntryPointLookup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import di.accessors.AppComponent;
import domain.user.User;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.RuntimeEnvironment;
import start.StartHost;

/** What the account job tests do on the screens: find a shown view (also in a sheet), click it, type into it. */
final class Screens {

    private Screens() {
    }

    /** The shown view with this id in the activity, its fragments' views or their dialogs; null if none. */
    static View find(Activity activity, int id) {
        View found = shown(activity.getWindow().getDecorView().findViewById(id));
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
                    found = shown(dialog.getWindow().getDecorView().findViewById(id));
                }
            }
            if (found == null && fragment.getView() != null) {
                found = shown(fragment.getView().findViewById(id));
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

    private static View shown(View view) {
        return view != null && view.isShown() ? view : null;
    }

    /** The shown view found by the ids in turn, each inside the one before (a custom view's inner button). */
    static View find(Activity activity, int... ids) {
        View found = find(activity, ids[0]);
        for (int i = 1; i < ids.length && found != null; i++) {
            found = shown(found.findViewById(ids[i]));
        }
        return found;
    }

    /** Waits until the front activity shows the view enabled, then taps it. */
    static void click(StartHost host, int... ids) throws InterruptedException {
        StartHost.runUntil(() -> find(host.current(), ids) != null && find(host.current(), ids).isEnabled(),
                Duration.ofSeconds(20));
        host.run(Duration.ofMillis(600), Duration.ofMillis(600)); // past the app's double-tap guard
        find(host.current(), ids).performClick();
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }

    /** Types the text into the input field with this id once it is shown. */
    static void type(StartHost host, int id, String text) throws InterruptedException {
        StartHost.runUntil(() -> find(host.current(), id) != null, Duration.ofSeconds(20));
        ((CustomInputView) find(host.current(), id)).getEditTextView().setText(text);
    }

    private static final StringBuffer MAIL = new StringBuffer();

    /** The backend stand-in "mails" a password / magic-link key by printing it; from now on that is kept. */
    static void openInbox() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                MAIL.append((char) b);
            }
        }, true));
    }

    /** The last key the backend mailed to the e-mail address; null if none. */
    static String keyMailedTo(String email) {
        Matcher matcher = Pattern.compile("key for " + Pattern.quote(email) + " is (\\S+)").matcher(MAIL);
        String key = null;
        while (matcher.find()) {
            key = matcher.group(1);
        }
        return key;
    }

    /** The user taps a link of the app's (a mail's): the phone opens the app's entry activity with it. */
    static void openLink(StartHost host, String link) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        application.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setComponent(host.launcherActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));
    }

    static AppComponent app() {
        return EntryPointLookup.getEntryPoint(RuntimeEnvironment.getApplication(), AppComponent.class);
    }

    /** The user the app holds as signed in, or null. */
    static User signedInUser() {
        return app().userManagerRepository().getUser();
    }

    /** GET user/account on the backend with the session; the "data" object, or null if refused. */
    static JsonObject backendAccount(String baseUrl, String sessionId) throws IOException {
        return backend(baseUrl, "user/account", null, sessionId);
    }

    /** POST the form to the backend (GET without one); the answer's "data" object ({} if none), or null if refused. */
    static JsonObject backend(String baseUrl, String path, String form, String sessionId) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        if (sessionId != null) {
            connection.setRequestProperty("X-core-session-id", sessionId);
        }
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        boolean ok = connection.getResponseCode() < 400;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"ok".equals(reply.get("status").getAsString())) {
                return null;
            }
            return reply.has("data") ? reply.getAsJsonObject("data") : new JsonObject();
        }
    }

    /** Signs in on the backend with the credentials, as the e-mail login posts them; the session, or null if refused. */
    static String backendLogin(String baseUrl, String email, String password) throws IOException {
        JsonObject data = backend(baseUrl, "user/login", "email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8), null);
        return data == null ? null : data.get("session_id").getAsString();
    }
}
