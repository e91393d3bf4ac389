/*
 * Checks that tapping a shop card on Discover opens ShopActivity with that shop's first menu
 * category. The shop's title and id come from the first disco.launcher card on the backend, so the
 * tap targets the list item showing that title. The catalogue for that id is then fetched by POST.
 * Each item name of its first category is scrolled to in menuList, and the category name must then
 * be among the visible texts.
 */
package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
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

/** A tap on a shop of Discover opens its profile, with the category and the menu the backend holds for that shop. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ShopMenuJobTest extends StartRoute {

    @Test
    public void aShopTappedOnDiscoverShowsItsMenu() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "browse-discover");

        JsonObject shop = Browse.shopCards(baseUrl, "disco.launcher").get(0);
        // The click goes to the list item showing the backend's title, so Discover must list that
        // card.
        Screens.listItemShowing(discover.getWindow().getDecorView(), shop.get("title").getAsString()).performClick();
        Activity profile = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        // Any activity other than ShopActivity in front fails here, before the menu is examined.
        assertEquals(ShopActivity.class, profile.getClass());

        JsonObject category = BackendAccount.call(baseUrl, "POST", "v3/shops/catalog?shop_id=" + shop.get("shop_id").getAsLong(), new JsonObject(), null)
                .getAsJsonObject().getAsJsonObject("menu").getAsJsonArray("categories").get(0).getAsJsonObject();
        for (JsonElement item : category.getAsJsonArray("items")) {
            // Each item is scrolled to in turn, with up to 20 seconds each.
            Screens.scrollTo(profile.findViewById(R.id.menuList), item.getAsJsonObject().get("name").getAsString(), Duration.ofSeconds(20));
        }
        // The category name is checked against what is visible after the last item has been
        // scrolled to.
        assertTrue(StartHost.visibleTexts(profile).contains(category.get("name").getAsString()));
    }
}
