/*
 * Runs the change-password flow end to end for an account on the backend. The account is
 * registered and given an address, the device is signed in to it, and the app is started. The
 * account screen is opened through its link, and the old and new passwords are typed into their
 * fields before submitting. Success is judged in two places: on the backend, by logging in
 * directly with each password, and in the app, by the success fragment being on screen.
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

/** Signed in, the profile's "change password" with the old and a new password makes the new one the backend's. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ChangePasswordJobTest extends StartRoute {

    @Test
    public void changedPasswordIsTheBackendsOwn() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        start(host, "change-password-start");

        Account.openLink(host, "https://app.orderfood.example/user/account");
        Screens.click(host, ViewIds.password_change);
        Screens.type(host, ViewIds.old_password_text_input_layout, account.password);
        Screens.type(host, ViewIds.new_password_text_input_layout, "changed-789");
        Screens.click(host, ViewIds.submit_button, R.id.button_main_button);

        // The messages state the failure: a null session here means the new password was refused.
        assertNotNull("the backend refuses the new password", Account.backendLogin(baseUrl, account.email, "changed-789"));
        assertNull("the backend still takes the old password", Account.backendLogin(baseUrl, account.email, account.password));
        assertTrue(StartHost.fragments(host.current()).contains(PasswordResetSuccessFragment.class.getName()));
    }
}
