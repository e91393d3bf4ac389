/*
 * Provides a CookieConsentPrompter by resolving a UserUseCase, an EventBus and an AuthFlowListener
 * and passing them, in that order, to DelegateProvider.INSTANCE.provideCookieConsentDelegate; a
 * null result is rejected.
 */
package app.delegate.factory;

import di.routing.AuthFlowListener;
import org.greenrobot.eventbus.EventBus;

import com.bribenor.domain.usecase.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;

import javax.inject.Provider;

public final class CookieConsentDelegateFactory implements Factory<CookieConsentPrompter> {
  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * Resolved again on every get call; whether that yields one shared bus depends on the binding
   * behind this provider.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthFlowListener> activityProvider;

  public CookieConsentDelegateFactory(Provider<UserUseCase> userUseCaseProvider,
      Provider<EventBus> eventBusProvider, Provider<AuthFlowListener> activityProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public CookieConsentPrompter get() {
    // One value is taken from each of the three providers per call, left to right.
    return provideCookieConsentDelegate(userUseCaseProvider.get(), eventBusProvider.get(), activityProvider.get());
  }

  public static CookieConsentDelegateFactory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<EventBus> eventBusProvider, Provider<AuthFlowListener> activityProvider) {
    return new CookieConsentDelegateFactory(userUseCaseProvider, eventBusProvider, activityProvider);
  }

  /**
   * Wraps the DelegateProvider call so a null prompter fails at once with NullPointerException
   * instead of reaching the injection site.
   */
  public static CookieConsentPrompter provideCookieConsentDelegate(UserUseCase userUseCase,
      EventBus eventBus, AuthFlowListener activity) {
    return Preconditions.checkNotNullFromProvides(DelegateProvider.INSTANCE.provideCookieConsentDelegate(userUseCase, eventBus, activity));
  }
}
