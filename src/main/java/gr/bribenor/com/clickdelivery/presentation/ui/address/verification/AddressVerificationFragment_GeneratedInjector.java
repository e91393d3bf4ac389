/*
 * Dagger Hilt entry point that member-injects one AddressVerificationFragment instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

public interface AddressVerificationFragment_GeneratedInjector {
    void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment);
}
