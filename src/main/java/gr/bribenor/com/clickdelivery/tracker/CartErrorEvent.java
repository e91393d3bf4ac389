/*
 * Carries a cart together with an error code and an error message. The constructor stores each
 * value as given and the getters return it, and nothing is checked, so null arguments come back as
 * null.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

public class CartErrorEvent {

    private String mErrorCode;
    private Cart mCartMapModel;
    private String mErrorMessage;

    public CartErrorEvent(Cart cartMapModel, String errorCode, String errorMessage) {
        this.mErrorCode = errorCode;
        this.mCartMapModel = cartMapModel;
        this.mErrorMessage = errorMessage;
    }

    public Cart getCartMapModel() {
        return mCartMapModel;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
