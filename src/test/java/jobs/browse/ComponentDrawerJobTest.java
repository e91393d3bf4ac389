package jobs.browse;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_bottom_sheet.InfoDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.Screens;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * A tap on the delivery banner of a shop's profile header runs the server's trigger command: the app asks for the
 * shop's delivery cost tiers and opens them in the component-list drawer under the backend's title, as the backend
 * holds them for the address. The shop's notices open, one an info drawer with its text, the other a drawer of its options.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ComponentDrawerJobTest extends StartRoute {

    @Test
    public void theHeaderBannersOpenTheirDrawers() throws Exception {
        Activity profile = Browse.openFirstShop(new StartHost(), "browse-drawer");
        long shopId = Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong();
        String place = "{\"latitude\":" + LATITUDE + ",\"longitude\":" + LONGITUDE;
        String banner = component("shop_profile.header", "{\"cart\":{\"restaurant_id\":" + shopId + ",\"coordinates\":" + place + "}}}")
                .get("title").getAsString();
        JsonObject tiers = view("shop_profile.delivery_tiers", place + ",\"shop_id\":" + shopId + "}");
        JsonObject tier = tiers.getAsJsonArray("components").get(0).getAsJsonObject().getAsJsonObject("attributes");

        drawer(profile, banner, ComponentListDrawerBottomSheet.class, tiers.getAsJsonObject("attributes").get("title").getAsString(),
                tier.get("range").getAsString(), tier.get("amount").getAsString());
        drawer(profile, "Allergens", InfoDrawerBottomSheet.class, "Ask us about the allergens in each dish");
        drawer(profile, "Cutlery", InfoDrawerWithOptions.class, "Do you need cutlery with your order?", "Add cutlery", "No cutlery");
    }

    /** Taps the header's banner and waits until the drawer of the type shows each text; then closes it. */
    private static void drawer(Activity profile, String banner, Class<? extends Fragment> type, String... texts) throws Exception {
        Screens.scrollTo(profile, banner);
        Screens.tap(profile, banner);
        Fragment drawer = Screens.waitFor(profile, type);
        for (String text : texts) {
            StartHost.runUntil(() -> !Screens.textViews(drawer.requireView(), text).isEmpty(), Duration.ofSeconds(10));
        }
        ((DialogFragment) drawer).dismiss();
        Screens.settle();
    }

    /** The attributes of the first component of the backend's view for the data. */
    private static JsonObject component(String view, String data) throws Exception {
        return view(view, data).getAsJsonArray("components").get(0).getAsJsonObject().getAsJsonObject("attributes");
    }

    /** The backend's view for the data. */
    private static JsonObject view(String view, String data) throws Exception {
        JsonObject request = JsonParser.parseString("{\"data\":" + data + "}").getAsJsonObject();
        request.addProperty("view", view);
        return BackendAccount.call(baseUrl, "POST", "v3/data/components", request, null).getAsJsonObject();
    }
}
