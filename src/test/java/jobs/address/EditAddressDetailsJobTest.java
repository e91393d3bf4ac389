/*
 * Opens Discover for a signed-in user with one saved address. It goes from the header's address
 * area to the address sheet's edit icon, fills floor, doorbell and phone, and taps continue. It
 * waits for the details activity to finish, then reads the saved address back from the backend and
 * compares the three fields. ShadowMapsModuleMissing from the checkout jobs is added to the
 * shadows.
 */
package jobs.address;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.time.Duration;
import jobs.checkout.ShadowMapsModuleMissing;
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
 * On Discover the user opens the address sheet from the header, taps the edit icon of the
 * saved address (the app's EditAction), gives floor, doorbell and phone on the details form and
 * saves: the backend holds the new details and the form closes.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowMapsModuleMissing.class},
        instrumentedPackages = "com.google.android.gms.common")
public class EditAddressDetailsJobTest extends StartRoute {

    @Test
    public void theDetailsGivenOnTheFormAreSavedOnTheBackend() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        // A single address, so get(0) at the end is the one edited.
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        start(host, "edit-address-details");
        Screens.click(host, ViewIds.address_clickable_area);
        Screens.click(host, R.id.bottomSheetAddressEditView);
        Screens.type(host, R.id.address_details_view_floor, "3");
        Screens.type(host, R.id.address_details_view_doorbell, "Papadaki");
        Screens.type(host, R.id.address_details_view_phone_number, "6912345678");
        // Captured before continue: after the tap host.current() may already be another activity,
        // while runUntil needs this one's isFinishing.
        Activity form = host.current();
        Screens.click(host, R.id.address_details_button_continue);
        // The form finishing is the signal that the save is done; the backend is read only after
        // it.
        StartHost.runUntil(form::isFinishing, Duration.ofSeconds(10));

        JsonObject saved = account.call("GET", "user/addresses", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("3", saved.get("floor").getAsString());
        assertEquals("Papadaki", saved.get("doorbell_name").getAsString());
        // The phone is matched by its ending only, so a stored prefix before the typed digits
        // still passes; the whole saved JSON is the failure message.
        assertEquals(saved.toString(), true, saved.get("phone").getAsString().endsWith("6912345678"));
    }
}
