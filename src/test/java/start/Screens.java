package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the screens and sees there, for the job tests: finds a shown view (also in a
 * dialog or bottom sheet), taps it at a user's pace, types, scrolls, and reads the texts that the
 * activity's windows show, text views and Compose nodes alike; taps a Compose node by its text.
 */
public final class Screens {

    private Screens() {
    }

    // Views

    /** The first shown view with this id under root, depth first; null if none. */
    public static View shown(View root, int id) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The shown view found by the ids in turn, each inside the one before (a custom view's inner
     * button), in the activity, its fragments' views or their shown dialogs; null if none.
     */
    public static View find(Activity activity, int... ids) {
        View found = shown(activity.getWindow().getDecorView(), ids[0]);
        if (found == null && activity instanceof FragmentActivity) {
            found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), ids[0]);
        }
        for (int i = 1; i < ids.length && found != null; i++) {
            found = shown(found, ids[i]);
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
            if (found == null) {
                found = shown(fragment.getView(), id);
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

    /** The view with the id inside an added fragment of the class (searched through child fragments), or null. */
    public static View view(Activity activity, Class<? extends Fragment> type, int id) {
        return view(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type, id);
    }

    private static View view(List<Fragment> fragments, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
            View inChild = view(fragment.getChildFragmentManager().getFragments(), type, id);
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }

    /** The fragment of that class the activity shows in front (resumed, at any depth), if any. */
    public static Fragment resumed(Activity activity, Class<? extends Fragment> type) {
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
    public static Fragment waitFor(Activity activity, Class<? extends Fragment> type) throws InterruptedException {
        StartHost.runUntil(() -> resumed(activity, type) != null, Duration.ofSeconds(20));
        return resumed(activity, type);
    }

    /** The window in front: the last shown dialog (a bottom sheet) of the activity's fragments, else the activity's. */
    public static View front(Activity activity) {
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

    /** The shown text views under root whose text is text, in the order of the view tree. */
    public static List<TextView> textViews(View root, String text) {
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
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** The first shown text view under root whose text is text, or null. */
    public static TextView textView(View root, String text) {
        List<TextView> found = textViews(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The list item (a direct child of a RecyclerView) under root that shows text, as a user sees it to tap. */
    public static View listItemShowing(View root, String text) {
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

    /** The view with the id inside the row (an ancestor of the shown text) that shows the text. */
    public static View inRowOf(Activity activity, String text, int id) throws InterruptedException {
        StartHost.runUntil(() -> textView(activity.getWindow().getDecorView(), text) != null, Duration.ofSeconds(20));
        View row = textView(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The first shown text field under view, or null. */
    public static EditText editText(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Gestures

    /** Lets the main looper run for a moment, as between two gestures (the app takes one tap in 550 ms). */
    public static void settle() throws InterruptedException {
        int[] steps = {0};
        StartHost.runUntil(() -> ++steps[0] > 12, Duration.ofSeconds(5));
    }

    /**
     * Taps the view as a finger does, past the app's guard against double taps (550 ms between any
     * two taps): the view, or else the first shown view in it that listens (a MainButtonView's
     * inner button), takes the click.
     */
    public static void tap(View view) throws InterruptedException {
        settle();
        View target = listening(view);
        (target != null ? target : view).performClick();
    }

    /** Touches the middle of target through root, as a finger does: the view under it that takes taps gets it. */
    public static void touch(View root, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View listening(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = child.isShown() ? listening(child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps text in the window in front, once it shows: the nearest view at or around it that listens takes the tap. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        StartHost.runUntil(() -> textView(front(activity), text) != null, Duration.ofSeconds(20));
        View view = textView(front(activity), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            throw new AssertionError("no view takes a tap on " + text);
        }
        tap(view);
    }

    /** Waits until the activity in front shows the view (found as {@link #find}) enabled, taps it, and lets the app answer. */
    public static void click(StartHost host, int... ids) throws InterruptedException {
        StartHost.runUntil(() -> find(host.current(), ids) != null && find(host.current(), ids).isEnabled(),
                Duration.ofSeconds(20));
        tap(find(host.current(), ids));
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }

    /** Taps the text in the activity in front (as {@link #tap(Activity, String)}) and lets the app answer. */
    public static void clickText(StartHost host, String text) throws InterruptedException {
        tap(host.current(), text);
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }

    /** Types the text into the input field (a CustomInputView) with this id once it is shown, as {@link #type(EditText, String)}. */
    public static void type(StartHost host, int id, String text) throws InterruptedException {
        StartHost.runUntil(() -> find(host.current(), id) != null, Duration.ofSeconds(20));
        type(((CustomInputView) find(host.current(), id)).getEditTextView(), text);
    }

    /**
     * Types text into the field as a user does: the field takes the focus (as a tap gives it), and the keyboard
     * replaces its text through the input connection that the field opens; fails if the field takes no focus,
     * opens no connection (input type NULL) or does not end up holding the text (or, where the field's length limit
     * cuts it, its start).
     */
    public static InputConnection type(EditText field, String text) {
        if (!field.requestFocus() || !field.isFocused()) {
            throw new AssertionError("the text field takes no focus");
        }
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        if (keyboard == null) {
            throw new AssertionError("the text field takes no typing");
        }
        keyboard.setSelection(0, field.length());
        keyboard.commitText(text, 1);
        String held = field.getText().toString();
        if (!text.startsWith(held) || held.isEmpty() != text.isEmpty()) {
            throw new AssertionError("typed \"" + text + "\", the text field holds \"" + field.getText() + "\"");
        }
        return keyboard;
    }

    /** Types term into the shown text field and presses the keyboard's search key. */
    public static void search(Activity activity, String term) {
        EditText field = editText(activity.getWindow().getDecorView());
        if (field == null) {
            throw new AssertionError("no text field is shown");
        }
        type(field, term).performEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls the shown lists down, as a user's swipe does, until text is shown; fails after 20 swipes. */
    public static void scrollTo(Activity activity, String text) throws InterruptedException {
        for (int swipe = 0; textView(activity.getWindow().getDecorView(), text) == null; swipe++) {
            if (swipe == 20) {
                throw new AssertionError("no list shows " + text);
            }
            swipe(activity.getWindow().getDecorView());
            settle();
        }
    }

    private static void swipe(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipe(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Scrolls the list item by item, as a user does, until an item showing text is on screen; fails after limit. */
    public static void scrollTo(RecyclerView list, String text, Duration limit) throws InterruptedException {
        StartHost.runUntil(() -> {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int position = 0; position < count && textViews(list, text).isEmpty(); position++) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            return !textViews(list, text).isEmpty();
        }, limit);
    }

    // Texts

    /** The texts of the shown text views under root, in the order of the view tree. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        addTexts(root, texts, false);
        return texts;
    }

    private static void addTexts(View view, List<String> texts, boolean compose) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (compose && view instanceof RootForTest) {
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
                List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text != null) {
                    text.forEach(line -> texts.add(line.getText()));
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            addTexts(((ViewGroup) view).getChildAt(i), texts, compose);
        }
    }

    /** The shown texts of the view of the activity's last added fragment of the given class. */
    public static List<String> textsOf(Activity activity, Class<? extends Fragment> type) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                texts = texts(fragment.getView());
            }
        }
        return texts;
    }

    /**
     * The texts that the window shows, text views and Compose nodes alike, once it has drawn a frame:
     * Compose measures and lays out what changed when the frame is drawn, which a phone's screen does
     * and this host does only when asked.
     */
    public static List<String> allTexts(View window) {
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        List<String> texts = new ArrayList<>();
        addTexts(window, texts, true);
        return texts;
    }

    /** The texts that the activity's windows (its own, its dialogs' and sheets') show, text views and Compose nodes alike. */
    public static List<String> allTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View window : windows(activity)) {
            texts.addAll(allTexts(window));
        }
        return texts;
    }

    public static boolean shows(Activity activity, String text) {
        return allTexts(activity).stream().anyMatch(shown -> shown.contains(text));
    }

    /** Runs the app until the activity in front shows text; fails with what it shows instead. */
    public static void await(StartHost host, String text) throws InterruptedException {
        await(host, "show " + text, () -> shows(host.current(), text));
    }

    private static void await(StartHost host, String text, BooleanSupplier done) throws InterruptedException {
        try {
            StartHost.runUntil(done, Duration.ofSeconds(20));
        } catch (AssertionError notShown) {
            try {
                host.writeScreen(new File("target/start-tests"), "failed-" + host.current().getClass().getSimpleName());
            } catch (IOException ignored) {
                // the screen is only a help to read the failure
            }
            throw new AssertionError(host.current().getClass().getSimpleName() + " " + StartHost.fragments(host.current())
                    + (host.current().isFinishing() ? " (finishing)" : "") + " does not " + text + ": " + allTexts(host.current()));
        }
    }

    // Compose

    /**
     * Lets frames come at the display's pace, on the main looper's clock (16 ms), as on a phone; by
     * default each frame asked for runs at once, so a Compose screen that animates without end (a
     * spinner) never lets the looper idle.
     */
    public static void framesAtTheDisplaysPace() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The shown Compose roots under view. */
    private static List<RootForTest> composeRoots(View view) {
        List<RootForTest> roots = new ArrayList<>();
        if (!view.isShown()) {
            return roots;
        }
        if (view instanceof RootForTest) {
            roots.add((RootForTest) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            roots.addAll(composeRoots(((ViewGroup) view).getChildAt(i)));
        }
        return roots;
    }

    /**
     * The innermost clickable Compose node under view, in the merged semantics, whose texts hold text; else the nearest
     * clickable node around a text that holds it (a row whose texts merge apart from its click); null if none.
     */
    public static SemanticsNode composeNode(View view, String text) {
        for (boolean merged : new boolean[] {true, false}) {
            for (RootForTest root : composeRoots(view)) {
                List<SemanticsNode> nodes = SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), merged, true);
                Collections.reverse(nodes); // children after their parents: the innermost first
                for (SemanticsNode node : nodes) {
                    List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                    if (texts == null || texts.stream().noneMatch(line -> line.getText().contains(text))) {
                        continue;
                    }
                    SemanticsNode tapped = node;
                    while (!merged && tapped != null && !clickable(tapped)) {
                        tapped = tapped.getParent();
                    }
                    if (tapped != null && clickable(tapped)) {
                        return tapped;
                    }
                }
            }
        }
        return null;
    }

    private static boolean clickable(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> click =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        return click != null && click.getAction() != null;
    }

    /** The Compose text fields that the activity's windows show, with the views that hold them. */
    private static Map<SemanticsNode, View> composeFields(Activity activity) {
        Map<SemanticsNode, View> fields = new LinkedHashMap<>();
        for (View window : windows(activity)) {
            for (RootForTest root : composeRoots(window)) {
                for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
                    if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText()) != null) {
                        fields.put(node, (View) root);
                    }
                }
            }
        }
        return fields;
    }

    /** What the Compose text fields that the activity's windows show hold, in order. */
    public static List<String> fieldTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        composeFields(activity).keySet().forEach(field ->
                texts.add(field.getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText()));
        return texts;
    }

    /**
     * Types text as the keyboard does into the Compose text field that has the focus in the activity's windows: through
     * the input connection that the field's view opens, in place of what the field holds; fails if no field has it.
     */
    public static void composeType(Activity activity, String text) {
        for (Map.Entry<SemanticsNode, View> field : composeFields(activity).entrySet()) {
            if (Boolean.TRUE.equals(SemanticsConfigurationKt.getOrNull(field.getKey().getConfig(), SemanticsProperties.INSTANCE.getFocused()))) {
                InputConnection keyboard = field.getValue().onCreateInputConnection(new EditorInfo());
                if (keyboard == null) {
                    throw new AssertionError("the focused text field takes no typing");
                }
                keyboard.setSelection(0, field.getKey().getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).length());
                keyboard.commitText(text, 1);
                return;
            }
        }
        throw new AssertionError("no text field has the focus");
    }

    /** Taps the Compose node as a tap on the screen does: runs its click action. */
    public static void tap(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> click =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
    }

    /** Taps the clickable Compose node whose texts hold text in the activity's windows; false when none is shown. */
    private static boolean composeTap(Activity activity, String text) {
        for (View window : windows(activity)) {
            SemanticsNode node = composeNode(window, text);
            if (node != null) {
                tap(node);
                return true;
            }
        }
        return false;
    }

    /**
     * Taps the n-th star (from 1) of each rating bar the activity in front shows (a row of five Compose nodes that take
     * taps and show no text), once one shows, and lets the app answer as between two gestures.
     */
    public static void rateEachBar(StartHost host, int stars) throws InterruptedException {
        Map<Float, List<SemanticsNode>> rows = new TreeMap<>();
        await(host, "show a rating bar", () -> {
            rows.clear();
            for (View window : windows(host.current())) {
                for (RootForTest root : composeRoots(window)) {
                    for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
                        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null
                                && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText()) == null
                                && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()) == null) {
                            rows.computeIfAbsent(node.getBoundsInRoot().getTop(), top -> new ArrayList<>()).add(node);
                        }
                    }
                }
            }
            return rows.values().stream().anyMatch(row -> row.size() == 5);
        });
        for (List<SemanticsNode> row : rows.values()) {
            if (row.size() == 5) {
                row.sort(Comparator.comparing(node -> node.getBoundsInRoot().getLeft()));
                tap(row.get(stars - 1));
            }
        }
        settle();
    }

    /** Runs the app until a Compose node with text can be tapped in the activity in front, taps it, and lets the app answer. */
    public static void composeClick(StartHost host, String text) throws InterruptedException {
        await(host, "let tap " + text, () -> composeTap(host.current(), text));
        host.run(Duration.ofSeconds(5), Duration.ofMillis(500));
    }
}
