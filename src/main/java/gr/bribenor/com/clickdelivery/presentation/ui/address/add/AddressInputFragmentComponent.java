/*
 * Injection entry point that Hilt_AddressInputFragment casts its fragment component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

public interface AddressInputFragmentComponent {

    void injectAddressInputFragment(AddressInputFragment fragment);
}
