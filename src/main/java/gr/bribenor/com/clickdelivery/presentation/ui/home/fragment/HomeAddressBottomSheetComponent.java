/*
 * Declares the one injection call that Hilt_HomeAddressBottomSheet makes on its component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

public interface HomeAddressBottomSheetComponent {

    void injectHomeAddressBottomSheet(HomeAddressBottomSheet fragment);

}
