/*
 * Dagger component contract whose single method injects a CountryCodesDrawerBottomSheet's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

public interface CountryCodesDrawerBottomSheetComponent {
  void injectCountryCodesDrawerBottomSheet(CountryCodesDrawerBottomSheet countryCodesDrawerBottomSheet);
}
