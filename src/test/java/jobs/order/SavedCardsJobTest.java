package jobs.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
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
 * The account's saved cards. The billing stand-in keeps no card, so the list has none to select
 * or delete; adding one asks the backend for the card vault's ticket, which it refuses, and the add
 * screen says so.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class SavedCardsJobTest extends StartRoute {

    @Test
    public void theCardListIsEmptyAndAddingACardIsRefused() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity front = start(host, "saved-cards");

        // As the account's payment methods sheet opens the cards (UserAccountActivity, PROFILE mode).
        front.startActivity(new Intent(front, PaymentActivity.class).putExtra("extra_action", 0)
                .putExtra("extra_mode", "profile").putExtra("extra_payment_type", "credit_card"));
        Activity payment = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(PaymentActivity.class, payment.getClass());
        Screens.await(host, "Credit card user account choose");
        StartHost.runUntil(() -> !payment.findViewById(ViewIds.progress).isShown(), Duration.ofSeconds(20));

        Screens.tap(Screens.view(payment, CreditCardListFragment.class, ViewIds.add_button));
        Screens.await(host, "Generic failure");
        assertTrue(StartHost.fragments(payment).contains(AddCreditCardFragment.class.getName()));
    }
}
