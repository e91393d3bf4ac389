/*
 * Contract for accepting a RestaurantAvailabilityState through updatePanelMapModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base;

import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState;

public interface PanelMapUpdatable {
    void updatePanelMapModel(RestaurantAvailabilityState model);
}
