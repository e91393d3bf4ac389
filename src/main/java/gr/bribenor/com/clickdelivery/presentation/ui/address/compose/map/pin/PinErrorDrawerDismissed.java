/*
 * BaseViewModel.ViewIntent without state, used through INSTANCE; with the private constructor, the
 * shown code creates no other instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The pin map error drawer was dismissed. */
public final class PinErrorDrawerDismissed implements BaseViewModel.ViewIntent {
    public static final PinErrorDrawerDismissed INSTANCE = new PinErrorDrawerDismissed();

    private PinErrorDrawerDismissed() {}

    @Override
    public boolean equals(Object obj) {
        // Any PinErrorDrawerDismissed equals any other, as there are no fields.
        return obj instanceof PinErrorDrawerDismissed;
    }

    @Override
    public int hashCode() {
        // Constant hash consistent with that equals.
        return 176406114;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }
}
