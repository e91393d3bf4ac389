/*
 * Checks that a hosted web page opened through ComponentWebViewActivity carries the signed-in
 * user's session. The test starts the activity with the intent the app's commands build, for a
 * page under the backend's base URL. It waits until the web view has loaded. It then reads the
 * session header sent with the load and asks the backend which account that session belongs to.
 */
package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.action.WebPageParameters;
import android.webkit.WebView;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * A hosted web app opened as the app's commands open it loads its page with the signed-in user's session,
 * a session the backend answers as that user.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ComponentWebViewJobTest extends Hub {

    @Test
    public void theWebAppLoadsWithTheUsersSession() throws Exception {
        openHub("component-web-view");
        String page = baseUrl + "apps/offers";
        host.current().startActivity(ComponentWebViewActivity.Companion.newIntent(host.current(),
                new WebPageParameters("Offers", page, true, true, false, true, false)));
        // A short settle so the new activity is current before its class is asserted.
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(1));
        assertEquals(ComponentWebViewActivity.class, host.current().getClass());

        // Both the view lookup and a recorded URL must hold; as in the About test, && keeps the
        // cast from seeing null.
        StartHost.runUntil(() -> Screens.find(host.current(), ViewIds.webContainerView) != null
                && shadowOf((WebView) Screens.find(host.current(), ViewIds.webContainerView)).getLastLoadedUrl() != null,
                Duration.ofSeconds(20));
        ShadowWebView web = shadowOf((WebView) Screens.find(host.current(), ViewIds.webContainerView));
        assertEquals(page, web.getLastLoadedUrl());
        // The "X-session-id" header the view sent with the page load, as recorded by Robolectric's
        // shadow.
        String session = web.getLastAdditionalHttpHeaders().get("X-session-id");
        // The session is checked by use, not by value: the backend's user/account call answers
        // with that session's account, whose email must be the signed-in account's.
        assertEquals(account.email, BackendAccount.call(baseUrl, "GET", "user/account", null, session)
                .getAsJsonObject().get("email").getAsString());
    }
}
