/*
 * Injects the account activity's members from three providers. The command invoker and the base
 * presenter go through BaseMvpActivityMembersInjector, and the language delegate is assigned
 * directly to the activity's field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserAccountActivity_MembersInjector implements MembersInjector {
  private final Provider commandInvokerProvider;

  private final Provider presenterProvider;

  private final Provider languageDelegateProvider;

  public UserAccountActivity_MembersInjector(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider languageDelegateProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.languageDelegateProvider = languageDelegateProvider;
  }

  public static MembersInjector create(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider languageDelegateProvider) {
    return new UserAccountActivity_MembersInjector(commandInvokerProvider, presenterProvider, languageDelegateProvider);
  }

  /**
   * Untyped entry point: an argument that is not a UserAccountActivity throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((UserAccountActivity) instance);
  }

  /**
   * Each provider's get is called once per injection, in this order. The providers must yield a
   * ComponentCommandInvoker, a PendingReviewPresenterImpl and a LanguageChangePresenter, or the
   * casts fail.
   */
  public void injectMembers(UserAccountActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (ComponentCommandInvoker) commandInvokerProvider.get());
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (PendingReviewPresenterImpl) presenterProvider.get());
    injectLanguageDelegate(instance, (LanguageChangePresenter) languageDelegateProvider.get());
  }

  /**
   * Static, so the field can be set without building an injector.
   */
  public static void injectLanguageDelegate(UserAccountActivity instance,
      LanguageChangePresenter languageDelegate) {
    instance.languageDelegate = languageDelegate;
  }
}
