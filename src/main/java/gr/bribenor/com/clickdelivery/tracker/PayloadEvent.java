/*
 * Wraps a ParsedNotification in a final field so it can be passed on as one event object.
 */
package gr.bribenor.com.clickdelivery.tracker;

import notification.ParsedNotification;

public class PayloadEvent {

    private final ParsedNotification payload;

    public PayloadEvent(ParsedNotification payload) {
        this.payload = payload;
    }

    public ParsedNotification getPayload() {
        return payload;
    }
}
