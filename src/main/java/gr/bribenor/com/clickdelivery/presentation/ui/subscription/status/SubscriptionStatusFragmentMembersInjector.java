/*
 * Fills a SubscriptionStatusFragment's injected members from two providers. The presenter goes
 * through BaseMvpFragmentPresenterInjector's static setter, and the components delegate through
 * this class's own setter. create() only wraps the constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import javax.inject.Provider;

public final class SubscriptionStatusFragmentMembersInjector implements MembersInjector<SubscriptionStatusFragment> {
  private final Provider<SubscriptionStatusPresenterImpl> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  public SubscriptionStatusFragmentMembersInjector(
      Provider<SubscriptionStatusPresenterImpl> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<SubscriptionStatusFragment> create(
      Provider<SubscriptionStatusPresenterImpl> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new SubscriptionStatusFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(SubscriptionStatusFragment instance) {
    // Each provider is queried once per call, presenter first. A SubscriptionStatusPresenterImpl
    // is what the base fragment presenter setter receives.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(SubscriptionStatusFragment instance,
      ComponentsDelegate componentsDelegate) {
    // A direct field write, so componentsDelegate must be at least package-visible in
    // SubscriptionStatusFragment.
    instance.componentsDelegate = componentsDelegate;
  }
}
