/*
 * Opens the notification centre from the hub and passes only when two things hold within twenty
 * seconds: the empty-inbox title is shown, and the current activity's fragments include
 * NotificationCenterFragment. This checks both the screen's content and the fragment that hosts
 * it.
 */
package jobs.hub;

import static org.junit.Assert.assertTrue;

import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/** The hub's notification entry opens the notification centre; Braze's content cards can't be had, so it shows the empty inbox. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class NotificationCentreJobTest extends Hub {

    @Test
    public void withoutContentCardsTheInboxIsEmpty() throws Exception {
        openHub("notification-centre");
        Screens.clickText(host, host.current().getString(StringResources.drawer_notification_center));

        // Waiting here, rather than asserting at once, gives the centre time to attempt its load
        // and settle on the empty state.
        StartHost.runUntil(() -> Screens.find(host.current(), ViewIds.empty_inbox_title) != null, Duration.ofSeconds(20));
        // The fragment is matched by its exact class name.
        assertTrue(StartHost.fragments(host.current()).contains(NotificationCenterFragment.class.getName()));
    }
}
