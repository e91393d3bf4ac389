/*
 * Drives the app's messaging service directly with built data messages and watches Robolectric's
 * shadow notification manager to see what it posts. Each notification is looked up by the hashCode
 * of its push id, so the tests depend on the service posting under that id. The steps run in a
 * fixed order: sign in, post, wait, fire the delete intent and drain the main looper so the
 * dismissal is recorded, clear the shade, then post again and check which ids come back. The push
 * builder is shared with the pair test, so its keys and values are what both tests send.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * For a signed-in user, a push that the app's messaging service receives becomes a notification on the channel it
 * names, opening its click URL; once the user swipes it away (its delete intent reaches the dismiss receiver), the
 * same id is skipped when the push asks for that, and another push is still shown.
 */
@RunWith(StartRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PushNotificationJobTest extends StartRoute {

    /**
     * The assertion compares the content intent's data with Uri.parse of this same constant, so
     * changing it here changes both sides together.
     */
    private static final String CLICK_URL = "foodycy://user/orders/tracking?id=42";

    /**
     * Only data is set and no notification payload, so the service's own code decides how the
     * message is shown; ignoreIfDismissed goes in as the string "true" or "false" because message
     * data is a string-to-string map.
     */
    static RemoteMessage push(String id, boolean ignoreIfDismissed) {
        Map<String, String> data = new HashMap<>();
        data.put("native", "true");
        data.put("id", id);
        data.put("title", "Your order is on its way");
        data.put("body", "The rider left the shop");
        data.put("channel", "HIGH");
        data.put("click_action", CLICK_URL);
        data.put("ignore_if_dismissed", String.valueOf(ignoreIfDismissed));
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build();
    }

    @Test
    public void aPushBecomesANotificationAndADismissedIdIsSkipped() throws Exception {
        signInOnTheDevice(BackendAccount.register(baseUrl));
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shade = shadowOf(notifications);

        service.onMessageReceived(push("order-42", true));
        // Posting may finish off the test thread, so the test polls for up to ten seconds instead
        // of asserting at once.
        StartHost.runUntil(() -> shade.getNotification("order-42".hashCode()) != null, Duration.ofSeconds(10));
        Notification shown = shade.getNotification("order-42".hashCode());
        assertEquals("high_importance_notification_channel", shown.getChannelId());
        assertEquals(Uri.parse(CLICK_URL), shadowOf(shown.contentIntent).getSavedIntent().getData());

        shown.deleteIntent.send(); // swiped away
        // Idling the main looper delivers the delete intent's broadcast to its receiver before the
        // next pushes arrive; without it the dismissal might not be recorded in time.
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the delete intent leaves the notification in the shadow manager, so the shade is
        // cleared here; otherwise the final null check would still find the first notification.
        notifications.cancelAll();

        service.onMessageReceived(push("order-42", true));
        service.onMessageReceived(push("order-43", false));
        // The test waits for order-43 rather than order-42 because a skipped push never appears;
        // order-42 was sent just before, so once order-43 shows, order-42 has had its turn.
        StartHost.runUntil(() -> shade.getNotification("order-43".hashCode()) != null, Duration.ofSeconds(10));
        assertNull(shade.getNotification("order-42".hashCode()));
    }
}
