/*
 * Stateless intent of the details package, used through its INSTANCE as a
 * BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class LoadingDismissed implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final LoadingDismissed INSTANCE = new LoadingDismissed();

    @Override
    public boolean equals(Object obj) {
        // Equal only to instances of this class, not to the compose package's LoadingDismissed,
        // despite the shared name and text.
        return this == obj || obj instanceof LoadingDismissed;
    }

    @Override
    public int hashCode() {
        return -358005874;
    }

    @Override
    public String toString() {
        return "LoadingDismissed";
    }

    private LoadingDismissed() {
    }
}
