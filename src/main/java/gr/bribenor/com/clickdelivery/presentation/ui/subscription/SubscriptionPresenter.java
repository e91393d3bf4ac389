/*
 * Presenter contract for the subscription screen. It handles the SCA web view result and the error
 * sheet's button action, and restates the base presenter's attach, detach and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

import gr.bribenor.com.clickdelivery.data.model.response.Action;
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;

public interface SubscriptionPresenter extends BasePresenter {
	void handleScaWebViewClientResult(ScaWebResultType scaWebResultType, ErrorData errorData, String actionUrl);
	void onErrorScaResult(Action errorData);
	@Override
	void attachView(BaseView view);
	@Override
	void detach();
	@Override
	String getTag();
	@Override
	void setTag(String tag);

}
