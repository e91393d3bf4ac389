package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl;

import app.lifecycle.DetachableImpl;

/**
 * A presenter with nothing of its own: it extends BasePresenterImpl and only passes in a new
 * DetachableImpl.
 */
public final class ComponentWebViewPresenter extends BasePresenterImpl implements BasePresenter {
    public static final int $stable = 0;

    public ComponentWebViewPresenter() {
        super(new DetachableImpl());
    }
}
