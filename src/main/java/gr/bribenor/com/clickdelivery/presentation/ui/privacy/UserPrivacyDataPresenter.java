/*
 * Presenter contract for user privacy preferences. It fetches them on request and saves three
 * preference flags, alongside the BasePresenter lifecycle methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface UserPrivacyDataPresenter extends BasePresenter {
    void requestPrivacyDataFetch();

    /**
     * The three preferences are boxed Boolean and can be null, while isFromAddresses is primitive
     * and always has a value.
     */
    void savePrivacyData(Boolean statistics, Boolean favouritesStore, Boolean marketing,
                         boolean isFromAddresses);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    void setTag(String TAG);

    @Override
    String getTag();
}
