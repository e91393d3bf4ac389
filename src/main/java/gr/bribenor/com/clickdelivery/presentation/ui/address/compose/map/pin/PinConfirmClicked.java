/*
 * Field-less BaseViewModel.ViewIntent with one shared INSTANCE; being a distinct final class, it
 * stays unequal to ConfirmClicked in the map package.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The pin map confirm button was clicked. */
public final class PinConfirmClicked implements BaseViewModel.ViewIntent {
    public static final PinConfirmClicked INSTANCE = new PinConfirmClicked();

    private PinConfirmClicked() {}

    @Override
    public boolean equals(Object obj) {
        // Matches by type only; null gives false.
        return obj instanceof PinConfirmClicked;
    }

    @Override
    public int hashCode() {
        // Fixed value fits the type-only equality.
        return 43609497;
    }

    @Override
    public String toString() {
        return "ConfirmClicked";
    }
}
