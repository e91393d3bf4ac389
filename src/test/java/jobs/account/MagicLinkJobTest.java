/*
 * Registers an account with an address, then asks the backend itself for a password reminder and
 * opens the mailed key as a magic link on a device where no one is signed in. The check ties three
 * sides together. The app must hold a user, the backend must resolve that user's session to the
 * registered e-mail, and ExploreShopsActivity must be in front.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import domain.user.User;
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

/** The magic link of the backend's mail, opened on a signed-out device, signs its user in and leads to Discover. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class MagicLinkJobTest extends StartRoute {

    @Test
    public void mailedLinkSignsItsUserIn() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        // Opened before the remind call, so the mail that call sends is there for keyMailedTo to
        // read.
        BackendAccount.openInbox();
        // Sent straight to the backend with no session (the last argument is null); the app plays
        // no part in requesting the key.
        BackendAccount.call(baseUrl, "POST", "user/password/remind", "email=" + account.email, null);
        StartHost host = new StartHost();
        start(host, "magic-link-landing");

        Account.openLink(host, "https://app.orderfood.example/user/magic_link?key=" + Account.keyMailedTo(account.email));

        User user = Account.signedInUser();
        assertNotNull("the app holds no signed-in user", user);
        // Goes through the app's session id rather than local fields, so it shows the session the
        // app holds is valid on the backend for this very account.
        assertEquals(account.email, Account.backendAccount(baseUrl, user.getSessionId()).get("email").getAsString());
        assertEquals(ExploreShopsActivity.class, host.current().getClass());
    }
}
