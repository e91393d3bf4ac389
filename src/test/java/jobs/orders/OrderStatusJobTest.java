package jobs.orders;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import java.io.File;
import java.time.Duration;
import jobs.checkout.Customer;
import jobs.checkout.OrderRoute;
import jobs.checkout.ShadowMapsModuleMissing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/** The thank-you screen of a placed order follows its live state and tracking as the backend moves it on. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class OrderStatusJobTest extends OrderRoute {

    @Test
    public void theThankYouScreenFollowsTheOrdersState() throws Exception {
        StartHost.backend().orderTimes(Duration.ofSeconds(40), Duration.ofHours(1));
        Customer customer = Customer.register(baseUrl);
        long orderId = customer.placeOrder(101, "p101-1", 2);
        StartHost host = new StartHost();
        Activity front = startSignedIn(host, customer, "status-start");

        front.startActivity(ThankYouActivity.Companion.newIntent(front, orderId, "checkout"));
        Activity thanks = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        StartHost.runUntil(() -> StartHost.visibleTexts(thanks).contains("Waiting for the shop to accept"), Duration.ofSeconds(20));
        // the backend's shop accepts the order 40 s after it was sent; the screen polls the order's state
        StartHost.runUntil(() -> StartHost.visibleTexts(thanks).contains("The shop accepted your order"), Duration.ofSeconds(60));
        host.writeScreen(new File("target/start-tests"), "order-status");
    }
}
