package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import java.time.Duration;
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
 * A featured story of a shop's product, tapped in Discover's stories row, opens the stories, which show the
 * product and its shop; its add button opens the shop at the product, which then goes into the cart the backend
 * keeps for the user.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StoriesJobTest extends StartRoute {

    @Test
    public void aProductStoryShowsTheProductAndItsAddButtonLeadsToTheCart() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "stories");
        Screens.framesAtTheDisplaysPace(); // the story's 5 s progress runs on the clock, as on a phone

        String name = BackendAccount.call(baseUrl, "GET", "v4/shops/catalog/product?shop_id=101&item_code=p101-2", null, null)
                .getAsJsonObject().get("name").getAsString();
        StartHost.runUntil(() -> Screens.textView(discover.getWindow().getDecorView(), name) != null, Duration.ofSeconds(20));
        Screens.tap(Screens.listItemShowing(discover.getWindow().getDecorView(), name)); // under the cookie prompt
        host.run(Duration.ofSeconds(3), Duration.ofSeconds(1));

        Activity stories = host.current();
        assertTrue(stories instanceof ProductListStoryActivity);
        StartHost.runUntil(() -> StartHost.visibleTexts(stories).containsAll(List.of(name, "Souvlaki Corner")), Duration.ofSeconds(10));

        Screens.tap(stories.findViewById(R.id.add_button));
        Activity shop = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        assertTrue(shop instanceof ShopActivity);
        Screens.tap(shop, "Groceries product details add product to cart");
        StartHost.runUntil(() -> Browse.cart(account).size() > 0, Duration.ofSeconds(20));
        assertEquals("p101-2", Browse.cart(account).get(0).getAsJsonObject().getAsJsonObject("data").get("code").getAsString());
    }
}
