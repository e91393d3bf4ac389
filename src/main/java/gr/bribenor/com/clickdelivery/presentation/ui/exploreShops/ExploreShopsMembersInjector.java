/*
 * Fills the injected members of ExploreShopsActivity from three providers. The command invoker and
 * the presenter are set through the shared BaseMvpActivityMembersInjector helpers used by the base
 * activity. The cookie consent prompter is written directly into the activity's
 * cookiesConsentDelegate field. Each injectMembers call takes exactly one value from every
 * provider.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ExploreShopsMembersInjector implements MembersInjector<ExploreShopsActivity> {
  private final Provider<ComponentCommandInvoker> commandInvokerProvider;

  /**
   * Typed as the concrete ExploreShopsPresenterImpl, whose value is then handed to the base
   * presenter setter.
   */
  private final Provider<ExploreShopsPresenterImpl> presenterProvider;

  private final Provider<CookieConsentPrompter> cookiesConsentDelegateProvider;

  public ExploreShopsMembersInjector(Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<ExploreShopsPresenterImpl> presenterProvider,
      Provider<CookieConsentPrompter> cookiesConsentDelegateProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.cookiesConsentDelegateProvider = cookiesConsentDelegateProvider;
  }

  public static MembersInjector<ExploreShopsActivity> create(
      Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<ExploreShopsPresenterImpl> presenterProvider,
      Provider<CookieConsentPrompter> cookiesConsentDelegateProvider) {
    return new ExploreShopsMembersInjector(commandInvokerProvider, presenterProvider, cookiesConsentDelegateProvider);
  }

  @Override
  public void injectMembers(ExploreShopsActivity instance) {
    // The base activity's members are set first, then the activity's own field.
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectCookiesConsentDelegate(instance, cookiesConsentDelegateProvider.get());
  }

  /**
   * Static, so the field can be set without a MembersInjector instance; it writes only
   * cookiesConsentDelegate.
   */
  public static void injectCookiesConsentDelegate(ExploreShopsActivity instance,
      CookieConsentPrompter cookiesConsentDelegate) {
    instance.cookiesConsentDelegate = cookiesConsentDelegate;
  }
}
