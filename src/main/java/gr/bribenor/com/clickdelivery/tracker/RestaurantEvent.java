package gr.bribenor.com.clickdelivery.tracker;

/**
 * Base of the events that carry only the shop they concern (the SCA events); subclasses pass the
 * shop id to this constructor and add their own fields.
 */
public class RestaurantEvent {

    private final long mRestaurantId;

    public RestaurantEvent(long restaurantId) {
        this.mRestaurantId = restaurantId;
    }

    public long getShopId() {
        return mRestaurantId;
    }
}
