/*
 * Starts the app on a device where nobody is signed in and checks that SplashActivity opens the
 * start and that the app settles on AuthActivity.
 */
package start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** On a device where nobody has signed in, the start ends on the authentication screen. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartSignedOutTest extends StartRoute {

    @Test
    public void signedOutUserReachesAuthentication() throws Exception {
        // Nothing is registered or signed in first, and each start class runs in a fresh JVM, so
        // no earlier session exists.
        StartHost host = new StartHost();
        Activity front = start(host, "signed-out");

        assertEquals(SplashActivity.class.getName(), host.journey().get(0));
        // The app must have settled here, since run waits until the front activity has not changed
        // for the settle time.
        assertEquals(AuthActivity.class, front.getClass());
    }
}
