/*
 * Checks under Robolectric that RestaurantSnackHandler still shows a message after an earlier call
 * had no container for it. The same success message is passed twice with one context, first with a
 * null container and then with a fresh FrameLayout. The test passes only if the second call adds
 * exactly one child view to that layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import domain.combo.ViewTextString;
import gr.bribenor.com.clickdelivery.presentation.views.MessageState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestaurantSnackHandlerTest {

    @Test
    public void aMessageThatFindsNoContainerDoesNotSilenceTheNextOne() {
        Context context = RuntimeEnvironment.getApplication();
        RestaurantSnackHandler handler = new RestaurantSnackHandler();
        MessageState.MessageContent added = new MessageState.MessageContent(
                new ViewTextString("Added to cart"), MessageState.MessageType.SUCCESS, null);
        FrameLayout container = new FrameLayout(context);

        // As from a screen whose views are gone while it still has its context.
        handler.handleTargetEvents(added, null, context, 0, null);
        // The second call passes the same message object, so the count of 1 below means it was
        // shown once in this container.
        handler.handleTargetEvents(added, container, context, 0, null);

        assertEquals("the second message is shown", 1, container.getChildCount());
    }
}
