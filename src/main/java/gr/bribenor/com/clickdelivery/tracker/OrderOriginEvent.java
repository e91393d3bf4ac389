/*
 * Pairs an OrderInfo with the TrackingScreen it came from, and exposes that screen as a string.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class OrderOriginEvent {

    private final OrderInfo orderInfo;
    private final TrackingScreen eventOrigin;

    public OrderOriginEvent(OrderInfo orderInfo, TrackingScreen eventOrigin) {
        this.orderInfo = orderInfo;
        this.eventOrigin = eventOrigin;
    }

    /**
     * Reads the screen's value field on each call, so a null TrackingScreen passed to the
     * constructor only fails here, with a NullPointerException.
     */
    public String getEventOrigin() {
        return eventOrigin.value;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
