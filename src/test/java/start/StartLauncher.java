package start;

import android.app.Activity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README "Start"), not a test: its name keeps it out of the default test run,
 * and it is run on its own with
 * {@code mvn -o -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 * It starts the backend stand-in, lets Robolectric create the manifest's application (App) and
 * starts the manifest's launcher activity on a phone-sized screen with Play services, follows the
 * activities the app starts, and writes what the front screen shows to
 * build/app/target/start/screen.txt and screen.png. By default the device holds nothing yet, as
 * after an install, and the backend holds its own data and no users. With
 * {@code -Dstart.user=returning} the start is that of a user who signed up and signed in on an
 * earlier run: an account with an address in Kolonaki on the backend, signed in on the device
 * through the app's own authentication use case before the launcher starts.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartLauncher extends StartRoute {

    @Test
    public void start() throws Exception {
        if ("returning".equals(System.getProperty("start.user"))) {
            BackendAccount account = BackendAccount.register(baseUrl);
            account.addAddress("Skoufa", LATITUDE, LONGITUDE);
            signInOnTheDevice(account);
        }
        StartHost host = new StartHost();
        host.start();
        Activity front = host.run(Duration.ofSeconds(60), Duration.ofSeconds(10));
        File dir = new File("target/start");
        host.writeScreen(dir, "screen");
        System.out.println("start: " + String.join(" -> ", host.journey()) + "; in front: "
                + front.getClass().getName() + "; screen written to " + new File(dir, "screen.txt").getAbsolutePath()
                + " and screen.png");
    }
}
