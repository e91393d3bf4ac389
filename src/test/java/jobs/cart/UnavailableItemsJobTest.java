/*
 * Checks how checkout handles a cart product that runs out of stock. Two products are stored in
 * the backend cart, and then one is marked out of stock on the backend. Submitting from checkout
 * must show the unavailable-items sheet naming that product. After OK, the app's cart use case
 * must hold only the remaining product, and checkout must drop the product's line and show the new
 * price.
 */
package jobs.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.cart3.CartProduct;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.views.order.InvalidItemsBottomSheet;
import java.io.IOException;
import java.time.Duration;
import java.util.stream.Collectors;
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
 * A product of the cart runs out of stock before the order is sent; the submit's cart
 * validation comes back with it removed, the app lists it in the unavailable items sheet and
 * keeps the rest; after the sheet's OK the checkout lists the rest alone, with its price.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class UnavailableItemsJobTest extends OrderRoute {

    @Test
    public void anItemOutOfStockIsShownAndLeavesTheCart() throws Exception {
        Customer customer = Customer.register(baseUrl);
        StartHost host = new StartHost();
        startSignedIn(host, customer, "unavailable-start");
        openShop(host, 101);
        addToCart("p101-1", 2);
        // Waiting after each add keeps the backend's cart order, and so the expected strings,
        // fixed.
        StartHost.runUntil(() -> stored(customer).equals("p101-1=2"), Duration.ofSeconds(20));
        addToCart("p101-3", 1);
        StartHost.runUntil(() -> stored(customer).equals("p101-1=2 p101-3=1"), Duration.ofSeconds(20));
        // Stock is withdrawn only after both products are stored, so the app still holds p101-3
        // while the backend now refuses it.
        StartHost.backend().outOfStock(101, "p101-3");

        // The first tap moves from the shop to checkout; the second, at 177, is checkout's order
        // button, whose cart validation brings the sheet.
        tapCartButton(host);
        FragmentActivity checkout = (FragmentActivity) host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(CheckoutActivity.class, checkout.getClass());
        tapCartButton(host);
        Fragment sheet = Screens.waitFor(checkout, InvalidItemsBottomSheet.class);
        // "Greek salad" is the title the sheet lists for the withdrawn p101-3.
        assertNotNull(Screens.textView(sheet.requireView(), "Greek salad"));
        Screens.tap(sheet.requireView().findViewById(ViewIds.button_ok));
        StartHost.runUntil(() -> Screens.resumed(checkout, InvalidItemsBottomSheet.class) == null, Duration.ofSeconds(10));
        // The app's own cart, product ids joined by spaces, must now be just p101-1 (e.g. "p101-1
        // p101-3" would fail).
        assertEquals("p101-1", app().cartUseCase().getCartProducts().stream().map(CartProduct::getProductId)
                .collect(Collectors.joining(" ")));
        // Polled, since checkout redraws after the sheet closes; both the missing salad and "Price
        // 7.00" must hold at once.
        StartHost.runUntil(() -> !Screens.shows(checkout, "Greek salad") && Screens.shows(checkout, "Price 7.00"),
                Duration.ofSeconds(10));
    }

    // Same wrapper as in the cart edit test: IOException becomes an AssertionError for use inside
    // the wait lambdas.
    private static String stored(Customer customer) {
        try {
            return customer.storedCart(101);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
