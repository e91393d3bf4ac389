/*
 * Holds an order id and a shop id as final longs.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderShopEvent {

    private final long shopId;
    private final long orderId;

    /**
     * Takes orderId first and shopId second, the reverse of the field declaration order. Both are
     * long, so swapped arguments compile.
     */
    public OrderShopEvent(long orderId, long shopId) {
        this.shopId = shopId;
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getShopId() {
        return shopId;
    }
}
