/*
 * Checks the cookie prompt Discover shows on a first signed-in start. The test answers it through
 * its settings: both optional categories are switched on and the selections accepted. Every
 * category must then be stored as true, the settings and the bottom sheet must be gone, and
 * Discover's tabs must still be resumed. The settings are then reopened from the hub's language
 * and settings and accepted again, and the hub's account fragment must stay beneath them.
 */
package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.bribenor.domain.usecase.user.UserUseCase;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import java.time.Duration;
import model.CookieCategory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * The cookie prompt Discover shows on the first signed-in start, answered through its settings (both optional
 * categories switched on, the selections accepted): every category is stored as chosen, the prompt is done and
 * Discover stays as it was below (its tabs); the settings opened again from the hub's settings leave the hub below.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class CookieConsentJobTest extends Hub {

    @Test
    public void theSelectionsAcceptedInTheCookieSettingsAreStoredAndTheScreenBelowStays() throws Exception {
        // A fresh account and host instead of openHub, because the prompt is expected only on the
        // first signed-in start; the inherited account and host fields are set so the shared
        // helpers use them.
        account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        host = new StartHost();
        start(host, "cookie-consent");
        UserUseCase user = app().userUseCase();
        // Precondition: nothing is stored yet, so the later true values come from this run's
        // accept.
        assertFalse(user.hasUserSavedCookieOptions());

        // Discover is kept so its fragments can be checked after the settings close.
        FragmentActivity discover = (FragmentActivity) host.current();
        Screens.click(host, ViewIds.info_and_settings_button_view);
        Screens.waitFor(discover, CookieSettingsFragment.class);
        Screens.click(host, ViewIds.cookie_consent_option_functional);
        Screens.click(host, ViewIds.cookie_consent_option_marketing);
        Screens.click(host, ViewIds.accept_selections_button_view);

        // Both the settings fragment and the prompt sheet, found by its simple class name, must be
        // gone within five seconds.
        StartHost.runUntil(() -> Screens.resumed(discover, CookieSettingsFragment.class) == null
                && discover.getSupportFragmentManager().findFragmentByTag(CookieConsentBottomSheet.class.getSimpleName()) == null,
                Duration.ofSeconds(5));
        assertTrue(user.hasUserSavedCookieOptions());
        // Every CookieCategory value is checked, not only the two switched on; the category name
        // labels a failure.
        for (CookieCategory category : CookieCategory.values()) {
            assertEquals(category.name(), true, user.getSavedCookieOptions().get(category));
        }
        // The fragment list is the failure message, showing what replaced the tabs.
        assertTrue(StartHost.fragments(discover).toString(), Screens.resumed(discover, TabsNavigationFragment.class) != null);

        Screens.click(host, ViewIds.image_view_user_account);
        // Read after the click, so it is the hub that the profile icon opened.
        FragmentActivity hub = (FragmentActivity) host.current();
        Screens.clickText(host, hub.getString(StringResources.drawer_language_and_settings));
        // The cookies entry is awaited by text, since the settings screen fills after the click.
        StartHost.runUntil(() -> Screens.allTexts(hub.getWindow().getDecorView()).contains(hub.getString(StringResources.drawer_cookies)),
                Duration.ofSeconds(20));
        Screens.composeClick(host, hub.getString(StringResources.drawer_cookies));
        Screens.waitFor(hub, CookieSettingsFragment.class);
        // Accepting without changes is enough here; this pass checks only what stays below.
        Screens.click(host, ViewIds.accept_selections_button_view);
        StartHost.runUntil(() -> Screens.resumed(hub, CookieSettingsFragment.class) == null, Duration.ofSeconds(5));
        // The hub's UserAccountFragment must be resumed under the closed settings, as Discover's
        // tabs were.
        assertTrue(StartHost.fragments(hub).toString(), Screens.resumed(hub, UserAccountFragment.class) != null);
    }
}
