/*
 * Walks from the hub to About and then to personal data, ticks the marketing row and sends.
 * Success is judged only by polling the backend's privacy record until marketing_optin reads true;
 * no on-screen confirmation is checked.
 */
package jobs.hub;

import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/** From About, the personal-data screen shows the backend's choices; the marketing opt-in ticked and sent is what the backend then holds. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class PersonalDataJobTest extends Hub {

    @Test
    public void theMarketingOptInSentIsHeldByTheBackend() throws Exception {
        openHub("personal-data");
        Screens.clickText(host, host.current().getString(StringResources.about_title));
        // The About entry is found by its text, but the personal-data item inside it is a Compose
        // node, hence composeClick.
        Screens.composeClick(host, host.current().getString(StringResources.drawer_personal_data));
        // One click toggles the opt-in, so the poll can succeed only if a fresh account starts
        // with it unticked.
        Screens.click(host, ViewIds.marketing_optin_view_group);
        Screens.click(host, ViewIds.send_privacy_data_button);

        StartHost.runUntil(() -> {
            try {
                // A missing marketing_optin field makes get return null, so the poll throws
                // instead of returning false.
                return account.call("GET", "user/privacy", null).getAsJsonObject().get("marketing_optin").getAsBoolean();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }, Duration.ofSeconds(20));
    }
}
