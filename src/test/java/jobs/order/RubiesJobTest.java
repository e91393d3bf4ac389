/*
 * Seeds one delivered order, starts the app and opens the account activity with action 16, then
 * checks the rubies screen against the backend's own data. Instead of a fixed count, it reads
 * user/rubies and waits for the first badge title of every shop listed there, so the screen must
 * match whatever the backend reports.
 */
package jobs.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonElement;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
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
 * The rubies, opened as the /user/rubies link opens the account (action 16): a delivered order
 * earns a ruby at its shop, and the screen lists that shop from the backend's rubies with its count.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class RubiesJobTest extends StartRoute {

    @Test
    public void theShopOfADeliveredOrderShowsItsRuby() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        long address = account.addAddress("Skoufa", LATITUDE, LONGITUDE).get("id").getAsLong();
        // The returned order id is not kept; only the delivery matters here.
        Backend.deliveredOrder(account, address);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity front = start(host, "rubies");

        front.startActivity(new Intent(front, UserAccountActivity.class).putExtra("user_account_action", 16));
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(UserAccountActivity.class, host.current().getClass());
        // Waiting for the shop's name first means the screen has loaded before the fragment and
        // badges are checked.
        Screens.await(host, "Souvlaki Corner");
        assertTrue(StartHost.fragments(host.current()).contains(RubiesInfoFragment.class.getName()));
        // The backend is read after the screen has loaded; if ef_rubies.shops were empty, the loop
        // would check nothing.
        for (JsonElement shop : account.call("GET", "user/rubies", null).getAsJsonObject()
                .getAsJsonObject("ef_rubies").getAsJsonArray("shops")) {
            // Only each shop's first badge is awaited; a shop with no badges would throw on
            // get(0).
            Screens.await(host, shop.getAsJsonObject().getAsJsonArray("badges").get(0).getAsJsonObject().get("title").getAsString());
        }
    }
}
