/*
 * Links a cart and an order id with one of the two constants of the nested enum, REAL or APP.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

public class OrderTypeEvent {
    private Cart cartMapModel;
    private Long orderId;
    /**
     * May be null, since the constructor stores whatever it receives.
     */
    private OrderType type;

    public OrderTypeEvent(Cart cartMapModel, Long orderId, OrderType type) {
        this.cartMapModel = cartMapModel;
        this.orderId = orderId;
        this.type = type;
    }

    public Cart getCartMapModel() {
        return cartMapModel;
    }

    public Long getOrderId() {
        return orderId;
    }

    public OrderType getType() {
        return type;
    }

    public enum OrderType {
        REAL, APP
    }
}
