/*
 * Immutable wrapper around one boxed order id, which may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderIdEvent {

    private final Long orderId;

    public OrderIdEvent(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }
}
