/*
 * Data-free BaseViewModel.ViewIntent exposed as a shared INSTANCE; since it has no fields, the
 * event is told only by this type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The area field was clicked. */
public final class AreaClicked implements BaseViewModel.ViewIntent {
    public static final AreaClicked INSTANCE = new AreaClicked();

    private AreaClicked() {}

    @Override
    public boolean equals(Object obj) {
        // Type-only equality, false for null and for other intents.
        return obj instanceof AreaClicked;
    }

    @Override
    public int hashCode() {
        // Fixed hash agrees with that equality.
        return 1726371794;
    }

    @Override
    public String toString() {
        return "AreaClicked";
    }
}
