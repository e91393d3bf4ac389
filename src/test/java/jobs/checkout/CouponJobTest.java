package jobs.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * A coupon typed in checkout's coupon sheet is checked by the backend against the cart: one for
 * another shop is refused with the backend's reason, a first-order coupon is taken into the cart.
 * At that other shop the coupon picked from the sheet's list takes its 10% off checkout's total and
 * the order's price.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class CouponJobTest extends OrderRoute {

    @Test
    public void aCouponIsRefusedOrTakenByTheBackendsRules() throws Exception {
        Screens.framesAtTheDisplaysPace(); // the thank-you screen tracks the accepted order with an endless progress bar
        Customer customer = Customer.register(baseUrl);
        StartHost host = new StartHost();
        startSignedIn(host, customer, "coupon-start");
        openShop(host, 101);
        addToCart("p101-3", 2);
        tapCartButton(host);
        FragmentActivity checkout = (FragmentActivity) host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));

        Screens.tap(Screens.shown(checkout.getWindow().getDecorView(), ViewIds.couponBtn));
        StartHost.runUntil(() -> sheet(checkout) != null && sheet(checkout).getView() != null, Duration.ofSeconds(20));
        submit(checkout, "PIZZA10");
        StartHost.runUntil(() -> Screens.textView(sheet(checkout).requireView(), "Not valid at this shop") != null, Duration.ofSeconds(20));

        submit(checkout, "WELCOME5");
        StartHost.runUntil(() -> sheet(checkout) == null, Duration.ofSeconds(20));
        assertNotNull(Screens.textView(checkout.getWindow().getDecorView(), "WELCOME5"));

        // At Pizza Pagrati a cart of 20.00: the coupon picked from the sheet's list, PIZZA10, takes 2.00 off
        StartHost.backend().openingHours(102, 0, 24);   // it opens at noon; the test runs at any hour
        openShop(host, 102);
        addToCart("p102-1", 1);
        addToCart("p102-2", 1);
        tapCartButton(host);
        FragmentActivity pizza = (FragmentActivity) host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        Screens.tap(Screens.shown(pizza.getWindow().getDecorView(), ViewIds.couponBtn));
        StartHost.runUntil(() -> sheet(pizza) != null && sheet(pizza).getView() != null, Duration.ofSeconds(20));
        Screens.tap(Screens.listItemShowing(sheet(pizza).requireView(), "10% off at Pizza Pagrati"));
        StartHost.runUntil(() -> sheet(pizza) == null, Duration.ofSeconds(20));
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(2));   // the cart validated with the coupon
        assertTrue(Screens.shows(pizza, "Price 18.00"));
        tapCartButton(host);
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(18.0 + 1.0, customer.orders().get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);   // and the delivery
    }

    private static DialogFragment sheet(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CouponBottomSheet.class.getSimpleName());
    }

    private static void submit(FragmentActivity activity, String code) throws Exception {
        View sheet = sheet(activity).requireView();
        Screens.type((EditText) sheet.findViewById(ViewIds.couponInput).findViewById(ViewIds.custom_input_edit_text), code);
        Screens.tap(sheet.findViewById(ViewIds.couponSubmitBtn).findViewById(R.id.button_main_button));
    }
}
