/*
 * Carries no data: a single shared instance stands for one user action and is passed wherever a
 * BaseViewModel.ViewIntent is accepted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class AddAddressClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final AddAddressClicked INSTANCE = new AddAddressClicked();

    @Override
    public boolean equals(Object obj) {
        // Any AddAddressClicked counts as equal, matching the constant hashCode below.
        return this == obj || obj instanceof AddAddressClicked;
    }

    @Override
    public int hashCode() {
        return 2119905775;
    }

    @Override
    public String toString() {
        return "AddAddressClicked";
    }

    private AddAddressClicked() {
    }
}
