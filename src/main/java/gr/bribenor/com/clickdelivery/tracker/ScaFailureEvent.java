/*
 * Extends RestaurantEvent with a failure reason and an SCA event type; the id goes to the
 * superclass constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaFailureEvent extends RestaurantEvent {
    private String scaFailedReason;
    private String scaEventType;

    /**
     * Both extra parameters are String, with the reason before the type, so swapped arguments
     * compile unnoticed.
     */
    public ScaFailureEvent(long mRestaurantId, String scaFailedReason, String scaEventType) {
        super(mRestaurantId);
        this.scaFailedReason = scaFailedReason;
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }

    public String getScaFailedReason() {
        return scaFailedReason;
    }
}
