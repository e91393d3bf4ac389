/*
 * Signs a registered account in on the device before the app starts, opens the account screen by
 * link and taps logout. It then checks that the session is gone on the backend and on the device,
 * and that AuthActivity with its AuthFullFragment is in front. The session id is read before the
 * app runs, because after logout the signed-in user is expected to be null and can no longer give
 * it. The address is added up front, since in the register test a new account without one is sent
 * to an address screen.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import java.time.Duration;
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
 * The profile's "logout" ends the session on the backend and on the device and returns to the landing. Only the
 * shadowed class of Play services is instrumented: the logout signs out of Google, whose Logger (gms.common.logging)
 * Robolectric's instrumentation breaks (VerifyError).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common.GooglePlayServicesUtilLight")
public class LogoutJobTest extends StartRoute {

    @Test
    public void logoutEndsTheSessionAndReturnsToTheLanding() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        // Captured before logout, since afterwards signedInUser is asserted null and holds no id
        // to query the backend with.
        String session = Account.signedInUser().getSessionId();
        StartHost host = new StartHost();
        start(host, "logout-start");

        Account.openLink(host, "https://app.orderfood.example/user/account");
        Screens.click(host, ViewIds.logout);
        // Gives the logout time to play out before anything is asserted.
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(5));

        // Guards the backend check below: with a null session, a null answer from backendAccount
        // would prove nothing about logout.
        assertNotNull(session);
        assertNull("the backend still serves the session", Account.backendAccount(baseUrl, session));
        assertNull("the app still holds a user", Account.signedInUser());
        // The landing is identified by two things: the activity class and the AuthFullFragment
        // among its fragments.
        assertEquals(AuthActivity.class, host.current().getClass());
        assertTrue(StartHost.fragments(host.current()).contains(AuthFullFragment.class.getName()));
    }
}
