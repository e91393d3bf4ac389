/*
 * Callbacks through which checkout sub-flows report results: an SCA web result with error data, an
 * updated address, a cart refresh, an added reminder item, login with a tip choice, and a
 * successful user update.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import gr.bribenor.com.clickdelivery.data.model.response.ErrorData;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;

import address.Address;

import reminders.OrderAttribute;

public interface CheckoutResultListener {
    void onResultScaWebViewClient(ScaWebResultType scaWebResultType, ErrorData errorData);
    void onResultAddressUpdate(Address address);
    void updateCartProducts();
    void onResultRemiderItemAdded();
    void onUserLoggedInWithTipSelection(String flavorTip, OrderAttribute.Value tip);
    void onUserSuccessfullyUpdated();
}
