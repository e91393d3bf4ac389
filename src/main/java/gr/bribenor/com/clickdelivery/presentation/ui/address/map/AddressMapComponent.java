/*
 * Injection entry point that Hilt_AddressMapFragment.inject casts its component to before
 * injecting the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

public interface AddressMapComponent {

    void injectAddressMapFragment(AddressMapFragment addressMapFragment);
}
