/*
 * Fills the register form, reached through the landing's login drawer, with a fresh e-mail and
 * checks the result on the backend and on screen. No account exists beforehand. The backend record
 * is reached only through the session id of the user the app now holds, so passing shows the app
 * both created the account and kept its session. The front activity must be one of the two address
 * activities, since the new account has no address yet.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonObject;
import domain.user.User;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import java.time.Duration;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The landing's "login / register", then "register"; the names, e-mail and password
 * typed there create the account on the backend, the app is signed in to it and, with no address yet, asks for one.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class RegisterJobTest extends StartRoute {

    @Test
    public void typedFormCreatesTheAccountOnTheBackend() throws Exception {
        // A random UUID keeps the e-mail unique on every run, e.g. "new-<uuid>@example.org", so an
        // account left by an earlier run cannot clash with this one.
        String email = "new-" + UUID.randomUUID() + "@example.org";
        StartHost host = new StartHost();
        start(host, "register-landing");

        Screens.click(host, ViewIds.login_btn);
        Screens.click(host, ViewIds.register_drawer_button);
        Screens.type(host, ViewIds.first_name_text_input_layout, "Maria");
        Screens.type(host, ViewIds.last_name_text_input_layout, "Register");
        Screens.type(host, ViewIds.email_text_input_layout, email);
        Screens.type(host, ViewIds.password_text_input_layout, "secret-123");
        Screens.click(host, ViewIds.register_button, R.id.button_main_button);
        // The activity this returns is kept as the front one for the last assertion.
        Activity front = host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));

        User user = Account.signedInUser();
        assertNotNull("the app holds no signed-in user", user);
        JsonObject account = Account.backendAccount(baseUrl, user.getSessionId());
        assertEquals(email, account.get("email").getAsString());
        // Only e-mail and first name are read back; the last name and the password are not
        // compared.
        assertEquals("Maria", account.get("first_name").getAsString());
        // Either address activity is accepted; on failure the message names the class that is in
        // front instead.
        assertTrue("in front: " + front.getClass().getName(),
                front instanceof AddressActivity || front instanceof AddressComposeActivity);
    }
}
