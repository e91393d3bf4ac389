package gr.bribenor.com.clickdelivery.presentation.ui;

import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;

/**
 * Sets the notification action handler on an activity, querying the provider on every
 * injectMembers call.
 */
public final class NotificationHandlingActivityMembersInjector implements yc.a_2 {
  private final Ke.a_2 notificationActionHandlerProvider;

  public NotificationHandlingActivityMembersInjector(
      Ke.a_2 notificationActionHandlerProvider) {
    this.notificationActionHandlerProvider = notificationActionHandlerProvider;
  }

  public static yc.a_2 create(
      Ke.a_2 notificationActionHandlerProvider) {
    return new NotificationHandlingActivityMembersInjector(notificationActionHandlerProvider);
  }

  public void injectMembers(Object instance) {
    // Throws ClassCastException for anything other than a NotificationHandlingActivity.
    injectMembers((NotificationHandlingActivity) instance);
  }

  public void injectMembers(NotificationHandlingActivity instance) {
    injectNotificationActionHandler(instance,
        (DeepLinkNotificationHandler) notificationActionHandlerProvider.get());
  }

  public static void injectNotificationActionHandler(NotificationHandlingActivity instance,
      DeepLinkNotificationHandler notificationActionHandler) {
    // Writes the field directly, so it must stay reachable from this package.
    instance.notificationActionHandler = notificationActionHandler;
  }
}
