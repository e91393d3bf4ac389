/*
 * Carries whether an order is the first one, its id, the days since the previous order and the
 * cart, all stored by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

public class OrderRepeatEvent {

    private boolean isFirstOrder;
    private long orderId;
    /**
     * A boxed Long, unlike the primitive orderId, so it can hold null. Callers of
     * getDaysSinceLastOrder must check for null before unboxing, or a NullPointerException
     * follows.
     */
    private Long daysSinceLastOrder;
    /**
     * Holds the Cart reference passed in, so changes made to that cart later show through
     * getCartMapModel.
     */
    private Cart mCartMapModel;

    public OrderRepeatEvent(boolean isFirstOrder, long orderId, Long daysSinceLastOrder, Cart cartMapModel) {
        this.isFirstOrder = isFirstOrder;
        this.orderId = orderId;
        this.mCartMapModel = cartMapModel;
        this.daysSinceLastOrder = daysSinceLastOrder;
    }

    public Cart getCartMapModel() {
        return mCartMapModel;
    }

    public Long getDaysSinceLastOrder() {
        return daysSinceLastOrder;
    }

    public long getOrderId() {
        return orderId;
    }

    public boolean isFirstOrder() {
        return isFirstOrder;
    }
}
