package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import app.lifecycle.DetachableImpl;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2;

public final class UpsellReminderActivityPresenterImpl extends BasePresenter2 implements UpsellReminderActivityPresenter {
    public static final int $stable = 0;

    public UpsellReminderActivityPresenterImpl() {
        // Each presenter gets its own new DetachableImpl.
        super(new DetachableImpl());
    }
}
