/*
 * Groups a cart, an order id and user statistics for one order, each stored as passed and returned
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

import domain.user.DomainUserStatistics;

public class CartOrderStatistics {
    /**
     * No setter exists, so these fields keep their constructor values; orderId is a boxed Long and
     * may be null.
     */
    private Cart cartMapModel;
    private Long orderId;
    private DomainUserStatistics userStatistics;

    public CartOrderStatistics(Cart cartMapModel, Long orderId, DomainUserStatistics userStatistics) {
        this.cartMapModel = cartMapModel;
        this.orderId = orderId;
        this.userStatistics = userStatistics;
    }

    public Cart getCartMapModel() {
        return cartMapModel;
    }

    public Long getOrderId() {
        return orderId;
    }

    public DomainUserStatistics getUserStatistics() {
        return userStatistics;
    }
}
