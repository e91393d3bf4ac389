/*
 * Drives one purchase path end to end. A registered backend account with an address is signed in
 * on the device, and shop 101 is opened directly by an Intent carrying ShopOptions. A product is
 * then tapped, one option is picked and applied, and the product is added. The result is read back
 * from the backend cart rather than from the screen, and the test polls until the cart holds a
 * line before comparing that line's product code and first material code.
 */
package jobs.browse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import app.shop.ShopOptions;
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

/**
 * A product of a shop's menu, opened, given one of its options and added: the cart the backend
 * keeps for the user and the shop holds it with that option. The shop opens with the Intent the
 * app's shop-profile command builds.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ProductToCartJobTest extends StartRoute {

    @Test
    public void aProductWithAnOptionGoesIntoTheCart() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "product-to-cart");
        // Starting ShopActivity from Discover puts the shop in front; host.run, given 30 s and 3
        // s, returns the activity the rest of the test drives.
        discover.startActivity(new Intent(discover, ShopActivity.class).putExtra(ShopActivity.ARG_OPTIONS, new ShopOptions(101L)));
        Activity shop = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));

        Screens.scrollTo(shop, "Pork souvlaki pita");
        Screens.tap(shop, "Pork souvlaki pita");
        // The settle calls sit between steps that open new UI (product details, then options), so
        // the next text is looked up after the previous tap has taken effect.
        Screens.settle();
        Screens.tap(shop, "Options");
        Screens.settle();
        Screens.tap(shop, "Tzatziki");
        // The apply button is found by id in the front view and clicked directly, not looked up by
        // its text.
        Screens.front(shop).findViewById(R.id.apply_options_button).performClick();
        Screens.settle();
        Screens.tap(shop, "Groceries product details add product to cart");

        // The cart is filled on the backend some time after the tap returns, so the test polls for
        // up to 20 seconds for a non-empty cart before reading it.
        StartHost.runUntil(() -> Browse.cart(account).size() > 0, Duration.ofSeconds(20));
        JsonObject line = Browse.cart(account).get(0).getAsJsonObject().getAsJsonObject("data");
        // Only the first cart line is checked: its code must be the tapped product, and its first
        // material must be the option picked.
        assertEquals("p101-1", line.get("code").getAsString());
        assertEquals("m-tzatziki", line.getAsJsonArray("materials").get(0).getAsJsonObject().get("code").getAsString());
    }
}
