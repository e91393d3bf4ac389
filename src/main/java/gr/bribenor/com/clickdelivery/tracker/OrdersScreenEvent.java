package gr.bribenor.com.clickdelivery.tracker;

import domain.order.UserOrder;

import java.util.List;

public class OrdersScreenEvent {

    private List<UserOrder> orders;
    private String screenType;

    public OrdersScreenEvent(final List<UserOrder> orders, final String screenType) {
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getOrders.
        this.orders = orders;
        this.screenType = screenType;
    }

    public List<UserOrder> getOrders() {
        return orders;
    }

    public String getScreenType() {
        return screenType;
    }
}
