/*
 * Injection entry point that Hilt_AddressMapVerificationFragment.inject casts its component to
 * before injecting the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

public interface AddressMapVerificationComponent {

    void injectAddressMapVerificationFragment(AddressMapVerificationFragment addressMapVerificationFragment);
}
