/*
 * Data-free BaseViewModel.ViewIntent with a single shared INSTANCE; its type alone carries the
 * meaning.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The error was dismissed. */
public final class ErrorDismissed implements BaseViewModel.ViewIntent {
    public static final ErrorDismissed INSTANCE = new ErrorDismissed();

    private ErrorDismissed() {}

    @Override
    public boolean equals(Object obj) {
        // With no fields, any ErrorDismissed equals any other.
        return obj instanceof ErrorDismissed;
    }

    @Override
    public int hashCode() {
        // Constant hash keeps the equals and hashCode contract.
        return -227408404;
    }

    @Override
    public String toString() {
        return "ErrorDismissed";
    }
}
