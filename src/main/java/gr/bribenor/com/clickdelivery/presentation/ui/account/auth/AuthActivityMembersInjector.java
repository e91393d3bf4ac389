/*
 * Fills an AuthActivity's injected fields from four providers. injectMembers calls get() on each
 * provider at injection time. It hands the command invoker and presenter to
 * BaseMvpActivityMembersInjector and sets the language and cookie-consent delegates directly on
 * the activity's fields. The static inject methods also let each of those two fields be set on its
 * own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<ComponentCommandInvoker> commandInvokerProvider;

  private final Provider<AuthFlowPresenterImpl> presenterProvider;

  private final Provider<LanguageChangePresenter> languageDelegateProvider;

  private final Provider<CookieConsentPrompter> cookiesConsentDelegateProvider;

  public AuthActivityMembersInjector(Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<AuthFlowPresenterImpl> presenterProvider,
      Provider<LanguageChangePresenter> languageDelegateProvider,
      Provider<CookieConsentPrompter> cookiesConsentDelegateProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.languageDelegateProvider = languageDelegateProvider;
    this.cookiesConsentDelegateProvider = cookiesConsentDelegateProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<AuthFlowPresenterImpl> presenterProvider,
      Provider<LanguageChangePresenter> languageDelegateProvider,
      Provider<CookieConsentPrompter> cookiesConsentDelegateProvider) {
    // Same as the constructor, offered as a static entry point for building the injector.
    return new AuthActivityMembersInjector(commandInvokerProvider, presenterProvider, languageDelegateProvider, cookiesConsentDelegateProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // Base-class members are set first, then AuthActivity's own; get() runs on every injection, so
    // whether each member is a fresh instance depends on how its provider is bound.
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectLanguageDelegate(instance, languageDelegateProvider.get());
    injectCookiesConsentDelegate(instance, cookiesConsentDelegateProvider.get());
  }

  public static void injectCookiesConsentDelegate(AuthActivity instance,
      CookieConsentPrompter cookiesConsentDelegate) {
    // Writes the field directly, so cookiesConsentDelegate must be visible from this package; the
    // same holds for languageDelegate below.
    instance.cookiesConsentDelegate = cookiesConsentDelegate;
  }

  public static void injectLanguageDelegate(AuthActivity instance,
      LanguageChangePresenter languageDelegate) {
    instance.languageDelegate = languageDelegate;
  }
}
