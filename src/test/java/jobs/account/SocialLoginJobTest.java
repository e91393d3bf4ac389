package jobs.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * Facebook, Google and Huawei sign-in can't be had here; the backend's provisioning answers both Facebook and
 * Google disabled, and this flavour has no Huawei services: the landing offers only the e-mail login / register.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class SocialLoginJobTest extends StartRoute {

    @Test
    public void landingOffersNoSocialLoginTheBackendDisables() throws Exception {
        StartHost host = new StartHost();
        Activity landing = start(host, "social-landing");

        assertNotNull(Screens.find(landing, ViewIds.login_btn));
        assertNull("Facebook login offered", Screens.find(landing, ViewIds.fb_login_btn));
        assertNull("Google login offered", Screens.find(landing, ViewIds.google_login_btn));
        assertNull("Huawei login offered", Screens.find(landing, ViewIds.huawei_login_btn));
    }
}
