/*
 * Checks that a finished order can be reached from the account screens and from the order's link.
 * An order with a coupon is placed through the backend before the app starts. The test opens the
 * user account activity, taps the order's shop name and waits until the order fragment shows a
 * product from that order. It then checks the coupon's text and saves a screenshot. Finally it
 * opens the order's link built from the returned id, and expects the same fragment and product in
 * the activity that is then in front.
 */
package jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import java.io.File;
import java.time.Duration;
import jobs.account.Account;
import jobs.checkout.Customer;
import jobs.checkout.OrderRoute;
import jobs.checkout.ShadowMapsModuleMissing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * The user's orders list the backend's delivered order; tapping it opens its details with its products and the coupon
 * it used, and so does the order's link (a mail's or a push's).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class OrderHistoryJobTest extends OrderRoute {

    @Test
    public void aPastOrderIsListedAndOpensWithItsProducts() throws Exception {
        StartHost.backend().orderTimes(Duration.ZERO, Duration.ZERO);   // the backend's orders are delivered at once
        Customer customer = Customer.register(baseUrl);
        // The returned id is needed later to build the order's link.
        long orderId = customer.placeOrder("WELCOME5", 101, "p101-3", 2);
        StartHost host = new StartHost();
        Activity front = startSignedIn(host, customer, "orders-start");

        // The account activity opens with its ACTION extra set, and the shop's name is then looked
        // for on the screen it shows.
        front.startActivity(new Intent(front, UserAccountActivity.class).putExtra(UserAccountActivity.ACTION, 2));
        Activity account = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        // Waits up to 20 s for the name to be shown in the front window, then taps the nearest
        // view at or around it that has a click listener.
        Screens.tap(account, "Souvlaki Corner");
        // Waits on both conditions, because the fragment can be added before its product rows are
        // shown.
        StartHost.runUntil(() -> StartHost.fragments(account).contains(UserOrderFragment.class.getName())
                && StartHost.visibleTexts(account).stream().anyMatch(text -> text.contains("Greek salad")), Duration.ofSeconds(20));
        // This check needs an exact match in the visible texts, unlike the contains check on the
        // product name.
        assertTrue(StartHost.visibleTexts(account).contains("5.00 off your first order"));
        host.writeScreen(new File("target/start-tests"), "order-details");

        // The link carries the id of the order placed above, so the details that open must belong
        // to that order.
        Account.openLink(host, "https://app.orderfood.example/user/orders/view?id=" + orderId);
        // Whatever activity is in front after the link is the one checked, so a wrong route fails
        // the class check below.
        Activity linked = host.current();
        assertEquals(UserAccountActivity.class, linked.getClass());
        StartHost.runUntil(() -> StartHost.fragments(linked).contains(UserOrderFragment.class.getName())
                && StartHost.visibleTexts(linked).stream().anyMatch(text -> text.contains("Greek salad")), Duration.ofSeconds(20));
    }
}
