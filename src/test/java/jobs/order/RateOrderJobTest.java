package jobs.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity;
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
 * Rating a delivered order, opened as the rating notification opens it (by order id): the
 * first screen loads the order from the backend, a perfect rating is sent, and the backend keeps
 * five stars for the order; another order rated in detail (four stars for each score, the optional
 * likes left out) keeps four.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class RateOrderJobTest extends StartRoute {

    @Test
    public void aPerfectAndADetailedRatingAreStoredForTheOrders() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        long address = account.addAddress("Skoufa", LATITUDE, LONGITUDE).get("id").getAsLong();
        long order = Backend.deliveredOrder(account, address);
        long detailed = Backend.deliveredOrder(account, address);
        signInOnTheDevice(account);
        Screens.framesAtTheDisplaysPace();
        StartHost host = new StartHost();
        Activity front = start(host, "rate-order");

        front.startActivity(ReviewActivity.Companion.newIntent(front, order));
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        assertEquals(ReviewActivity.class, host.current().getClass());
        Screens.composeClick(host, "Rating perfect");
        Screens.await(host, "Rating success title");

        JsonObject rating = account.call("GET", "v3/orders/" + order + "/rating", null).getAsJsonObject();
        assertEquals(5, rating.get("overall").getAsInt());

        host.current().startActivity(ReviewActivity.Companion.newIntent(host.current(), detailed));
        host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        Screens.composeClick(host, "Detailed rating");
        Screens.rateEachBar(host, 4);
        Screens.composeClick(host, "Continue");
        Screens.settle();
        Screens.composeClick(host, "User order rating new");
        Screens.await(host, "Rating success title");
        assertEquals(4, account.call("GET", "v3/orders/" + detailed + "/rating", null).getAsJsonObject().get("overall").getAsInt());
    }
}
