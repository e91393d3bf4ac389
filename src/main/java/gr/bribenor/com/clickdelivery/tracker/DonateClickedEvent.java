/*
 * Immutable pair of an order id and a page type; both fields are final, and the id is a boxed Long
 * that may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class DonateClickedEvent {

    private final Long orderId;
    private final String pageType;

    public DonateClickedEvent(Long orderId, String pageType) {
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
