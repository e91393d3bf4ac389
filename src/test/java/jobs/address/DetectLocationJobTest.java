/*
 * Grants the location permissions and starts with a signed-in account that has no address. It then
 * taps detect location on the first screen. A GPS fix at 37.9685, 23.7475 is pushed through
 * Robolectric's ShadowLocationManager. The test waits for the verification form's street field,
 * then expects the street Imittou and the area Pagrati. The config also shadows
 * ShadowFusedLocation and instruments the Play services location package.
 */
package jobs.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * On the address screen the user asks for the current location: the device's fix in Pagrati is
 * turned by the backend into that place's address, which fills the address form.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowFusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class DetectLocationJobTest extends StartRoute {

    @Test
    public void theDevicesLocationBecomesTheAddressOfThatPlace() throws Exception {
        // Granted before the app starts, so the tap on detect location need not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BackendAccount account = BackendAccount.register(baseUrl);
        // No address is added, so the start shows the address screen that holds the detect button.
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity screen = start(host, "detect-location-start");

        Screens.tap(screen.findViewById(ViewIds.detect_location_button));
        // Runs the host briefly after the tap, so the app's location request can be in place
        // before the fix arrives.
        host.run(Duration.ofSeconds(1), Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.9685);
        fix.setLongitude(23.7475);
        // The fix is stamped with the current time so it counts as a fresh reading.
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager device = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is switched on before the fix is simulated on it.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device.simulateLocation(fix);
        // The street field appears only once the form is filled, so its presence marks the end of
        // the lookup.
        StartHost.runUntil(() -> screen.findViewById(ViewIds.address_verification_view_street) != null, Duration.ofSeconds(10));

        // The street and area values are read from the EditTexts inside the form's views, not from
        // the views themselves.
        assertEquals("Imittou", Screens.editText(screen.findViewById(ViewIds.address_verification_view_street)).getText().toString());
        assertEquals("Pagrati", Screens.editText(screen.findViewById(ViewIds.address_verification_view_area)).getText().toString());
    }
}
