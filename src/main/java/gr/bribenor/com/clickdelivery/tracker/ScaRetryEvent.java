/*
 * Forwards the id to the RestaurantEvent constructor and keeps one event type string, the same
 * shape as ScaEvent.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaRetryEvent extends RestaurantEvent {
    private String scaEventType;

    public ScaRetryEvent(long mRestaurantId, String scaEventType) {
        super(mRestaurantId);
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }
}
