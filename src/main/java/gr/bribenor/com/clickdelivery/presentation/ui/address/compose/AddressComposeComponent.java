/*
 * Entry point that HiltAddressComposeActivity.inject calls to fill an AddressComposeActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

public interface AddressComposeComponent {
    void injectAddressComposeActivity(AddressComposeActivity activity);
}
