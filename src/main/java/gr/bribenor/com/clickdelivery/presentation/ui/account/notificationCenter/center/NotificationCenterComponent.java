/*
 * The fragment's inject() casts its generated component to this type to inject itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center;

public interface NotificationCenterComponent {
  void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment);
}
