/*
 * Forwards the id to the RestaurantEvent constructor and keeps one event type string, the same
 * shape as ScaEvent.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaOutcomeEvent extends RestaurantEvent {
    private String scaEventType;

    public ScaOutcomeEvent(long mRestaurantId, String scaEventType) {
        super(mRestaurantId);
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }
}
