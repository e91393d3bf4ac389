/*
 * BaseViewModel.ViewIntent with no fields, held as one shared INSTANCE; as a separate final class
 * it never equals PinErrorDrawerDismissed despite the similar name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The error drawer was dismissed. */
public final class VerificationErrorDrawerDismissed implements BaseViewModel.ViewIntent {
    public static final VerificationErrorDrawerDismissed INSTANCE =
            new VerificationErrorDrawerDismissed();

    private VerificationErrorDrawerDismissed() {}

    @Override
    public boolean equals(Object obj) {
        // The type test is the whole comparison, since no state exists; null gives false.
        return obj instanceof VerificationErrorDrawerDismissed;
    }

    @Override
    public int hashCode() {
        // A constant hash matches that type-only equals.
        return 89443736;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }
}
