package jobs.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import gr.bribenor.com.clickdelivery.R;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import org.robolectric.shadows.ShadowChoreographer;
import start.StartHost;

/**
 * What the windows of an activity show (its own and its dialogs' and bottom sheets'), as a user
 * sees it: the texts of the shown text views and of the Compose nodes, and a tap on a Compose node
 * by its text (its click action, as a tap on the screen runs it).
 */
final class Screens {

    private Screens() {
    }

    /** The shown windows of the activity: its own, and its dialogs' and bottom sheets'. */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if ((context == activity || root == activity.getWindow().getDecorView()) && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The texts that the activity's windows show, text views and Compose nodes alike. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) {
            addTexts(root, texts);
        }
        return texts;
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity).stream().anyMatch(shown -> shown.contains(text));
    }

    /**
     * Taps a button as the user does: a MainButtonView's own button, which holds its click; a moment
     * after the last tap, as the app ignores taps that come within 550 ms of one another.
     */
    static void press(View button) throws InterruptedException {
        long after = SystemClock.uptimeMillis() + 600;
        StartHost.runUntil(() -> SystemClock.uptimeMillis() >= after, Duration.ofSeconds(5));
        View own = button.findViewById(R.id.button_main_button);
        (own != null ? own : button).performClick();
    }

    /** The view with the id inside the shown fragment of the class (searched through child fragments), or null. */
    static View view(Activity activity, Class<? extends Fragment> type, int id) {
        return view(((FragmentActivity) activity).getSupportFragmentManager(), type, id);
    }

    private static View view(FragmentManager manager, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
            View inChild = view(fragment.getChildFragmentManager(), type, id);
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }

    /**
     * Lets frames come at the display's pace, on the main looper's clock (16 ms), as on a phone; by
     * default each frame asked for runs at once, so a Compose screen that animates without end (a
     * spinner) never lets the looper idle.
     */
    static void framesAtTheDisplaysPace() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Runs the app until the activity in front shows text; fails with what it shows instead. */
    static void await(StartHost host, String text) throws InterruptedException {
        await(host, "show " + text, () -> shows(host.current(), text));
    }

    /** Runs the app until a node with text can be tapped in the activity in front, and taps it. */
    static void tap(StartHost host, String text) throws InterruptedException {
        await(host, "let tap " + text, () -> tap(host.current(), text));
    }

    /** Runs the app until the activity in front shows at least index + 1 radio buttons, and taps that one. */
    static void tapRadio(StartHost host, int index) throws InterruptedException {
        await(host, "let tap radio button " + index, () -> {
            List<AccessibilityAction<Function0<Boolean>>> radios = new ArrayList<>();
            for (View window : windows(host.current())) {
                for (RootForTest root : composeRoots(window, new ArrayList<>())) {
                    for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
                        AccessibilityAction<Function0<Boolean>> click =
                                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                        Object role = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getRole());
                        if (click != null && click.getAction() != null && "RadioButton".equals(String.valueOf(role))) {
                            radios.add(click);
                        }
                    }
                }
            }
            if (radios.size() <= index) {
                return false;
            }
            radios.get(index).getAction().invoke();
            return true;
        });
    }

    private static void await(StartHost host, String text, BooleanSupplier done) throws InterruptedException {
        try {
            StartHost.runUntil(done, Duration.ofSeconds(20));
        } catch (AssertionError notShown) {
            try {
                host.writeScreen(new java.io.File("target/start-tests"), "failed-" + host.current().getClass().getSimpleName());
            } catch (java.io.IOException ignored) {
                // the screen is only a help to read the failure
            }
            throw new AssertionError(host.current().getClass().getSimpleName() + " " + StartHost.fragments(host.current())
                    + (host.current().isFinishing() ? " (finishing)" : "") + " does not " + text + ": " + texts(host.current()));
        }
    }

    private static void addTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof RootForTest) {
            for (SemanticsNode node : nodes((RootForTest) view)) {
                List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text != null) {
                    text.forEach(line -> texts.add(line.getText()));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<SemanticsNode> nodes(RootForTest root) {
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true);
    }

    private static List<RootForTest> composeRoots(View view, List<RootForTest> found) {
        if (view instanceof RootForTest) {
            found.add((RootForTest) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps the clickable Compose node whose merged texts hold text; false when none is shown. */
    static boolean tap(Activity activity, String text) {
        for (View window : windows(activity)) {
            for (RootForTest root : composeRoots(window, new ArrayList<>())) {
                for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
                    AccessibilityAction<Function0<Boolean>> click =
                            SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                    List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                    if (click != null && click.getAction() != null && texts != null
                            && texts.stream().anyMatch(line -> line.getText().contains(text))) {
                        click.getAction().invoke();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
