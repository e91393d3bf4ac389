/*
 * Stateless BaseViewModel.ViewIntent reachable from outside only through INSTANCE, because the
 * constructor is private.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The continue button was clicked. */
public final class ContinueClicked implements BaseViewModel.ViewIntent {
    public static final ContinueClicked INSTANCE = new ContinueClicked();

    private ContinueClicked() {}

    @Override
    public boolean equals(Object obj) {
        // Equality rests on class alone; there is nothing else to compare.
        return obj instanceof ContinueClicked;
    }

    @Override
    public int hashCode() {
        // Fixed hash consistent with equals.
        return -364589448;
    }

    @Override
    public String toString() {
        return "ContinueClicked";
    }
}
