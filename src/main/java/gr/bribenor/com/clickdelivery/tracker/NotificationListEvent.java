/*
 * Notification event for a whole list. The base class receives the first entry as its single
 * notification, and this class keeps the full list by reference.
 */
package gr.bribenor.com.clickdelivery.tracker;

import java.util.List;

import notification2.NotificationApiResponse;

public class NotificationListEvent extends BaseNotificationEvent {

    private List<NotificationApiResponse> notifications;

    public NotificationListEvent(String screenType, List<NotificationApiResponse> notifications) {
        // The list must hold at least one element: get(0) throws on an empty list, and a null list
        // throws NullPointerException.
        super(screenType, notifications.get(0));
        this.notifications = notifications;
    }

    public List<NotificationApiResponse> getNotifications() {
        return notifications;
    }
}
