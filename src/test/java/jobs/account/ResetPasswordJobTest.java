/*
 * Asks the backend directly for a password reminder, opens the reset link with the mailed key,
 * types a new password and continues. Success is judged by logging in on the backend. The new
 * password must give a non-null result and the account's original password a null one, so a
 * success screen alone cannot pass the test. The success fragment is checked last.
 */
package jobs.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetSuccessFragment;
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

/** The reset link of the backend's mail opens the reset screen; the new password typed there is the backend's. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ResetPasswordJobTest extends StartRoute {

    @Test
    public void newPasswordFromTheMailedLinkIsTheBackendsOwn() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        BackendAccount.openInbox();
        // Requested without a session (the last argument is null), as the device is signed out;
        // the app only receives the key.
        BackendAccount.call(baseUrl, "POST", "user/password/remind", "email=" + account.email, null);
        StartHost host = new StartHost();
        start(host, "reset-password-landing");

        Account.openLink(host, "https://app.orderfood.example/user/password_reset?key=" + Account.keyMailedTo(account.email));
        Screens.type(host, ViewIds.reset_edit_text_new_password, "renewed-456");
        Screens.click(host, ViewIds.reset_button_continue, R.id.button_main_button);

        // The message reads as the failure case: a null login means the backend did not take the
        // typed password.
        assertNotNull("the backend refuses the new password", Account.backendLogin(baseUrl, account.email, "renewed-456"));
        // Refusing account.password shows the password was replaced, not merely that the backend
        // accepts any login.
        assertNull("the backend still takes the old password", Account.backendLogin(baseUrl, account.email, account.password));
        assertTrue(StartHost.fragments(host.current()).contains(PasswordResetSuccessFragment.class.getName()));
    }
}
