/*
 * Checks that About's terms entry opens WebViewFragment and loads the terms address. The test goes
 * from the hub to About and then to the terms. It polls until the web view exists and has loaded a
 * URL. That URL must equal the static_url_terms string resource.
 */
package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/** About lists the static pages; the terms of use open in the app's web view at the terms' address. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class AboutPagesJobTest extends Hub {

    @Test
    public void theTermsOpenInTheWebView() throws Exception {
        openHub("about-pages");
        // The About entry is clicked by its text through clickText, while the terms entry below
        // goes through composeClick.
        Screens.clickText(host, host.current().getString(StringResources.about_title));
        Screens.composeClick(host, host.current().getString(StringResources.about_terms));

        // The && chain short-circuits: the cast and shadowOf run only after find has returned a
        // view, so the poll never casts null.
        StartHost.runUntil(() -> StartHost.fragments(host.current()).contains(WebViewFragment.class.getName())
                && Screens.find(host.current(), ViewIds.webContainerView) != null
                && shadowOf((WebView) Screens.find(host.current(), ViewIds.webContainerView)).getLastLoadedUrl() != null,
                Duration.ofSeconds(20));
        // Robolectric's shadow web view records the last loaded URL, which stands in here for what
        // the page would show.
        assertEquals(host.current().getString(StringResources.static_url_terms),
                shadowOf((WebView) Screens.find(host.current(), ViewIds.webContainerView)).getLastLoadedUrl());
    }
}
