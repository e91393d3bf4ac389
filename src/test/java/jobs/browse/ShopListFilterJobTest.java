package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.ShadowPlayServices;
import start.Screens;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The Food tab's filters, with the cuisine Pizza picked and applied, list only the pizza shop: the backend (which
 * filters by the cuisines the request names) got the pick with the list's request. The sheet's "See all" opens the
 * search among all the cuisines, past the 7 it shows.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ShopListFilterJobTest extends StartRoute {

    @Test
    public void aCuisinePickedInTheFiltersListsOnlyItsShops() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity explore = start(host, "browse-filter");

        Screens.tap(explore.findViewById(R.id.food));
        Fragment tab = Screens.waitFor(explore, TabFragment.class);
        View list = tab.requireView().findViewById(R.id.recycler_view_shops);
        StartHost.runUntil(() -> !Screens.textViews(list, "Souvlaki Corner").isEmpty(), Duration.ofSeconds(20));

        Screens.tap(tab.requireView().findViewById(R.id.filters_view));
        View sheet = Screens.waitFor(explore, FiltersBottomSheet.class).requireView();
        String seeAll = explore.getString(StringResources.filters_food_see_all);   // more cuisines than the first 7
        StartHost.runUntil(() -> Screens.textView(sheet, seeAll) != null && Screens.textView(sheet, "Pizza") != null, Duration.ofSeconds(10));
        Screens.tap(chip(sheet, "Pizza"));
        Screens.tap(sheet.findViewById(R.id.apply_button));

        StartHost.runUntil(() -> Screens.textViews(list, "Souvlaki Corner").isEmpty(), Duration.ofSeconds(20));
        assertFalse(Screens.textViews(list, "Pizza Pagrati").isEmpty());

        Screens.tap(tab.requireView().findViewById(R.id.filters_view));
        View again = Screens.waitFor(explore, FiltersBottomSheet.class).requireView();
        StartHost.runUntil(() -> Screens.textView(again, seeAll) != null, Duration.ofSeconds(10));
        Screens.tap(chip(again, seeAll));
        Activity search = host.run(Duration.ofSeconds(5), Duration.ofSeconds(1));
        assertEquals(FilterSearchActivity.class, search.getClass());
        Screens.scrollTo(search.findViewById(R.id.recycler_view), "Sushi", Duration.ofSeconds(10));   // past the sheet's 7
    }

    /** The cuisine cell of the filter sheet that shows the text. */
    private static View chip(View sheet, String text) {
        View chip = Screens.textView(sheet, text);
        while (!chip.hasOnClickListeners()) chip = (View) chip.getParent();
        return chip;
    }
}
