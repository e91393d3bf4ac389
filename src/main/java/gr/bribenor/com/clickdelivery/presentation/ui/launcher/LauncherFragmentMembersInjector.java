/*
 * Fills a LauncherFragment's injected fields from five providers. injectMembers asks each provider
 * for a value when injection happens and stores it in the fragment. The presenter goes through
 * BaseMvpFragmentPresenterInjector and the other four go through this class's static setters.
 * Those setters write the fields directly, so the fields must be visible from this package. The
 * constructor only stores the providers, and none is asked for a value until injectMembers runs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LauncherFragmentMembersInjector implements MembersInjector<LauncherFragment> {
  private final Provider<LauncherPresenterImpl> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  private final Provider<NotificationDelegate> notificationDelegateProvider;

  private final Provider<EventBus> eventBusProvider;

  public LauncherFragmentMembersInjector(
      Provider<LauncherPresenterImpl> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory taking the same five providers as the constructor and doing nothing more than
   * calling it.
   */
  public static MembersInjector<LauncherFragment> create(
      Provider<LauncherPresenterImpl> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<EventBus> eventBusProvider) {
    return new LauncherFragmentMembersInjector(presenterProvider, componentsDelegateProvider, remoteConfigManagerProvider, notificationDelegateProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LauncherFragment instance) {
    // Order is presenter, components delegate, remote config flags, notification delegate, then
    // event bus; each value is stored exactly as its provider returns it, with no null check.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectNotificationDelegate(instance, notificationDelegateProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Each static setter assigns one field and leaves the other injected fields untouched, so a
   * caller can set just one.
   */
  public static void injectComponentsDelegate(LauncherFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectRemoteConfigManager(LauncherFragment instance,
      RemoteConfigFlags remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectNotificationDelegate(LauncherFragment instance,
      NotificationDelegate notificationDelegate) {
    instance.notificationDelegate = notificationDelegate;
  }

  public static void injectEventBus(LauncherFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
