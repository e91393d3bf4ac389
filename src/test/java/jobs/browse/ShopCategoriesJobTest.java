/*
 * Checks that opening a grocery shop's category shows the products the backend catalogue lists for
 * it. Shop 201 is opened by Intent. The catalogue is then fetched by POST with an empty JSON body,
 * and its first category's name and item names become the expected content. The test scrolls the
 * menu list to that category name, taps it, and waits until the texts of
 * ExploreCategoryFragmentNew include every expected product name.
 */
package jobs.browse;

import android.app.Activity;
import android.content.Intent;
import app.shop.ShopOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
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

/** In a grocery shop, a tap on a category of its catalogue opens the category with the products the backend lists in it. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ShopCategoriesJobTest extends StartRoute {

    @Test
    public void aCategoryOfAGroceryShopShowsItsProducts() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "shop-categories");
        discover.startActivity(new Intent(discover, ShopActivity.class).putExtra(ShopActivity.ARG_OPTIONS, new ShopOptions(201L)));
        Activity shop = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));

        // The expectation is taken from the backend rather than fixed in the test; only
        // categories.get(0) is used, so an empty categories array throws here before any UI step.
        JsonObject category = BackendAccount.call(baseUrl, "POST", "v3/shops/catalog?shop_id=201", new JsonObject(), null).getAsJsonObject()
                .getAsJsonObject("menu").getAsJsonArray("categories").get(0).getAsJsonObject();
        List<String> products = new ArrayList<>();
        // Every item is collected by name; containsAll ignores order and duplicates, so two items
        // sharing a name need only one matching text.
        for (JsonElement item : category.getAsJsonArray("items")) {
            products.add(item.getAsJsonObject().get("name").getAsString());
        }
        // The category is scrolled into view within menuList, waiting up to 20 seconds, before the
        // tap that finds it by its text.
        Screens.scrollTo(shop.findViewById(R.id.menuList), category.get("name").getAsString(), Duration.ofSeconds(20));
        Screens.tap(shop, category.get("name").getAsString());
        // Passes as soon as every product name is among the fragment's texts; extra texts do not
        // matter.
        StartHost.runUntil(() -> Screens.textsOf(shop, ExploreCategoryFragmentNew.class).containsAll(products), Duration.ofSeconds(20));
    }
}
