/*
 * Carries a list of DataModel rows together with a screen type.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.DataModel;

import java.util.List;

public class OrdersListEvent {

    private List<DataModel> orders;
    private String screenType;


    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getOrders.
     */
    public OrdersListEvent(List<DataModel> orders, String screenType) {
        this.orders = orders;
        this.screenType = screenType;
    }

    public List<DataModel> getOrders() {
        return orders;
    }

    public String getScreenType() {
        return screenType;
    }

}
