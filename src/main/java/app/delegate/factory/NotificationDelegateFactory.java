/*
 * Supplies a NotificationDelegate for injection from an AuthFlowListener, a data-layer
 * SessionManager and a DeepLinkNotificationHandler. get resolves the three providers once per call
 * and passes them to provideNotificationDelegate, which builds the delegate through
 * DelegateProvider.INSTANCE and throws if that returns null.
 */
package app.delegate.factory;

import di.routing.AuthFlowListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;

import javax.inject.Provider;

public final class NotificationDelegateFactory implements Factory<NotificationDelegate> {
  private final Provider<AuthFlowListener> activityProvider;

  /**
   * This is the SessionManager from the data.source.local.manager package, a different type from
   * the one the language factory receives despite the shared simple name.
   */
  private final Provider<SessionManager> userManagerProvider;

  private final Provider<DeepLinkNotificationHandler> notificationActionHandlerProvider;

  public NotificationDelegateFactory(Provider<AuthFlowListener> activityProvider,
      Provider<SessionManager> userManagerProvider,
      Provider<DeepLinkNotificationHandler> notificationActionHandlerProvider) {
    this.activityProvider = activityProvider;
    this.userManagerProvider = userManagerProvider;
    this.notificationActionHandlerProvider = notificationActionHandlerProvider;
  }

  @Override
  public NotificationDelegate get() {
    // Unlike the other factories here, the AuthFlowListener comes first, matching the parameter
    // order of provideNotificationDelegate.
    return provideNotificationDelegate(activityProvider.get(), userManagerProvider.get(), notificationActionHandlerProvider.get());
  }

  public static NotificationDelegateFactory create(Provider<AuthFlowListener> activityProvider,
      Provider<SessionManager> userManagerProvider,
      Provider<DeepLinkNotificationHandler> notificationActionHandlerProvider) {
    return new NotificationDelegateFactory(activityProvider, userManagerProvider, notificationActionHandlerProvider);
  }

  /**
   * Static so it can be called with concrete instances; a null from DelegateProvider surfaces as
   * NullPointerException.
   */
  public static NotificationDelegate provideNotificationDelegate(AuthFlowListener activity,
      SessionManager userManager, DeepLinkNotificationHandler notificationActionHandler) {
    return Preconditions.checkNotNullFromProvides(DelegateProvider.INSTANCE.provideNotificationDelegate(activity, userManager, notificationActionHandler));
  }
}
