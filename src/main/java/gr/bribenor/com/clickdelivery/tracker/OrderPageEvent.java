package gr.bribenor.com.clickdelivery.tracker;

public class OrderPageEvent {

    private final String pageType;
    private final long orderId;
    private final long shopId;

    /**
     * Both ids are primitive longs, so swapping orderId and shopId at a call site compiles without
     * any warning.
     */
    public OrderPageEvent(String pageType, long orderId, long shopId) {
        this.pageType = pageType;
        this.orderId = orderId;
        this.shopId = shopId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }

    public long getShopId() {
        return shopId;
    }
}
