/*
 * Field-less intent of the details package, used through its single INSTANCE as a
 * BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ContinueClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final ContinueClicked INSTANCE = new ContinueClicked();

    @Override
    public boolean equals(Object obj) {
        // Identity or type match both succeed for any ContinueClicked, so equality agrees with the
        // constant hashCode.
        return this == obj || obj instanceof ContinueClicked;
    }

    @Override
    public int hashCode() {
        return 2070055071;
    }

    @Override
    public String toString() {
        return "ContinueClicked";
    }

    private ContinueClicked() {
    }
}
