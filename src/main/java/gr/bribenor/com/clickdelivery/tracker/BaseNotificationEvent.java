/*
 * Base for notification tracking events: it pairs a screen type string with one
 * NotificationApiResponse, both set once in the constructor. Subclasses pass these two values
 * through super and add their own data.
 */
package gr.bribenor.com.clickdelivery.tracker;

import notification2.NotificationApiResponse;

public class BaseNotificationEvent {

    private String mScreenType;
    private NotificationApiResponse mNotification;

    public BaseNotificationEvent(String screenType, NotificationApiResponse notification) {
        mScreenType = screenType;
        this.mNotification = notification;
    }

    public NotificationApiResponse getNotification() {
        return mNotification;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
