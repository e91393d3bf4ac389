/*
 * Intent with no fields, used through its single INSTANCE as a BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class EditClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final EditClicked INSTANCE = new EditClicked();

    @Override
    public boolean equals(Object obj) {
        // Any EditClicked compares equal; the private constructor lets only this class create
        // instances.
        return this == obj || obj instanceof EditClicked;
    }

    @Override
    public int hashCode() {
        return -1255937700;
    }

    @Override
    public String toString() {
        return "EditClicked";
    }

    private EditClicked() {
    }
}
