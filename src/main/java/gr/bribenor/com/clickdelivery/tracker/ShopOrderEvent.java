/*
 * Records an order at a shop: shop id, vertical type, payment method, order id and page type. All
 * five are set only in the constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopOrderEvent  {
    private String pageType;
    private String paymentMethod;
    private Long shopId;
    private String verticalType;
    private Long orderId;

    /**
     * The vendorClassId argument is stored as verticalType. Shop id and order id are both boxed
     * Longs, so either may be null, and swapping them still compiles.
     */
    public ShopOrderEvent(Long shopId, String vendorClassId, String paymentMethod, Long orderId, String pageType) {

        this.shopId = shopId;
        this.verticalType = vendorClassId;
        this.paymentMethod = paymentMethod;
        this.orderId = orderId;
        this.pageType = pageType;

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
