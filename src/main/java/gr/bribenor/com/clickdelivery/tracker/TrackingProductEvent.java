/*
 * Carries a product's quantity, SKU, name, unit price and vertical type with a shop id and name, a
 * page type and a tracking id; every field is final and set once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TrackingProductEvent {

    /**
     * Boxed Integer, Double and Long fields may be null; callers unboxing a null getter result get
     * a NullPointerException.
     */
    private final Integer productQuantity;
    private final String productSku;
    private final String productName;
    private final Double productUnitPrice;
    private final String verticalType;
    private final Long shopId;
    private final String shopName;
    private final String pageType;
    /**
     * A String id kept apart from the SKU; the class neither generates nor checks it.
     */
    private final String trackingProductId;

    /**
     * Unlike ProductCartInfo, quantity comes first: quantity, SKU, name, price, vertical type,
     * shop id, shop name, page type, tracking id; call sites must keep this order.
     */
    public TrackingProductEvent(Integer productQuantity, String productSku, String productName, Double productUnitPrice,
            String verticalType, Long shopId, String shopName, String pageType, String trackingProductId) {

        this.productQuantity = productQuantity;
        this.productSku = productSku;
        this.productName = productName;
        this.productUnitPrice = productUnitPrice;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.pageType = pageType;
        this.trackingProductId = trackingProductId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public String getProductSku() {
        return productSku;
    }

    public Double getProductUnitPrice() {
        return productUnitPrice;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTrackingProductId() {
        return trackingProductId;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
