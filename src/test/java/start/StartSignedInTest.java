package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A signed-in user with an address starts on Discover, filled with the backend's shops for that address. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartSignedInTest extends StartRoute {

    @Test
    public void signedInUserWithAnAddressReachesDiscover() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        // The address is stored over the backend's HTTP API, not through the app, so the app only
        // learns of it from the backend.
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);

        StartHost host = new StartHost();
        Activity front = start(host, "signed-in-with-address");

        // The first journey entry is the activity that answered MAIN/LAUNCHER, so this checks the
        // manifest's launcher as well.
        assertEquals(SplashActivity.class.getName(), host.journey().get(0));
        assertEquals(ExploreShopsActivity.class, front.getClass());
        // The list also holds the child fragments of added fragments, so contains finds a fragment
        // at any depth.
        List<String> fragments = StartHost.fragments(front);
        assertTrue("fragments: " + fragments, fragments.contains(TabsNavigationFragment.class.getName()));
        assertTrue("fragments: " + fragments, fragments.contains(LauncherFragment.class.getName()));
        // The expected title is read from the backend itself rather than fixed here.
        String firstShop = BackendAccount.firstShopTitle(baseUrl, "disco.launcher", LATITUDE, LONGITUDE);
        List<String> texts = StartHost.visibleTexts(front);
        assertTrue("Discover does not show " + firstShop + ": " + texts,
                texts.stream().anyMatch(text -> text.contains(firstShop)));
    }
}
