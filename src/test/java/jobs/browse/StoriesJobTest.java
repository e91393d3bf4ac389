package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonObject;
import featured.FeaturedItemListStory;
import featured.FeaturedItemMapper;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;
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
import ui.component.StoriesProductComponent;

/**
 * A featured story of a shop's product, opened with the Intent the app's stories command builds
 * (CommandsDelegate.openStories), shows the product and its shop; its add button opens the shop at
 * the product, which then goes into the cart the backend keeps for the user.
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

        JsonObject product = BackendAccount.call(baseUrl, "GET", "v4/shops/catalog/product?shop_id=101&item_code=p101-2", null, null).getAsJsonObject();
        String name = product.get("name").getAsString();
        StoriesProductComponent story = new StoriesProductComponent("story", null, null, null, null, null, null,
                "p101-2", name, null, product.get("price").getAsDouble(), baseUrl + "images/shops/101/cover.png", null,
                101, "Souvlaki Corner", baseUrl + "images/shops/101/logo.png", null);
        discover.startActivity(new Intent(discover, ProductListStoryActivity.class).putExtra("featured_items",
                new FeaturedItemListStory(List.of(FeaturedItemMapper.INSTANCE.toViewFeaturedItem(story)), 0, false,
                        ShopItemView.ShopDataModel.ShopType.LIST)));
        host.run(Duration.ofSeconds(3), Duration.ofSeconds(1));

        Activity stories = host.current();
        StartHost.runUntil(() -> StartHost.visibleTexts(stories).containsAll(List.of(name, "Souvlaki Corner")), Duration.ofSeconds(10));

        Screens.tap(stories.findViewById(R.id.add_button));
        Activity shop = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        assertTrue(shop instanceof ShopActivity);
        Screens.tap(shop, "Groceries product details add product to cart");
        StartHost.runUntil(() -> Browse.cart(account).size() > 0, Duration.ofSeconds(20));
        assertEquals("p101-2", Browse.cart(account).get(0).getAsJsonObject().getAsJsonObject("data").get("code").getAsString());
    }
}
