/*
 * Declares one method that takes a NotificationDetailsFragment to inject.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details;

public interface NotificationDetailsComponent {
  void injectNotificationDetailsFragment(NotificationDetailsFragment notificationDetailsFragment);
}
