/*
 * Fills the notificationActionHandler field of a NotificationHandlingActivity with a
 * DeepLinkNotificationHandler taken from a Provider.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationHandlingActivityMembersInjector implements MembersInjector {
  private final Provider notificationActionHandlerProvider;

  public NotificationHandlingActivityMembersInjector(
      Provider notificationActionHandlerProvider) {
    this.notificationActionHandlerProvider = notificationActionHandlerProvider;
  }

  public static MembersInjector create(
      Provider notificationActionHandlerProvider) {
    return new NotificationHandlingActivityMembersInjector(notificationActionHandlerProvider);
  }

  /**
   * Untyped entry point that casts its argument, so any object other than a
   * NotificationHandlingActivity throws a ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((NotificationHandlingActivity) instance);
  }

  /**
   * Fetches from the provider on every call, then delegates to the static setter.
   */
  public void injectMembers(NotificationHandlingActivity instance) {
    injectNotificationActionHandler(instance,
        (DeepLinkNotificationHandler) notificationActionHandlerProvider.get());
  }

  /**
   * The field is written directly, so it must be reachable from this package and must not be
   * final.
   */
  public static void injectNotificationActionHandler(NotificationHandlingActivity instance,
      DeepLinkNotificationHandler notificationActionHandler) {
    instance.notificationActionHandler = notificationActionHandler;
  }
}
