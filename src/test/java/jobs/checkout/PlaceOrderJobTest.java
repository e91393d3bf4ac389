package jobs.checkout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import java.io.File;
import java.time.Duration;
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
 * A cart of the shop goes to checkout and is ordered, paid in cash: the backend holds the order, the app thanks.
 * The order's comment is cut at provisioning's 300 characters, and the rider's tip chosen in checkout is the order's.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapView.class},
        instrumentedPackages = "com.google.android.gms.common")
public class PlaceOrderJobTest extends OrderRoute {

    @Test
    public void aCartIsOrderedInCashFromCheckout() throws Exception {
        Screens.framesAtTheDisplaysPace(); // the thank-you screen tracks the accepted order with an endless progress bar
        Customer customer = Customer.register(baseUrl);
        StartHost host = new StartHost();
        startSignedIn(host, customer, "order-start");
        openShop(host, 101);
        addToCart("p101-2", 2);
        tapCartButton(host);
        Activity checkout = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(CheckoutActivity.class, checkout.getClass());
        Screens.click(host, ViewIds.collapsedCommentBox);
        Screens.type(Screens.editText(Screens.find(checkout, ViewIds.productCommentBox)), "Please ring twice. ".repeat(20));
        Screens.click(host, ViewIds.productAddCommentButton);
        Screens.tap(Screens.listItemShowing(Screens.find(checkout, ViewIds.orderAttributesRecyclerView), "1.00"));
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(2));   // the cart validated with the tip
        tapCartButton(host);
        Activity thanks = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        host.writeScreen(new File("target/start-tests"), "order-placed");

        assertEquals(ThankYouActivity.class, thanks.getClass());
        JsonArray orders = customer.orders();
        assertEquals(1, orders.size());
        JsonObject line = orders.get(0).getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("p101-2 x2 cash", line.get("code").getAsString() + " x" + line.get("quantity").getAsInt()
                + " " + orders.get(0).getAsJsonObject().get("payment_type").getAsString());
        assertEquals(300, orders.get(0).getAsJsonObject().get("comments").getAsString().length());
        assertEquals(1.0, orders.get(0).getAsJsonObject().get("tip").getAsDouble(), 0.001);
    }
}
