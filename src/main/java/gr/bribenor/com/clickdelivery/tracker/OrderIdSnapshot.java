/*
 * Holds a single final Long order id, set by the constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderIdSnapshot {

    private final Long orderId;

    public OrderIdSnapshot(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }
}
