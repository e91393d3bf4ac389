/*
 * Mutable pair of a Restaurant and its Promotion offer. Either can be replaced after construction,
 * and neither the constructor nor the setters check for null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.Promotion;

public class RestaurantWithOffer {

    public static final int $stable = 8;

    private Restaurant restaurant;
    private Promotion offer;

    /**
     * Stores both references as given, with no copying.
     */
    public RestaurantWithOffer(Restaurant restaurant, Promotion offer) {
        this.restaurant = restaurant;
        this.offer = offer;
    }

    public final Restaurant getRestaurant() {
        return restaurant;
    }

    public final void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public final Promotion getOffer() {
        return offer;
    }

    public final void setOffer(Promotion offer) {
        this.offer = offer;
    }
}
