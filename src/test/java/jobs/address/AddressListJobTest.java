/*
 * Gives an account two addresses, signs in, and walks from the account icon to the Addresses list.
 * There the row helper finds rows by their street text. The test deletes the Skoufa row through
 * its delete icon and the remove sheet, then checks that the backend keeps only Imittou's id. It
 * then taps Imittou and checks that Discover is in front and that the app's cart use case holds
 * that address as selected. The list activity is captured once and polled by the row lookups while
 * the screen changes under it.
 */
package jobs.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The account's Addresses list shows the two addresses the backend holds; the user
 * deletes the session's address through its remove sheet, which the backend and the list then no
 * longer hold, and picks the other, which becomes the session's delivery address on Discover.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class AddressListJobTest extends StartRoute {

    @Test
    public void deletingOneAddressAndPickingTheOtherMakesItTheSessionAddress() throws Exception {
        // Granted on an earlier run: with two addresses Discover asks for the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        // Only this id is compared later: both the backend's remaining list and the selected
        // address must carry it.
        long other = account.addAddress("Imittou", 37.9685, 23.7475).get("id").getAsLong();
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        start(host, "address-list");
        Screens.click(host, ViewIds.image_view_user_account);
        // The drawer entry is matched by text read from the current activity's resources, so it
        // agrees with whatever strings the device resolves.
        Screens.clickText(host, host.current().getString(StringResources.drawer_addresses));
        Activity list = host.current();
        // Waits until both rows are found before tapping, as the list may still be empty when the
        // screen opens.
        StartHost.runUntil(() -> row(list, "Skoufa") != null && row(list, "Imittou") != null, Duration.ofSeconds(10));

        Screens.tap(row(list, "Skoufa").findViewById(ViewIds.addressDeleteView));
        Screens.click(host, ViewIds.removeAddressButton);
        // Waiting for the Skoufa row to vanish ties the backend query to a removal that has
        // already shown on screen.
        StartHost.runUntil(() -> row(list, "Skoufa") == null, Duration.ofSeconds(10));
        JsonArray saved = account.call("GET", "user/addresses", null).getAsJsonArray();
        assertEquals(saved.toString(), 1, saved.size());
        // With Skoufa deleted, the single saved entry must be Imittou, whose id is other.
        assertEquals(other, saved.get(0).getAsJsonObject().get("id").getAsLong());

        Screens.tap(row(list, "Imittou").findViewById(ViewIds.addressContainerView));
        // Picking a row leads on to Discover; the host runs first so the class check sees the new
        // front activity.
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(3));
        assertEquals(ExploreShopsActivity.class, host.current().getClass());
        // Compares ids, not street names, read from the app's cart use case rather than from the
        // backend.
        assertEquals(other, app().cartUseCase().selectedAddress().getId());
    }

    /** The list's row whose street line names the street, or null. */
    private static View row(Activity screen, String street) {
        // Looked up afresh on each call; when the list is not there yet, the loop's list != null
        // test ends it and null is returned.
        RecyclerView list = screen.findViewById(R.id.address_list_recyclerview);
        // Only the children the RecyclerView currently holds are scanned, so a row it has not laid
        // out counts as absent.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(ViewIds.addressDescriptionTextViewView);
            // isShown leaves out rows whose street line is not visible. contains also matches a
            // street inside a longer line, e.g. "Skoufa 12" for "Skoufa".
            if (line != null && line.isShown() && line.getText().toString().contains(street)) return list.getChildAt(i);
        }
        return null;
    }
}
