/*
 * Reuses JalnetecJobTest.offerSheet to have the backend grant the offer and open the shop at its
 * sheet, then taps reject. It first checks the app holds the offer active, so the later check
 * proves a change. Both the backend's has_offers flag and the app's manager are polled until the
 * offer is gone.
 */
package jobs.browse;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import java.io.IOException;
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
 * The other answer: rejecting the shop's time-limited offer on its sheet has the backend drop
 * the offer and the app hold no active offer for the shop.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class JalnetecRejectJobTest extends StartRoute {

    @Test
    public void theShopsOfferIsRejected() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        // The first Discover card is the shop openFirstShop taps, so the offer is granted for the
        // shop that opens.
        long shopId = Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong();
        Fragment sheet = JalnetecJobTest.offerSheet(account, shopId, "browse-jalnetec-reject");
        // Checked before the tap, so the final wait shows the rejection cleared the offer.
        assertTrue(JalnetecManager.getInstance().hasActiveJalnetec(shopId));
        Screens.tap(sheet.requireView().findViewById(R.id.reject_button));
        // Rejection reaches the backend asynchronously, hence polling up to 20 seconds.
        StartHost.runUntil(() -> !hasOffers(account), Duration.ofSeconds(20));
        StartHost.runUntil(() -> !JalnetecManager.getInstance().hasActiveJalnetec(shopId), Duration.ofSeconds(20));
    }

    private static boolean hasOffers(BackendAccount account) {
        // A failed call becomes an AssertionError, failing the test instead of returning a value.
        try {
            return account.call("GET", "v3/jalnetec", null).getAsJsonObject().get("has_offers").getAsBoolean();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
