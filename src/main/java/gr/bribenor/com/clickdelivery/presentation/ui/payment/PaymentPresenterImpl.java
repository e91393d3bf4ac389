package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import app.lifecycle.DetachableImpl;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2;

public final class PaymentPresenterImpl extends BasePresenter2 implements PaymentPresenter {
    public PaymentPresenterImpl() {
        // Each presenter gets its own new DetachableImpl.
        super(new DetachableImpl());
    }

}
