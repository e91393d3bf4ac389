package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.bribenor.domain.usecase.user.UserUseCase;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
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

/** J19: the cookie prompt Discover shows on the first signed-in start, accepted: every category is stored as chosen and the prompt is done. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class CookieConsentJobTest extends Hub {

    @Test
    public void acceptingTheCookiePromptStoresEveryCategory() throws Exception {
        account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        host = new StartHost();
        start(host, "cookie-consent");
        UserUseCase user = app().userUseCase();
        assertFalse(user.hasUserSavedCookieOptions());

        Screens.click(host, ViewIds.accept_all_button_view);

        FragmentActivity discover = (FragmentActivity) host.current();
        StartHost.runUntil(() -> discover.getSupportFragmentManager()
                .findFragmentByTag(CookieConsentBottomSheet.class.getSimpleName()) == null, Duration.ofSeconds(5));
        assertTrue(user.hasUserSavedCookieOptions());
        for (CookieCategory category : CookieCategory.values()) {
            assertEquals(category.name(), true, user.getSavedCookieOptions().get(category));
        }
    }
}
