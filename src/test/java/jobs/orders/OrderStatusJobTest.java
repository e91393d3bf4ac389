package jobs.orders;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import java.io.File;
import java.time.Duration;
import jobs.checkout.Customer;
import jobs.checkout.OrderRoute;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowMapView;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * The thank-you screen of a placed order follows its live state as the backend moves it on; once
 * the shop accepts, the delivery the shop's couriers bring is tracked on the map with the progress of
 * its steps.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapView.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"})
public class OrderStatusJobTest extends OrderRoute {

    @Test
    public void theThankYouScreenFollowsTheOrdersStateAndTracksIt() throws Exception {
        Screens.framesAtTheDisplaysPace(); // the tracking progress bar animates without end
        StartHost.backend().orderTimes(Duration.ofSeconds(20), Duration.ofHours(1));
        Customer customer = Customer.register(baseUrl);
        StartHost host = new StartHost();
        Activity front = startSignedIn(host, customer, "status-start");
        long orderId = customer.placeOrder(101, "p101-1", 2);   // the shop's 20 s count from here, not from before the start

        front.startActivity(ThankYouActivity.Companion.newIntent(front, orderId, "checkout"));
        Activity thanks = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        StartHost.runUntil(() -> StartHost.visibleTexts(thanks).contains("Waiting for the shop to accept"), Duration.ofSeconds(20));
        // the backend's shop accepts the order 20 s after it was sent; the screen polls the order's state,
        // then its tracking: step 2 of 3
        StartHost.runUntil(() -> StartHost.visibleTexts(thanks).contains("On its way"), Duration.ofSeconds(40));
        host.writeScreen(new File("target/start-tests"), "order-status");
        View screen = thanks.getWindow().getDecorView();
        assertNotNull("no tracking map", Screens.shown(screen, R.id.accepted_order_order_tracking_view_map));
        assertNotNull("no progress bar", Screens.shown(Screens.shown(screen, R.id.view_order_tracking_progress), R.id.progress_bar));
    }
}
