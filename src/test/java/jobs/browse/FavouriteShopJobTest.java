/*
 * Signs a new user in, opens the Food tab and taps the heart on the card of the first shop the
 * backend lists for that tab. It then polls the backend's favourites until one appears and checks
 * that it is that shop. Last, it goes from Discover to the account screens, opens Favourites and
 * waits until the shop's name shows there.
 */
package jobs.browse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import com.google.gson.JsonArray;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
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

/**
 * The heart on a shop's card in the Food tab keeps the shop among the user's favourites on the
 * backend, and the account's Favourites list shows it.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class FavouriteShopJobTest extends StartRoute {

    @Test
    public void aShopMadeFavouriteIsListedAmongTheFavourites() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity explore = start(host, "browse-favourite");
        // The expected shop is the first card of the backend's Food view, so the test follows the
        // backend's order.
        String shop = Browse.shopCards(baseUrl, "disco.food").get(0).get("title").getAsString();

        Screens.tap(explore.findViewById(R.id.food));
        View tab = Screens.waitFor(explore, TabFragment.class).requireView();
        StartHost.runUntil(() -> !Screens.textViews(tab, shop).isEmpty(), Duration.ofSeconds(20));
        // The heart is looked up inside that shop's own list item, so the one tapped belongs to
        // this shop and not to another card.
        Screens.tap(Screens.listItemShowing(tab, shop).findViewById(R.id.addFavoriteLottie));
        // One-element array because the lambda cannot assign a local; it keeps the last list
        // fetched for the assertion below.
        JsonArray[] favourites = new JsonArray[1];
        // Polls the backend, since the favourite is saved asynchronously; it stops at the first
        // non-empty list.
        StartHost.runUntil(() -> (favourites[0] = Browse.favourites(account)).size() > 0, Duration.ofSeconds(20));
        // The account is new, so the only favourite should be the shop tapped.
        assertEquals(shop, favourites[0].get(0).getAsJsonObject().get("name").getAsString());

        Screens.tap(explore.findViewById(R.id.discover));
        View discover = Screens.waitFor(explore, LauncherFragment.class).requireView();
        Screens.tap(Screens.shown(discover, R.id.image_view_user_account));
        // The account button opens another activity, returned here as the hub.
        Activity hub = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        // The entry's label is read from the string resources, so it matches whatever locale the
        // app shows.
        String favouritesItem = hub.getString(StringResources.drawer_favorites);
        Screens.tap(hub, favouritesItem);
        Screens.waitFor(hub, FavoriteShopsComposeFragment.class);
        StartHost.runUntil(() -> Screens.allTexts(hub.getWindow().getDecorView()).contains(shop), Duration.ofSeconds(20));
    }
}
