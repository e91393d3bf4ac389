/*
 * Field-less intent shared as one instance and passed as a BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class UserProfileClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final UserProfileClicked INSTANCE = new UserProfileClicked();

    @Override
    public boolean equals(Object obj) {
        // The type-based check accepts any UserProfileClicked, and the private constructor lets
        // only this class create one.
        return this == obj || obj instanceof UserProfileClicked;
    }

    @Override
    public int hashCode() {
        return 441899246;
    }

    @Override
    public String toString() {
        return "UserProfileClicked";
    }

    private UserProfileClicked() {
    }
}
