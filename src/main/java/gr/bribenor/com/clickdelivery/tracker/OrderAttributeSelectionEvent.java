/*
 * Pairs an OrderAttribute with the OrderAttribute.Value picked for it. Both references are stored
 * as given and returned unchanged by the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import reminders.OrderAttribute;

public class OrderAttributeSelectionEvent {
    private OrderAttribute orderAttribute;
    private OrderAttribute.Value selectedValue;

    public OrderAttributeSelectionEvent(OrderAttribute orderAttribute, OrderAttribute.Value selectedValue) {
        this.orderAttribute = orderAttribute;
        this.selectedValue = selectedValue;
    }

    public OrderAttribute getOrderAttribute() {
        return orderAttribute;
    }

    public OrderAttribute.Value getSelectedValue() {
        return selectedValue;
    }
}
