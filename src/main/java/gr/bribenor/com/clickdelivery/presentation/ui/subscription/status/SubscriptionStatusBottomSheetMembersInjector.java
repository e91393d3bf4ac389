/*
 * Fills a SubscriptionStatusBottomSheet's injected members from two providers. The presenter goes
 * through BottomSheetMembersInjector's static setter, and the components delegate through this
 * class's own setter. create() just wraps the constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import javax.inject.Provider;

public final class SubscriptionStatusBottomSheetMembersInjector implements MembersInjector<SubscriptionStatusBottomSheet> {
  private final Provider<SubscriptionStatusPresenterImpl> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  public SubscriptionStatusBottomSheetMembersInjector(
      Provider<SubscriptionStatusPresenterImpl> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<SubscriptionStatusBottomSheet> create(
      Provider<SubscriptionStatusPresenterImpl> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new SubscriptionStatusBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(SubscriptionStatusBottomSheet instance) {
    // Each provider is queried once per call, presenter first. A SubscriptionStatusPresenterImpl
    // is what the base bottom-sheet presenter setter receives.
    BottomSheetMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(SubscriptionStatusBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    // A direct field write, so componentsDelegate must be at least package-visible in
    // SubscriptionStatusBottomSheet.
    instance.componentsDelegate = componentsDelegate;
  }
}
