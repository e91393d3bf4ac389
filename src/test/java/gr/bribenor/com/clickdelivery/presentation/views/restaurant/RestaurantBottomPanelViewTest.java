/*
 * Checks that RestaurantBottomPanelView keeps showing cart messages after it is removed from the
 * window and added back. The activity's content is a FrameLayout tagged as the root view, and the
 * test expects snacks to be added to it as its last child. The panel gets an UpdateCartState whose
 * progress target carries a PublishSubject of MessageState. After the panel is removed and
 * re-added, a success message is pushed and the looper idled, and the root's last child must then
 * be a SnackView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import domain.combo.ViewTextString;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel;
import gr.bribenor.com.clickdelivery.presentation.views.MessageState;
import gr.bribenor.com.clickdelivery.presentation.views.ProgressAction;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;
import io.reactivex.rxjava3.subjects.PublishSubject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import preferences.PreferenceStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestaurantBottomPanelViewTest {

    @Test
    public void aPanelAttachedAgainStillShowsTheCartMessages() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so it applies when the activity is created.
        controller.get().setTheme(RuntimeEnvironment.getApplication().getApplicationInfo().theme);
        AppCompatActivity activity = controller.setup().get();
        PreferenceStorage.init(activity);
        FrameLayout root = new FrameLayout(activity);
        // Tags this layout as the root view, whose last child the assertion reads.
        root.setTag(ViewIds.tag_root_view, true);
        activity.setContentView(root);
        RestaurantBottomPanelView panel = new RestaurantBottomPanelView(activity);
        root.addView(panel);
        // A PublishSubject passes on only values sent after a subscription, so only a subscription
        // active after re-attaching can receive the message pushed below.
        PublishSubject<MessageState> messages = PublishSubject.create();
        panel.update(new RestaurantAvailabilityState.UpdateCartState(
                new CartInfoMapModel.ProgressTargetModel(ProgressAction.HideDeliveryCostProgress.INSTANCE, messages), null));

        // As when its screen leaves the window and comes back.
        root.removeView(panel);
        // Re-adding attaches the panel to the window again; the message below is sent only after
        // this point.
        root.addView(panel);
        messages.onNext(new MessageState.MessageContent(
                new ViewTextString("Added to cart"), MessageState.MessageType.SUCCESS, null));
        ShadowLooper.idleMainLooper();

        // The newest child of the root is expected to be the snack built for the message.
        assertTrue("a snack is shown", root.getChildAt(root.getChildCount() - 1) instanceof SnackView);
    }
}
