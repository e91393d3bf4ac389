package jobs.hub;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.semantics.SemanticsNode;
import environment.Environment;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.data.source.network.RetrofitProvider;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * The developer tools (the hub's DEVELOPER_TOOLS entry, which this build's menu doesn't list) switch the API
 * environment: the release-candidate server becomes the app's base address and is stored. The test ends before the
 * restart the tools then ask for (it ends the process).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class DeveloperToolsJobTest extends Hub {

    @Test
    public void anotherEnvironmentBecomesTheBaseAddress() throws Exception {
        openHub("developer-tools");
        ((UserAccountActivity) host.current()).onUserAccountItemSelected(AccountMenuOption.DEVELOPER_TOOLS);
        Screens.composeClick(host, host.current().getString(StringResources.dev_environment));
        String rc = Environment.RELEASE_CANDIDATE.getValue();
        StartHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.composeNode(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rc) != null, Duration.ofSeconds(10));
        SemanticsNode choice = Screens.composeNode(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rc);
        Screens.tap(choice);
        // The choice applies once the sheet's animation ends; the restart it asks for comes 600 ms later.
        String rcUrl = "https://rc.api.example/api/v1/";
        StartHost.runUntil(() -> rcUrl.equals(RetrofitProvider.INSTANCE.getBaseUrl()), Duration.ofSeconds(5));

        assertEquals(rcUrl, app().storageRepository().loadStringData("pref_last_staging_url", null,
                com.bribenor.domain.repository.DataStorage.StorageMode.Default.INSTANCE));
    }
}
