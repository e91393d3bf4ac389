package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of the start, as Android does it on a phone, and no more: the backend stand-in
 * runs and the app is pointed at it; the application named in the manifest (App) has been created
 * by Robolectric; the activity whose intent filter is MAIN/LAUNCHER is started with a launcher
 * intent; the main looper runs in step with the clock, and every activity the app starts is
 * started in turn (the one before it paused, and stopped or destroyed as it asked; under a translucent
 * one it stays paused until an opaque one covers it; one started to clear the top clears it); when the front
 * one finishes, the one below it comes back to the front (restarted if it was stopped) and the finished one is
 * stopped and destroyed.
 * What the last screen shows is written out as text and as a PNG. Everything else is the app's own doing.
 */
public final class StartHost {

    /** Main-looper time per step; the host sleeps as long, so background work keeps pace with the clock. */
    private static final Duration STEP = Duration.ofMillis(50);

    private static BackendServer backend;

    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> journey = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private final List<ActivityController<? extends Activity>> pausedBelow = new ArrayList<>();
    /** The stopped activities under the paused ones, the nearest last. */
    private final List<ActivityController<? extends Activity>> stoppedBelow = new ArrayList<>();

    /** Starts the backend stand-in once per JVM and points the app's base URL at it. */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("clickdelivery.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** The manifest's launcher activity, found as the phone's launcher finds it. */
    public ComponentName launcherActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        List<ResolveInfo> found = application.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        return new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /** Starts the launcher activity as a tap on the app's icon does. */
    public Activity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(launcherActivity())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        current = Robolectric.buildActivity(activityClass(launch), launch).setup();
        journey.add(current.get().getClass().getName());
        return current.get();
    }

    /**
     * Lets the main looper run for up to {@code limit}, starting each activity the app starts and
     * bringing back the one below a finished one, until {@code settle} has passed since the front
     * one last changed. Returns the activity in front.
     */
    public Activity run(Duration limit, Duration settle) throws InterruptedException {
        long ran = 0;
        long sinceLastStart = 0;
        while (ran < limit.toMillis() && sinceLastStart < settle.toMillis()) {
            Thread.sleep(STEP.toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            ran += STEP.toMillis();
            sinceLastStart += STEP.toMillis();
            Intent next;
            while ((next = shadowOf(application).getNextStartedActivity()) != null) {
                follow(next);
                sinceLastStart = 0;
            }
            while (current.get().isFinishing() && !(pausedBelow.isEmpty() && stoppedBelow.isEmpty())) {
                back();
                sinceLastStart = 0;
            }
        }
        return current.get();
    }

    /** Lets the main looper run, in step with the clock, until done says so; fails after limit. */
    public static void runUntil(BooleanSupplier done, Duration limit) throws InterruptedException {
        long ran = 0;
        while (!done.getAsBoolean()) {
            if (ran >= limit.toMillis()) {
                throw new AssertionError("not done after " + limit);
            }
            Thread.sleep(STEP.toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            ran += STEP.toMillis();
        }
    }

    private void follow(Intent intent) {
        ActivityController<? extends Activity> previous = current;
        previous.pause();
        ActivityController<? extends Activity> kept = clearTop(intent);
        if (kept != null) {
            if (stoppedBelow.remove(kept)) {
                kept.restart();
            }
            pausedBelow.remove(kept);
            current = kept.newIntent(intent).resume();
        } else {
            current = Robolectric.buildActivity(activityClass(intent), intent).setup();
            journey.add(current.get().getClass().getName());
        }
        if (previous == kept) {
            return;
        } else if (previous.get().isFinishing()) {
            previous.stop().destroy();
        } else {
            pausedBelow.add(previous);
        }
        if (!translucent(current.get())) {
            pausedBelow.forEach(ActivityController::stop);
            stoppedBelow.addAll(pausedBelow);
            pausedBelow.clear();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP, as Android does it: when an activity of the started class is in the task, those
     * above it finish, and it finishes too unless FLAG_ACTIVITY_SINGLE_TOP has it take the intent; the finished
     * ones below the front are stopped and destroyed. Returns the one that takes the intent, if any.
     */
    private ActivityController<? extends Activity> clearTop(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return null;
        }
        Class<? extends Activity> started = activityClass(intent);
        List<ActivityController<? extends Activity>> task = new ArrayList<>(stoppedBelow);
        task.addAll(pausedBelow);
        task.add(current);
        int at = task.size() - 1;
        while (at >= 0 && task.get(at).get().getClass() != started) {
            at--;
        }
        if (at < 0) {
            return null;
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        task.subList(singleTop ? at + 1 : at, task.size()).forEach(above -> above.get().finish());
        pausedBelow.removeIf(below -> below.get().isFinishing() && below.stop().destroy() != null);
        stoppedBelow.removeIf(below -> below.get().isFinishing() && below.destroy() != null);
        return singleTop ? task.get(at) : null;
    }

    /**
     * The front activity has finished: the one below it is resumed (restarted first if it was stopped; under
     * a translucent one, those down to an opaque one are started again), then the finished one is stopped and
     * destroyed, as Android does.
     */
    private void back() {
        ActivityController<? extends Activity> finished = current;
        finished.pause();
        if (pausedBelow.isEmpty()) {
            current = stoppedBelow.remove(stoppedBelow.size() - 1).restart();
            for (Activity over = current.get(); translucent(over) && !stoppedBelow.isEmpty(); over = pausedBelow.get(0).get()) {
                pausedBelow.add(0, stoppedBelow.remove(stoppedBelow.size() - 1).restart());
            }
        } else {
            current = pausedBelow.remove(pausedBelow.size() - 1);
        }
        current.resume();
        finished.stop().destroy();
    }

    private static boolean translucent(Activity activity) {
        TypedArray window = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = window.getBoolean(0, false);
        window.recycle();
        return translucent;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = application.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved == null) {
                throw new IllegalStateException("no activity answers " + intent);
            }
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName(), false, StartHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts " + component.getClassName() + ", which is not in the build", e);
        }
    }

    /**
     * Leaves the app as the Home button does: the front activity is paused, and it and those still started
     * below it are stopped, so the app's process goes to the background.
     */
    public void home() {
        current.pause().stop();
        pausedBelow.forEach(ActivityController::stop);
        stoppedBelow.addAll(pausedBelow);
        pausedBelow.clear();
    }

    /** The activities started so far, in order. */
    public List<String> journey() {
        return journey;
    }

    public Activity current() {
        return current.get();
    }

    /** The fragments added to the activity, depth first, as class names. */
    public static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                addFragments(fragment, names);
            }
        }
        return names;
    }

    private static void addFragments(Fragment fragment, List<String> names) {
        names.add(fragment.getClass().getName());
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                addFragments(child, names);
            }
        }
    }

    /** The texts of the text views that are shown, in the order of the view tree. */
    public static List<String> visibleTexts(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /**
     * Writes NAME.txt (the activities started, the fragments and the visible texts of the front
     * activity) and NAME.png (its window drawn on a bitmap) into dir.
     */
    public void writeScreen(File dir, String name) throws IOException {
        Activity activity = current();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        StringBuilder text = new StringBuilder();
        text.append("activities started: ").append(String.join(" -> ", journey)).append('\n');
        text.append("in front: ").append(activity.getClass().getName())
                .append(activity.isFinishing() ? " (finishing)" : "").append('\n');
        text.append("fragments: ").append(String.join(", ", fragments(activity))).append('\n');
        text.append("visible texts:\n");
        for (String line : visibleTexts(activity)) {
            text.append("  ").append(line.replace('\n', ' ')).append('\n');
        }
        Files.write(new File(dir, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
