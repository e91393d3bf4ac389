package jobs.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import java.time.Duration;
import java.util.List;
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
 * A signed-in user without an address, sent to the address screen at the start, adds one: types
 * the street, picks the backend's suggestion, gives the street number on the verification form,
 * moves the pin and confirms. The backend holds the address at the pin, it becomes the session's
 * delivery address, and Discover shows it with the backend's shops.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapView.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps"})
public class AddAddressJobTest extends StartRoute {

    @Test
    public void anAddressAddedThroughTheScreensIsSavedAndOpensDiscover() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        StartHost host = new StartHost();
        Activity screen = openAddressForm(account, host, "add-address-start");

        Screens.type(Screens.editText(screen.findViewById(ViewIds.address_verification_view_number)), "12");
        Screens.tap(screen.findViewById(ViewIds.address_verification_button_confirm));
        StartHost.runUntil(() -> screen.findViewById(ViewIds.confirm_button) != null, Duration.ofSeconds(10));
        host.run(Duration.ofSeconds(1), Duration.ofSeconds(1));
        ShadowMapView.moveTo(37.9790, 23.7440);
        Screens.tap(screen.findViewById(ViewIds.confirm_button));
        Activity front = host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));

        JsonArray saved = account.call("GET", "user/addresses", null).getAsJsonArray();
        assertEquals(saved.toString(), 1, saved.size());
        JsonObject address = saved.get(0).getAsJsonObject();
        assertEquals("Skoufa", address.get("street").getAsString());
        assertEquals("12", address.get("street_number").getAsString());
        assertEquals(37.9790, address.get("latitude").getAsDouble(), 1e-6);
        assertEquals(ExploreShopsActivity.class, front.getClass());
        String firstShop = BackendAccount.firstShopTitle(baseUrl, "disco.launcher", 37.9790, 23.7440);
        List<String> texts = StartHost.visibleTexts(front);
        assertTrue("Discover: " + texts, texts.contains("Skoufa 12") && texts.contains(firstShop));
    }
}
