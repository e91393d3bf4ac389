/*
 * Intent with no fields whose single shared instance reports a dismissal to code taking a
 * BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDrawerDismissed implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final ErrorDrawerDismissed INSTANCE = new ErrorDrawerDismissed();

    @Override
    public boolean equals(Object obj) {
        // Equality is by type only, so the same-named class in the details package stays unequal.
        return this == obj || obj instanceof ErrorDrawerDismissed;
    }

    @Override
    public int hashCode() {
        return -1368452011;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }

    private ErrorDrawerDismissed() {
    }
}
