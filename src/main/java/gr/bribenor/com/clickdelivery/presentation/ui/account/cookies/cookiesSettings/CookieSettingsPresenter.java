/*
 * Declares the presenter contract for cookie settings: reading saved choices per category,
 * reporting option clicks, toggling third-party sharing and saving the chosen options after a
 * device-id initialization.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import model.CookieCategory;

import java.util.Map;

public interface CookieSettingsPresenter extends BasePresenter {
    Map<CookieCategory, Boolean> getSavedCookieOptions();

    void sendOnCookieOptionClickEvent(String optionClicked);

    void configureAdjustThirdPartySharing(Boolean isEnabled);

    /**
     * Mixes a primitive with two boxed flags, so only the analytics and marketing values can be
     * passed as null.
     */
    void saveCookieOptions(boolean isAdjustThirdPartyEnabled, Boolean isAnalyticsEnabled, Boolean isMarketingEnabled);

    void init(String deviceId);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    @Override
    void attachView(BaseView view);
}
