package jobs.address;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.time.Duration;
import jobs.checkout.ShadowMapsModuleMissing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * J30: on Discover the user opens the address sheet from the header, taps the edit icon of the
 * saved address (the app's EditAction), gives floor, doorbell and phone on the details form and
 * saves: the backend holds the new details and the form closes.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class EditAddressDetailsJobTest extends Addresses {

    @Test
    public void theDetailsGivenOnTheFormAreSavedOnTheBackend() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        host = new StartHost();
        FragmentActivity discover = (FragmentActivity) start(host, "edit-address-details");
        View decor = discover.getWindow().getDecorView();
        StartHost.runUntil(() -> shown(decor, ViewIds.address_clickable_area) != null, Duration.ofSeconds(10));
        AddAddressJobTest.tap(shown(decor, ViewIds.address_clickable_area));
        StartHost.runUntil(() -> inSheet(discover, R.id.bottomSheetAddressEditView) != null, Duration.ofSeconds(10));
        AddAddressJobTest.tap(inSheet(discover, R.id.bottomSheetAddressEditView));
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(1));
        FragmentActivity form = (FragmentActivity) host.current();
        StartHost.runUntil(() -> form.findViewById(R.id.address_details_view_floor) != null, Duration.ofSeconds(10));

        ((CustomInputView) form.findViewById(R.id.address_details_view_floor)).setText("3");
        ((CustomInputView) form.findViewById(R.id.address_details_view_doorbell)).setText("Papadaki");
        ((CustomInputView) form.findViewById(R.id.address_details_view_phone_number)).setText("6912345678");
        AddAddressJobTest.tap(form.findViewById(R.id.address_details_button_continue));
        StartHost.runUntil(() -> form.isFinishing(), Duration.ofSeconds(10));

        JsonObject saved = BackendAddresses.of(account).get(0).getAsJsonObject();
        assertEquals("3", saved.get("floor").getAsString());
        assertEquals("Papadaki", saved.get("doorbell_name").getAsString());
        assertEquals(saved.toString(), true, saved.get("phone").getAsString().endsWith("6912345678"));
    }

    /** The view with this id in a shown sheet of the activity, or null. */
    private static View inSheet(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            View found = dialog != null && dialog.isShowing() ? shown(dialog.getWindow().getDecorView(), id) : null;
            if (found != null) return found;
        }
        return null;
    }
}
