package jobs.browse;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.google.gson.JsonElement;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import java.time.Duration;
import java.util.List;
import jobs.checkout.Customer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * A shop that checks for duplicate orders (within 30 minutes) warns a user who ordered there a
 * moment ago, from another device, with that order (each of its products with the quantity ordered) as soon as its
 * profile opens.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class DuplicateOrderJobTest extends StartRoute {

    @Test
    public void enteringTheShopShowsTheOrderPlacedThereMinutesAgo() throws Exception {
        long shopId = Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong();
        StartHost.backend().duplicateOrdersCheck(shopId, 30);
        Customer customer = Customer.register(baseUrl);
        long orderId = customer.placeOrder(shopId, "p" + shopId + "-1", 1, "p" + shopId + "-2", 2);

        Activity profile = Browse.openFirstShop(new StartHost(), "browse-duplicate-order", customer);
        Screens.waitFor(profile, DuplicateOrderBottomSheet.class);

        List<String> sheet = Screens.textsOf(profile, DuplicateOrderBottomSheet.class);
        assertTrue(sheet.toString(), sheet.stream().anyMatch(text -> text.endsWith("ID " + orderId)));
        // Each product of that order is listed with the quantity ordered.
        View list = Screens.view(profile, DuplicateOrderBottomSheet.class, ViewIds.recycler_view);
        for (JsonElement ordered : customer.orders().get(0).getAsJsonObject().getAsJsonArray("products")) {
            String name = ordered.getAsJsonObject().get("name").getAsString();
            StartHost.runUntil(() -> Screens.textView(list, name) != null, Duration.ofSeconds(5));
            List<String> row = Screens.texts(Screens.listItemShowing(list, name));
            assertTrue(name + " " + row, row.contains(ordered.getAsJsonObject().get("quantity").getAsString()));
        }
        // The products of that order are offered again in the shop (its reorder is loaded beside the warning).
        StartHost.runUntil(() -> !app().cartUseCase().getRecentCartProducts().isEmpty(), Duration.ofSeconds(10));
    }
}
