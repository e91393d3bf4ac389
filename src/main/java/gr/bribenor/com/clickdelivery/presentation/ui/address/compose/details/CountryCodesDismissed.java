/*
 * Data-free intent shared as one instance and passed wherever a BaseViewModel.ViewIntent is
 * accepted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class CountryCodesDismissed implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final CountryCodesDismissed INSTANCE = new CountryCodesDismissed();

    @Override
    public boolean equals(Object obj) {
        // Type-only equality; the fixed hashCode below stays consistent because every instance is
        // equal to every other.
        return this == obj || obj instanceof CountryCodesDismissed;
    }

    @Override
    public int hashCode() {
        return 313849912;
    }

    @Override
    public String toString() {
        return "CountryCodesDismissed";
    }

    private CountryCodesDismissed() {
    }
}
