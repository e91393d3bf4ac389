/*
 * Signs a new user with an address in, opens shop 101 straight from Discover by intent, opens its
 * catalogue search and searches for "pita". The expected products come from the backend's own
 * search for the same shop and term, and all of them must appear in the search fragment while
 * "Greek salad" must not. Typing "gre" then has to show a suggestion row for "Greek salad", and
 * clearing the field has to show "pita" again as a recent term. A row counts as a suggestion only
 * by the id of its text view.
 */
package jobs.browse;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.shop.ShopOptions;
import com.google.gson.JsonElement;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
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

/**
 * A search inside a shop's catalogue lists the shop's products the backend finds, and no others; in a shop that
 * suggests, typing shows the backend's suggestions, and the term searched is offered again as a recent one.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class CatalogSearchJobTest extends StartRoute {

    @Test
    public void aSearchInAShopListsItsMatchingProducts() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "catalog-search");
        // Opening by intent with shop 101 keeps the test independent of which shops Discover lists
        // first.
        discover.startActivity(new Intent(discover, ShopActivity.class).putExtra(ShopActivity.ARG_OPTIONS, new ShopOptions(101L)));
        Activity shop = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        // "Grill" showing is taken as the sign that the catalogue has loaded.
        StartHost.runUntil(() -> StartHost.visibleTexts(shop).contains("Grill"), Duration.ofSeconds(20));
        // The Search entry is brought into view first so the tap reaches it.
        Screens.scrollTo(shop, "Search");
        Screens.tap(shop, "Search");
        Screens.settle();
        Screens.search(shop, "pita");

        List<String> found = new ArrayList<>();
        for (JsonElement product : BackendAccount.call(baseUrl, "GET", "v4/searchx/shop?shop_id=101&terms=pita", null, null)
                .getAsJsonObject().getAsJsonArray("results")) {
            found.add(product.getAsJsonObject().get("name").getAsString());
        }
        // Guards against a pass with nothing checked, since containsAll of an empty list is true.
        assertFalse(found.isEmpty());
        // Results arrive asynchronously, so this polls for up to 20 seconds.
        StartHost.runUntil(() -> Screens.textsOf(shop, CatalogSearchFragment.class).containsAll(found), Duration.ofSeconds(20));
        // Checked only after the results are in, so a list still showing the whole catalogue fails
        // here.
        assertFalse(Screens.textsOf(shop, CatalogSearchFragment.class).contains("Greek salad"));

        EditText field = Screens.editText(shop.getWindow().getDecorView());
        Screens.type(field, "gre");
        StartHost.runUntil(() -> isSuggested(shop, "Greek salad"), Duration.ofSeconds(20));
        // With the field empty, the earlier term "pita" should come back as a recent one.
        Screens.type(field, "");
        StartHost.runUntil(() -> isSuggested(shop, "pita"), Duration.ofSeconds(20));
    }

    /** The search shows the term as a suggestion row (a suggestion or a recent term), not as a product. */
    private static boolean isSuggested(Activity shop, String term) {
        View list = Screens.resumed(shop, CatalogSearchFragment.class).requireView();
        // Only text views with the item_text id count, so a product row showing the same text does
        // not pass as a suggestion.
        return Screens.textViews(list, term).stream().anyMatch(text -> text.getId() == ViewIds.item_text);
    }
}
