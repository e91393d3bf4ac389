/*
 * Seeds a delivered order and a rating for it on the backend before the app starts, then opens the
 * account screen with action 3. The rating carries two attribute scores and a comment. The list is
 * judged by the shop's name, by the comment text and by UserRatingListFragment being among the
 * account screen's fragments.
 */
package jobs.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonParser;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * My past ratings, opened as the /user/ratings link opens the account (action 3): the list
 * shows the order the user rated on the backend.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class MyRatingsJobTest extends StartRoute {

    @Test
    public void theRatedOrderIsListed() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        // The id from the address response is needed because deliveredOrder places the order to
        // that address.
        long address = account.addAddress("Skoufa", LATITUDE, LONGITUDE).get("id").getAsLong();
        long order = Backend.deliveredOrder(account, address);
        // The rating is posted before sign-in and start, so the list must show it on its first
        // load.
        account.call("POST", "v3/orders/" + order + "/rating", JsonParser.parseString("{\"attributes\":[{\"id\":\"quality\",\"value\":4},"
                + "{\"id\":\"service\",\"value\":5}],\"comment\":\"Crispy pita\"}").getAsJsonObject());
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity front = start(host, "my-ratings");

        // The intent is started from the first screen with user_account_action 3, the extra the
        // link sets.
        front.startActivity(new Intent(front, UserAccountActivity.class).putExtra("user_account_action", 3));
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(UserAccountActivity.class, host.current().getClass());
        // Souvlaki Corner is the shop of the seeded order, so its name appearing means the list
        // has loaded.
        Screens.await(host, "Souvlaki Corner");
        assertTrue(StartHost.fragments(host.current()).contains(UserRatingListFragment.class.getName()));
        // The failure message lists every text on screen, showing what was there in place of the
        // comment.
        assertTrue(Screens.allTexts(host.current()).toString(), Screens.shows(host.current(), "Crispy pita"));
    }
}
