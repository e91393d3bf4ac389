/*
 * BaseViewModel.ViewIntent singleton with no fields; code uses INSTANCE, and receivers can tell it
 * from AreaClicked purely by class.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The city field was clicked. */
public final class CityClicked implements BaseViewModel.ViewIntent {
    public static final CityClicked INSTANCE = new CityClicked();

    private CityClicked() {}

    @Override
    public boolean equals(Object obj) {
        // instanceof suffices, as no state can differ.
        return obj instanceof CityClicked;
    }

    @Override
    public int hashCode() {
        // Constant hash keeps hashCode in step with equals.
        return 1731819828;
    }

    @Override
    public String toString() {
        return "CityClicked";
    }
}
