/*
 * Carries a shop id and name, a product sku and name, and an event origin string, all in final
 * fields.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopProductEvent {

    private final Long shopId;
    private final String shopName;
    private final String productSku;
    private final String productName;
    private final String eventOrigin;

    /**
     * Four of the five parameters are Strings, in the order shop name, sku, product name, origin.
     * Swapped arguments still compile.
     */
    public ShopProductEvent(Long shopId, String shopName, String productSku, String productName, String eventOrigin) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSku;
        this.productName = productName;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

}
