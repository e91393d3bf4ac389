/*
 * Carries one restaurant id as a primitive long, so it is never null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantIdEvent {

    private long mRestaurantId;

    public RestaurantIdEvent(long restaurantId) {
        this.mRestaurantId = restaurantId;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }

}
