/*
 * Describes one product within a shop: the shop id, name, vertical type and main cuisine plus the
 * product SKU, name and an item-type string, all fixed at construction and read through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopItemEvent {

    /**
     * Boxed Long, so it may be null and must be checked before unboxing.
     */
    private Long shopId;
    private String shopName;
    private String verticalType;
    private String shopMainCuisine;
    private String productSku;
    private String productName;
    private String itemType;

    /**
     * After the Long id come six String parameters in the order shopName, verticalType,
     * shopMainCuisine, productSku, productName, itemType; the compiler cannot catch a swap among
     * them.
     */
    public ShopItemEvent(Long shopId, String shopName, String verticalType, String shopMainCuisine, String productSku, String productName, String itemType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.shopMainCuisine = shopMainCuisine;
        this.productSku = productSku;
        this.productName = productName;
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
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

    public String getShopMainCuisine() {
        return shopMainCuisine;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
