package gr.bribenor.com.clickdelivery.tracker;

import static org.junit.Assert.assertEquals;

import com.deliveryhero.perseus.PerseusApp;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import perseus.PerseusEvent;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * A posted event reaches its tracker: the real App installs the default bus with the subscriber index and registers
 * the Firebase tracker, whose handler logs the event to Firebase and to Perseus (the stand-in keeps it in memory).
 */
@RunWith(StartRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class TrackerEventJobTest extends StartRoute {

    @Test
    public void aPostedEventReachesItsTrackerThroughTheIndex() throws Exception {
        // App starts Perseus on its own executor; an event sent before that is dropped.
        StartHost.runUntil(() -> PerseusApp.INSTANCE.getConfig() != null, Duration.ofSeconds(20));

        EventBus.getDefault().post(new EmptyEventTwo()); // as the registration screen does

        StartHost.runUntil(() -> registerStarted() != null, Duration.ofSeconds(10));
        assertEquals("Email", registerStarted().getEventVariables().get("registrationType"));
    }

    private static PerseusEvent registerStarted() {
        return PerseusApp.recordedEvents().stream()
                .filter(event -> event.getEventName().equals("register.started")).findFirst().orElse(null);
    }
}
