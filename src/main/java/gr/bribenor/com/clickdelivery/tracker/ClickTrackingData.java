/*
 * Holds six values describing a click, set once in the constructor and only read back through
 * getters; no shown code reassigns the fields, though they are not final.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ClickTrackingData {

    private Long shopId;
    private String verticalType;
    private String paymentMethod;
    private Long orderId;
    private String clickType;
    private String pageType;

    /**
     * Any argument may be null, including the boxed shopId and orderId, since nothing here checks
     * or converts them.
     */
    public ClickTrackingData(Long shopId, String verticalType, String paymentMethod, Long orderId, String clickType, String pageType) {
        this.shopId = shopId;
        this.verticalType = verticalType;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.clickType = clickType;
        this.pageType = pageType;
    }

    public String getClickType() {
        return clickType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
