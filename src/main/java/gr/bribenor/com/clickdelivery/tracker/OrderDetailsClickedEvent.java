/*
 * Records an order id and a page type in final fields set by the constructor; the id is a boxed
 * Long that may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderDetailsClickedEvent {

    private final Long orderId;
    private final String pageType;

    public OrderDetailsClickedEvent(Long orderId, String pageType) {
        this.orderId = orderId;
        this.pageType = pageType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }
}
