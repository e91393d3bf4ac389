package jobs.browse;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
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
 * The Food tab's filters, with the cuisine Pizza picked and applied, list only the pizza shop: the backend
 * (which filters by the cuisines the request names) got the pick with the list's request.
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
        Activity explore = start(new StartHost(), "browse-filter");

        Screens.tap(explore.findViewById(R.id.food));
        Fragment tab = Screens.waitFor(explore, TabFragment.class);
        View list = tab.requireView().findViewById(R.id.recycler_view_shops);
        StartHost.runUntil(() -> !Screens.textViews(list, "Souvlaki Corner").isEmpty(), Duration.ofSeconds(20));

        Screens.tap(tab.requireView().findViewById(R.id.filters_view));
        View sheet = Screens.waitFor(explore, FiltersBottomSheet.class).requireView();
        StartHost.runUntil(() -> !Screens.textViews(sheet, "Pizza").isEmpty(), Duration.ofSeconds(10));
        Screens.tap(Screens.listItemShowing(sheet, "Pizza"));
        Screens.tap(sheet.findViewById(R.id.apply_button));

        StartHost.runUntil(() -> Screens.textViews(list, "Souvlaki Corner").isEmpty(), Duration.ofSeconds(20));
        assertFalse(Screens.textViews(list, "Pizza Pagrati").isEmpty());
    }
}
