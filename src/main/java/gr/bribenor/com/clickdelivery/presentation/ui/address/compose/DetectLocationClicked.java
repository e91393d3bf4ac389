/*
 * Data-free intent shared through one instance, passed wherever a BaseViewModel.ViewIntent is
 * accepted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DetectLocationClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final DetectLocationClicked INSTANCE = new DetectLocationClicked();

    @Override
    public boolean equals(Object obj) {
        // The instanceof check targets this package's class, so the same-named intent in the add
        // package never compares equal to it.
        return this == obj || obj instanceof DetectLocationClicked;
    }

    @Override
    public int hashCode() {
        return 1385594218;
    }

    @Override
    public String toString() {
        return "DetectLocationClicked";
    }

    private DetectLocationClicked() {
    }
}
