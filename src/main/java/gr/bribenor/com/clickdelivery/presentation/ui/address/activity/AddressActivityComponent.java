/*
 * Injection entry point that Hilt_AddressActivity casts its activity component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

public interface AddressActivityComponent {

    void injectAddressActivity(AddressActivity addressActivity);
}
