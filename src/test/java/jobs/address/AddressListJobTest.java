package jobs.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * J32 and J33: the account's Addresses list shows the two addresses the backend holds; the user
 * deletes the session's address through its remove sheet, which the backend and the list then no
 * longer hold, and picks the other, which becomes the session's delivery address on Discover.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class AddressListJobTest extends Addresses {

    @Test
    public void deletingOneAddressAndPickingTheOtherMakesItTheSessionAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        long other = account.addAddress("Imittou", 37.9685, 23.7475).get("id").getAsLong();
        RecyclerView list = openList(account, "address-list");
        StartHost.runUntil(() -> row(list, "Skoufa") != null && row(list, "Imittou") != null, Duration.ofSeconds(10));

        AddAddressJobTest.tap(row(list, "Skoufa").findViewById(ViewIds.addressDeleteView));
        FragmentActivity screen = (FragmentActivity) host.current();
        StartHost.runUntil(() -> removeButton(screen) != null, Duration.ofSeconds(5));
        AddAddressJobTest.tap(removeButton(screen));
        StartHost.runUntil(() -> row(list, "Skoufa") == null, Duration.ofSeconds(10));
        JsonArray saved = BackendAddresses.of(account);
        assertEquals(saved.toString(), 1, saved.size());
        assertEquals(other, saved.get(0).getAsJsonObject().get("id").getAsLong());

        AddAddressJobTest.tap(row(list, "Imittou").findViewById(ViewIds.addressContainerView));
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(3));
        assertEquals(ExploreShopsActivity.class, host.current().getClass());
        assertEquals(other, Addresses.app().cartUseCase().selectedAddress().getId());
    }

    /** The list's row whose street line names the street, or null. */
    private static View row(RecyclerView list, String street) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(ViewIds.addressDescriptionTextViewView);
            if (line != null && line.isShown() && line.getText().toString().contains(street)) return list.getChildAt(i);
        }
        return null;
    }

    /** The remove button of the shown remove-address sheet, or null. */
    private static View removeButton(FragmentActivity screen) {
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                Dialog dialog = child instanceof DialogFragment ? ((DialogFragment) child).getDialog() : null;
                if (dialog != null && dialog.isShowing()) return dialog.findViewById(ViewIds.removeAddressButton);
            }
        }
        return null;
    }
}
