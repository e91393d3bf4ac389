package jobs.browse;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationBottomSheet;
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
 * The user has a time-limited offer of a shop; opening the shop shows the offer's sheet, and
 * accepting it there has the backend hold the offer accepted and the app keep it as the shop's.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class JalnetecJobTest extends StartRoute {

    @Test
    public void theShopsOfferIsAccepted() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        long shopId = Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong();
        Fragment sheet = offerSheet(account, shopId, "browse-jalnetec");
        Screens.tap(sheet.requireView().findViewById(R.id.accept_button));
        StartHost.runUntil(() -> "accepted".equals(reservation(account).get("status_text").getAsString()), Duration.ofSeconds(20));
        StartHost.runUntil(() -> JalnetecManager.getInstance().hasAcceptedJalnetec(shopId), Duration.ofSeconds(20));
    }

    /** Has the backend give the user a time-limited offer of the shop, opens it and returns the offer's sheet once shown. */
    static Fragment offerSheet(BackendAccount account, long shopId, String screenName) throws Exception {
        StartHost.backend().jalnetecOffer(account.sessionId, shopId);
        Activity profile = Browse.openFirstShop(new StartHost(), screenName, account);
        return Screens.waitFor(profile, JalnetecConfirmationBottomSheet.class);
    }

    private static JsonObject reservation(BackendAccount account) {
        try {
            return account.call("GET", "v3/jalnetec", null).getAsJsonObject().getAsJsonArray("offers").get(0)
                    .getAsJsonObject().getAsJsonObject("reservation");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
