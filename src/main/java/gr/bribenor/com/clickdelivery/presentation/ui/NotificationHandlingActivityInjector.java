/*
 * A one-method interface whose implementer receives a NotificationHandlingActivity for injection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

public interface NotificationHandlingActivityInjector {
  void injectNotificationHandlingActivity(NotificationHandlingActivity notificationHandlingActivity);
}
