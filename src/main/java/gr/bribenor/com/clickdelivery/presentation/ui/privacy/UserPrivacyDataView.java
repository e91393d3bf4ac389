/*
 * Callbacks for the privacy screen, reporting success or error for both fetching and saving the
 * privacy profile, plus BaseView's loading indicators.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy;

import gr.bribenor.com.clickdelivery.data.model.response.PrivacyProfileResponse;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface UserPrivacyDataView extends BaseView {
    void onUserPrivacyDataFetched(PrivacyProfileResponse privacyProfileResponse);

    void onUserPrivacyDataFetchError();

    void onUserPrivacyDataSaved();

    void onUserPrivacyDataSaveError();

    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();
}
