package jobs.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoSelectionBottomSheet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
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
 * On the verification form of a picked suggestion (Skoufa, in Kolonaki) the user taps the
 * area and picks Pagrati from the backend's areas of the city: the form shows it, the pin moves
 * to Pagrati, and the address confirmed there is saved in Pagrati. From the regions link's picker the
 * user picks Kypseli: Discover lists the shops that deliver there. Picking Kolonaki and opening Souvlaki Corner, the
 * visitor (no address selected) sees on its information's map the branches of its chain.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapView.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"})
public class SelectAreaJobTest extends StartRoute {

    @Test
    public void theAreaPickedFromTheListIsWhereTheAddressIsSaved() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        StartHost host = new StartHost();
        Activity screen = openAddressForm(account, host, "select-area-start");

        Screens.tap(screen.findViewById(ViewIds.address_verification_view_area));
        StartHost.runUntil(() -> area(screen, "Pagrati") != null, Duration.ofSeconds(10));
        Screens.tap(area(screen, "Pagrati"));
        StartHost.runUntil(() -> "Pagrati".equals(field(screen, ViewIds.address_verification_view_area)), Duration.ofSeconds(5));
        Screens.type(Screens.editText(screen.findViewById(ViewIds.address_verification_view_number)), "12");
        Screens.tap(screen.findViewById(ViewIds.address_verification_button_confirm));
        StartHost.runUntil(() -> screen.findViewById(ViewIds.confirm_button) != null, Duration.ofSeconds(10));
        host.run(Duration.ofSeconds(1), Duration.ofSeconds(1));
        Screens.tap(screen.findViewById(ViewIds.confirm_button));
        host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));

        JsonObject saved = account.call("GET", "user/addresses", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Skoufa", saved.get("street").getAsString());
        assertEquals(37.9685, saved.get("latitude").getAsDouble(), 1e-6);
        assertEquals("Pagrati", saved.getAsJsonObject("area").get("name").getAsString());

        // The regions link's picker: Discover of the area picked (Kypseli) lists the shops that deliver there
        Activity discover = pickFromTheRegionsLink(host, "Kypseli");
        Screens.await(host, "Mini Market Kypseli");
        assertFalse(Screens.shows(discover, "Pizza Pagrati"));

        // The visitor picks Kolonaki and opens Souvlaki Corner: its information's map marks each branch of its chain
        Activity kolonaki = pickFromTheRegionsLink(host, "Kolonaki");
        Screens.await(host, "Souvlaki Corner");
        Screens.listItemShowing(kolonaki.getWindow().getDecorView(), "Souvlaki Corner").performClick();
        Activity profile = host.run(Duration.ofSeconds(30), Duration.ofSeconds(3));
        StartHost.runUntil(() -> StartHost.visibleTexts(profile).contains("Souvlaki Corner"), Duration.ofSeconds(20));
        Screens.tap(profile.findViewById(R.id.toolbarInfoBtn));
        Screens.tap(Screens.waitFor(profile, ShopInfoSelectionBottomSheet.class).requireView().findViewById(R.id.infoContainer));
        Screens.waitFor(profile, ShopDetailsFragment.class);
        List<LatLng> branches = new ArrayList<>();
        for (JsonElement branch : BackendAccount.call(baseUrl, "GET", "v3/shops/chain?redirect_type_id=101", null, null)
                .getAsJsonObject().getAsJsonArray("shops")) {
            JsonObject address = branch.getAsJsonObject().getAsJsonObject("address");
            branches.add(new LatLng(address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble()));
        }
        assertEquals(2, branches.size());
        StartHost.runUntil(() -> ShadowMapView.markers().containsAll(branches), Duration.ofSeconds(20));
    }

    /** Opens the regions link, as a tapped link starts the app, and picks the area of Athens: Discover of that area. */
    private static Activity pickFromTheRegionsLink(StartHost host, String area) throws InterruptedException {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.orderfood.example/regions"))
                .setComponent(host.launcherActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity regions = host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));
        Screens.tap(regions, "Athens");
        Screens.tap(regions, area);
        return host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));
    }

    /** The row of the region list that names the area, or null. */
    private static View area(Activity screen, String name) {
        View list = screen.findViewById(R.id.region_select_recyclerview);
        return list == null ? null : Screens.textView(list, name);
    }

    private static String field(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? null : Screens.editText(view).getText().toString();
    }
}
