/*
 * Presenter contract for the authentication flow: it starts from an AuthState, runs social login
 * from a Single of SocialLoginResult and logout from Completables, and reports login,
 * password-reset and exit events, alongside the redeclared BasePresenter lifecycle.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import social.login.SocialLoginResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AuthFlowPresenter extends BasePresenter {
  void init(AuthState authState);

  void socialLogout(Completable completable);

  void onPasswordResetSuccess();

  void exitWithResult();

  void prefetchDataForLauncher();

  void requestLogout(List<? extends Completable> list, String reason);

  void socialLogin(Single<SocialLoginResult> socialLoginResultSingle);

  void onLoginSuccess();

  @Override
  void attachView(BaseView view);

  @Override
  void setTag(String name);

  @Override
  String getTag();

  @Override
  void detach();
}
