package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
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
 * An offer tapped in the menu of a shop opened from Discover shows the offer the backend holds: its title, each of its lines, and the product of a line that offers only one.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class OfferDetailsJobTest extends StartRoute {

    @Test
    public void anOfferShowsItsLinesAndTheirProducts() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity discover = start(host, "offer-details");
        Screens.listItemShowing(discover.getWindow().getDecorView(), "Souvlaki Corner").performClick();
        Activity shop = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));

        JsonObject offer = BackendAccount.call(baseUrl, "GET", "v3/shops/catalog/offer?shop_id=101&offer_id=9101", null, null).getAsJsonObject();
        Screens.scrollTo(shop.findViewById(R.id.menuList), offer.get("title").getAsString(), Duration.ofSeconds(20));
        Screens.tap(shop, offer.get("title").getAsString());
        List<String> shown = new ArrayList<>();
        shown.add(offer.get("title").getAsString());
        for (JsonElement tier : offer.getAsJsonArray("tiers")) {
            // A line is shown numbered ("1.  Choose a pita"); a line with one product shows it as chosen.
            shown.add(tier.getAsJsonObject().get("offer_line").getAsInt() + ".  " + tier.getAsJsonObject().get("title").getAsString());
            JsonArray items = tier.getAsJsonObject().getAsJsonArray("items");
            if (items.size() == 1) shown.add(items.get(0).getAsJsonObject().get("name").getAsString());
        }
        StartHost.runUntil(() -> Screens.textsOf(shop, OfferFragment.class).containsAll(shown), Duration.ofSeconds(20));

        theOfferOpenedByALinkAsksForAnAddress(host, shop, account);
    }

    /**
     * The offer opened by its link (the splash screen resolves it, as a tapped link or push starts the app): the
     * app clears the delivery address, so the offer asks for one; the user picks the saved address on the address
     * screen, and the offer under it (resumed as the address screen finishes) refreshes and offers "add to cart"; a
     * pita chosen for its first line, the offer goes into the user's cart on the backend.
     */
    private static void theOfferOpenedByALinkAsksForAnAddress(StartHost host, Activity from, BackendAccount account)
            throws Exception {
        from.startActivity(new Intent(from, SplashActivity.class)
                .setData(Uri.parse("https://app.orderfood.example/shops/offer?shop_id=101&offer_id=9101")));
        Activity offer = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        StartHost.runUntil(() -> shown(offer, R.id.itemInfoPanelVieButton), Duration.ofSeconds(20));
        Screens.tap(Screens.view(offer, OfferFragment.class, R.id.itemInfoPanelVieButton));
        Activity addresses = host.run(Duration.ofSeconds(10), Duration.ofSeconds(2));
        RecyclerView list = addresses.findViewById(R.id.address_list_recyclerview);
        StartHost.runUntil(() -> list != null && list.getChildCount() > 0, Duration.ofSeconds(10));
        Screens.tap(list.getChildAt(0).findViewById(ViewIds.addressContainerView));
        assertSame(offer, host.run(Duration.ofSeconds(20), Duration.ofSeconds(3)));

        StartHost.runUntil(() -> shown(offer, R.id.quantityViewAddToCart), Duration.ofSeconds(20));
        assertFalse(shown(offer, R.id.itemInfoPanelVieButton));

        // The lines reload with the address; one is chosen once they show.
        StartHost.runUntil(() -> !shown(offer, R.id.list_skeleton_view), Duration.ofSeconds(20));
        Screens.tap(offer, "1.  Choose a pita");
        Screens.tap(offer, "Pork souvlaki pita");
        // The product's details open over the offer and, inside it, add to its line with their offer button.
        StartHost.runUntil(() -> shown(offer, ProductDetailsFragment.class, R.id.addOfferButton), Duration.ofSeconds(20));
        Screens.tap(Screens.view(offer, ProductDetailsFragment.class, R.id.addOfferButton));
        StartHost.runUntil(() -> Screens.textsOf(offer, OfferFragment.class).contains("Pork souvlaki pita"), Duration.ofSeconds(20));
        Screens.tap(Screens.view(offer, OfferFragment.class, R.id.quantityViewAddToCart));
        StartHost.runUntil(() -> Browse.cart(account).size() == 2, Duration.ofSeconds(20));
        JsonArray cart = Browse.cart(account);
        assertEquals("p101-1", cart.get(0).getAsJsonObject().getAsJsonObject("data").get("code").getAsString());
        assertEquals("p101-4", cart.get(1).getAsJsonObject().getAsJsonObject("data").get("code").getAsString());
    }

    private static boolean shown(Activity activity, int id) {
        return shown(activity, OfferFragment.class, id);
    }

    private static boolean shown(Activity activity, Class<? extends Fragment> type, int id) {
        View view = Screens.view(activity, type, id);
        return view != null && view.isShown();
    }
}
