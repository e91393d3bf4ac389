/*
 * Intent with no state, shared through its INSTANCE and accepted as a BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ManualInputClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final ManualInputClicked INSTANCE = new ManualInputClicked();

    @Override
    public boolean equals(Object obj) {
        // Any ManualInputClicked is equal, keeping the fixed hashCode consistent; the private
        // constructor confines creation to this class.
        return this == obj || obj instanceof ManualInputClicked;
    }

    @Override
    public int hashCode() {
        return 1461066181;
    }

    @Override
    public String toString() {
        return "ManualInputClicked";
    }

    private ManualInputClicked() {
    }
}
