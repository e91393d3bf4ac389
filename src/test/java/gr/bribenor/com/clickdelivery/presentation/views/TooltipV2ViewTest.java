/*
 * Checks TooltipV2View when it is hidden and then shown again before the main looper has run. The
 * tooltip is the content view of a themed, set-up activity, and idling the main looper runs any
 * posted or animated work. Showing it again must leave it visible at full alpha, and a later hide
 * must still take effect.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TooltipV2ViewTest {

    @Test
    public void aTooltipShownAgainWhileItFadesOutStaysShownAndHidesOnTheNextRequest() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup, so it applies when the activity is created.
        controller.get().setTheme(controller.get().getApplicationInfo().theme);
        Activity activity = controller.setup().get();
        TooltipV2View tooltip = new TooltipV2View(activity);
        activity.setContentView(tooltip);

        // Shown again before the fade-out has run.
        tooltip.setVisibility(View.GONE);
        // Hidden and shown again with no looper pass in between, so any work the hide queued is
        // still pending.
        tooltip.setVisibility(View.VISIBLE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        // Alpha is back at 1, so the pending hide left the tooltip neither faded nor hidden.
        assertEquals(1f, tooltip.getAlpha(), 0f);

        tooltip.setVisibility(View.GONE);
        ShadowLooper.idleMainLooper();
        // A hide after that still takes effect once the looper runs.
        assertEquals(View.GONE, tooltip.getVisibility());
    }
}
