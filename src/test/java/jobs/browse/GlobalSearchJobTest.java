/*
 * Signs a new user in, opens the global search with a long press on the Discover tab and searches
 * for "souvlaki". The backend's search for the same term at the user's coordinates supplies the
 * expected shop and dish titles, all of which must become visible. Pressing back must then close
 * the search without finishing the activity and leave the tabs fragment resumed.
 */
package jobs.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

/** A search begun from Discover (a long press on its tab) lists the shops and dishes the backend finds; back leaves it. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class GlobalSearchJobTest extends StartRoute {

    @Test
    public void aSearchFromDiscoverListsTheShopsAndDishesFound() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "global-search");

        // A long press, not a tap, is what opens the search from this tab.
        discover.findViewById(R.id.discover).performLongClick();
        Screens.settle();
        Screens.search(discover, "souvlaki");

        // Queried at the same coordinates as the user's address, so it should return what the app
        // shows.
        JsonObject found = BackendAccount.call(baseUrl, "GET",
                "v2/disco/search?terms=souvlaki&lat=" + LATITUDE + "&lon=" + LONGITUDE, null, null).getAsJsonObject();
        List<String> titles = new ArrayList<>();
        for (JsonElement shop : found.getAsJsonArray("restaurants")) titles.add(shop.getAsJsonObject().get("title").getAsString());
        // Shop titles and dish titles go into one list; their order is not checked because
        // containsAll ignores it.
        for (JsonElement item : found.getAsJsonArray("items")) titles.add(item.getAsJsonObject().get("title").getAsString());
        // An empty list would make the containsAll wait below pass at once.
        assertFalse(titles.isEmpty());
        StartHost.runUntil(() -> StartHost.visibleTexts(discover).containsAll(titles), Duration.ofSeconds(20));

        // Back leaves the search for Discover as it was (its tabs), the app still open.
        discover.onBackPressed();
        Screens.settle();
        assertNull(Screens.resumed(discover, SearchFragment.class));
        // A finishing activity would mean back left the app instead of the search.
        assertFalse(discover.isFinishing());
        // The message lists the current fragments, so a failure shows what is on screen.
        assertNotNull(StartHost.fragments(discover).toString(), Screens.resumed(discover, TabsNavigationFragment.class));
    }
}
