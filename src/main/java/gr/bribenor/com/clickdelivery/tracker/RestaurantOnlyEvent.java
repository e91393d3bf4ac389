/*
 * Adds nothing to RestaurantEvent; its constructor only forwards the restaurant id.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantOnlyEvent extends RestaurantEvent {

    public RestaurantOnlyEvent(long mRestaurantId) {
        super(mRestaurantId);
    }
}
