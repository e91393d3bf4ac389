/*
 * Checks the account hub that the profile icon opens. The test confirms the activity and fragment
 * are the expected ones. It then collects the visible texts once and requires the formatted
 * greeting and three menu entries among them.
 */
package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/** The profile icon on Discover opens the account hub, greeting the signed-in user and listing the account's menu. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class AccountHubJobTest extends Hub {

    @Test
    public void theProfileIconOpensTheAccountMenu() throws Exception {
        Activity hub = openHub("account-hub");
        // Saves a screenshot named account-hub under target/start-tests before the assertions, so
        // it exists even when one fails.
        host.writeScreen(new java.io.File("target/start-tests"), "account-hub");

        assertEquals(UserAccountActivity.class, hub.getClass());
        assertTrue(StartHost.fragments(hub).contains(UserAccountFragment.class.getName()));
        List<String> texts = StartHost.visibleTexts(hub);
        // The message prints every visible text, so a failure shows what was on screen; the
        // greeting resource is formatted with "Eleni" and "Start".
        assertTrue("texts: " + texts, texts.contains(hub.getString(
                gr.bribenor.com.clickdelivery.StringResources.drawer_user_name_placeholder, "Eleni", "Start")));
        // Three menu entries: profile, orders, and language and settings; each must be among the
        // texts read at 589.
        for (int item : new int[] {gr.bribenor.com.clickdelivery.StringResources.drawer_profile,
                gr.bribenor.com.clickdelivery.StringResources.drawer_orders,
                gr.bribenor.com.clickdelivery.StringResources.drawer_language_and_settings}) {
            assertTrue("texts: " + texts, texts.contains(hub.getString(item)));
        }
    }
}
