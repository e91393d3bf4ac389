/*
 * Checks GroceriesQuickAddView when the cart quantity is above the product's current maximum.
 * setupWith gets a data model with quantity 7, a MaxQuantityInfo whose limit is now 5, and a
 * callback that records every quantity the view reports; tapping plus must report nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.groceries;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import app.cart3.MaxQuantityInfo;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroceriesQuickAddViewTest {

    @Test
    public void aQuantityAboveALoweredMaximumIsNotRaisedByPlus() {
        Application app = RuntimeEnvironment.getApplication();
        // A themed context, so the view's layout can inflate.
        GroceriesQuickAddView view = new GroceriesQuickAddView(new ContextThemeWrapper(app, app.getApplicationInfo().theme), null);
        List<Integer> reported = new ArrayList<>();
        // Seven in the cart, while the product now allows five.
        view.setupWith(new GroceriesQuickAddView.DataModel(7, new MaxQuantityInfo(7, false, 5, 5, "Milk"), false, "p1"),
                null, reported::add);

        // Raising 7 would only move further past the limit of 5.
        view.findViewById(ViewIds.groceriesPlusIconView).performClick();

        // The callback was never called, so no new quantity was reported.
        assertEquals(List.of(), reported);
    }
}
