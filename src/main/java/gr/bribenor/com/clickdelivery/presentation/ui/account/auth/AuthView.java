/*
 * View contract for the authentication screen: the presenter picks a flow (auth, login, OTP,
 * password reset, add mobile, logout), then signals errors, success or cancel exits, navigation to
 * launcher, back or add-address, and cookie-consent or language prompts.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import reminders.OrderAttribute;
import social.login.SocialLoginResult;
import social.login.SocialPlatform;

public interface AuthView extends BaseView {
  void initAuthFlow(boolean justMobile);

  void initLoginFlow();

  void initOtpVerifyFlow();

  void initPasswordResetFlow(String code);

  void initAddMobileNumberFlow();

  void onSocialLoginError(SocialLoginResult.Error errorType);

  void initLogoutFlow();

  void onLoginSuccess();

  void exitWithSuccess();

  void exitWithCancel();

  /**
   * Success exit that also carries an order server id and a tip value.
   */
  void exitWithSuccessAndUpdateTipValue(String orderServerId, OrderAttribute.Value tipValue);

  @Override
  void showLoading();

  @Override
  void dismissLoading();

  @Override
  void showCancelableLoading();

  void goToLauncher();

  void onLogoutCompleted();

  void goBack();

  void goToAddAddress();

  void onLoginError(SocialPlatform socialPlatform);

  void promptUserToCookieConsentIfNeeded();

  void promptUserToChangeLanguage();
}
