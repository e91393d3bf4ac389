/*
 * Carries a notification's message name and message type as two final strings set at construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class NotificationEvent {

    private final String notificationMessageName;
    private final String notificationMessageType;

    /**
     * Both parameters are Strings, so the name must come first and the type second; swapping them
     * compiles without error.
     */
    public NotificationEvent(String notificationMessageName, String notificationMessageType) {
        this.notificationMessageName = notificationMessageName;
        this.notificationMessageType = notificationMessageType;
    }

    public String getNotificationMessageName() {
        return notificationMessageName;
    }

    public String getNotificationMessageType() {
        return notificationMessageType;
    }
}
