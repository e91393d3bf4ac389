/*
 * Verifies the shop header and the shop information screen against the backend's shop info record.
 * The profile is opened with Browse.openFirstShop. The shop id is taken from the first
 * disco.launcher card and used to fetch v3/shops/info. From that record the test builds the
 * expected delivery-cost text, the address and the first timetable entry. It waits for the cost in
 * the header, then taps the info button and the sheet's Information entry, and waits for the
 * address and hours in ShopDetailsFragment. The config adds ShadowMapView and instruments the maps
 * package as well.
 */
package jobs.browse;

import android.app.Activity;
import android.view.View;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoSelectionBottomSheet;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowMapView;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The shop's header shows its delivery cost; the shop's info button, then "Information", shows the shop's address
 * and opening hours as the backend holds them (the map of the shop's place can't be loaded on this host).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapView.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"})
public class ShopDetailsJobTest extends StartRoute {

    @Test
    public void theInfoButtonShowsTheShopsAddressAndHours() throws Exception {
        Activity profile = Browse.openFirstShop(new StartHost(), "browse-shop-details");
        long shopId = Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong();
        JsonObject info = BackendAccount.call(baseUrl, "GET", "v3/shops/info?shop_id=" + shopId, null, null).getAsJsonObject();
        // The amount is formatted with two decimals and put into the delivery_cost string; for
        // example, 1.5 becomes "1.50". String.format uses the default locale, so the decimal
        // separator follows it.
        String cost = profile.getString(StringResources.delivery_cost,
                String.format("%.2f", info.getAsJsonObject("delivery_cost").get("amount").getAsDouble()));
        // contains rather than equals, since the cost may sit inside a longer visible text.
        StartHost.runUntil(() -> StartHost.visibleTexts(profile).stream().anyMatch(text -> text.contains(cost)), Duration.ofSeconds(20));

        Screens.tap(profile.findViewById(R.id.toolbarInfoBtn));
        // waitFor returns the bottom sheet fragment, and its infoContainer is tapped to open the
        // shop details.
        Screens.tap(Screens.waitFor(profile, ShopInfoSelectionBottomSheet.class).requireView().findViewById(R.id.infoContainer));
        View details = Screens.waitFor(profile, ShopDetailsFragment.class).requireView();
        String address = info.getAsJsonObject("address").get("description").getAsString();
        // Only the first timetable entry's times string is checked.
        String hours = info.getAsJsonArray("timetable").get(0).getAsJsonObject().get("times").getAsString();
        // Both texts must be found among the details view's text views in the same poll.
        StartHost.runUntil(() -> !Screens.textViews(details, address).isEmpty() && !Screens.textViews(details, hours).isEmpty(),
                Duration.ofSeconds(20));
    }
}
