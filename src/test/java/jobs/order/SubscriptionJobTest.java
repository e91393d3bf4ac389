package jobs.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonObject;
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
 * J15: subscribing. The status page shows the backend's status and plans; a plan chosen, the subscription
 * needs a card, and as the billing stand-in keeps none the app sends the user to pick one (the
 * card list in subscription mode); the backend holds no subscription.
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
    }
}
