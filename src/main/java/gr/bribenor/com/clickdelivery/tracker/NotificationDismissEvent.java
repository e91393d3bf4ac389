/*
 * Notification event that also records why the notification was dismissed, as a DismissReason.
 * Screen type and notification go to BaseNotificationEvent, and the reason is kept here and read
 * through getNotificationDismissType.
 */
package gr.bribenor.com.clickdelivery.tracker;

import events.DismissReason;

import notification2.NotificationApiResponse;

public class NotificationDismissEvent extends BaseNotificationEvent {

    private DismissReason mNotificationDismissActionType;


    public NotificationDismissEvent(String screenType, NotificationApiResponse notification, DismissReason notificationDismissActionType) {
        super(screenType, notification);
        mNotificationDismissActionType = notificationDismissActionType;
    }

    public DismissReason getNotificationDismissType() {
        return mNotificationDismissActionType;
    }
}
