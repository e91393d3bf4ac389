/*
 * Callbacks for taps on the delivery address or a take-away shop's address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import app.cart4.Shop;

public interface CheckoutAddressListener {
    void onDeliveryAddressClicked();
    void onTakeAwayAddressClicked(Shop cartShop);
}
