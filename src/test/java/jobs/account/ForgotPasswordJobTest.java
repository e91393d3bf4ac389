/*
 * Drives the login drawer's forgot-password flow for an account registered just before the app
 * starts, and checks both ends of it. On the backend side it asks for a key mailed to that
 * account's e-mail. On the device side it looks at the fragments of the front activity. The inbox
 * is opened before any screen is touched, so the reminder mail the app's continue triggers can be
 * looked up afterwards.
 */
package jobs.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderSuccessFragment;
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

/** On the login screen "forgot password" takes the typed e-mail; continue has the backend mail a reset key. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ForgotPasswordJobTest extends StartRoute {

    @Test
    public void reminderHasTheBackendMailAResetKey() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        BackendAccount.openInbox();
        StartHost host = new StartHost();
        start(host, "forgot-password-landing");

        // The clicks follow the screens in order: the drawer's buttons and the e-mail field are
        // reached only after login_btn, and the reminder's continue only after the forgot-password
        // link.
        Screens.click(host, ViewIds.login_btn);
        Screens.click(host, ViewIds.login_drawer_button);
        Screens.type(host, ViewIds.email_text_input_layout, account.email);
        Screens.click(host, ViewIds.forgot_password_text_view);
        Screens.click(host, ViewIds.reminder_button_continue, R.id.button_main_button);

        // The key is checked first, so a failure names the e-mail that got no key rather than only
        // reporting a wrong screen.
        assertNotNull("the backend mailed no key to " + account.email, Account.keyMailedTo(account.email));
        assertTrue(StartHost.fragments(host.current()).contains(PasswordReminderSuccessFragment.class.getName()));
    }
}
