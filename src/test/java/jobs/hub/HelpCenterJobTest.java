package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.helpcenter.ZendeskWrapperActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;
import zendesk.messaging.MessagingActivity;

/**
 * The hub's contact entry opens the contact sheet, whose chat row follows the backend's provisioning
 * (chat off here, so hidden), whose phone row dials the call centre; the help centre that row opens, started with the contact presenter's intent, asks
 * the backend for the ticket page of the account view and loads it; the chat wrapper leaves with the chat screen.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class HelpCenterJobTest extends Hub {

    @Test
    public void contactOpensTheSheetAndTheHelpCentreLoadsTheTicketPage() throws Exception {
        openHub("help-center");
        Screens.clickText(host, host.current().getString(StringResources.drawer_contact));
        StartHost.runUntil(() -> Screens.find(host.current(), R.id.bottom_sheet_title) != null, Duration.ofSeconds(10));
        assertTrue(Screens.find(host.current(), R.id.helpCenterContainer) == null);
        // The phone row offers the call centre's number (a local setting) and dials it.
        Screens.tap(Screens.find(host.current(), R.id.phoneContainer));
        Intent dial = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + host.current().getString(R.string.company_call_center), dial.getDataString());

        Intent chat = new Intent(host.current(), HelpCenterActivity.class).putExtra("view", "user_account");
        host.current().startActivity(chat);
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(1));
        assertEquals(HelpCenterActivity.class, host.current().getClass());
        StartHost.runUntil(() -> Screens.find(host.current(), ViewIds.webView) != null
                && shadowOf((WebView) Screens.find(host.current(), ViewIds.webView)).getLastLoadedUrl() != null,
                Duration.ofSeconds(20));
        String loaded = shadowOf((WebView) Screens.find(host.current(), ViewIds.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("help/user_account"));

        // The chat wrapper hands over to the chat screen and leaves with it: back from the chat returns here.
        host.current().startActivity(ZendeskWrapperActivity.Companion.newIntent(host.current()));
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(1));
        assertEquals(MessagingActivity.class, host.current().getClass());
        host.current().onBackPressed();
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(1));
        assertEquals(HelpCenterActivity.class, host.current().getClass());
    }
}
