/*
 * Records one change a user made to a cart line: the shop, the product by SKU and by a separate
 * tracking id, the quantity and unit price, and a type string for the interaction. Values are set
 * once in the constructor and only getters follow.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CartInteractionEvent {

    private Long shopId;
    private String shopName;
    private String productSku;
    private String trackingProductId;
    private String productName;
    private Integer productQuantity;
    private Double productUnitPrice;
    private String cartInteractionType;

    /**
     * The parameter productSKU is stored in the field productSku and read back through
     * getProductSku. Shop id, quantity and price are boxed, so null is accepted and any caller
     * that unboxes them must check first.
     */
    public CartInteractionEvent(Long shopId, String shopName, String productSKU, String trackingProductId, String productName, Integer productQuantity, Double productUnitPrice, String cartInteractionType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSKU;
        this.trackingProductId = trackingProductId;
        this.productName = productName;
        this.productQuantity = productQuantity;
        this.productUnitPrice = productUnitPrice;
        this.cartInteractionType = cartInteractionType;
    }

    public String getCartInteractionType() {
        return cartInteractionType;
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
}
