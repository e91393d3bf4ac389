/*
 * Registers an account without adding any address and signs it in through the app's authentication
 * use case. It then starts the app and checks that SplashActivity opened the journey and that the
 * start ended on an address entry screen.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A signed-in user with no saved address is sent to add one: AddressActivity.getIntent opens
 * AddressActivity or, by remote config, its compose twin.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartWithoutAddressTest extends StartRoute {

    @Test
    public void signedInUserWithoutAnAddressReachesAddressEntry() throws Exception {
        // No addAddress call follows, so the backend holds no saved address for this user.
        BackendAccount account = BackendAccount.register(baseUrl);
        signInOnTheDevice(account);

        StartHost host = new StartHost();
        Activity front = start(host, "signed-in-without-address");

        assertEquals(SplashActivity.class.getName(), host.journey().get(0));
        // Both classes are accepted because the front screen can be either address activity.
        assertTrue("in front: " + front.getClass().getName(),
                front instanceof AddressActivity || front instanceof AddressComposeActivity);
    }
}
