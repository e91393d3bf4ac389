package jobs.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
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

/**
 * The account's PayPal accounts. The billing stand-in keeps none, so the list is empty; adding
 * one (consent given, the vault flow) asks the backend for a Braintree token, which it refuses
 * before Braintree is reached, and the list says the PayPal step failed.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class PayPalAccountsJobTest extends StartRoute {

    @Test
    public void thePayPalListIsEmptyAndAddingAnAccountIsRefused() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity front = start(host, "paypal-accounts");

        // As the account's payment methods sheet opens PayPal (UserAccountActivity: no mode).
        front.startActivity(new Intent(front, PaymentActivity.class).putExtra("extra_action", 0)
                .putExtra("extra_payment_type", "paypal"));
        Activity payment = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(PaymentActivity.class, payment.getClass());
        Screens.await(host, "Paypal list no results");

        Screens.tap(Screens.view(payment, PayPalListFragment.class, ViewIds.add_button));
        StartHost.runUntil(() -> Screens.view(payment, PayPalConsentBottomSheet.class, ViewIds.payPalConsentAcceptBtn) != null,
                Duration.ofSeconds(10));
        Screens.tap(Screens.view(payment, PayPalConsentBottomSheet.class, ViewIds.payPalConsentAcceptBtn));
        Screens.await(host, "Paypal list load failed");
    }
}
