/*
 * Drives a RefreshLayout with synthetic touch streams under Robolectric and checks that a long
 * downward drag starts a refresh and notifies the listener, while a short one does not. Each test
 * builds a new layout holding one plain child, measured and laid out at 1000 by 2000 px, with a
 * listener that bumps the counter; pull then dispatches a down, a run of moves and an up to it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Waits in src/test/pending until RefreshLayout is in the build: its indicator, AnimatedRefreshView,
 * inflates LottieProgressBinding, which waits for ViewIds.animatedView and for AnimatedAssetView
 * (NightModeManager). Move it to src/test/java then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLayoutTest {

    /**
     * The listener increments this through a method reference; JUnit makes a new test instance per
     * method, so each test starts at 0.
     */
    private final AtomicInteger refreshes = new AtomicInteger();

    @Test
    public void pullingTheContentDownPastTheTriggerRefreshesAndCallsTheListener() {
        RefreshLayout layout = layoutWithContent();

        // Distances are given in dp and scaled by the display density, so the drag length does not
        // depend on the screen the test runs on.
        pull(layout, dp(300));

        assertEquals(1, refreshes.get());
        assertTrue(layout.isRefreshing());

        // Ending the refresh from outside, as a caller would once loading is done, must clear the
        // state.
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aShortPullSpringsBackWithoutRefreshing() {
        RefreshLayout layout = layoutWithContent();

        // 40 dp is far shorter than the 300 dp pull above, so neither the listener nor the
        // refreshing state may change.
        pull(layout, dp(40));

        assertEquals(0, refreshes.get());
        assertFalse(layout.isRefreshing());
    }

    private RefreshLayout layoutWithContent() {
        RefreshLayout layout = new RefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.setRefreshListener(refreshes::incrementAndGet);
        // Exact specs give the layout and its child real bounds, so touches at x 500 and y 100
        // land inside them.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 2000);
        return layout;
    }

    /** A finger going down at the top and moving down by distance, in steps, then lifting. */
    private static void pull(RefreshLayout layout, float distance) {
        long time = SystemClock.uptimeMillis();
        float x = 500f;
        float y = 100f;
        dispatch(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        int slop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        float moved = 0f;
        // Each step is at least slop + 1, so the first move already counts as a drag. With a slop
        // of 8 px and a distance of 300 px the step is 30, and moves go to 30, 60, up to 300, then
        // 308.
        float step = Math.max(slop + 1, distance / 10f);
        // The loop goes slop past distance because the first slop pixels of travel are not counted
        // as a drag, leaving about distance of real pull.
        while (moved < distance + slop) {
            moved = Math.min(moved + step, distance + slop);
            dispatch(layout, MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        // The up comes at the last move's position, which is where the layout decides between
        // refreshing and springing back.
        dispatch(layout, MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y + moved, 0));
    }

    private static void dispatch(RefreshLayout layout, MotionEvent event) {
        layout.dispatchTouchEvent(event);
        // Each event is obtained from the pool and used once, so it is returned to the pool right
        // after dispatch.
        event.recycle();
    }

    private static float dp(float value) {
        // dp to px: the value times the density of the test application's display metrics.
        return value * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }
}
