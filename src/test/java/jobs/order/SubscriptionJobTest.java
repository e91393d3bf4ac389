package jobs.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;
import subscription.SubscriptionType;

/**
 * Subscribing. The status page shows the backend's status and plans; a plan chosen, the subscription
 * needs a card, and as the billing stand-in keeps none the app sends the user to pick one (the
 * card list in subscription mode); the backend holds no subscription. A subscriber (subscribed on another device)
 * opens the plans from the status page's change-plan button and cancels from its link with a reason: the
 * backend holds the subscription as cancelled.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class SubscriptionJobTest extends StartRoute {

    @Test
    public void aPlanWithoutACardLeadsToTheCards() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        Screens.framesAtTheDisplaysPace();
        StartHost host = new StartHost();
        Activity front = start(host, "subscription");

        front.startActivity(SubscriptionActivity.Companion.getIntent(front, SubscriptionType.SUBSCRIPTION, "user_account"));
        Activity subscription = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(SubscriptionActivity.class, subscription.getClass());
        Screens.await(host, "You are not subscribed");
        Screens.await(host, "See the plans");
        Screens.tap(Screens.view(subscription, SubscriptionStatusFragment.class, ViewIds.proceedButton));
        Screens.await(host, "Monthly");
        Screens.await(host, "Yearly");
        Screens.composeClick(host, "Subscribe");   // the first plan, chosen by default

        Activity payment = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(PaymentActivity.class, payment.getClass());
        assertEquals("subscription", payment.getIntent().getStringExtra("extra_mode"));
        assertTrue(StartHost.fragments(payment).contains(CreditCardListFragment.class.getName()));
        JsonObject status = new JsonObject();
        status.addProperty("view", "subscription.status");
        assertEquals("NON_SUBSCRIBER", account.call("POST", "v3/data/components", status).getAsJsonObject()
                .getAsJsonObject("attributes").get("status").getAsString());

        // Subscribed on another device (a code covering the plan), the user changes the plan or cancels from the status page.
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("plan_uuid", "plus-monthly");
        subscribe.addProperty("code", "FREEMONTH");
        account.call("POST", "v3/subscription/create", subscribe);
        payment.startActivity(SubscriptionActivity.Companion.getIntent(payment, SubscriptionType.SUBSCRIPTION, "user_account"));
        Activity subscriber = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        Screens.await(host, "Renews");
        Screens.tap(subscriber, "Change plan");
        Screens.await(host, "Choose your plan");
        subscriber.onBackPressed();
        host.run(Duration.ofSeconds(3), Duration.ofSeconds(1));
        tapLink(Screens.textView(Screens.front(subscriber), "Cancel your subscription"));
        Screens.composeClick(host, subscriber.getString(StringResources.subscription_cancel_confirmation_decline_button));
        Screens.composeClick(host, "It costs too much");
        host.run(Duration.ofSeconds(1), Duration.ofSeconds(1));   // past the app's guard against double taps
        Screens.composeClick(host, subscriber.getString(StringResources.subscription_cancel_submit_cta));
        Screens.await(host, subscriber.getString(StringResources.subscription_cancel_success_title));
        assertEquals("CHURNING", account.call("POST", "v3/data/components", status).getAsJsonObject()
                .getAsJsonObject("attributes").get("status").getAsString());
    }

    /** Taps the text view's link where it is drawn, as a finger does. */
    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.getSpanStart(spanned.getSpans(0, spanned.length(), URLSpan.class)[0]);
        int line = text.getLayout().getLineForOffset(start);
        float x = text.getTotalPaddingLeft() + text.getLayout().getPrimaryHorizontal(start + 1);
        float y = text.getTotalPaddingTop() + (text.getLayout().getLineTop(line) + text.getLayout().getLineBottom(line)) / 2f;
        long time = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
