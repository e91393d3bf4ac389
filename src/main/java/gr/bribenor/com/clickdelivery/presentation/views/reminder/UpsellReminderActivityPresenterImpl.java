/*
 * Presenter with no behavior of its own. Everything comes from BasePresenterImpl, built with a new
 * DetachableImpl for each instance.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import app.lifecycle.DetachableImpl;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl;

public final class UpsellReminderActivityPresenterImpl extends BasePresenterImpl implements UpsellReminderActivityPresenter {
    public static final int $stable = 0;

    public UpsellReminderActivityPresenterImpl() {
        super(new DetachableImpl());
    }
}
