/*
 * Opens the profile for an account that already holds a cellphone and waits until the first-name
 * field shows the backend's value. It then replaces that value and saves, and polls the backend
 * until first_name matches. Waiting for the old value first keeps a late profile load from
 * overwriting the typed text.
 */
package jobs.hub;

import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/** The profile shows the account's name from the backend, and a new first name saved there is what the backend then holds. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ProfileEditJobTest extends Hub {

    @Test
    public void aNewFirstNameIsSavedOnTheBackend() throws Exception {
        // The number is set on the account before sign-in, so the profile opens with a cellphone
        // already held.
        openHub("profile-edit", "+306912345678");
        Screens.clickText(host, host.current().getString(StringResources.drawer_profile));
        // Eleni is expected as the registered account's first name; if it were anything else, this
        // wait would time out.
        StartHost.runUntil(() -> Screens.find(host.current(), ViewIds.first_name) != null
                && "Eleni".equals(((CustomInputView) Screens.find(host.current(), ViewIds.first_name)).getText()),
                Duration.ofSeconds(20));
        Screens.type(host, ViewIds.first_name, "Katerina");
        Screens.click(host, ViewIds.save_changes_button);

        // Polls because the save reaches the backend asynchronously; each check is a fresh GET of
        // user/account.
        StartHost.runUntil(() -> {
            try {
                return "Katerina".equals(account.call("GET", "user/account", null).getAsJsonObject().get("first_name").getAsString());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }, Duration.ofSeconds(20));
    }
}
