/*
 * Checks that reordering a past order rebuilds the cart from it. An order of two products is
 * placed through the backend before the app starts. The test opens the order's details from the
 * account screen and taps the order-again button. It expects checkout to open, then reads the
 * app's cart directly and compares product ids and quantities.
 */
package jobs.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import app.cart3.CartProduct;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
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

/** "Order again" on a past order's details fills the cart with its products and opens checkout. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class ReorderJobTest extends OrderRoute {

    @Test
    public void aPastOrderIsOrderedAgainFromItsDetails() throws Exception {
        StartHost.backend().orderTimes(Duration.ZERO, Duration.ZERO);   // the backend's orders are delivered at once
        Customer customer = Customer.register(baseUrl);
        // The two products have different quantities, 1 and 2, so the final check proves that each
        // quantity is carried over, not just the product ids.
        customer.placeOrder(101, "p101-3", 1, "p101-4", 2);
        StartHost host = new StartHost();
        Activity front = startSignedIn(host, customer, "reorder-start");

        front.startActivity(new Intent(front, UserAccountActivity.class).putExtra(UserAccountActivity.ACTION, 2));
        Activity account = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        Screens.tap(account, "Souvlaki Corner");
        // findViewById also finds views that are not shown, so the wait also requires isShown.
        StartHost.runUntil(() -> account.findViewById(ViewIds.addToCartBtn) != null
                && account.findViewById(ViewIds.addToCartBtn).isShown(), Duration.ofSeconds(20));
        // The tap goes to the inner main button of the add-to-cart view.
        Screens.tap(account.findViewById(ViewIds.addToCartBtn).findViewById(R.id.button_main_button));
        // Uses a longer limit, 30 s, than the other steps, while the cart is filled and checkout
        // opens.
        Activity checkout = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));

        assertEquals(CheckoutActivity.class, checkout.getClass());
        // A TreeMap sorts by product id, so toString has a fixed order: p101-3 comes before
        // p101-4, giving the expected string. A repeated product id would keep only its last
        // quantity.
        Map<String, Integer> cart = new TreeMap<>();
        // The cart is read from the app's cart use case, not from the checkout screen.
        for (CartProduct product : app().cartUseCase().getCartProducts()) cart.put(product.getProductId(), product.getQuantity());
        assertEquals("{p101-3=1, p101-4=2}", cart.toString());
    }
}
