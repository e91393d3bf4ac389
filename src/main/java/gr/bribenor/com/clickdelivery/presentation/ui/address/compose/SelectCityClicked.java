/*
 * Field-less intent whose single instance is sent wherever a BaseViewModel.ViewIntent is expected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class SelectCityClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final SelectCityClicked INSTANCE = new SelectCityClicked();

    @Override
    public boolean equals(Object obj) {
        // Every SelectCityClicked equals every other, which keeps the single fixed hashCode below
        // consistent with equals.
        return this == obj || obj instanceof SelectCityClicked;
    }

    @Override
    public int hashCode() {
        return -1456072965;
    }

    @Override
    public String toString() {
        return "SelectCityClicked";
    }

    private SelectCityClicked() {
    }
}
