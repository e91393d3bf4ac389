package jobs.browse;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonObject;
import featured.FeaturedItemListStory;
import featured.FeaturedItemMapper;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;
import ui.component.StoriesProductComponent;

/**
 * A featured story of a shop's product, opened with the Intent the app's stories command builds
 * (CommandsDelegate.openStories), shows the product and its shop.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StoriesJobTest extends StartRoute {

    @Test
    public void aProductStoryShowsTheProductAndItsShop() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "stories");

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
    }
}
