/*
 * Groups a shop's id, name, vertical type and main-cuisine string, all set in the constructor and
 * exposed only through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCuisineEvent {

    /**
     * Boxed Long, so the id may be null and must be checked before unboxing.
     */
    private Long shopId;
    private String shopName;
    private String verticalType;
    private String shopMainCuisine;

    /**
     * Three String parameters follow the Long id, so shopName, verticalType and shopMainCuisine
     * can be swapped without a compile error.
     */
    public ShopCuisineEvent(Long shopId, String shopName, String verticalType, String shopMainCuisine) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.shopMainCuisine = shopMainCuisine;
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
