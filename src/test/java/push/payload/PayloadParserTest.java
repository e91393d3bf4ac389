/*
 * Unit tests for PayloadParser.parse, which turns a push's string map into a ParsedPush. A full
 * payload, built fresh by payload(), must become a ParsedNotification with every field mapped. The
 * other two tests change one key of that payload each. One shows that an unknown channel name
 * falls back to the regular channel. The other shows that a blank title or a missing native flag
 * gives a SkippedPush instead.
 */
package push.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import java.util.HashMap;
import java.util.Map;
import notification.NotificationChannelSpec;
import notification.ParsedNotification;
import notification.ParsedPush;
import notification.SkippedPush;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A push data payload becomes a notification on the channel it names, with its click URL; a push
 * without a title, or not flagged native, is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayloadParserTest {

    /**
     * Returns a new mutable map on each call, so a test can change or remove keys without
     * affecting the other tests.
     */
    private static Map<String, String> payload() {
        Map<String, String> payload = new HashMap<>();
        payload.put("native", "true");
        payload.put("id", "order-42");
        payload.put("title", "Your order is on its way");
        payload.put("body", "The rider left the shop");
        payload.put("channel", "HIGH");
        payload.put("click_action", "foodycy://user/orders/tracking?id=42");
        payload.put("priority", "max");
        payload.put("visibility", "private");
        payload.put("expires_at", "1900000000000");
        payload.put("ignore_if_dismissed", "true");
        return payload;
    }

    @Test
    public void aNativePayloadBecomesANotificationOnItsChannelWithTheClickUrl() {
        // parse returns the general ParsedPush type, so the test checks the subtype before
        // casting.
        ParsedPush parsed = PayloadParser.INSTANCE.parse(payload());

        assertTrue(parsed instanceof ParsedNotification);
        ParsedNotification notification = (ParsedNotification) parsed;
        assertEquals(NotificationChannelSpec.ChannelId.HIGH, notification.getChannel());
        // The HIGH enum carries the channel id string, so this pins the name under which that
        // channel is registered.
        assertEquals("high_importance_notification_channel", notification.getChannel().getValue());
        assertEquals("foodycy://user/orders/tracking?id=42", notification.getClickAction());
        // The notification id is the hash of the payload's id string, so pushes with the same id
        // string get the same notification id.
        assertEquals("order-42".hashCode(), notification.getId());
        assertEquals("Your order is on its way", notification.getTitle());
        assertEquals("The rider left the shop", notification.getBody());
        // The string "max" is expected to map to the importance constant IMPORTANCE_MAX.
        assertEquals(NotificationManagerCompat.IMPORTANCE_MAX, notification.getPriority());
        assertEquals(NotificationCompat.VISIBILITY_PRIVATE, notification.getVisibility());
        // expires_at is parsed into a Long and kept unchanged.
        assertEquals(Long.valueOf(1900000000000L), notification.getExpiresAt());
        assertTrue(notification.getShouldIgnoreIfIdDismissed());
        // The payload has no key for updating the current notification, so this shows that an
        // absent key defaults to false.
        assertFalse(notification.getUpdateCurrent());
        // Without an image key, the image is null.
        assertNull(notification.getImage());
    }

    @Test
    public void anUnknownChannelFallsBackToRegular() {
        Map<String, String> payload = payload();
        // A channel name that matches no enum value must not fail the parse; it gives REGULAR.
        payload.put("channel", "promotions");

        ParsedNotification notification = (ParsedNotification) PayloadParser.INSTANCE.parse(payload);

        assertEquals(NotificationChannelSpec.ChannelId.REGULAR, notification.getChannel());
    }

    @Test
    public void aPushWithoutTitleOrNotNativeIsSkipped() {
        Map<String, String> blankTitle = payload();
        // A title of only a space counts as no title, so the check treats blank titles like
        // missing ones.
        blankTitle.put("title", " ");
        Map<String, String> notNative = payload();
        // The flag is removed outright rather than set to "false", so an absent flag is enough to
        // skip the push.
        notNative.remove("native");

        // Both cases give a SkippedPush, not an exception.
        assertTrue(PayloadParser.INSTANCE.parse(blankTitle) instanceof SkippedPush);
        assertTrue(PayloadParser.INSTANCE.parse(notNative) instanceof SkippedPush);
    }
}
