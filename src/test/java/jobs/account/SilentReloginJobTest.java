/*
 * Signs the account in on the device, then ends that session on the backend with a logout call
 * carrying its id. The app thus starts holding a session the backend no longer accepts. Once start
 * returns, no screen is driven. The user the app holds must carry a different session that the
 * backend accepts, and the front activity must be ExploreShopsActivity.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The backend has ended the device's session; the start's first refused request has the app sign in again
 * with the stored credentials, unseen, and carry on to Discover with the new session.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class SilentReloginJobTest extends StartRoute {

    @Test
    public void endedSessionIsRenewedUnseen() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        String ended = Account.signedInUser().getSessionId();
        // Sent before the host starts and with the device's own session as the last argument, so
        // the app's first request meets the ended session.
        BackendAccount.call(baseUrl, "POST", "user/logout", "", ended);

        StartHost host = new StartHost();
        Activity front = start(host, "silent-relogin");

        String renewed = Account.signedInUser().getSessionId();
        // A differing id alone could be anything; the next assertion shows the backend serves it.
        assertNotEquals(ended, renewed);
        assertNotNull("the backend refuses the renewed session", Account.backendAccount(baseUrl, renewed));
        assertEquals(ExploreShopsActivity.class, front.getClass());
    }
}
