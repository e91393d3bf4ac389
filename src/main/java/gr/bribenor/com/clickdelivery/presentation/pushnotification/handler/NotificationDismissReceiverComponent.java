/*
 * Declares the single call that BaseNotificationDismissReceiver casts its Hilt component to and
 * invokes in order to inject itself.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler;

public interface NotificationDismissReceiverComponent {
  void injectNotificationDismissReceiver(NotificationDismissReceiver notificationDismissReceiver);
}
