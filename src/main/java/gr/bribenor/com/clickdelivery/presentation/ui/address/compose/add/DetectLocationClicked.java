/*
 * Data-free intent in the add package, exposed as one shared instance and handled as a
 * BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DetectLocationClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final DetectLocationClicked INSTANCE = new DetectLocationClicked();

    @Override
    public boolean equals(Object obj) {
        // Matches only this class, so it never equals the same-named intent of the parent compose
        // package.
        return this == obj || obj instanceof DetectLocationClicked;
    }

    @Override
    public int hashCode() {
        return 1576212589;
    }

    @Override
    public String toString() {
        return "DetectLocationClicked";
    }

    private DetectLocationClicked() {
    }
}
