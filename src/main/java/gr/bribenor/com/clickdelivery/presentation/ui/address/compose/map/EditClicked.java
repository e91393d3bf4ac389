/*
 * BaseViewModel.ViewIntent with no fields, exposed as one INSTANCE; the private constructor steers
 * callers to that object.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The edit action was clicked. */
public final class EditClicked implements BaseViewModel.ViewIntent {
    public static final EditClicked INSTANCE = new EditClicked();

    private EditClicked() {}

    @Override
    public boolean equals(Object obj) {
        // instanceof alone decides equality, and it is false for null.
        return obj instanceof EditClicked;
    }

    @Override
    public int hashCode() {
        // Constant hash agrees with equals.
        return 257736758;
    }

    @Override
    public String toString() {
        return "EditClicked";
    }
}
