package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.RestaurantDataModel;

import java.util.List;

public class OrdersListEvent {

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show through
     * getOrders.
     */
    private List<RestaurantDataModel> orders;
    private String screenType;


    public OrdersListEvent(List<RestaurantDataModel> orders, String screenType) {
        this.orders = orders;
        this.screenType = screenType;
    }

    public List<RestaurantDataModel> getOrders() {
        return orders;
    }

    public String getScreenType() {
        return screenType;
    }

}
