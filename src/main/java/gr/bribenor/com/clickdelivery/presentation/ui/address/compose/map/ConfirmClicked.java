/*
 * Field-free BaseViewModel.ViewIntent reached through the shared INSTANCE; it holds no payload, so
 * receivers tell it apart by type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The confirm button was clicked. */
public final class ConfirmClicked implements BaseViewModel.ViewIntent {
    public static final ConfirmClicked INSTANCE = new ConfirmClicked();

    private ConfirmClicked() {}

    @Override
    public boolean equals(Object obj) {
        // Equal to any ConfirmClicked, as no state exists to differ.
        return obj instanceof ConfirmClicked;
    }

    @Override
    public int hashCode() {
        return -108198610;
    }

    @Override
    public String toString() {
        return "ConfirmClicked";
    }
}
