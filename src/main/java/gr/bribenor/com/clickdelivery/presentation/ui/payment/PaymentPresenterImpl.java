/*
 * Implements the payment presenter with base behaviour only, handing the base class a new
 * DetachableImpl for its detach handling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import app.lifecycle.DetachableImpl;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl;

public final class PaymentPresenterImpl extends BasePresenterImpl implements PaymentPresenter {
    public PaymentPresenterImpl() {
        super(new DetachableImpl());
    }

}
