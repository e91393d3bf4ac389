/*
 * Pairs an OrderInfo model with a string naming where the shop click came from. Both fields are
 * final and set once.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class OrderInfoEvent {

    private final OrderInfo orderInfo;
    /**
     * Stored as given, with no null check, so getShopClickOrigin can return null.
     */
    private final String shopClickOrigin;

    public OrderInfoEvent(OrderInfo orderInfo, String shopClickOrigin) {
        this.orderInfo = orderInfo;
        this.shopClickOrigin = shopClickOrigin;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getShopClickOrigin() {
        return shopClickOrigin;
    }
}
