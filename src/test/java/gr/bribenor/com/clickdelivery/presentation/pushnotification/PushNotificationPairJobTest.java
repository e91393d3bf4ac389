/*
 * Repeats the dismissal check with two live notifications to pin down that the skip applies to the
 * swiped notification's own id. It reuses PushNotificationJobTest.push, so both tests send the
 * same message shape. Both pushes ask to be skipped if dismissed, so on the second round the only
 * difference between them is which one was swiped.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import java.time.Duration;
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
 * With two notifications shown, the user swipes away the older one: its own id is the one skipped when the push
 * comes again, and the newer one's id is still shown.
 */
@RunWith(StartRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PushNotificationPairJobTest extends StartRoute {

    @Test
    public void swipingAwayTheOlderOfTwoNotificationsSkipsItsOwnId() throws Exception {
        signInOnTheDevice(BackendAccount.register(baseUrl));
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shade = shadowOf(notifications);

        service.onMessageReceived(PushNotificationJobTest.push("order-42", true));
        // Each push is waited for before the next is sent, so both notifications are in the shade
        // before one is swiped.
        StartHost.runUntil(() -> shade.getNotification("order-42".hashCode()) != null, Duration.ofSeconds(10));
        service.onMessageReceived(PushNotificationJobTest.push("order-43", true));
        StartHost.runUntil(() -> shade.getNotification("order-43".hashCode()) != null, Duration.ofSeconds(10));

        // Looking up order-42's hashCode picks the older of the two notifications.
        Notification older = shade.getNotification("order-42".hashCode());
        older.deleteIntent.send(); // swiped away
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the shade leaves only the second round's posts to check.
        notifications.cancelAll();

        service.onMessageReceived(PushNotificationJobTest.push("order-42", true));
        service.onMessageReceived(PushNotificationJobTest.push("order-43", true));
        // order-43 also asks to be skipped if dismissed, so its appearance shows that the
        // dismissal of order-42 was not applied to it.
        StartHost.runUntil(() -> shade.getNotification("order-43".hashCode()) != null, Duration.ofSeconds(10));
        assertNull(shade.getNotification("order-42".hashCode()));
    }
}
