/*
 * Checks that the Food tab lists only the backend's food shops for the signed-in user's address.
 * The account is registered with one address and signed in, and Discover is started before the
 * Food tab is tapped. The backend's own listings then drive the checks: every card under
 * "disco.food" must appear by title in the tab, and no card under "disco.non_food" may appear.
 */
package jobs.browse;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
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

/** The Food tab of the bottom navigation lists the backend's food shops for the address, and no shop of another vertical. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class VerticalTabJobTest extends StartRoute {

    @Test
    public void theFoodTabListsTheFoodShops() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        Activity explore = start(new StartHost(), "browse-food-tab");

        Screens.tap(explore.findViewById(R.id.food));
        // A one-element array, because the lambda may capture only effectively final locals; the
        // condition stores the fragment it finds here so the code after the wait can use it.
        Fragment[] tab = new Fragment[1];
        StartHost.runUntil(() -> (tab[0] = Screens.resumed(explore, TabFragment.class)) != null, Duration.ofSeconds(10));
        View list = tab[0].requireView();
        // Each food shop gets its own wait of up to 20 seconds, since cards can arrive after the
        // fragment resumes.
        for (JsonObject shop : Browse.shopCards(baseUrl, "disco.food")) {
            StartHost.runUntil(() -> !Screens.textViews(list, shop.get("title").getAsString()).isEmpty(), Duration.ofSeconds(20));
        }
        // The non-food check runs only after every food title has shown, so the list is loaded and
        // an absent title means absent, not late.
        for (JsonObject shop : Browse.shopCards(baseUrl, "disco.non_food")) {
            assertTrue(Screens.textViews(list, shop.get("title").getAsString()).isEmpty());
        }
    }
}
