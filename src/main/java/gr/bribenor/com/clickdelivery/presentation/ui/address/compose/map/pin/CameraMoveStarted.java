/*
 * Stateless BaseViewModel.ViewIntent reached via the single INSTANCE; it carries no fields, only
 * the fact of its type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The pin map camera started moving. */
public final class CameraMoveStarted implements BaseViewModel.ViewIntent {
    public static final CameraMoveStarted INSTANCE = new CameraMoveStarted();

    private CameraMoveStarted() {}

    @Override
    public boolean equals(Object obj) {
        // No fields exist, so any two instances compare equal.
        return obj instanceof CameraMoveStarted;
    }

    @Override
    public int hashCode() {
        // Constant hash matching equals.
        return 380456313;
    }

    @Override
    public String toString() {
        return "CameraMoveStarted";
    }
}
