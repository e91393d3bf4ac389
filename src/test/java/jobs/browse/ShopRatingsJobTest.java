/*
 * Checks that a review left by another customer reaches the shop's ratings screen. The review is
 * posted through the backend first, for the shop id of Discover's first card, and only then is the
 * shop opened. The test taps the header rating and waits for the older-ratings button in
 * ShopRatingsFragment. It then presses that button's inner main button and scrolls the ratings
 * list to the review text.
 */
package jobs.browse;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/** A tap on the shop's rating, then on its older ratings, shows the reviews other customers left there, from the backend. */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ShopRatingsJobTest extends StartRoute {

    @Test
    public void theShopsRatingShowsItsReviews() throws Exception {
        String review = "Crisp pita, came hot";
        // A rating of 5 with the text; it is posted before the profile opens, so the review
        // already exists when the app loads the ratings.
        Browse.rateAsAnotherCustomer(baseUrl, Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong(), 5, review);
        Activity profile = Browse.openFirstShop(new StartHost(), "browse-shop-ratings");

        Screens.tap(profile.findViewById(R.id.small_header_rating_container));
        View ratings = Screens.waitFor(profile, ShopRatingsFragment.class).requireView();
        // The older-ratings button is tapped only once it is shown, polling for up to 20 seconds.
        StartHost.runUntil(() -> ratings.findViewById(R.id.ratings_button_older).isShown(), Duration.ofSeconds(20));
        // The tap goes to button_main_button inside ratings_button_older, not to the container
        // itself.
        Screens.tap(ratings.findViewById(R.id.ratings_button_older).findViewById(R.id.button_main_button));
        RecyclerView reviews = ratings.findViewById(R.id.ratings_recycler_view);
        Screens.scrollTo(reviews, review, Duration.ofSeconds(20));
    }
}
