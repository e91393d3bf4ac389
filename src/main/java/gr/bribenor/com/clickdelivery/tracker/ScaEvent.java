/*
 * Extends RestaurantEvent with an SCA event type string; the id goes to the superclass constructor
 * first.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScaEvent extends RestaurantEvent {

    private String scaEventType;

    public ScaEvent(long mRestaurantId, String scaEventType) {
        super(mRestaurantId);
        this.scaEventType = scaEventType;
    }

    public String getScaEventType() {
        return scaEventType;
    }
}
