/*
 * Fills a SubscriptionActivity's injected members from three providers. The command invoker and
 * the presenter go through the static setters of BaseMvpActivityMembersInjector. Only the event
 * bus is written by this class's own setter. create() just wraps the constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import javax.inject.Provider;

public final class SubscriptionActivityMembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<ComponentCommandInvoker> commandInvokerProvider;

  private final Provider<SubscriptionPresenterImpl> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public SubscriptionActivityMembersInjector(
      Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<SubscriptionPresenterImpl> presenterProvider, Provider<EventBus> eventBusProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<SubscriptionPresenterImpl> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new SubscriptionActivityMembersInjector(commandInvokerProvider, presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
    // Each provider is queried once per call, in order: invoker, presenter, event bus. A
    // SubscriptionPresenterImpl is what the base presenter setter receives here.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(SubscriptionActivity instance, EventBus eventBus) {
    // A direct field write, so eventBus must be at least package-visible in SubscriptionActivity.
    instance.eventBus = eventBus;
  }
}
