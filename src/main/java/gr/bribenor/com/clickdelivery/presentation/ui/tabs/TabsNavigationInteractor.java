/*
 * Data source for the tab container: the tab to select, as a boxed Integer, and the tooltip
 * content to show. Detaching goes through a helper chain that ends in Detachable's.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View;
import app.lifecycle.Detachable;

public interface TabsNavigationInteractor extends Detachable {
    @Override
    default void detach() {
        // Resolves to this interface's nested helper, which forwards to Detachable's.
        DetachHelper.detach(this);
    }

    Integer getTabIndexToSelect();

    TooltipV2View.DataModel getTooltipDataModel();

    // Delegates to the default detach behaviour of Detachable
    public static abstract class DetachHelper {
        public static void detach(TabsNavigationInteractor tabsNavigationInteractor) {
            Detachable.DetachHelper.detach(tabsNavigationInteractor);
        }
    }
}
