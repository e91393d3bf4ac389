/*
 * Checks that a reused account row stops selecting its old account once it is bound to a disabled
 * one. The same row is bound first to account enabled and then to account disabled with the same
 * callbacks, idling the looper after each bind so posted work runs. A click on the container must
 * then record no uuid.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPalAccountViewTest {

    @Test
    public void aRowReboundToADisabledAccountNoLongerSelectsTheAccountItShowedBefore() {
        List<String> selected = new ArrayList<>();
        // Records each uuid passed to onSelect; onDelete does nothing.
        PayPalAccountView.Callbacks callbacks = new PayPalAccountView.Callbacks() {
            @Override
            public void onSelect(String uuid) {
                selected.add(uuid);
            }

            @Override
            public void onDelete(String uuid) {
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        PayPalAccountView row = new PayPalAccountView(new ContextThemeWrapper(app, app.getApplicationInfo().theme));
        row.setDataModel(new PayPalAccountView.PayPalDataModel("enabled", null, null, false, true, "a@example.com"), callbacks);
        ShadowLooper.idleMainLooper();
        // The same row object is bound again, as when a list row is reused.
        row.setDataModel(new PayPalAccountView.PayPalDataModel("disabled", null, null, false, false, "b@example.com"), callbacks);
        ShadowLooper.idleMainLooper();

        row.findViewById(ViewIds.paypal_container).performClick();
        ShadowLooper.idleMainLooper();

        // Neither the earlier account enabled nor the disabled account is selected.
        assertEquals(List.of(), selected);
    }
}
