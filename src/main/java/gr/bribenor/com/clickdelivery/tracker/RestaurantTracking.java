/*
 * Holds one restaurant id as a primitive long, which cannot be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantTracking {

    private long mRestaurantId;

    public RestaurantTracking(long restaurantId) {
        this.mRestaurantId = restaurantId;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }

}
