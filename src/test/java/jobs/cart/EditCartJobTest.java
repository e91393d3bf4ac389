/*
 * Checks that edits made in the cart screen reach the backend's stored cart and survive reopening
 * the shop. Shop 101 is opened and two products are added, one call at a time. After each step the
 * test polls `stored` until the backend's "code=quantity" string matches. The pita's quantity is
 * raised and the soft drink is removed through its confirm sheet. The shop is then reopened and
 * must resume with the backend's cart.
 */
package jobs.cart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.RemoveProductBottomSheet;
import java.io.IOException;
import java.time.Duration;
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
 * Products added at the shop are edited in the cart (one more of one, the other removed); the backend keeps that cart,
 * and the shop opened again resumes it.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class EditCartJobTest extends OrderRoute {

    @Test
    public void aCartIsBuiltAtTheShopAndEditedInTheCart() throws Exception {
        Customer customer = Customer.register(baseUrl);
        StartHost host = new StartHost();
        startSignedIn(host, customer, "cart-start");
        openShop(host, 101);
        addToCart("p101-1", 1);
        // Each add waits for the backend before the next one, so the stored order is fixed:
        // "p101-1=1" first, then "p101-1=1 p101-4=1".
        StartHost.runUntil(() -> stored(customer).equals("p101-1=1"), Duration.ofSeconds(20));
        addToCart("p101-4", 1);
        StartHost.runUntil(() -> stored(customer).equals("p101-1=1 p101-4=1"), Duration.ofSeconds(20));
        tapCartButton(host);
        // Cast to FragmentActivity because the remove sheet is found later through its support
        // fragment manager.
        FragmentActivity cart = (FragmentActivity) host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));

        // The expected "p101-1=2" shows the pita row is p101-1, with its quantity going from 1 to
        // 2.
        Screens.tap(Screens.inRowOf(cart, "Pork souvlaki pita", ViewIds.increaseQuantityView));
        StartHost.runUntil(() -> stored(customer).equals("p101-1=2 p101-4=1"), Duration.ofSeconds(20));
        // Lowering the drink from 1 does not edit the cart at once; it opens
        // RemoveProductBottomSheet, found by its simple class name as tag.
        Screens.tap(Screens.inRowOf(cart, "Soft drink", ViewIds.decreaseQuantityView));
        StartHost.runUntil(() -> cart.getSupportFragmentManager().findFragmentByTag(
                RemoveProductBottomSheet.class.getSimpleName()) != null, Duration.ofSeconds(10));
        // The confirm control is nested: the tap goes to button_main_button inside
        // removeProductButton.
        Screens.tap(((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag(RemoveProductBottomSheet.class.getSimpleName()))
                .requireView().findViewById(R.id.removeProductButton).findViewById(R.id.button_main_button));
        StartHost.runUntil(() -> stored(customer).equals("p101-1=2"), Duration.ofSeconds(20));

        // the shop opened again resumes the cart the backend keeps
        openShop(host, 101);
        // A direct assert is enough here, because openShop already waited for the shop and its
        // follow-ups to settle.
        assertEquals("p101-1=2", stored(customer));
        tapCartButton(host);
        Activity again = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        Screens.inRowOf(again, "Pork souvlaki pita", ViewIds.increaseQuantityView);
    }

    // Wraps the checked IOException in an AssertionError so the read fits inside the runUntil
    // lambdas, and a failed backend read fails the test.
    private static String stored(Customer customer) {
        try {
            return customer.storedCart(101);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
