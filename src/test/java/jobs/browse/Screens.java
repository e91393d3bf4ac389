package jobs.browse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import start.StartHost;

/** Finding the views a user taps on the screens of the product, offer and search jobs. */
final class Screens {

    private Screens() {
    }

    /** The shown text view under root whose text is text, or null. */
    static TextView textView(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the shown lists down, as a user's swipe does, until text is shown; fails after 20 swipes. */
    static void scrollTo(Activity activity, String text) throws InterruptedException {
        for (int swipe = 0; textView(activity.getWindow().getDecorView(), text) == null; swipe++) {
            if (swipe == 20) {
                throw new AssertionError("no list shows " + text);
            }
            swipe(activity.getWindow().getDecorView());
            settle();
        }
    }

    /** Lets the main looper run for a moment, as between two gestures (the app takes one tap in 550 ms). */
    static void settle() throws InterruptedException {
        int[] steps = {0};
        StartHost.runUntil(() -> ++steps[0] > 12, Duration.ofSeconds(5));
    }

    private static void swipe(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                swipe(group.getChildAt(i));
            }
        }
    }

    /** The shown texts of the view of the activity's last added fragment of the given class. */
    static List<String> textsOf(Activity activity, Class<? extends Fragment> type) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                texts.clear();
                addTexts(fragment.getView(), texts);
            }
        }
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The window in front: the last shown dialog (a bottom sheet) of the activity's fragments, else the activity's. */
    static View front(Activity activity) {
        View front = activity.getWindow().getDecorView();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            front = front(fragment, front);
        }
        return front;
    }

    private static View front(Fragment fragment, View front) {
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing()) {
            front = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                front = front(child, front);
            }
        }
        return front;
    }

    /** Taps text, once it shows, as a finger does: the nearest view at or around it that takes clicks gets the click. */
    static void tap(Activity activity, String text) throws InterruptedException {
        StartHost.runUntil(() -> textView(front(activity), text) != null, Duration.ofSeconds(15));
        View view = textView(front(activity), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.performClick()) {
            throw new AssertionError("no view takes a tap on " + text);
        }
    }

    /** Types term into the shown text field and presses the keyboard's search key. */
    static void search(Activity activity, String term) {
        EditText field = editText(activity.getWindow().getDecorView());
        if (field == null) {
            throw new AssertionError("no text field is shown");
        }
        field.requestFocus();
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static EditText editText(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The data of the backend's answer to a call (as the user whose session is given, if any). */
    static JsonElement backend(String baseUrl, String method, String path, String session) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        if (session != null) {
            connection.setRequestProperty("X-core-session-id", session);
        }
        if ("POST".equals(method)) {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"ok".equals(reply.get("status").getAsString())) {
                throw new AssertionError(method + " " + path + " answered " + reply);
            }
            return reply.get("data");
        }
    }
}
