/*
 * Holds a shop id and name, a map type, a page type and an order id for one event, each stored as
 * passed and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderTrackingMapToggleEvent {

    private Long shopId;
    private String shopName;
    private String mapType;
    private String pageType;
    private Long orderId;

    /**
     * Three String parameters sit side by side, so call sites must keep the order shopName,
     * mapType, pageType.
     */
    public OrderTrackingMapToggleEvent(Long shopId, String shopName, String mapType, String pageType, Long orderId) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.mapType = mapType;
        this.pageType = pageType;
        this.orderId = orderId;
    }

    public String getMapType() {
        return mapType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
