/*
 * Stateless intent exposed through one shared instance and handled as a BaseViewModel.ViewIntent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class CountryCodeClicked implements BaseViewModel.ViewIntent {
    public static final int $stable = 0;
    public static final CountryCodeClicked INSTANCE = new CountryCodeClicked();

    @Override
    public boolean equals(Object obj) {
        // Equal to any CountryCodeClicked but never to CountryCodesDismissed or other intents,
        // since the check is by this final class.
        return this == obj || obj instanceof CountryCodeClicked;
    }

    @Override
    public int hashCode() {
        return 1718234245;
    }

    @Override
    public String toString() {
        return "CountryCodeClicked";
    }

    private CountryCodeClicked() {
    }
}
