/*
 * Describes a product within a shop: the shop id and name, product sku and name, the shop's
 * original delivery fee and minimum order value, rating quality and quantity, and cuisine. All
 * nine fields are final and set once by the constructor, and each getter returns its field
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopProductDetailsEvent {

    private final Long shopId;
    private final String shopName;
    private final String productSku;
    private final String productName;
    /**
     * The fee and minimum order value are Strings here, while ShopListItemEvent keeps similar
     * values as Double. This class does no conversion.
     */
    private final String shopOriginalDeliveryFee;
    private final String shopMinimumOrderValue;
    /**
     * Boxed Double and Integer, so both rating values can be null.
     */
    private final Double shopRatingQuality;
    private final Integer shopRatingQuantity;
    private final String shopCuisine;

    /**
     * Five String parameters come in a row after the id. The compiler can't catch two swapped
     * Strings, so follow this order exactly: name, sku, product name, fee, minimum order value.
     */
    public ShopProductDetailsEvent(Long shopId, String shopName, String productSku, String productName, String shopOriginalDeliveryFee, String shopMinimumOrderValue, Double shopRatingQuality, Integer shopRatingQuantity, String shopCuisine) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSku = productSku;
        this.productName = productName;
        this.shopOriginalDeliveryFee = shopOriginalDeliveryFee;
        this.shopMinimumOrderValue = shopMinimumOrderValue;
        this.shopRatingQuality = shopRatingQuality;
        this.shopRatingQuantity = shopRatingQuantity;
        this.shopCuisine = shopCuisine;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getShopCuisine() {
        return shopCuisine;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopMinimumOrderValue() {
        return shopMinimumOrderValue;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopOriginalDeliveryFee() {
        return shopOriginalDeliveryFee;
    }

    public Double getShopRatingQuality() {
        return shopRatingQuality;
    }

    public Integer getShopRatingQuantity() {
        return shopRatingQuantity;
    }
}
