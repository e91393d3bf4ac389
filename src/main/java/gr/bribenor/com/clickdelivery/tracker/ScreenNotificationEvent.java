/*
 * Adds no data to BaseNotificationEvent. Its own type lets consumers tell this case apart from the
 * other notification events.
 */
package gr.bribenor.com.clickdelivery.tracker;

import notification2.NotificationApiResponse;

public class ScreenNotificationEvent extends BaseNotificationEvent {

    public ScreenNotificationEvent(String screenType, NotificationApiResponse notification) {
        super(screenType, notification);
    }
}
